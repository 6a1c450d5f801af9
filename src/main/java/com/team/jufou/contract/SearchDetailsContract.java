/*
 * doSendFriendApply sends a friend request with a remark and a source user id, and success reaches
 * the view through onSendFriendSuccess.
 */
package com.team.jufou.contract;

/**
 * 搜索详情
 */
public interface SearchDetailsContract {

    interface ISearchDetailsView {
        void onSendFriendSuccess();
    }

    interface ISearchDetailsPresenter {
        void doSendFriendApply(String friendId,String remark,String sourceUserId);
    }

}
