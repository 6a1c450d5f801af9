/*
 * Handles the address screen's requests: reading one address, deleting, creating and updating
 * addresses through AddressModel, and resolving an area code through GoodsReleaseModel. Each call
 * runs on the I/O scheduler and reports on the Android main thread. Read results are passed to the
 * view, while delete, save and update all end in the same onEditAddressSuccess callback. Only
 * saveAddress shows and dismisses the loading indicator, and no state is shared between the calls.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.AddressContract;
import com.team.jufou.entity.AddressEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.AddressModel;
import com.team.jufou.model.GoodsReleaseModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressPresenter extends HttpPresenter<AddressContract.IAddressView> implements AddressContract.IAddressPresenter {
    public AddressPresenter(AddressContract.IAddressView view) {
        super(view);
    }

    @Override
    public void getAddress(String addressId) {
        // addressId selects the address to load, and the AddressEntity is forwarded unchanged.
        getRetrofit().create(AddressModel.class).getMyAddress(addressId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddressEntity, HttpDataEntity<AddressEntity>>(this) {
                    @Override
                    public void onSuccess(AddressEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetAddressSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void deleteAddress(String addressId) {
        // The server's String reply is discarded. The view only learns that an edit finished,
        // through the same callback used by save and update, so it cannot tell which operation
        // succeeded.
        getRetrofit().create(AddressModel.class).deleteAddress(addressId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onEditAddressSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void saveAddress(String provinceId, String cityId, String areaId, String phone, String address, String name, boolean isDefault) {
        // The indicator is raised before the request and cleared on both success and failure,
        // ahead of the view callback or the base failure handling.
        getBaseView().showLoading();
        // Arguments go to AddressModel positionally, with isDefault last, so their order must
        // match the model method.
        getRetrofit().create(AddressModel.class).saveAddress(provinceId, cityId, areaId, phone, address, name, isDefault)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getBaseView().dismissLoading();
                        getView().onEditAddressSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        getBaseView().dismissLoading();
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void updateAddress(String id, String provinceId, String cityId, String areaId, String phone, String address, String name, boolean status) {
        // Sends the same field set as saveAddress with the address id first. Here the final flag
        // is named status rather than isDefault, and no loading indicator is shown.
        getRetrofit().create(AddressModel.class).updateAddress(id, provinceId, cityId, areaId, phone, address, name, status)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onEditAddressSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getAreaInfo(String code) {
        // The area lookup goes through GoodsReleaseModel.getAreaCode rather than AddressModel, yet
        // still yields an AddressEntity.
        getRetrofit().create(GoodsReleaseModel.class).getAreaCode(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddressEntity, HttpDataEntity<AddressEntity>>(this) {
                    @Override
                    public void onSuccess(AddressEntity entity) {
                        super.onSuccess(entity);
                        // The view receives the area data through a callback separate from
                        // onGetAddressSuccess, so it can tell an area lookup from a stored
                        // address.
                        getView().onGetAreaInfoSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
