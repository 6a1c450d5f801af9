package com.team.jufou.entity;

public class ChatSwitchEntity {

    /**
     * personalRed : true
     * groupRed : false
     * groupTransfer : false
     * personalTransfer : false
     */

    public boolean personalRed;
    public boolean groupRed;
    public boolean personalTransfer;
}
