/*
 * Pairs view callbacks with presenter requests that each take an int id. The detail callback
 * delivers an ExamineCodeAddEntity, and the audit callback carries no data.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ExamineCodeAddEntity;

public interface ExamineCodeAddContract {
    interface IExamineCodeAddView {
        void onAuditApplySuccess();

        void onGetInviteDetailSuccess(ExamineCodeAddEntity inviteInfo);
    }

    interface IExamineCodeAddPresenter {
        void auditApply(int id);

        void getInviteDetail(int id);
    }
}
