/*
 * One-to-one red packet flow. getRedSetting loads the configuration, and doCreateRedPacket sends
 * type, receiver id, amount, receiver, payment password, remark and pay type. doPayBalance settles
 * an order number from the balance. Each of the three requests has a matching view callback.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.RedPacketEntity;
import com.team.jufou.entity.RedSettingEntity;

/**
 * 单聊红包
 */
public interface SingleRedContract {

    interface ISingleRedView {
        void onGetRedSettingSuccess(RedSettingEntity data);                     //获取红包配置
        void onCreateRedPacketSuccess(RedPacketEntity data);                    //创建红包
        void onPayBalanceSuccess();                                             //余额支付成功
    }

    interface ISingleRedPresenter {
        void getRedSetting();                                                   //获取红包配置
        /**
         * The amount travels as a String, not a number, while the receiver id is a long.
         */
        void doCreateRedPacket(String redType, long receiveUserId,String amount, String receiveUser,String payPassword, String remark, String payType);//创建红包
        void doPayBalance(String orderNo, String opWord);                       //余额支付
    }

}
