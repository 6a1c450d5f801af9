/*
 * One argument-free request and one callback receiving a UserEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.UserEntity;

public interface MineContract {
    interface IMineView {
        void onGetInfoSuccess(UserEntity userInfo);
    }

    interface IMinePresenter {
        void getInfo();
    }
}
