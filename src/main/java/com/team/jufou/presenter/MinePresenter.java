/*
 * Loads the current profile: getInfo calls MineModel.getMine on the IO scheduler and passes the
 * returned UserEntity to onGetInfoSuccess on the Android main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.MineContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.MineModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MinePresenter extends HttpPresenter<MineContract.IMineView> implements MineContract.IMinePresenter {

    public MinePresenter(MineContract.IMineView iMineView) {
        super(iMineView);
    }

    @Override
    public void getInfo() {
        getRetrofit().create(MineModel.class)
                .getMine()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UserEntity, HttpDataEntity<UserEntity>>(this) {
                    @Override
                    public void onSuccess(UserEntity mineEntity) {
                        super.onSuccess(mineEntity);
                        getView().onGetInfoSuccess(mineEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        // A failure reaches only the base handler; no view method is called, so
                        // the view receives nothing when the profile cannot be loaded.
                        return super.onFailure(msg, ret);
                    }
                });
    }
}
