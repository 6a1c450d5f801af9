/*
 * Bundles a BankEntity list, a balance string and two payment switch flags.
 */
package com.team.jufou.entity;

import java.util.List;

public class PayListEntity {
    public List<BankEntity> bankList;
    public String balance;
    public boolean bankPay; // 是否开放银行卡支付
    public boolean aliPayH5; // 支付宝H5支付
}
