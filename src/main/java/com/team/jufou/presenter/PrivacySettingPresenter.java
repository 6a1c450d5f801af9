/*
 * Loads and updates the user's privacy switches through the privacy-setting service interface.
 * Each call builds a Retrofit proxy, runs the request on the RxJava IO scheduler and reports on
 * the Android main thread. getPrivacy hands the fetched entity to the view. updatePrivacy reports
 * a boolean outcome, so the view hears about both success and failure of an update.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.PrivacySettingContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.PrivacyEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.PrivacySettingModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivacySettingPresenter extends HttpPresenter<PrivacySettingContract.IPrivacySettingView> implements PrivacySettingContract.IPrivacySettingPresenter {

    public PrivacySettingPresenter(PrivacySettingContract.IPrivacySettingView iPrivacySetting) {
        super(iPrivacySetting);
    }

    /**
     * The fetched PrivacyEntity is passed to the view as is, after the base handler has seen it.
     */
    @Override
    public void getPrivacy() {
        getRetrofit().create(PrivacySettingModel.class).getPrivacy()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<PrivacyEntity, HttpDataEntity<PrivacyEntity>>(this) {
                    @Override
                    public void onSuccess(PrivacyEntity privacyEntity) {
                        super.onSuccess(privacyEntity);
                        getView().onGetPrivacySuccess(privacyEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * Both arguments are forwarded unchanged to the service, and the presenter checks neither of
     * them.
     */
    @Override
    public void updatePrivacy(String type, boolean isSwitch) {
        getRetrofit().create(PrivacySettingModel.class).updatePrivacy(type, isSwitch)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    // Success reports true to the view. The response string itself is not used.
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onUpdatePrivacySuccess(true);
                    }

                    // Unlike the other failure paths in this file, this one also notifies the
                    // view, with false. It does so before the base handler runs, so the view is
                    // updated first.
                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        getView().onUpdatePrivacySuccess(false);
                        return super.onFailure(msg, errCode);
                    }
                });
    }
}
