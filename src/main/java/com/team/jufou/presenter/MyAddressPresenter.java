/*
 * Loads the address list: getMyAddress calls MyAddressModel on the IO scheduler and passes the
 * whole list, as returned, to onGetAddressSuccess on the Android main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.MyAddressContract;
import com.team.jufou.entity.AddressEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.MyAddressModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAddressPresenter extends HttpPresenter<MyAddressContract.IMyAddressView> implements MyAddressContract.IMyAddressPresenter {


    public MyAddressPresenter(MyAddressContract.IMyAddressView iMyAddressView) {
        super(iMyAddressView);
    }

    @Override
    public void getMyAddress() {
        getRetrofit().create(MyAddressModel.class)
                .getMyAddress()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<AddressEntity>, HttpDataEntity<List<AddressEntity>>>(this) {
                    @Override
                    public void onSuccess(List<AddressEntity> addressEntity) {
                        super.onSuccess(addressEntity);
                        getView().onGetAddressSuccess(addressEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        // Only the base handler sees a failure; no view method runs when the
                        // address request fails.
                        return super.onFailure(msg, ret);
                    }
                });
    }

}
