/*
 * One chat session row in the LiteOrm table session_table, with its target, unread count, time
 * stamps, latest message text and flags.
 */
package com.team.jufou.entity;

import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("session_table")
public class SessionInfo implements Serializable{

  /**
   * Three int constants; sessionType is a plain int, so nothing restricts it to them.
   */
  public static final int SINGLE = 0;
  public static final int GROUP = 1;
  public static final int SYSTEM= 2;

  /**
   * Assigned by the database through auto-increment on insert.
   */
  @PrimaryKey(AssignType.AUTO_INCREMENT)
  public long id;
  public long toId;
  public int sessionType;
  public long latelyTime;  // 最近信息时间
  @Default("0")
  public int unReadNum;
  public String userId;
  public String name;
  public String header;

  @Default("0")
  public long overheadTime; // 置顶时间
  /**
   * Column default false, as for the other flag columns below declared the same way.
   */
  @Default("false")
  public boolean undisturb;
  @Default("false")
  public boolean undisturbRemind;
  public String latelyMessage; // 最近一条消息
  @Default("false")
  public boolean hasRemind; // 是否有@提醒我

  @Default("0")
  public long clearTime; // 清空历史被选中的时间 (清空聊天记录)


}
