/*
 * Pairs view callbacks with presenter requests that each take the same int id. The invite detail
 * arrives as an ExamineAddGroupEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ExamineAddGroupEntity;

public interface ExamineAddGroupContract {
    interface IExamineAddGroupView {
        void onAuditApplySuccess();

        void onGetInviteDetailSuccess(ExamineAddGroupEntity inviteInfo);
    }

    interface IExamineAddGroupPresenter {
        void auditApply(int id);

        void getInviteDetail(int id);
    }
}
