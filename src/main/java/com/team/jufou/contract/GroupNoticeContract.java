/*
 * Sets a notice text on a long id, with a no-argument success callback.
 */
package com.team.jufou.contract;

public interface GroupNoticeContract {
    interface IGroupNoticeView {
        void onSetGroupNoticeSuccess();
    }

    interface IGroupNoticePresenter {
        void setGroupNotice(long id,String content);
    }
}
