/*
 * Part of the stand-in for the app's API server: the money endpoints (wallet, records, bank
 * cards, pay password, recharge, cash out, payment of trades, red packets, transfers, VIP orders).
 * Paths, parameters and reply fields as the app's OpenWalletModel, WalletModel, ChangeDetailsModel,
 * BankModel, AddBankModel, BankPayModel, RechargeModel, PaymentModel, CashModel, PayPwdManageModel,
 * FindPayPwdModel, SendRedPacketModel, SingleRedModel, RedPacketDetailsModel,
 * UnfinishedRedPacketModel, RedStatisticsModel, TransferModel, TransferDetailsModel, ChatModel
 * (grabRedEnvelope), ChatFunctionModel and GoodsDetailsModel (createGradeOrder) declare them.
 * Balances and records live in Wallet. Red packets and transfers are paid from the sender's
 * balance with the pay password and reach the chat through ImServer.notify (ht 4 red packet, ht 5
 * transfer, ht 10 notices: 1 red packet opened, 7 transfer accepted, 18 transfer returned).
 * Bank and third-party payment is Wallet's payment stand-in, which answers unpaid.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class WalletApi {
    static final String OPEN_WALLET_CODE = "openWallet";
    static final String BANK_CODE = "bankCard";
    static final String PAY_PWD_CODE = "tradePwd";
    static final long DAY_MS = 24 * 60 * 60 * 1000L;

    // red packet, transfer, recharge and cash-out settings, as the settings replies give them
    static final BigDecimal RED_MIN = new BigDecimal("0.01");
    static final int RED_MAX_PRICE = 200;
    static final int RED_MAX_NUM = 100;
    static final BigDecimal TRANSFER_MIN = new BigDecimal("0.01");
    static final int TRANSFER_MAX = 50000;
    static final int TRANSFER_TIMEOUT_HOURS = 24;
    static final String RECHARGE_MIN = "1";
    static final String RECHARGE_MAX = "50000";
    static final int TX_MIN = 10;
    static final int TX_MAX = 50000;
    static final int TX_DAY_NUM = 3;
    static final BigDecimal TX_DAY_MAX = new BigDecimal("100000");
    static final String TX_FEE = "0.006";
    static final String TX_PASSAGE_FEE = "1";

    /** VIP plans: gradeType|type -> months, price. */
    static final Map<String, String[]> PLANS = new LinkedHashMap<>();

    static {
        PLANS.put("vip|month", new String[]{"1", "30.00"});
        PLANS.put("vip|year", new String[]{"12", "298.00"});
        PLANS.put("superVip|month", new String[]{"1", "68.00"});
        PLANS.put("superVip|year", new String[]{"12", "658.00"});
    }

    /** Card number prefixes of the banks this stand-in knows: prefix -> name, code, colours. */
    static final String[][] BANKS = {
            {"622588", "招商银行", "CMB", "#C0392B", "#E74C3C"},
            {"622202", "工商银行", "ICBC", "#A93226", "#CD6155"},
            {"621700", "建设银行", "CCB", "#1F618D", "#5DADE2"},
            {"622848", "农业银行", "ABC", "#117A65", "#48C9B0"},
            {"621661", "中国银行", "BOC", "#922B21", "#D98880"},
    };

    /** The red packets and transfers. */
    static class Gifts {
        final Map<Long, Red> reds = new LinkedHashMap<>();
        final Map<Long, Transfer> transfers = new LinkedHashMap<>();
        final Random random = new Random();
    }

    static class Red {
        long id;
        String orderNo;
        long userId;
        String targetType;
        long targetId;
        String redType;
        BigDecimal total;
        BigDecimal each;
        int num;
        String orderName;
        String createTime;
        boolean paid;
        boolean closed;
        boolean expired;
        long paidAt;
        long doneAt;
        List<BigDecimal> shares;
        final List<Grab> grabs = new ArrayList<>();

        boolean group() {
            return "group".equals(targetType);
        }

        Grab grabOf(long userId) {
            for (Grab g : grabs) {
                if (g.userId == userId) {
                    return g;
                }
            }
            return null;
        }

        BigDecimal gained() {
            BigDecimal sum = BigDecimal.ZERO.setScale(2);
            for (Grab g : grabs) {
                sum = sum.add(g.price);
            }
            return sum;
        }

        String status() {
            return grabs.size() == num ? "YQG" : expired ? "YJS" : "QHB";
        }
    }

    static class Grab {
        long userId;
        BigDecimal price;
        String time;
    }

    static class Transfer {
        long id;
        String orderNo;
        long userId;
        long toUserId;
        BigDecimal price;
        String remark = "转账";
        String status = "unpaid";
        String createTime;
        String receiveTime;
        String refundTime;
        String expireTime;
        long expireAt;
    }

    public static void register(StubServers s) {
        ApiServer api = s.api;
        Db db = s.db;

        // ------------------------------------------------ wallet
        api.route("/app/user/getBalance", req -> {
            Db.Account a = req.user();
            Wallet.Holder h = Wallet.of(db).holder(a);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("isRealNameAuth", a.isRealNameAuth);
            e.put("isSetPayPwd", a.isSetPayPwd);
            e.put("isPayWallet", a.isPayWallet);
            e.put("balance", Wallet.balance(a).toPlainString());
            e.put("notBalance", 0);
            e.put("realName", h.realName);
            e.put("idCard", h.idCard);
            e.put("isBindCard", !h.cards.isEmpty());
            e.put("redRecordOpen", true);
            e.put("rechargeOpen", true);
            e.put("txOpen", true);
            return e;
        });
        api.route("/app/user/sendOpenWalletSms", req -> {
            Db.Account a = req.user();
            identity(req);
            if (a.isPayWallet) {
                throw new ApiError(ApiError.COMMON, "钱包已开通");
            }
            db.sendSms(ownMobile(req, a), OPEN_WALLET_CODE);
            return null;
        });
        api.route("/app/user/openWallet", req -> {
            Db.Account a = req.user();
            String[] id = identity(req);
            if (a.isPayWallet) {
                throw new ApiError(ApiError.COMMON, "钱包已开通");
            }
            String mobile = ownMobile(req, a);
            db.checkSms(mobile, OPEN_WALLET_CODE, req.need("code", "请输入验证码"));
            Wallet.Holder h = Wallet.of(db).holder(a);
            h.realName = id[0];
            h.idCard = id[1];
            a.mobile = mobile;
            a.isPayWallet = true;
            a.isRealNameAuth = true;
            return null;
        });
        api.route("/app/user/userRecord/getTypeList", req -> {
            req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String> t : Wallet.TYPES.entrySet()) {
                list.add(map("key", t.getKey(), "text", t.getValue()));
            }
            return list;
        });
        api.route("/app/user/userRecord/page", req -> {
            Db.Account a = req.user();
            String type = req.param("tradeType");
            List<Wallet.Record> list = new ArrayList<>();
            for (Wallet.Record r : Wallet.of(db).holder(a).records) {
                if (type == null || type.isEmpty() || type.equals(r.tradeType)) {
                    list.add(r);
                }
            }
            return page(list, req.longParam("current", 1), req.longParam("size", 10));
        });

        // ------------------------------------------------ bank cards
        api.route("/app/user/bankCard/list", req -> {
            Db.Account a = req.user();
            Wallet.Holder h = Wallet.of(db).holder(a);
            return map("isRealNameAuth", a.isRealNameAuth, "realName", h.realName, "list", h.cards);
        });
        api.route("/app/user/bankCard/sendMsg", req -> {
            Db.Account a = req.user();
            String number = cardCheck(db, req, a);
            db.sendSms(AccountApi.mobile(req), BANK_CODE + number);
            return null;
        });
        ApiServer.Handler saveCard = req -> {
            Db.Account a = req.user();
            String number = cardCheck(db, req, a);
            String mobile = AccountApi.mobile(req);
            db.checkSms(mobile, BANK_CODE + number, req.need("code", "请输入验证码"));
            Wallet.Holder h = Wallet.of(db).holder(a);
            if (h.realName == null) {
                String[] id = identity(req);
                h.realName = id[0];
                h.idCard = id[1];
                a.isRealNameAuth = true;
            }
            Wallet.Card c = new Wallet.Card();
            String[] bank = bankOf(number);
            c.id = (int) db.nextId();
            c.userId = (int) a.id;
            c.number = number;
            c.bankNo = "**** **** **** " + number.substring(number.length() - 4);
            c.bankName = bank[1];
            c.bankCode = bank[2];
            c.abbreviation = bank[2] + " 储蓄卡";
            c.colorLeft = bank[3];
            c.colorRight = bank[4];
            c.mobile = mobile;
            c.createTime = db.now();
            c.bindTime = c.createTime;
            h.cards.add(c);
            return null;
        };
        api.route("/app/user/bankCard/save", saveCard);
        api.route("/app/user/bankCard/noRealNameSave", saveCard);
        api.routePrefix("/app/user/bankCard/delete/", req -> {
            Db.Account a = req.user();
            Wallet w = Wallet.of(db);
            long id;
            try {
                id = Long.parseLong(req.path.substring(req.path.lastIndexOf('/') + 1));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.COMMON, "银行卡不存在");
            }
            Wallet.Card c = w.card(a, id);
            w.checkPayPwd(a, req.param("tradePwd"));
            w.holder(a).cards.remove(c);
            return null;
        });

        // ------------------------------------------------ pay password
        api.route("/app/user/sendTradePwdSms", req -> {
            Db.Account a = req.user();
            if (!a.isPayWallet) {
                throw new ApiError(ApiError.COMMON, "请先开通钱包");
            }
            db.sendSms(ownMobile(req, a), PAY_PWD_CODE);
            return null;
        });
        api.route("/app/user/setPayPwd", req -> {
            Db.Account a = req.user();
            if (!a.isPayWallet) {
                throw new ApiError(ApiError.COMMON, "请先开通钱包");
            }
            String pwd = payPwd(req.param("payPwd"));
            db.checkSms(ownMobile(req, a), PAY_PWD_CODE, req.need("code", "请输入验证码"));
            Wallet.of(db).holder(a).payPwd = pwd;
            a.isSetPayPwd = true;
            return null;
        });
        api.route("/app/user/reSetPayPwd", req -> {
            Db.Account a = req.user();
            if (!a.isPayWallet) {
                throw new ApiError(ApiError.COMMON, "请先开通钱包");
            }
            String pwd = payPwd(req.param("payPwd"));
            db.checkSms(a.mobile, PAY_PWD_CODE, req.need("smsCode", "请输入验证码"));
            Wallet.of(db).holder(a).payPwd = pwd;
            a.isSetPayPwd = true;
            return null;
        });
        api.route("/app/user/updatePayPwd", req -> {
            Db.Account a = req.user();
            Wallet w = Wallet.of(db);
            String pwd = payPwd(req.param("newPayPwd"));
            w.checkPayPwd(a, req.param("oldPayPwd"));
            w.holder(a).payPwd = pwd;
            return null;
        });

        // ------------------------------------------------ paying trades
        api.route("/app/trade/pay/payList", req -> {
            Db.Account a = req.user();
            return map("bankList", Wallet.of(db).holder(a).cards, "balance", Wallet.balance(a).toPlainString(),
                    "bankPay", true, "aliPayH5", true);
        });
        api.route("/app/trade/pay/dealPay", req -> {
            Db.Account a = req.user();
            return Wallet.of(db).payFromBalance(a, req.param("tradeNo"), req.param("payPwd"));
        });
        api.route("/app/trade/pay/dealBankCardPay", req -> {
            Db.Account a = req.user();
            Wallet w = Wallet.of(db);
            Wallet.Trade t = w.openTrade(a, req.param("tradeNo"));
            w.card(a, req.longParam("bankCardId", 0));
            w.checkPayPwd(a, req.param("payPwd"));
            return w.payThroughGateway(a, t, Wallet.BANK_PAY);
        });
        api.route("/app/trade/pay/quickPay", req -> {
            Db.Account a = req.user();
            Wallet w = Wallet.of(db);
            Wallet.Trade t = w.openTrade(a, req.param("tradeNo"));
            w.card(a, req.longParam("bankId", 0));
            w.checkPayPwd(a, req.param("payPwd"));
            w.payThroughGateway(a, t, Wallet.BANK_PAY);
            return t.tradeNo;
        });
        api.route("/app/trade/pay/createBankCardOrder", req -> {
            Db.Account a = req.user();
            Wallet w = Wallet.of(db);
            Wallet.Trade t = w.openTrade(a, req.param("tradeNo"));
            t.bankCardId = w.card(a, req.longParam("bankCardId", 0)).id;
            w.payThroughGateway(a, t, Wallet.BANK_PAY);
            return t.tradeNo;
        });
        api.route("/app/trade/pay/sendSmsAgain", req -> {
            Db.Account a = req.user();
            Wallet w = Wallet.of(db);
            Wallet.Trade t = w.openTrade(a, req.param("tradeNo"));
            w.payThroughGateway(a, t, Wallet.BANK_PAY);
            return null;
        });
        api.route("/app/trade/pay/aliPayH5", req -> {
            Db.Account a = req.user();
            Wallet w = Wallet.of(db);
            Wallet.Trade t = w.openTrade(a, req.param("tradeNo"));
            if (w.gatewayPays) {
                w.payThroughGateway(a, t, Wallet.ALI_PAY);
            }
            return "<html><body><h3>支付宝支付（替身）</h3><p>订单 " + t.tradeNo + "，金额 " + t.price + " 元："
                    + (t.paid ? "已支付" : "未支付") + "</p></body></html>";
        });
        api.route("/app/trade/order/getOrder", req -> {
            Db.Account a = req.user();
            String no = req.need("tradeNo", "订单不存在");
            Wallet.Trade t = Wallet.of(db).trades.get(no);
            if (t == null || t.userId != a.id) {
                throw new ApiError(ApiError.COMMON, "订单不存在");
            }
            if (t.view != null) {
                return t.view.get();
            }
            return map("orderNo", t.tradeNo, "isPay", t.paid, "payType", t.payType, "payTime", t.payTime,
                    "realPayPrice", t.price.toPlainString(), "createTime", t.createTime, "buyerId", a.id);
        });

        // ------------------------------------------------ recharge and cash out
        api.route("/app/trade/cash/getRecharge", req -> {
            req.user();
            List<Map<String, Object>> adv = new ArrayList<>();
            for (String v : new String[]{"50", "100", "200", "500", "1000", "2000"}) {
                adv.add(map("id", v, "name", v + "元", "key", "recharge" + v, "value", v));
            }
            return map("rechargeOpen", true, "rechargeMinPrice", RECHARGE_MIN, "rechargeMaxPrice", RECHARGE_MAX, "advList", adv);
        });
        api.route("/app/trade/cash/saveRecharge", req -> {
            Db.Account a = req.user();
            Wallet w = Wallet.of(db);
            if (!a.isPayWallet) {
                throw new ApiError(ApiError.COMMON, "请先开通钱包");
            }
            BigDecimal price = Wallet.amount(req.param("price"));
            if (price.compareTo(new BigDecimal(RECHARGE_MIN)) < 0 || price.compareTo(new BigDecimal(RECHARGE_MAX)) > 0) {
                throw new ApiError(ApiError.COMMON, "单笔充值金额" + RECHARGE_MIN + "-" + RECHARGE_MAX + "元");
            }
            Wallet.Trade t = w.trade(a, price, "recharge", "充值", paid -> {
                a.balance = Wallet.balance(a).add(paid.price).toPlainString();
                w.record(a, paid.price, Wallet.INFLUX, "recharge", "充值", paid.tradeNo, paid.payType, null);
                return null;
            });
            t.balancePayable = false;
            return t.tradeNo;
        });
        api.route("/app/trade/cash/getTxSetting", req -> {
            Db.Account a = req.user();
            List<Wallet.Record> today = withdrawalsToday(db, a);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("balance", Wallet.balance(a).toPlainString());
            e.put("hintMessage", "1.单笔结算" + TX_MIN + "~" + TX_MAX + "元\n2.手续费为结算金额的"
                    + new BigDecimal(TX_FEE).movePointRight(2).stripTrailingZeros().toPlainString() + "%+" + TX_PASSAGE_FEE
                    + "元\n3.每日最多结算" + TX_DAY_NUM + "笔");
            e.put("surplusTxBalance", TX_DAY_MAX.subtract(sum(today)).toPlainString());
            e.put("surplusTxDayNum", TX_DAY_NUM - today.size());
            e.put("txDayNum", TX_DAY_NUM);
            e.put("txFee", TX_FEE);
            e.put("txMaxPrice", TX_MAX);
            e.put("txMessage", "结算金额预计1-3个工作日到账");
            e.put("txMinPrice", TX_MIN);
            e.put("txOpen", true);
            e.put("txPassageFee", TX_PASSAGE_FEE);
            return e;
        });
        api.route("/app/trade/cash/saveWithdraw", req -> {
            Db.Account a = req.user();
            Wallet w = Wallet.of(db);
            Wallet.Card card = w.card(a, req.longParam("bankCardId", 0));
            w.checkPayPwd(a, req.param("payPwd"));
            BigDecimal price = Wallet.amount(req.param("price"));
            if (price.compareTo(BigDecimal.valueOf(TX_MIN)) < 0 || price.compareTo(BigDecimal.valueOf(TX_MAX)) > 0) {
                throw new ApiError(ApiError.COMMON, "单笔限额" + TX_MIN + "~" + TX_MAX + "元");
            }
            List<Wallet.Record> today = withdrawalsToday(db, a);
            if (today.size() >= TX_DAY_NUM) {
                throw new ApiError(ApiError.COMMON, "今日结算笔数已达上限");
            }
            if (sum(today).add(price).compareTo(TX_DAY_MAX) > 0) {
                throw new ApiError(ApiError.COMMON, "超出今日结算额度");
            }
            BigDecimal fee = price.multiply(new BigDecimal(TX_FEE)).add(new BigDecimal(TX_PASSAGE_FEE)).setScale(2, RoundingMode.HALF_UP);
            if (price.compareTo(fee) <= 0) {
                throw new ApiError(ApiError.COMMON, "结算金额不足以支付手续费");
            }
            // No money is sent to the card here. The amount leaves the balance through Wallet.pay
            // at once, and only the record's remark mentions the card, the fee and the net sum. A
            // real payout would move the money to the bank, which the reply's txMessage says takes
            // one to three working days.
            w.pay(a, price, "withdraw", "结算", w.orderNo(), "结算到" + card.bankName + "(" + card.bankNo.substring(card.bankNo.length() - 4)
                    + ")，手续费" + fee.toPlainString() + "元，实际到账" + price.subtract(fee).toPlainString() + "元");
            return null;
        });

        // ------------------------------------------------ red packets
        ApiServer.Handler redSetting = req -> {
            req.user();
            return map("groupSingleDayLimit", 0, "minRedPrice", RED_MIN.doubleValue(), "maxRedNum", RED_MAX_NUM,
                    "maxRedPrice", RED_MAX_PRICE, "groupSendRed", true);
        };
        api.route("/app/trade/redOrder/getRedSetting", redSetting);
        api.route("/app/trade/redOrder/save", req -> {
            Db.Account a = req.user();
            Gifts gifts = db.area(Gifts.class);
            Red r = new Red();
            r.userId = a.id;
            r.targetType = req.need("targetType", "参数错误：targetType");
            r.targetId = req.longParam("targetId", 0);
            if (r.group()) {
                Db.Group g = db.groups.get(r.targetId);
                if (g == null || !g.members.contains(a.id)) {
                    throw new ApiError(ApiError.COMMON, "你已不在该群聊中");
                }
            } else if ("personal".equals(r.targetType)) {
                Db.Account to = db.account(r.targetId);
                if (to == null || r.targetId == a.id || Db.CLOSED.equals(to.userStatus)) {
                    throw new ApiError(ApiError.COMMON, "对方账号不存在或已注销");
                }
            } else {
                throw new ApiError(ApiError.COMMON, "参数错误：targetType");
            }
            r.redType = req.need("redType", "参数错误：redType");
            r.total = Wallet.amount(req.param("redTotalPrice"));
            r.num = (int) req.longParam("redNum", 1);
            if (r.num < 1 || r.num > RED_MAX_NUM || !r.group() && r.num != 1) {
                throw new ApiError(ApiError.COMMON, "红包个数不正确");
            }
            BigDecimal max = BigDecimal.valueOf(RED_MAX_PRICE);
            BigDecimal n = BigDecimal.valueOf(r.num);
            if ("fixed".equals(r.redType)) {
                r.each = Wallet.amount(req.param("redPrice"));
                if (r.each.multiply(n).compareTo(r.total) != 0) {
                    throw new ApiError(ApiError.COMMON, "红包金额不正确");
                }
                if (r.each.compareTo(RED_MIN) < 0 || r.each.compareTo(max) > 0) {
                    throw new ApiError(ApiError.COMMON, "单个红包金额" + RED_MIN + "~" + RED_MAX_PRICE + "元");
                }
                r.shares = new ArrayList<>(Collections.nCopies(r.num, r.each));
            } else if ("random".equals(r.redType)) {
                if (r.total.compareTo(RED_MIN.multiply(n)) < 0 || r.total.compareTo(max.multiply(n)) > 0) {
                    throw new ApiError(ApiError.COMMON, "单个红包金额" + RED_MIN + "~" + RED_MAX_PRICE + "元");
                }
                r.each = r.total;
                r.shares = split(r.total, r.num, gifts.random);
            } else {
                throw new ApiError(ApiError.COMMON, "参数错误：redType");
            }
            String name = req.param("orderName");
            r.orderName = name == null || name.trim().isEmpty() ? "恭喜发财，大吉大利" : name.trim();
            if (r.orderName.length() > 15) {
                throw new ApiError(ApiError.COMMON, "红包名称过长");
            }
            r.id = db.nextId();
            r.createTime = db.now();
            Wallet.Trade t = Wallet.of(db).trade(a, r.total, "redOrder", "发红包", paid -> {
                r.paid = true;
                r.paidAt = System.currentTimeMillis();
                sendRedPacket(s, r);
                return null;
            });
            r.orderNo = t.tradeNo;
            gifts.reds.put(r.id, r);
            return map("id", r.id, "userId", a.id, "orderNo", r.orderNo, "orderName", r.orderName, "targetId", r.targetId,
                    "targetType", r.targetType, "redType", r.redType, "redTotalPrice", r.total.toPlainString(),
                    "redPrice", r.each.toPlainString(), "redNum", r.num, "createTime", r.createTime);
        });
        api.route("/app/trade/redOrder/redDetial", req -> {
            Db.Account a = req.user();
            Red r = red(db, req.param("redId"), req.param("orderNo"), true);
            if (!maySee(db, r, a)) {
                throw new ApiError(ApiError.COMMON, "红包不存在");
            }
            expire(db, r);
            return details(db, r, a);
        });
        api.route("/app/trade/redOrder/grabRedEnvelope", req -> {
            Db.Account a = req.user();
            Red r = red(db, req.param("redId"), null, true);
            if (r.group() ? !maySee(db, r, a) : r.targetId != a.id) {
                throw new ApiError(ApiError.COMMON, r.userId == a.id ? "红包等待对方领取" : "红包不存在");
            }
            if (barred(db, r, a)) {
                throw new ApiError(ApiError.COMMON, "群主设置领取权限您不可以领取此红包");
            }
            expire(db, r);
            if (r.grabOf(a.id) == null && !r.expired && r.grabs.size() < r.num) {
                Grab g = new Grab();
                g.userId = a.id;
                g.price = r.shares.get(r.grabs.size());
                g.time = db.now();
                r.grabs.add(g);
                if (r.grabs.size() == r.num) {
                    r.doneAt = System.currentTimeMillis();
                }
                Db.Account owner = db.account(r.userId);
                Wallet.of(db).credit(a, g.price, "redOrder", "领取红包", r.orderNo, "领取" + owner.nickName + "的红包");
                openedNotice(s, r, owner, a);
            }
            return details(db, r, a);
        });
        api.route("/app/trade/redOrder/getMayReceive", req -> {
            Db.Account a = req.user();
            long groupId = req.longParam("groupId", 0);
            Db.Group g = db.groups.get(groupId);
            if (g == null || !g.members.contains(a.id)) {
                throw new ApiError(ApiError.COMMON, "你已不在该群聊中");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Red r : db.area(Gifts.class).reds.values()) {
                if (r.paid && r.group() && r.targetId == groupId) {
                    expire(db, r);
                    if (!r.expired && r.grabs.size() < r.num && r.grabOf(a.id) == null) {
                        Db.Account owner = db.account(r.userId);
                        list.add(0, map("id", r.id, "orderName", r.orderName, "headImg", owner.headImg, "nickName", owner.nickName,
                                "payType", Wallet.BALANCE_PAY, "createTime", r.createTime, "userId", r.userId,
                                "redTotalPrice", r.total.doubleValue()));
                    }
                }
            }
            return page(list, req.longParam("pageNum", 1), req.longParam("pageSize", 10));
        });
        api.route("/app/trade/redOrder/userReds", req -> {
            Db.Account a = req.user();
            boolean received = !"send".equals(req.param("userRedType"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Red r : db.area(Gifts.class).reds.values()) {
                Grab g = r.grabOf(a.id);
                if (r.paid && (received ? g != null : r.userId == a.id)) {
                    expire(db, r);
                    Db.Account owner = db.account(r.userId);
                    list.add(0, map("id", String.valueOf(r.id), "redType", r.redType, "nickName", owner.nickName,
                            "redTotalPrice", (received ? g.price : r.total).doubleValue(), "gainPrice", r.gained().doubleValue(),
                            "gainNum", r.grabs.size(), "redNum", r.num, "time", received ? g.time : r.createTime, "redOwnerId", r.userId));
                }
            }
            return page(list, req.longParam("pageNum", 1), req.longParam("pageSize", 10));
        });
        api.route("/app/trade/redOrder/userRedCount", req -> {
            Db.Account a = req.user();
            boolean received = !"send".equals(req.param("userRedType"));
            int count = 0;
            BigDecimal sum = BigDecimal.ZERO.setScale(2);
            for (Red r : db.area(Gifts.class).reds.values()) {
                Grab g = r.grabOf(a.id);
                if (r.paid && (received ? g != null : r.userId == a.id)) {
                    count++;
                    sum = sum.add(received ? g.price : r.total);
                }
            }
            return map("redNum", count, "nickName", a.nickName, "redTotalPrice", sum.doubleValue(), "id", a.id, "headImg", a.headImg);
        });
        api.route("/app/trade/redOrder/revokeRed", req -> {
            Db.Account a = req.user();
            Red r = red(db, null, req.param("redId"), false);
            Wallet.Trade t = Wallet.of(db).openTrade(a, r.orderNo);
            t.closed = true;
            r.closed = true;
            return null;
        });

        // ------------------------------------------------ transfers
        api.route("/app/trade/transfer-order/getTransferSetting", req -> {
            req.user();
            return map("transferMinPrice", TRANSFER_MIN.doubleValue(), "transferMaxPrice", TRANSFER_MAX,
                    "transferTimeOut", TRANSFER_TIMEOUT_HOURS);
        });
        api.route("/app/trade/transfer-order/create", req -> {
            Db.Account a = req.user();
            Transfer tr = new Transfer();
            tr.userId = a.id;
            tr.toUserId = req.longParam("transferUserId", 0);
            Db.Account to = db.account(tr.toUserId);
            if (to == null || to.id == a.id || Db.CLOSED.equals(to.userStatus)) {
                throw new ApiError(ApiError.COMMON, "对方账号不存在或已注销");
            }
            tr.price = Wallet.amount(req.param("price"));
            if (tr.price.compareTo(TRANSFER_MIN) < 0 || tr.price.compareTo(BigDecimal.valueOf(TRANSFER_MAX)) > 0) {
                throw new ApiError(ApiError.COMMON, "转账金额" + TRANSFER_MIN + "~" + TRANSFER_MAX + "元");
            }
            tr.id = db.nextId();
            tr.createTime = db.now();
            Wallet.Trade t = Wallet.of(db).trade(a, tr.price, "transfer", "转账", paid -> {
                tr.status = "receivable";
                tr.expireAt = System.currentTimeMillis() + TRANSFER_TIMEOUT_HOURS * 3600 * 1000L;
                tr.expireTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(tr.expireAt));
                sendTransfer(s, tr);
                return null;
            });
            tr.orderNo = t.tradeNo;
            db.area(Gifts.class).transfers.put(tr.id, tr);
            Map<String, Object> e = transferView(db, tr);
            e.put("price", tr.price.toPlainString());
            return e;
        });
        api.route("/app/trade/transfer-order/transferDetail", req -> {
            Db.Account a = req.user();
            Transfer tr = transfer(db, req, a);
            return transferView(db, tr);
        });
        api.route("/app/trade/transfer-order/confirmTransfer", req -> {
            Db.Account a = req.user();
            Transfer tr = pendingTransferTo(db, req, a);
            tr.status = "receivables";
            tr.receiveTime = db.now();
            Db.Account from = db.account(tr.userId);
            Wallet.of(db).credit(a, tr.price, "transfer", "转账收款", tr.orderNo, "收到" + from.nickName + "的转账");
            transferNotice(s, tr, 7, "已收款");
            return transferView(db, tr);
        });
        api.route("/app/trade/transfer-order/giveBackTransfer", req -> {
            Db.Account a = req.user();
            Transfer tr = pendingTransferTo(db, req, a);
            tr.status = "refundAlready";
            tr.refundTime = db.now();
            Wallet.of(db).credit(db.account(tr.userId), tr.price, "transfer", "转账退还", tr.orderNo, a.nickName + "退还了转账");
            transferNotice(s, tr, 18, "已退还转账");
            return transferView(db, tr);
        });
        api.route("/app/trade/transfer-order/revokeTransfer", req -> {
            Db.Account a = req.user();
            String no = req.need("transferId", "转账不存在");
            for (Transfer tr : db.area(Gifts.class).transfers.values()) {
                if (no.equals(tr.orderNo) || no.equals(String.valueOf(tr.id))) {
                    Wallet.of(db).openTrade(a, tr.orderNo).closed = true;
                    tr.status = "closed";
                    return null;
                }
            }
            throw new ApiError(ApiError.COMMON, "转账不存在");
        });

        // ------------------------------------------------ VIP and chat switches
        api.route("/app/trade/user-grade-order/createGradeOrder", req -> {
            Db.Account a = req.user();
            String grade = req.need("gradeType", "请选择会员等级");
            String type = req.need("type", "请选择会员时长");
            String[] plan = PLANS.get(grade + "|" + type);
            if (plan == null) {
                throw new ApiError(ApiError.COMMON, "会员套餐不存在");
            }
            BigDecimal price = new BigDecimal(plan[1]);
            String asked = req.param("price");
            if (asked != null && !asked.isEmpty() && Wallet.amount(asked).compareTo(price) != 0) {
                throw new ApiError(ApiError.COMMON, "会员价格已变动，请刷新后重试");
            }
            int months = Integer.parseInt(plan[0]);
            Wallet.Trade t = Wallet.of(db).trade(a, price, "grade", "购买会员", paid -> {
                a.expireDay = (grade.equals(a.grade) ? a.expireDay : 0) + months * 30;
                a.grade = grade;
                return null;
            });
            return map("grade", grade, "id", db.nextId(), "userId", a.id, "orderNo", t.tradeNo, "tradeNo", t.tradeNo, "type", type,
                    "price", price.doubleValue(), "isPay", false, "month", months, "createTime", t.createTime, "buyKey", req.param("buyKey"));
        });
        api.route("/app/trade/setting/switch", req -> {
            req.user();
            return map("personalRed", true, "groupRed", true, "personalTransfer", true);
        });
    }

    // ---------------------------------------------------------------- wallet helpers

    /** The real name and ID card number of the request, checked: {name, idCard}. */
    static String[] identity(Req req) {
        String name = req.need("realName", "请输入真实姓名");
        String id = req.need("idCard", "请输入身份证号码").toUpperCase();
        if (name.length() < 2 || name.length() > 20) {
            throw new ApiError(ApiError.COMMON, "请输入正确的姓名");
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            throw new ApiError(ApiError.COMMON, "请输入正确的身份证号码");
        }
        return new String[]{name, id};
    }

    /** The request's mobile, which must be the account's own once it has one. */
    static String ownMobile(Req req, Db.Account a) {
        String mobile = AccountApi.mobile(req);
        if (a.mobile != null && !a.mobile.isEmpty() && !a.mobile.equals(mobile)) {
            throw new ApiError(ApiError.COMMON, "请使用账号绑定的手机号");
        }
        return mobile;
    }

    static String payPwd(String pwd) {
        if (pwd == null || !pwd.matches("\\d{6}")) {
            throw new ApiError(ApiError.COMMON, "请输入6位纯数字密码");
        }
        return pwd;
    }

    /** A new card's number, checked: the wallet is open, the card is the holder's own and not yet bound. */
    static String cardCheck(Db db, Req req, Db.Account a) {
        if (!a.isPayWallet) {
            throw new ApiError(ApiError.COMMON, "请先开通钱包");
        }
        String number = req.need("bankNo", "请输入银行卡号").replace(" ", "");
        if (!number.matches("\\d{16,19}")) {
            throw new ApiError(ApiError.COMMON, "请输入正确的银行卡号");
        }
        Wallet.Holder h = Wallet.of(db).holder(a);
        String[] id = identity(req);
        if (h.realName != null && (!h.realName.equals(id[0]) || !h.idCard.equals(id[1]))) {
            throw new ApiError(ApiError.COMMON, "请添加账户本人的银行卡");
        }
        for (Wallet.Card c : h.cards) {
            if (c.number.equals(number)) {
                throw new ApiError(ApiError.COMMON, "该银行卡已添加");
            }
        }
        return number;
    }

    static String[] bankOf(String number) {
        for (String[] b : BANKS) {
            if (number.startsWith(b[0])) {
                return b;
            }
        }
        return new String[]{"", "银联卡", "UNIONPAY", "#2E4053", "#85929E"};
    }

    static List<Wallet.Record> withdrawalsToday(Db db, Db.Account a) {
        String today = db.now().substring(0, 10);
        List<Wallet.Record> list = new ArrayList<>();
        for (Wallet.Record r : Wallet.of(db).holder(a).records) {
            if ("withdraw".equals(r.tradeType) && r.createTime.startsWith(today)) {
                list.add(r);
            }
        }
        return list;
    }

    static BigDecimal sum(List<Wallet.Record> records) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Wallet.Record r : records) {
            sum = sum.add(new BigDecimal(r.price));
        }
        return sum;
    }

    // ---------------------------------------------------------------- red packet helpers

    /** Splits a sum into num random shares of at least RED_MIN and at most RED_MAX_PRICE that add up to it. */
    static List<BigDecimal> split(BigDecimal total, int num, Random random) {
        long left = total.movePointRight(2).longValueExact();
        long min = RED_MIN.movePointRight(2).longValueExact();
        long max = RED_MAX_PRICE * 100L;
        List<BigDecimal> shares = new ArrayList<>();
        for (int rest = num; rest > 1; rest--) {
            long lo = Math.max(min, left - (rest - 1) * max);
            long hi = Math.min(Math.min(max, left - (rest - 1) * min), Math.max(lo, 2 * left / rest));
            long share = lo + (long) (random.nextDouble() * (hi - lo + 1));
            shares.add(BigDecimal.valueOf(Math.min(share, hi), 2));
            left -= Math.min(share, hi);
        }
        shares.add(BigDecimal.valueOf(left, 2));
        return shares;
    }

    /** A red packet by id or by order number; unless paid, only for revoking. */
    static Red red(Db db, String redId, String orderNo, boolean paid) {
        for (Red r : db.area(Gifts.class).reds.values()) {
            if ((String.valueOf(r.id).equals(redId) || r.orderNo.equals(orderNo)) && (r.paid || !paid)) {
                return r;
            }
        }
        throw new ApiError(ApiError.COMMON, "红包不存在");
    }

    static boolean maySee(Db db, Red r, Db.Account a) {
        if (r.userId == a.id || r.grabOf(a.id) != null) {
            return true;
        }
        if (r.group()) {
            Db.Group g = db.groups.get(r.targetId);
            return g != null && g.members.contains(a.id);
        }
        return r.targetId == a.id;
    }

    /** Whether the group's owner or managers barred this member from its red packets. */
    static boolean barred(Db db, Red r, Db.Account a) {
        Db.Group g = r.group() ? db.groups.get(r.targetId) : null;
        return g != null && g.notRed.contains(a.id) && r.userId != a.id;
    }

    /** A packet not all opened within a day expires: what is left goes back to the sender. */
    static void expire(Db db, Red r) {
        if (r.paid && !r.expired && r.grabs.size() < r.num && System.currentTimeMillis() - r.paidAt > DAY_MS) {
            r.expired = true;
            BigDecimal rest = r.total.subtract(r.gained());
            Wallet.of(db).credit(db.account(r.userId), rest, "redOrder", "红包退款", r.orderNo, "红包超过24小时未领完，退回余额");
        }
    }

    static Map<String, Object> details(Db db, Red r, Db.Account a) {
        Db.Account owner = db.account(r.userId);
        Grab mine = r.grabOf(a.id);
        BigDecimal best = null;
        for (Grab g : r.grabs) {
            best = best == null || g.price.compareTo(best) > 0 ? g.price : best;
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (Grab g : r.grabs) {
            Db.Account taker = db.account(g.userId);
            records.add(map("time", g.time, "price", g.price.doubleValue(), "nickName", taker.nickName, "headImg", taker.headImg,
                    "isMax", "random".equals(r.redType) && r.doneAt > 0 && r.num > 1 && g.price.compareTo(best) == 0));
        }
        Map<String, Object> e = map("id", r.id, "redType", r.redType, "targetType", r.targetType, "redStatus", r.status(),
                "redTotalPrice", r.total.doubleValue(), "redNum", r.num, "gainNum", r.grabs.size(),
                "useTime", r.doneAt > 0 ? (int) ((r.doneAt - r.paidAt) / 1000) : 0, "nickName", owner.nickName,
                "headImg", owner.headImg, "orderName", r.orderName, "gainPrice", r.gained().doubleValue(),
                "grabPrice", mine == null ? 0 : mine.price.doubleValue(), "isRedOwner", r.userId == a.id,
                "userId", r.userId, "isGain", mine != null, "isBlack", barred(db, r, a));
        e.put("records", records);
        return e;
    }

    /** The red packet message (ht 4) to the receiver(s) and to the sender's own chat. */
    static void sendRedPacket(StubServers s, Red r) {
        Db db = s.db;
        Db.Account from = db.account(r.userId);
        Map<String, Object> rp = map("i", r.id, "f", from.id, "fn", from.nickName, "fh", from.headImg, "t", r.targetId,
                "tt", r.group() ? 1 : 0, "c", r.orderName, "m", r.total.doubleValue(), "st", db.now());
        List<Long> to = new ArrayList<>();
        if (r.group()) {
            Db.Group g = db.groups.get(r.targetId);
            rp.put("gi", g.id);
            rp.put("gn", g.name);
            rp.put("gh", g.headImg);
            rp.put("ut", g.ownerId == from.id ? "myCreate" : g.managers.contains(from.id) ? "myManager" : null);
            to.addAll(g.members);
        } else {
            to.add(r.targetId);
            to.add(from.id);
        }
        Map<String, Object> packet = map("ht", 4, "i", String.valueOf(from.id), "id", UUID.randomUUID().toString(),
                "st", System.currentTimeMillis(), "rp", rp);
        for (long id : to) {
            s.im.notify(id, packet);
        }
    }

    /** Notice 1 (a red packet opened) to the sender and to the one who opened it. */
    static void openedNotice(StubServers s, Red r, Db.Account owner, Db.Account taker) {
        Db.Group g = r.group() ? s.db.groups.get(r.targetId) : null;
        for (Db.Account who : owner.id == taker.id ? new Db.Account[]{taker} : new Db.Account[]{owner, taker}) {
            Db.Account other = who.id == taker.id ? owner : taker;
            String text = who.id != taker.id ? taker.nickName + "领取了你的红包"
                    : owner.id == taker.id ? "你领取了自己的红包" : "你领取了" + owner.nickName + "的红包";
            Map<String, Object> gn = map("i", String.valueOf(r.id), "nt", 1, "ui", taker.id, "un", taker.nickName,
                    "fn", other.nickName, "fh", other.headImg, "id", UUID.randomUUID().toString(), "t", owner.id,
                    "tt", g == null ? 0 : 1, "c", text, "st", s.db.now());
            if (g != null) {
                gn.put("gi", g.id);
                gn.put("gn", g.name);
                gn.put("gh", g.headImg);
            }
            s.im.notify(who.id, map("ht", 10, "i", String.valueOf(taker.id), "st", System.currentTimeMillis(), "gn", gn));
        }
    }

    // ---------------------------------------------------------------- transfer helpers

    static Transfer transfer(Db db, Req req, Db.Account a) {
        Transfer tr = db.area(Gifts.class).transfers.get(req.longParam("transferId", 0));
        if (tr == null || "unpaid".equals(tr.status) || "closed".equals(tr.status) || tr.userId != a.id && tr.toUserId != a.id) {
            throw new ApiError(ApiError.COMMON, "转账不存在");
        }
        if ("receivable".equals(tr.status) && System.currentTimeMillis() > tr.expireAt) {
            tr.status = "timeOut";
            tr.refundTime = db.now();
            Wallet.of(db).credit(db.account(tr.userId), tr.price, "transfer", "转账退还", tr.orderNo, "转账超过24小时未收款，退回余额");
        }
        return tr;
    }

    static Transfer pendingTransferTo(Db db, Req req, Db.Account a) {
        Transfer tr = transfer(db, req, a);
        if (tr.toUserId != a.id) {
            throw new ApiError(ApiError.COMMON, "只有收款人可以操作");
        }
        if (!"receivable".equals(tr.status)) {
            throw new ApiError(ApiError.COMMON, "timeOut".equals(tr.status) ? "转账已过期" : "转账已处理");
        }
        return tr;
    }

    static Map<String, Object> transferView(Db db, Transfer tr) {
        Db.Account from = db.account(tr.userId);
        Db.Account to = db.account(tr.toUserId);
        return map("id", tr.id, "userId", String.valueOf(tr.userId), "transferUserId", tr.toUserId, "orderNo", tr.orderNo,
                "status", tr.status, "price", tr.price.doubleValue(), "remark", tr.remark, "createTime", tr.createTime,
                "receiveTime", tr.receiveTime, "refundTime", tr.refundTime, "expireTime", tr.expireTime,
                "sendNickName", from.nickName, "sendHeadImg", from.headImg, "transferNickName", to.nickName, "transferHeadImg", to.headImg);
    }

    /** The transfer message (ht 5) to the receiver and to the sender's own chat. */
    static void sendTransfer(StubServers s, Transfer tr) {
        Db.Account from = s.db.account(tr.userId);
        Map<String, Object> tm = map("i", tr.id, "f", from.id, "fn", from.nickName, "fh", from.headImg, "t", tr.toUserId,
                "c", tr.remark, "m", tr.price.toPlainString(), "st", s.db.now());
        Map<String, Object> packet = map("ht", 5, "i", String.valueOf(from.id), "id", UUID.randomUUID().toString(),
                "st", System.currentTimeMillis(), "tm", tm);
        s.im.notify(tr.toUserId, packet);
        s.im.notify(from.id, packet);
    }

    /** Notice 7 (accepted) or 18 (returned) of a transfer to both sides' chats. */
    static void transferNotice(StubServers s, Transfer tr, int type, String what) {
        Db.Account from = s.db.account(tr.userId);
        Db.Account to = s.db.account(tr.toUserId);
        for (Db.Account who : new Db.Account[]{from, to}) {
            Map<String, Object> gn = map("i", String.valueOf(tr.id), "nt", type, "ui", to.id, "un", to.nickName,
                    "fn", who == from ? to.nickName : from.nickName, "fh", who == from ? to.headImg : from.headImg,
                    "id", UUID.randomUUID().toString(), "t", from.id, "tt", 0,
                    "c", (who == from ? to.nickName : "你") + what, "st", s.db.now());
            s.im.notify(who.id, map("ht", 10, "i", String.valueOf(to.id), "st", System.currentTimeMillis(), "gn", gn));
        }
    }

    // ---------------------------------------------------------------- common

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** One page (current from 1) of a list, in the app's paged reply shape. */
    static Map<String, Object> page(List<?> all, long current, long size) {
        current = Math.max(1, current);
        size = Math.max(1, size);
        int from = (int) Math.min(all.size(), (current - 1) * size);
        int to = (int) Math.min(all.size(), from + size);
        return map("total", all.size(), "size", size, "current", current, "pages", (all.size() + size - 1) / size,
                "searchCount", true, "records", new ArrayList<>(all.subList(from, to)));
    }
}
