/*
 * Bank card list that also carries the user's real-name status and name next to the BankEntity
 * items.
 */
package com.team.jufou.entity;

import java.util.List;

public class BankListEntity {

    /**
     * isRealNameAuth : true
     * list : []
     */

    public boolean isRealNameAuth;
    public String realName;
    public List<BankEntity> list;
}
