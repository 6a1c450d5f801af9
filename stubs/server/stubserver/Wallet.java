/*
 * Part of the stand-in for the app's API server: the money ledger that every area shares, reached
 * with Wallet.of(db). It keeps each account's wallet (opened or not, real name, pay password,
 * bank cards, the records of every movement) and the balance itself (mirrored into the account's
 * "balance" field, as /app/user/info shows it), and the payable trades (red packets, transfers,
 * recharges, VIP orders, goods orders) that /app/trade/pay/* settles.
 *
 * For other areas: pay(...) takes money from a balance and credit(...) puts it in, each writing
 * the record; trade(...) registers an order that the app pays through /app/trade/pay/dealPay
 * (from the balance, with the pay password) and whose onPaid runs once it is paid.
 *
 * Bank and third-party payments (recharge by bank card or Alipay, a VIP or goods order paid other
 * than from the balance) go through a payment stand-in: gatewayPays is false, so each of them
 * answers unpaid; only a test sets it to true.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class Wallet {
    public static final String BALANCE_PAY = "零钱";
    public static final String BANK_PAY = "银行卡";
    public static final String ALI_PAY = "支付宝";
    public static final String INFLUX = "influx";
    public static final String OUTFLOW = "outflow";

    /** The record types (tradeType) as /app/user/userRecord/getTypeList lists them. */
    public static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("redOrder", "红包");
        TYPES.put("transfer", "转账");
        TYPES.put("recharge", "充值");
        TYPES.put("withdraw", "结算");
        TYPES.put("order", "商品交易");
        TYPES.put("grade", "会员");
    }

    /** The payment stand-in: false answers every bank and third-party payment unpaid. */
    public boolean gatewayPays;

    public final Map<Long, Holder> holders = new HashMap<>();
    public final Map<String, Trade> trades = new LinkedHashMap<>();
    private Db db;

    public static Wallet of(Db db) {
        Wallet w = db.area(Wallet.class);
        w.db = db;
        return w;
    }

    /** One account's wallet. */
    public static class Holder {
        public long userId;
        public String realName;
        public String idCard;
        public String payPwd;
        public final List<Card> cards = new ArrayList<>();
        /** Newest first. */
        public final List<Record> records = new ArrayList<>();
    }

    /** A bank card, field names as the app's BankEntity; bankNo is shown masked. */
    public static class Card {
        public int id;
        public int userId;
        public String bankName;
        public String bankCode;
        public String abbreviation;
        public String bankNo;
        public String mobile;
        public String colorLeft;
        public String colorRight;
        public String createTime;
        public String bindTime;
        public boolean isDelete;
        public transient String number;
    }

    /** One movement of money, field names as the app's ChangeDetailsEntity.RecordsBean. */
    public static class Record {
        public int id;
        public int userId;
        public String tradeType;
        public String tradeName;
        public String fundFlow;
        public String price;
        public String afterPrice;
        public String orderNo;
        public String payTypeText;
        public String remark;
        public String createTime;
    }

    /** A payable order. onPaid runs once when it is paid and gives the data of the pay reply. */
    public static class Trade {
        public String tradeNo;
        public long userId;
        public BigDecimal price;
        public String tradeType;
        public String tradeName;
        /** Whether it may be paid from the balance (a recharge may not). */
        public boolean balancePayable = true;
        public boolean paid;
        public boolean closed;
        public String payType;
        public String createTime;
        public String payTime;
        public Integer bankCardId;
        public Function<Trade, Object> onPaid = t -> null;
        /** What /app/trade/order/getOrder shows of it; null for the plain order view. */
        public Supplier<Object> view;
    }

    // ---------------------------------------------------------------- balance and records

    public Holder holder(Db.Account a) {
        return holders.computeIfAbsent(a.id, id -> {
            Holder h = new Holder();
            h.userId = id;
            return h;
        });
    }

    public static BigDecimal balance(Db.Account a) {
        return new BigDecimal(a.balance == null || a.balance.isEmpty() ? "0" : a.balance).setScale(2, RoundingMode.HALF_UP);
    }

    /** Takes an amount from the account's balance (refused when it is short) and writes the record. */
    public Record pay(Db.Account a, BigDecimal amount, String tradeType, String tradeName, String orderNo, String remark) {
        BigDecimal after = balance(a).subtract(amount);
        if (after.signum() < 0) {
            throw new ApiError(ApiError.COMMON, "余额不足");
        }
        a.balance = after.toPlainString();
        return record(a, amount, OUTFLOW, tradeType, tradeName, orderNo, BALANCE_PAY, remark);
    }

    /** Puts an amount into the account's balance and writes the record. */
    public Record credit(Db.Account a, BigDecimal amount, String tradeType, String tradeName, String orderNo, String remark) {
        a.balance = balance(a).add(amount).toPlainString();
        return record(a, amount, INFLUX, tradeType, tradeName, orderNo, BALANCE_PAY, remark);
    }

    /** Writes a record of a movement; the balance is read as it stands after it. */
    public Record record(Db.Account a, BigDecimal amount, String fundFlow, String tradeType, String tradeName,
                         String orderNo, String payTypeText, String remark) {
        Record r = new Record();
        r.id = (int) db.nextId();
        r.userId = (int) a.id;
        r.tradeType = tradeType;
        r.tradeName = tradeName;
        r.fundFlow = fundFlow;
        r.price = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        r.afterPrice = balance(a).toPlainString();
        r.orderNo = orderNo;
        r.payTypeText = payTypeText;
        r.remark = remark;
        r.createTime = db.now();
        holder(a).records.add(0, r);
        return r;
    }

    // ---------------------------------------------------------------- wallet checks

    public boolean isOpen(Db.Account a) {
        return a.isPayWallet;
    }

    /** Refuses unless the wallet is open and the pay password is set and matches. */
    public void checkPayPwd(Db.Account a, String pwd) {
        if (!a.isPayWallet) {
            throw new ApiError(ApiError.COMMON, "请先开通钱包");
        }
        Holder h = holder(a);
        if (h.payPwd == null) {
            throw new ApiError(ApiError.COMMON, "请先设置支付密码");
        }
        if (pwd == null || !h.payPwd.equals(pwd.trim())) {
            throw new ApiError(ApiError.COMMON, "支付密码错误");
        }
    }

    public Card card(Db.Account a, long cardId) {
        for (Card c : holder(a).cards) {
            if (c.id == cardId) {
                return c;
            }
        }
        throw new ApiError(ApiError.COMMON, "银行卡不存在");
    }

    // ---------------------------------------------------------------- trades

    /** A new order of this account's to pay, with a fresh trade number. */
    public Trade trade(Db.Account buyer, BigDecimal price, String tradeType, String tradeName, Function<Trade, Object> onPaid) {
        Trade t = new Trade();
        t.tradeNo = orderNo();
        t.userId = buyer.id;
        t.price = price.setScale(2, RoundingMode.HALF_UP);
        t.tradeType = tradeType;
        t.tradeName = tradeName;
        t.createTime = db.now();
        if (onPaid != null) {
            t.onPaid = onPaid;
        }
        trades.put(t.tradeNo, t);
        return t;
    }

    /** The account's own trade of this number that is still open, else refused. */
    public Trade openTrade(Db.Account a, String tradeNo) {
        Trade t = tradeNo == null ? null : trades.get(tradeNo.trim());
        if (t == null || t.userId != a.id) {
            throw new ApiError(ApiError.COMMON, "订单不存在");
        }
        if (t.paid) {
            throw new ApiError(ApiError.COMMON, "订单已支付");
        }
        if (t.closed) {
            throw new ApiError(ApiError.COMMON, "订单已关闭");
        }
        return t;
    }

    /** Pays a trade from the balance: the pay password, then the balance; returns the reply's data. */
    public Object payFromBalance(Db.Account a, String tradeNo, String payPwd) {
        Trade t = openTrade(a, tradeNo);
        if (!t.balancePayable) {
            throw new ApiError(ApiError.COMMON, "该订单不能使用零钱支付");
        }
        checkPayPwd(a, payPwd);
        pay(a, t.price, t.tradeType, t.tradeName, t.tradeNo, null);
        return settle(t, BALANCE_PAY);
    }

    /** Pays a trade through the payment stand-in (bank card or third party): unpaid unless gatewayPays. */
    public Object payThroughGateway(Db.Account a, Trade t, String payType) {
        if (!gatewayPays) {
            throw new ApiError(ApiError.COMMON, payType + "支付未完成，订单未支付");
        }
        if (t.balancePayable) {
            record(a, t.price, OUTFLOW, t.tradeType, t.tradeName, t.tradeNo, payType, null);
        }
        return settle(t, payType);
    }

    private Object settle(Trade t, String payType) {
        t.paid = true;
        t.payType = payType;
        t.payTime = db.now();
        return t.onPaid.apply(t);
    }

    public String orderNo() {
        return new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + db.nextId();
    }

    /** A money amount of at most two decimals, above zero; else refused. */
    public static BigDecimal amount(String value) {
        try {
            BigDecimal v = new BigDecimal(value.trim());
            if (v.signum() > 0 && v.stripTrailingZeros().scale() <= 2) {
                return v.setScale(2, RoundingMode.UNNECESSARY);
            }
        } catch (RuntimeException ignored) {
        }
        throw new ApiError(ApiError.COMMON, "请输入正确的金额");
    }
}
