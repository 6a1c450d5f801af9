/*
 * For the ban explanation view, the presenter logs the user out or reloads the user's status, and
 * each result has its own callback.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.UserEntity;

public interface BanExplainContract {

    interface IBanExplainPresenter {

        void doLoginOut();

        void getUserStatus();
    }

    interface IBanExplainView {
        void onLoginOutSuccess();

        void onGetUserStatusSuccess(UserEntity entity);
    }
}
