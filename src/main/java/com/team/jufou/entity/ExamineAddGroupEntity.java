/*
 * A group join request awaiting review: the applicant's details plus the inviteUsers list of who
 * invited them. Many fields are typed Object, so Gson fills them with whatever JSON type arrives,
 * for example a String, a Double for numbers, or null. Readers must check the type before casting.
 */
package com.team.jufou.entity;

import java.util.List;

public class ExamineAddGroupEntity {

    /**
     * auditStatus : 1
     * auditTime : 2020-04-08 10:26:38
     * auditUserId :
     * auditUserName :
     * groupId : 15
     * inviteCount : 2
     * sex : 男
     * userId :
     * userType :
     */

    public String account;
    public String auditStatus;
    public String auditTime;
    public int auditUserId;
    public String auditUserName;
    public int groupId;
    public String headImg;
    public int inviteCount;
    public String nickName;
    public String sex;
    /**
     * Object here, although groupId is an int; the sample shows it blank.
     */
    public Object userId;
    public String userType;
    public List<InviteUsersBean> inviteUsers;

    /**
     * One invitation attached to the application. Only id and userId are int; headImg, nickName,
     * account and sex are String, and every other field is Object.
     */
    public static class InviteUsersBean {
        /**
         * applyId : 18                                    申请ID
         * auditStatus : 1
         * groupId : 15
         * id : 32
         * inviteId : 4
         * inviteSex : 男
         * isJoin : 0
         * memberCount : 10
         * sex : 男
         * status : 0
         * userId : 77
         */

        public Object auditStatus;
        public Object groupId;
        public String headImg;
        public int id;
        public int userId;
        public Object applyId;
        public Object inviteId;
        public Object inviteSex;
        public Object memberCount;
        public String nickName;
        public String account;
        public String sex;
        public Object status;
        public Object isJoin;
        public Object inviteHeadImg;
        public Object inviteNickName;
        public Object inviteAccount;
    }
}
