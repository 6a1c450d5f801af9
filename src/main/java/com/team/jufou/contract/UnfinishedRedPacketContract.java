/*
 * Lists the red packets that can still be claimed. doGetMayReceive pages through a group's
 * packets, while doGetRedDetails and openRedPacket each act on one entry. Both per-entry calls
 * take an int position that reappears in their callbacks, which ties each result to its list row.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.RedDetailsEntity;
import com.team.jufou.entity.UnfinishedRedEntity;

/**
 * 待领红包
 */
public interface UnfinishedRedPacketContract {

    interface IUnfinishedRedPacketView {
        void onGetMayReceiveSuccess(UnfinishedRedEntity data);                  //获取待领红包
        void onGetRedDetailsSuccess(RedDetailsEntity data, int position);       //获取红包详情
        void onOpenRedPacketSuccess(RedDetailsEntity data, int position);       //拆红包
    }

    interface IUnfinishedRedPacketPresenter {
        void doGetMayReceive(long groupId, int page);                           //获取可领取红包
        void doGetRedDetails(String redId, int position);                       //获取红包详情
        /**
         * Takes the details entity already fetched for that entry instead of a bare id.
         */
        void openRedPacket(RedDetailsEntity data, int position);                //拆红包
    }

}
