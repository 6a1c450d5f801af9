/*
 * LiteOrm entity stored in disturb_table. Each row records, for a userId and a target toId,
 * whether do-not-disturb and its reminder are on, and sessionType tells single chat from group
 * chat.
 */
package com.team.jufou.entity;

import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("disturb_table")
public class DisturbInfo implements Serializable {
    public static final int SINGLE = 0;               //单聊
    public static final int GROUP = 1;                //群聊
    /**
     * The database assigns this id by auto increment on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public String userId;
    public long toId;
    @Default("false")
    public boolean undisturb;
    @Default("false")
    public boolean undisturbRemind;
    /**
     * Holds SINGLE (0) or GROUP (1).
     */
    public int sessionType;

}
