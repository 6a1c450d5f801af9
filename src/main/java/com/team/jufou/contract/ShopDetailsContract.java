/*
 * doShopDetails fetches a shop by its account string and passes the resulting ShopDetailsEntity to
 * onShopDetailsSuccess.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ShopDetailsEntity;

/**
 * 店铺详情
 */
public interface ShopDetailsContract {

    interface IShopDetailsView {
        void onShopDetailsSuccess(ShopDetailsEntity data);
    }

    interface IShopDetailsPresenter {
        void doShopDetails(String account);
    }

}
