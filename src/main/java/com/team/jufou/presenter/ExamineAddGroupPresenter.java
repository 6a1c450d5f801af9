/*
 * Loads the details of a group invitation and submits an audit of the related application. Both
 * requests go through an ExamineAddGroupModel Retrofit service and run on the io scheduler. They
 * report back on the Android main thread, where an HttpSubscriber bound to this presenter unwraps
 * the HttpDataEntity reply. On success the base onSuccess runs before the view callback; on
 * failure the base onFailure result is returned with no view call added.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ExamineAddGroupContract;
import com.team.jufou.entity.ExamineAddGroupEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ExamineAddGroupModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamineAddGroupPresenter extends HttpPresenter<ExamineAddGroupContract.IExamineAddGroupView> implements ExamineAddGroupContract.IExamineAddGroupPresenter {

    public ExamineAddGroupPresenter(ExamineAddGroupContract.IExamineAddGroupView view) {
        super(view);
    }

    @Override
    public void getInviteDetail(int inviteId) {
        getRetrofit().create(ExamineAddGroupModel.class)
                .getInviteDetail(inviteId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ExamineAddGroupEntity, HttpDataEntity<ExamineAddGroupEntity>>(this) {
                    @Override
                    public void onSuccess(ExamineAddGroupEntity data) {
                        super.onSuccess(data);
                        getView().onGetInviteDetailSuccess(data);

                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void auditApply(int applyId) {
        // The second argument is the fixed string "invite". ExamineCodeAddPresenter makes the same
        // call with "qr" through ExamineCodeAddModel.
        getRetrofit().create(ExamineAddGroupModel.class)
                .auditApply(applyId, "invite")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onAuditApplySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
