/*
 * Details of one red packet with its totals, owner and several boolean flags, and a list of
 * records each with time, price, profile and an isMax flag. Amounts are doubles here, while
 * RedPacketEntity keeps redTotalPrice and redPrice as strings.
 */
package com.team.jufou.entity;

import java.io.Serializable;
import java.util.List;

public class RedDetailsEntity implements Serializable {

    public String redType;
    public String targetType;
    public String redStatus;
    public double redTotalPrice;
    public int redNum;
    public int useTime;
    public int gainNum;
    public String nickName;
    public String orderName;
    public String headImg;
    public double gainPrice;
    public double grabPrice;
    public boolean isRedOwner;
    public int userId;
    public boolean isGain;
    public boolean isBlack;
    public long id;
    public List<RecordsBean> records;


    public static class RecordsBean implements Serializable {

        public String time;
        public double price;
        public String nickName;
        public String headImg;
        public boolean isMax;
    }
}
