/*
 * Sets a remark on a friend by long id, also passing an external id and name.
 */
package com.team.jufou.contract;

public interface MarkContract {
    interface IMarkView {
        void onSetFriendRemarkSuccess();
    }

    interface IMarkPresenter {
        void doSetFriendRemark(long id,String remark,String externalId,String externalName);
    }
}
