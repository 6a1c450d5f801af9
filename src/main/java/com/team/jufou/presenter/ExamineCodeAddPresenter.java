/*
 * Loads the details of an invitation and submits an audit of the related application. Both
 * requests go through an ExamineCodeAddModel Retrofit service and run on the io scheduler. They
 * report back on the Android main thread, where an HttpSubscriber bound to this presenter unwraps
 * the HttpDataEntity reply. On success the base onSuccess runs before the view callback; on
 * failure the base onFailure result is returned with no view call added.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ExamineCodeAddContract;
import com.team.jufou.entity.ExamineCodeAddEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ExamineCodeAddModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamineCodeAddPresenter extends HttpPresenter<ExamineCodeAddContract.IExamineCodeAddView> implements ExamineCodeAddContract.IExamineCodeAddPresenter {

    public ExamineCodeAddPresenter(ExamineCodeAddContract.IExamineCodeAddView view) {
        super(view);
    }

    @Override
    public void getInviteDetail(int inviteId) {
        getRetrofit().create(ExamineCodeAddModel.class)
                .getInviteDetail(inviteId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ExamineCodeAddEntity, HttpDataEntity<ExamineCodeAddEntity>>(this) {
                    @Override
                    public void onSuccess(ExamineCodeAddEntity data) {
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
        // The second argument is the fixed string "qr". ExamineAddGroupPresenter makes the same
        // call with "invite" through ExamineAddGroupModel.
        getRetrofit().create(ExamineCodeAddModel.class)
                .auditApply(applyId, "qr")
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
