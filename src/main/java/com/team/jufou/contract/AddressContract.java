/*
 * Presenter and view for reading one address, loading area info, and saving, updating or deleting
 * an address.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.AddressEntity;

public interface AddressContract {

    interface IAddressPresenter {

        void getAddress(String addressId);

        void getAreaInfo(String areaId);

        /**
         * Save and update take the same fields; update also takes the id of the address to change.
         */
        void saveAddress(String name, String phone, String province
                , String city, String area, String detail,
                         boolean isDefault);

        void updateAddress(String addressId, String name, String phone, String province
                , String city, String area, String detail,
                           boolean isDefault);

        void deleteAddress(final String addressId);
    }

    interface IAddressView {

        void onGetAddressSuccess(AddressEntity entity);

        void onGetAreaInfoSuccess(AddressEntity entity);

        /**
         * The only edit callback: save, update and delete have no separate success methods.
         */
        void onEditAddressSuccess();
    }
}
