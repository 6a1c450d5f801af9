/*
 * Paged list of balance change records: the outer fields describe the page, and records holds
 * RecordsBean rows. Each row has amounts as strings, the balance after the change, type codes and
 * an order number. RecordsBean is Serializable while the outer class is not, so a single row can
 * be passed on its own.
 */
package com.team.jufou.entity;

import java.io.Serializable;
import java.util.List;

public class ChangeDetailsEntity {

    /**
     * total : 7
     * size : 10
     * pages : 1
     * current : 1
     * orders : []
     * searchCount : true
     * records : [{"remark":"发送单聊红包成功","price":"100","tradeMinType":"7","fundFlow":"0","payType":"0","tradeType":"1","createTime":"2020-06-01 22:04:36","orderNo":"20060122043601320000045669","id":7,"afterPrice":"1813308.72","userId":13},{"remark":"发送单聊红包成功","price":"0.01","tradeMinType":"7","fundFlow":"0","payType":"0","tradeType":"1","createTime":"2020-06-01 22:04:26","orderNo":"20060122042601320000045654","id":6,"afterPrice":"1813408.72","userId":13},{"remark":"发送单聊红包成功","price":"0.01","tradeMinType":"7","fundFlow":"0","payType":"0","tradeType":"1","createTime":"2020-06-01 22:04:17","orderNo":"20060122041701320000045612","id":5,"afterPrice":"1813408.73","userId":13},{"remark":"发送单聊红包成功","price":"0.01","tradeMinType":"7","fundFlow":"0","payType":"0","tradeType":"1","createTime":"2020-06-01 22:04:16","orderNo":"20060122041601320000045632","id":4,"afterPrice":"1813408.74","userId":13},{"remark":"发送单聊红包成功","price":"0.01","tradeMinType":"7","fundFlow":"0","payType":"0","tradeType":"1","createTime":"2020-06-01 22:04:15","orderNo":"20060122041501320000045593","id":3,"afterPrice":"1813408.75","userId":13},{"remark":"发送单聊红包成功","price":"1","tradeMinType":"7","fundFlow":"0","payType":"0","tradeType":"1","createTime":"2020-06-01 22:04:07","orderNo":"20060122040701320000045575","id":2,"afterPrice":"1813408.76","userId":13},{"remark":"发送单聊红包成功","price":"1000000","tradeMinType":"7","fundFlow":"0","payType":"0","tradeType":"1","createTime":"2020-06-01 22:02:47","orderNo":"20060122024701320000045454","id":1,"afterPrice":"2813408.77","userId":13}]
     */

    public int total;
    /**
     * In the sample, total 7 with size 10 gives pages 1, and current is 1.
     */
    public int size;
    public int pages;
    public int current;
    public boolean searchCount;
    /**
     * Untyped list; the sample shows it empty.
     */
    public List<?> orders;
    /**
     * The sample rows run newest first by createTime.
     */
    public List<RecordsBean> records;

    /**
     * One balance change. In the sample, the row with id 6 leaves afterPrice 1813408.72, and the
     * row with id 7, price 100, takes it to 1813408.72 − 100 = 1813308.72.
     */
    public static class RecordsBean implements Serializable {
        /**
         * remark : 发送单聊红包成功
         * price : 100
         * tradeMinType : 7
         * fundFlow : 0
         * payType : 0
         * tradeType : 1
         * createTime : 2020-06-01 22:04:36
         * orderNo : 20060122043601320000045669
         * id : 7
         * afterPrice : 1813308.72
         * userId : 13
         */

        public String type = "";
        public String remark;
        public String price;
        /**
         * tradeMinType, fundFlow and tradeType are code strings, shown in the sample as 7, 0 and
         * 1.
         */
        public String tradeMinType;
        public String fundFlow;
        public String tradeType;
        public String createTime;
        public String orderNo;
        public int id;
        public String afterPrice;
        public int userId;

        /**
         * An int, unlike the String afterPrice, so it holds only whole values.
         */
        public int afterNotBalance;         //不可用余额
        public String tradeName;
        public String payTypeText;
    }
}
