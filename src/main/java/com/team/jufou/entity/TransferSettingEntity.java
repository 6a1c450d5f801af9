/*
 * Transfer limits: a minimum and maximum amount and a timeout value.
 */
package com.team.jufou.entity;

public class TransferSettingEntity {



    public double transferMinPrice;
    public int transferTimeOut;
    public int transferMaxPrice;
}
