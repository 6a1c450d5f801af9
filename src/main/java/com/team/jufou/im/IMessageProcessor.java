package com.team.jufou.im;

import com.belletor.im.bean.IMMessageEntity;

public interface IMessageProcessor {
    /**
     * 发送消息
     */
    void sendMsg(IMMessageEntity imMessage);

    /**
     * 接收消息
     *
     * @param msg         离线、在线消息
     * @param isOnlineMsg 是否是在线消息
     * @param fromInfo    消息来源info
     */
    void receiveMsg(IMMessageEntity msg, boolean isOnlineMsg, int fromInfo);

    /**
     * 拉取离线消息
     */
    void getOfflineMessage(String ime);
}
