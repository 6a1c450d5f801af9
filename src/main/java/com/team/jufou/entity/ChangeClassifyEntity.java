package com.team.jufou.entity;

public class ChangeClassifyEntity {

    /**
     * key : red
     * text : 红包记录
     */

    public String text;
    public String key;
}
