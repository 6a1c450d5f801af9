/*
 * One chat message that LiteOrm stores as a row and a multi-type list shows as an item. Plain
 * fields become columns; the payload beans below carry the per-type content and are kept out of
 * the table. getItemType hands messageType to the list, so the MessageType constants decide the
 * row type. The class and all twelve payload beans implement Serializable.
 */
package com.team.jufou.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belletor.im.bean.IMMessageEntity;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

/**
 * Maps this class to the table message_table.
 */
@Table("message_table")
public class MessageInfo implements MultiItemEntity, Serializable {

  /**
   * msgId is filled by database auto-increment on insert.
   */
  @PrimaryKey(AssignType.AUTO_INCREMENT)
  public long msgId;
  /**
   * uuid and userId share UniqueCombine group 1, so only the pair must be unique: uuid A may
   * appear once under userId 1 and once under userId 2, but not twice under 1.
   */
  @UniqueCombine(1)
  public String uuid;// 消息id
  public long sessionId;
  @UniqueCombine(1)
  public String userId;
  public int messageType;
  public String nickname;
  public String header;
  public long fromId;
  public long toId;
  public String time;
  public String content;
  /**
   * Column default 0, the same as the Java default for a long; sendTime below is declared the same
   * way.
   */
  @Default("0")
  public long readTime;
  @Default("0")
  public long sendTime;
  public int type; // 消息的方向
  public String groupName;// 群名称
  public String groupHeader;// 群头像
  public boolean showTime;
  public int sendState;
  public String groupRoler; // 群成员类型 1.群主，2.管理员，0.普通成员

  @Ignore
  public TextBean text;
  @Ignore
  public TransferBean transfer;
  @Ignore
  public RedPacketBean redPacket;
  @Ignore
  public ImageBean image;
  @Ignore
  public VoiceBean voice;
  @Ignore
  public VideoBean video;
  @Ignore
  public GoodsBean goods;
  @Ignore
  public CardBean card;
  @Ignore
  public GroupBean group;

  @Ignore
  public NoticeBean notice;
  @Ignore
  public SystemBean system;
  @Ignore
  public H5Bean h5Bean;


  /**
   * Returns messageType unchanged, so a value outside MessageType reaches the list as is.
   */
  @Override
  public int getItemType() {
    return messageType;
  }

  /**
   * Three send states as ints: 0 sending, 1 error, 2 success.
   */
  public static class SendType {
    public static final int SENDING = 0;
    public static final int SEND_ERROR = 1;
    public static final int SUCCESS = 2;
  }

  /**
   * Values run from 0 to 12 with no gaps or repeats; a new type needs a value not used here.
   */
  public static class MessageType {
    public static final int TEXT = 0;
    public static final int IMAGE = 1;
    public static final int VOICE = 2;
    public static final int VIDEO = 3;
    public static final int REDPACKET = 4;
    public static final int TRANSFER = 5;// 转账
    public static final int CARD = 6;//名片
    public static final int GOODS = 7;//产品
    public static final int GROUP = 8;//群聊邀请
    public static final int NOTICE = 9;
    public static final int SYSTEM = 10;//系统通知
    public static final int REMIND = 11; // 提醒消息
    public static final int H5 = 12;
  }

  public static class TextBean implements Serializable {
    public String content;
    public List<String> remindId;

  }

  public static class GroupBean implements Serializable {
    public long groupId;
    public String groupName;
    public String groupHeader;
    public int applyId;
    public int type;
    public String content;
    public String userName;
  }

  public static class CardBean implements Serializable {
    public long userId;
    public String nickname;
    public String header;
  }

  public static class GoodsBean implements Serializable {
    public int goodsId;
    public String title;
    public String price;
    public String imageUrl;
  }

  public static class TransferBean implements Serializable {
    public long id;// 转账记录id
    public long sendId;
    public String content;// 转账内容
    public String amount;// 金额
    public int status;// 转账状态 0 待支付 1待领取 2已领取 3已过期 4转账失败
  }

  public static class RedPacketBean implements Serializable {
    public long id;
    public long sendId;
    public double money;// 金额
    public String content;// 红包内容
    public int redStatus;// 红包状态 0 抢红包(立即领取) 1 已领取 2 已抢完 3红包已过期
    /**
     * Labels follow the numbering of redStatus above, so statusDesc[redStatus] gives the label,
     * e.g. redStatus 2 gives the third entry; a value below 0 or above 4 throws
     * ArrayIndexOutOfBoundsException. Each bean holds and serializes its own copy of this array.
     */
    public String statusDesc[] = {"立即领取", "已领取", "已抢完", "已过期", "权限限制"};// 0.立即领取 1.已领取 2.已抢完 3.已过期 4.权限限制
  }


  public static class ImageBean implements Serializable { // sn当是二维码得时候需要用
    public String imageUrl;
    public int width;
    public int height;
    public boolean isQr;
  }

  public static class H5Bean implements Serializable {
    public String content;
    public String url;

  }

  public static class SystemBean implements Serializable {
    public String id;
    public List<IMMessageEntity.SNBean.ValueBean> content;
    public List<IMMessageEntity.SNBean.HeadBean> header;
    public String title;
    public int noticeType;
  }

  public static class NoticeBean implements Serializable {
    public String id;
    public String userName;
    public String key;// 操作key
    public int noticeType;// 0 通知 1 提醒
    /**
     * Typed Object, so serializing this bean succeeds only if the runtime value is serializable.
     */
    public Object value; // 操作的对象
    public long toId; // 受到影响的ID
    public String userId;
    public String content; // 描述内容
  }

  public static class VoiceBean implements Serializable {
    public boolean read = false;//是否阅读，都意味是已经播放 IMUtils.isVoicePlayed
    public String pathUrl;
    public long voiceTime;
  }

  public static class VideoBean implements Serializable {
    public String pathUrl;
    public String imageUrl;
    public long videoTime;
  }

}
