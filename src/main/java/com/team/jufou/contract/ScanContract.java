/*
 * Scanning resolves an account string through doSearchFriend, and the matching user reaches the
 * view as an AddFriendEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.AddFriendEntity;

/**
 * 扫一扫
 */
public interface ScanContract {

    interface IScanView {
        void onSearchFriendSuccess(AddFriendEntity data);
    }

    interface IScanPresenter {
        void doSearchFriend(String account);
    }

}
