/*
 * One contact row used by lists, search and chat settings, holding server fields plus client
 * state. searchKey, searchOneKey and num start as empty strings, isCheck starts false and canCheck
 * true, so a new row is unselected but selectable.
 */
package com.team.jufou.entity;

import java.io.Serializable;

public class ContactsEntity implements Serializable {
    public String pinyin;
    public boolean isFriend;
    public String friendName;
    public String searchKey = "";
    public String friendNickName;
    public long friendUserId;
    public String friendHead;
    public String mobile;
    public String userId;
    public String inviteName;
    public String account;
    public String sex;
    public int id;
    public String searchOneKey = "";
    public String des;
    public boolean isCheck = false;
    public boolean canCheck = true;
    public String num = "";
    public boolean sort;
    public long inviteId;
    public String createTime;
    public boolean disturb;
    public boolean blackList;
    public boolean screenshot;
    /**
     * Same int form as the time passed to setSingleCleanTime in SingleChatInfoContract.
     */
    public int cleanTime;
    public String userStatus;
    public String addType;
}
