/*
 * Describes one group in full: its identity, notice, switch flags, counts and member list, plus
 * fields about a user within it. Being Serializable, it can go through Java serialization, which
 * also walks the members list, whose MembersBean entries implement Serializable too.
 */
package com.team.jufou.entity;

import java.io.Serializable;
import java.util.List;

public class GroupDetailsEntity implements Serializable {

    public int id;
    public String name;
    public String notice;
    public String joinType;//邀请进入方式
    public String headImg;
    public String groupHeadImg;
    public String status;
    public String grade;
    public String groupCode;
    public boolean isVerify;
    public boolean isProtect;
    public boolean isForbidden;
    public boolean isScreenshot;
    public boolean isOpenNotice;
    public boolean isNotGainRed;
    public String  banTime;
    public boolean isRedPrice;
    public boolean isOpenGroupAide;
    public int cleanTime;
    public boolean isDelete;
    public int vipGroupNum;
    public int groupManagerNum;
    public int userId;
    public String reason;
    public String nickName;
    public String userType;
    public String sex;
    public int memberNum;
    public boolean groupRed;
    public int adminNum ;
    public boolean isAppeal;
    public int forbiddenNum;
    public int groupNum;
public int groupMemberNum;
    public boolean isAdFilter;
    public int countDown;
    /**
     * Null until set; serializing the entity also needs the list implementation itself to be
     * serializable.
     */
    public List<MembersBean> members;

    public static class MembersBean implements Serializable {

        public int id;
        public String account;
        public String nickName;
        public String headImg;
        public String sex;
        public boolean isFriend;
        public String joinType;//邀请进入方式 1.群主 2.管理员 3普通成员
        public String createTime;
        public int groupId;
        /**
         * A String here, while the enclosing class holds userId as an int, so comparing the two
         * needs a conversion.
         */
        public String userId;
        public String userType;// 1 群主   2 管理员  0 普通成员
    }
}
