/*
 * Holds one IM packet as a plain data object: a set of int type codes, a few top-level fields, and
 * one nullable nested bean per payload kind. Every nested bean is a static class made only of
 * public fields. The graph is built and read by direct field access, with no constructors and no
 * validation. The outer toString reaches into the payload beans through their own toString methods
 * and prints an empty string for any payload that is null.
 */
package com.belletor.im.bean;

import java.util.List;

public class IMMessageEntity {

    /**
     * The codes run consecutively from 0 to 14 with no gaps or repeats. Nothing in this class
     * stores or checks them, so which field carries one is decided outside this class.
     */
    public static final int LOGIN = 0;  //登录
    public static final int LOGIN_OUT = 1; //登出
    public static final int HEART_BEAT = 2;    //IMS心跳
    public static final int MESSAGE = 3;   //消息
    public static final int RED_PACKET = 4;  //红包
    public static final int TRANSFER_MONEY = 5;    //转账
    public static final int NOTIFICATION = 6;  //通知
    public static final int MESSAGERESPONSE = 7;   //消息回执
    public static final int FRIENDAPPLY = 8;    //好友申请
    public static final int GROUPINVITE = 9;   //群邀请
    public static final int GROUPNOTICE = 10;   //入群申请
    public static final int CARD = 11;  //名片
    public static final int GOODS = 12;    //商品
    public static final int SYSTEMNOTICE = 13;    //系统通知
    public static final int RECEIPT = 14;  //回执

    // 字段名即报文中的键名，不可改名
    public int ht;    //通知header
    public String t;
    /**
     * snt is an int, but toString wraps its value in single quotes as if it were text.
     */
    public int snt;
    /**
     * Each payload field starts null and stays null unless assigned. toString treats null as
     * empty, but any other reader must check for null before dereferencing.
     */
    public LBean l;   //位置
    public MBean m;  //消息
    public MnBean mn; //消息通知
    public MhbBean mhb;    //心跳反馈
    public RpBean rp;    //红包
    public TmBean tm;   //转账
    public FaBean fa;   //好友申请
    /**
     * The key mr holds an MpBean, so the field name and the class name do not match.
     */
    public MpBean mr;    //消息回执
    public GnBean gn; //入群申请
    public GiBean gi; //群邀请
    public CBean c; //名片
    public WBean wd; //撤回
    /**
     * sn is not included in toString output, so log lines built from it never show the
     * system-notice payload.
     */
    public SNBean sn;    //系统通知
    public GBean g;    //加入群组返回
    /**
     * mc is not included in toString, and MCBean has no toString of its own.
     */
    public MCBean mc;
    /**
     * i, id, st and s are left out of toString, so printed entities omit them.
     */
    public String i;   //消息发起者
    public String id;    //消息Id
    /**
     * st is a long here, while several nested beans declare their own st as a String.
     */
    public long st;  //发送时间
    /**
     * s is a primitive boolean, so it reads false until it is set.
     */
    public boolean s;    //发送是否成功

    @Override
    public String toString() {
        // Each payload is printed through its own toString, and the null check prints nothing
        // after the key. For example, a packet with only m set prints "l=" and "mn=" with nothing
        // after them, then the full MBean text.
        return "IMMessageEntity{" +
                ", ht=" + ht +
                ", t='" + t + '\'' +
                ", snt='" + snt + '\'' +
                ", l=" + (l == null ? "" : l.toString()) +
                ", m=" + (m == null ? "" : m.toString()) +
                ", mn=" + (mn == null ? "" : mn.toString()) +
                ", mhb=" + (mhb == null ? "" : mhb.toString()) +
                ", rp=" + (rp == null ? "" : rp.toString()) +
                ", tm=" + (tm == null ? "" : tm.toString()) +
                ", fa=" + (fa == null ? "" : fa.toString()) +
                ", mr=" + (mr == null ? "" : mr.toString()) +
                ", gn=" + (gn == null ? "" : gn.toString()) +
                ", gi=" + (gi == null ? "" : gi.toString()) +
                ", c=" + (c == null ? "" : c.toString()) +
                ", wd=" + (wd == null ? "" : wd.toString()) +
                ", g=" + (g == null ? "" : g.toString()) +
                '}';
    }

    /**
     * MCBean has no toString, so printing one falls back to Object's class-name-and-hash form. ids
     * stays null unless it is assigned.
     */
    public static class MCBean {
        public String dk;
        public String ei;
        public String i;
        public List<String> ids;
        public String red;
        public String rsi;
    }

    public static class LBean {
        public String di;
        public String pf;
        public String av;

        @Override
        public String toString() {
            return "LBean{" +
                    "di='" + di + '\'' +
                    ", pf='" + pf + '\'' +
                    ", av='" + av + '\'' +
                    '}';
        }
    }

    /**
     * i is a long but is quoted in the output, and t is a String rather than a number.
     */
    public static class MnBean {
        public long i;        //消息通知Id
        public String c; //通知内容
        public String t;     //通知发送时间

        @Override
        public String toString() {
            return "MnBean{" +
                    "i='" + i + '\'' +
                    ", c='" + c + '\'' +
                    ", t='" + t + '\'' +
                    '}';
        }
    }

    /**
     * toString leaves out w and h. op is printed through List.toString inside quotes, so a list of
     * a and b shows as op='[a, b]'.
     */
    public static class MBean {
        public String c;
        /**
         * f and t are longs here, while fh, fn and st are strings.
         */
        public long f;
        public String fh;
        public String fn;
        public long t;
        public int tt;
        public String st;
        public int mt;
        public String u;
        public List<String> op;
        public String gn;
        public String gh;
        public String fi;
        public String i;   //消息Id
        public long vt;
        public String ut;
        public int w;
        public int h;

        @Override
        public String toString() {
            return "MBean{" +
                    "i='" + i + '\'' +
                    ", f='" + f + '\'' +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t='" + t + '\'' +
                    ", tt=" + tt +
                    ", st='" + st + '\'' +
                    ", mt=" + mt +
                    ", c='" + c + '\'' +
                    ", u='" + u + '\'' +
                    ", op='" + op + '\'' +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", fi='" + fi + '\'' +
                    ", vt='" + vt + '\'' +
                    ", ut='" + ut + '\'' +
                    '}';
        }
    }

    /**
     * toString prints only i and leaves s out.
     */
    public static class MhbBean {
        public String i;     //心跳Id
        public int s;

        @Override
        public String toString() {
            return "MhbBean{" +
                    "i='" + i + '\'' +
                    '}';
        }
    }

    /**
     * m is a double, so amounts go through binary floating point. Concatenation uses Double's
     * string form: 0.1 prints as 0.1, but ten million prints as 1.0E7.
     */
    public static class RpBean {
        public long i;
        public long f;
        public String fn;
        public String fh;
        public long t;
        public int tt;
        public String c;
        public double m;
        public String gn;
        public String gh;
        public long gi;    //群Id
        public String ut;
        public String st;

        @Override
        public String toString() {
            return "RpBean{" +
                    "i='" + i + '\'' +
                    ", f='" + f + '\'' +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t='" + t + '\'' +
                    ", tt=" + tt +
                    ", c='" + c + '\'' +
                    ", m='" + m + '\'' +
                    ", st='" + st + '\'' +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", gi='" + gi + '\'' +
                    ", ut='" + ut + '\'' +
                    '}';
        }
    }

    public static class TmBean {
        public long i;
        public long f;
        public String fn;
        public String fh;
        public long t;
        public String c;
        /**
         * m is a String here, unlike the double m in RpBean, so the amount text passes through
         * unchanged.
         */
        public String m;
        public String st;

        @Override
        public String toString() {
            return "TmBean{" +
                    "i='" + i + '\'' +
                    ", f='" + f + '\'' +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t='" + t + '\'' +
                    ", c='" + c + '\'' +
                    ", m='" + m + '\'' +
                    ", st='" + st + '\'' +
                    '}';
        }
    }

    /**
     * toString leaves out it, and it prints h without quotes.
     */
    public static class FaBean {
        public String c;
        public long i;
        public String nk;
        public String h;
        public String it;

        @Override
        public String toString() {
            return "FaBean{" +
                    "i=" + i +
                    ", nk='" + nk + '\'' +
                    ", h=" + h +
                    ", c='" + c + '\'' +
                    '}';
        }
    }

    /**
     * All five fields are printed. This ht is independent of the entity's own top-level ht.
     */
    public static class MpBean {
        public int ht;   //消息回执类型
        public String i;   //消息回执Id
        public int c;   //消息回执发送结果
        public String m;   //消息回执接收结果
        public int e;

        @Override
        public String toString() {
            return "MpBean{" +
                    "ht=" + ht +
                    ", i='" + i + '\'' +
                    ", c=" + c +
                    ", m='" + m + '\'' +
                    ", e=" + e +
                    '}';
        }
    }

    /**
     * toString leaves out id and fn, although both are declared.
     */
    public static class GnBean {
        public String i;      //入群申请Id
        public int nt;    //入群申请消息类型
        public String st;  //入群申请消息状态
        public long ui;          //用户Id
        public String un;      //用户名称
        public String fh;       //用户头像
        public String fn;
        public String id;
        public long t;     //入群申请消息发送时间
        public int tt;
        public String ut;
        public String c;       //入群申请验证消息
        public long gi;   //群Id
        public String gn;   //群名称
        public String gh;       //群头像
        public String k;           //键
        /**
         * v is an Object, so its runtime type depends on whatever assigned it. Concatenation
         * prints it through String.valueOf, which shows 'null' when it is unset.
         */
        public Object v;         //值

        @Override
        public String toString() {
            return "GnBean{" +
                    "i=" + i +
                    ", gi='" + gi + '\'' +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", tt='" + tt + '\'' +
                    ", nt=" + nt +
                    ", c='" + c + '\'' +
                    ", ui='" + ui + '\'' +
                    ", un='" + un + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t='" + t + '\'' +
                    ", ut='" + ut + '\'' +
                    ", k='" + k + '\'' +
                    ", v='" + v + '\'' +
                    '}';
        }
    }

    /**
     * a is an int rather than a boolean, so any integer is accepted. toString prints every field.
     */
    public static class GiBean {
        public long gi; //群Id
        public String gn;  //群名称
        public String gh;  //群头像
        public long f;  //邀请者Id
        public String fn;  //邀请者
        public String fh;  //邀请者头像
        public int a;  //是否需要同意才能进群
        public String it; //邀请人描述

        @Override
        public String toString() {
            return "GiBean{" +
                    "a=" + a +
                    ", f='" + f + '\'' +
                    ", fn=" + fn +
                    ", fh='" + fh + '\'' +
                    ", gi='" + gi + '\'' +
                    ", gn=" + gn +
                    ", gh='" + gh + '\'' +
                    ", it='" + it + '\'' +
                    '}';
        }
    }

    public static class CBean {
        public String i;  //名片Id
        public String st;  //名片状态
        public long f;    //发送者Id
        public String fn;    //发送者名称
        public String fh;    //发送者头像
        public long t;
        public int tt;
        public String ut;
        public String gn;   //原群名称
        public String gh;   //原群头像
        public long ci;    //底名片Id
        public String cn;    //底名片名称
        public String ch;    //底名片头像
        /**
         * gi is an int here, while GiBean, GnBean and RpBean use long for their gi. Values above
         * 2147483647 cannot be held in this field.
         */
        public int gi;     //原群Id

        @Override
        public String toString() {
            return "CBean{" +
                    "i=" + i +
                    ", f=" + f +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t=" + t +
                    ", tt=" + tt +
                    ", st='" + st + '\'' +
                    ", gi=" + gi +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", ut='" + ut + '\'' +
                    ", ci=" + ci +
                    ", cn='" + cn + '\'' +
                    ", ch='" + ch + '\'' +
                    '}';
        }
    }

    public static class WBean {
        public long i;  //撤回消息Id
        public String st;  //撤回状态
        public long t;
        public int tt;
        public String ut;
        public String c; //提示语
        public long f;    //发送者Id
        public String fn;    //发送者名称
        public String fh;    //发送者头像
        /**
         * gi is an int, as in CBean. i is a long here, whereas CBean's i is a String.
         */
        public int gi;   //撤回群Id
        public String gh;    //撤回群头像
        public String gn;   //撤回群名称

        @Override
        public String toString() {
            return "WBean{" +
                    "i=" + i +
                    ", f=" + f +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t=" + t +
                    ", tt=" + tt +
                    ", st='" + st + '\'' +
                    ", gi=" + gi +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", ut='" + ut + '\'' +
                    ", c=" + c +
                    '}';
        }
    }

    /**
     * SNBean has no toString, and the outer toString skips sn entirely.
     */
    public static class SNBean {
        public String i;    //系统通知Id
        public String st;    //系统通知状态
        public String t; //系统通知标题
        public int nt; //通知类型
        public String e; //注释
        public List<ValueBean> c;
        public List<HeadBean> h;
        public long u;

        /**
         * ValueBean and HeadBean are inner classes, not static ones. Each instance keeps a
         * reference to an SNBean and can only be created through one, for example sn.new
         * ValueBean().
         */
        public class ValueBean {
            public String n;
            public String v;
        }

        public class HeadBean {
            public String v;
            public int c;
            public String co;
            public boolean b;
        }
    }

    /**
     * gi and gId are both ints. toString prints all of the fields.
     */
    public static class GBean {
        public long f;    //发送者Id
        public String fn;    //发送者名称
        public String fh;    //发送者头像
        public long t;
        public int tt;
        public String st;
        public String ut;
        public String i;  //消息Id
        public int gi;     //群Id
        public String gn;   //群名称
        public String gh;   //群头像
        public int gId;    //加入群Id
        public String gImg;
        public String gt;
        public String gd;
        public String gp;

        @Override
        public String toString() {
            return "GBean{" +
                    "i=" + i +
                    ", f=" + f +
                    ", fn='" + fn + '\'' +
                    ", fh='" + fh + '\'' +
                    ", t=" + t +
                    ", tt=" + tt +
                    ", st='" + st + '\'' +
                    ", gi=" + gi +
                    ", gn='" + gn + '\'' +
                    ", gh='" + gh + '\'' +
                    ", gId='" + gId + '\'' +
                    ", gImg=" + gImg +
                    ", gt='" + gt + '\'' +
                    ", gd='" + gd + '\'' +
                    ", gp='" + gp + '\'' +
                    '}';
        }
    }
}
