/*
 * Splits joining a group by QR code into a detail lookup and a join request, both keyed by the
 * same code string, each with its own view callback.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.AddGroupEntity;

public interface AddGroupContract {

    interface IAddGroupPresenter {

        void doQrCodeGroupDetail(String qcode);

        void doJoinGroup(String qcode);
    }

    interface IAddGroupView {

        void onQrCodeGroupDetailSuccess(AddGroupEntity addGroupEntity);

        void onJoinGroupSuccess();
    }


}
