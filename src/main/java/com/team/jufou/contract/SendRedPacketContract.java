/*
 * Group red packet sending. getRedSetting loads settings for a group id into
 * onGetRedSettingSuccess, and doCreateRedPacket submits count, price, remark, payment password and
 * type, answered by onCreateRedPacketSuccess.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.RedPacketEntity;
import com.team.jufou.entity.RedSettingEntity;

/**
 * 发送红包
 */
public interface SendRedPacketContract {

    interface ISendRedPacketView {
        void onCreateRedPacketSuccess(RedPacketEntity data);
        void onGetRedSettingSuccess(RedSettingEntity data);
    }

    interface ISendRedPacketPresenter {
        void doCreateRedPacket(String fromId,long toId,String num,String price,String remark,String payPwd,String type);
        void getRedSetting(long groupId);
    }

}
