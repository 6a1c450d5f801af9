/*
 * One argument-free request and a callback that receives a list of AddressEntity items.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.AddressEntity;

import java.util.List;

public interface MyAddressContract {
    interface IMyAddressView {
        void onGetAddressSuccess(List<AddressEntity> address);
    }

    interface IMyAddressPresenter {
        void getMyAddress();
    }
}
