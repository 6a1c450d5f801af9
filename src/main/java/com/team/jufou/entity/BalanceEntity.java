/*
 * Wallet summary: the balance as a string, an int notBalance, real-name and id card data, and
 * boolean flags for the payment password, card binding and feature switches.
 */
package com.team.jufou.entity;

public class BalanceEntity {
    /**
     * isRealNameAuth : true
     * isSetPayPwd : true
     * balance : 199999.92
     * notBalance : 0
     */

    public boolean isRealNameAuth;
    public boolean isSetPayPwd;
    /**
     * A String keeps decimal text such as 199999.92 exactly as received, while notBalance below is
     * a whole int.
     */
    public String balance;
    public int notBalance;
    public String realName;
    public String idCard;

    public boolean isBindCard;
    public boolean isPayWallet;
    public boolean redRecordOpen;
    public boolean rechargeOpen;
    public boolean txOpen;
}
