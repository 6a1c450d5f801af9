/*
 * Loads the help entries with one Retrofit call to HelpModel that takes no parameters, run on the
 * IO scheduler and delivered on the Android main thread to onGetHelpListSuccess.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.HelpContract;
import com.team.jufou.entity.HelpEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.HelpModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpPresenter extends HttpPresenter<HelpContract.IHelpView>
        implements HelpContract.IHelpPresenter {
    public HelpPresenter(HelpContract.IHelpView view) {
        super(view);
    }

    @Override
    public void doGetHelpList() {
        // No user or group id is sent with this request.
        getRetrofit().create(HelpModel.class).getHelp()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<HelpEntity>, HttpDataEntity<List<HelpEntity>>>(this) {
                    @Override
                    public void onSuccess(List<HelpEntity> listHttpDataEntity) {
                        super.onSuccess(listHttpDataEntity);
                        // The list is handed over as parsed, so its order and any empty result
                        // reach the view unchanged.
                        getView().onGetHelpListSuccess(listHttpDataEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // On failure only the base handling runs and the view receives no list.
                        return super.onFailure(message, code);
                    }
                });
    }
}
