/*
 * Both presenter requests take an int id. The view gets an InvitationGroupEntity or a no-argument
 * join signal.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.InvitationGroupEntity;

public interface InvitationGroupContract {
    interface IInvitationGroupView {
        void onJoinGroupSuccess();

        void onGetInviteDetailSuccess(InvitationGroupEntity inviteInfo);
    }

    interface IInvitationGroupPresenter {
        void joinGroupByInvite(int id);

        void getInviteDetail(int id);
    }
}
