/*
 * Recharge switch, min and max amounts as strings, and a list of AdvListBean options each with
 * key, value, parentId and an isCheck flag starting false.
 */
package com.team.jufou.entity;

import java.util.List;

public class RechargeEntity {
    public boolean rechargeOpen;
    public String rechargeMinPrice;
    public String rechargeMaxPrice;
    public List<AdvListBean> advList;

    public  static  class AdvListBean {

        public String id;
        public String name;
        public String key;
        public String value;
        public int parentId;
        public boolean isCheck = false;
    }
}
