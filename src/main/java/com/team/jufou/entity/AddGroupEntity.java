package com.team.jufou.entity;

public class AddGroupEntity{


    /**
     * adminNum : 1                                 //管理员数量
     * createTime : 2020-04-07 16:21:48             //创建时间
     * groupCode : 519000000001                     //群组编号
     * groupUserId : 1505                           //群主ID
     * id : 50                                      //群组ID
     * joinType : 10                                //入群方式 1无需验证 2需要验证
     * memberNum : 10                               //成员数量
     * name : 懂吖                                   //群组名称
     * userType : once                              //用户群关系类型 master高级管理员 admin管理员 once群成员
     */

    public int adminNum;
    public String createTime;
    public String groupCode;
    public int groupUserId;
    public String headImg;
    public int id;
    public String joinType;
    public int memberNum;
    public String name;
    public String userType;
    public boolean isJoin;
}
