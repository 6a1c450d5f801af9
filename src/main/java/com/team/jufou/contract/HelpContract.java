/*
 * One argument-free request and one callback that receives a list of HelpEntity items.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.HelpEntity;

import java.util.List;

public interface HelpContract {
    interface IHelpView {
        void onGetHelpListSuccess(List<HelpEntity> helpList);
    }

    interface IHelpPresenter {
        void doGetHelpList();
    }
}
