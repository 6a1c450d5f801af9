/*
 * Declares the red packet details exchange: doGetRedDetails sends a red packet id and a type, and
 * onGetRedDetailsSuccess receives the resulting entity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.RedDetailsEntity;

/**
 * 红包详情
 */
public interface RedPacketDetailsContract {

    interface IRedPacketDetailsView {
        void onGetRedDetailsSuccess(RedDetailsEntity data);
    }

    interface IRedPacketDetailsPresenter {
        void doGetRedDetails(String redId, String type);                //获取红包详情
    }

}
