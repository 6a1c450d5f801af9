/*
 * Part of the stand-in for the app's API server: the marketplace endpoints (home page, categories,
 * goods search and details, shops, releasing goods with pictures, my releases, addresses, orders,
 * delivery, refunds and after-sale, collections). Paths, parameters and reply fields as the app's
 * HomeModel (home page), GoodsClassifyModel, GoodsSearchModel, GoodsDetailsModel, ShopDetailsModel,
 * GoodsReleaseModel, MyReleaseModel, ChoiceGoodsModel, MyAddressModel, AddressModel, MyBuyModel,
 * MySaleModel, DeliverModel, ApplySaleModel, SaleDetailsModel, MyCollectionModel and ChatModel
 * (collections) declare them; the state is Market's. An order is a Wallet trade, paid from the
 * buyer's balance with the pay password through /app/trade/pay/dealPay; the money is held until
 * the buyer confirms receipt and then goes to the seller, and a refund returns it to the buyer.
 * Each side learns of the other's steps by a system notice (ht 13).
 */
package stubserver;

import static stubserver.WalletApi.map;
import static stubserver.WalletApi.page;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MarketApi {
    static final long DAY_MS = 24 * 60 * 60 * 1000L;
    static final int CONFIRM_DAYS = 10;
    static final int REFUND_HANDLE_DAYS = 2;

    /** Categories: id, name, then the second level as "id:name". */
    static final String[][] CATEGORIES = {
            {"1", "数码", "101:手机", "102:电脑", "103:相机"},
            {"2", "服饰", "201:男装", "202:女装", "203:鞋靴"},
            {"3", "家居", "301:家具", "302:家纺"},
            {"4", "图书"},
    };
    static final String[][] LOGISTICS = {{"SF", "顺丰速运"}, {"ZTO", "中通快递"}, {"YTO", "圆通速递"}, {"YD", "韵达快递"}, {"EMS", "邮政EMS"}};
    static final String[] REFUND_REASONS = {"不想要了", "商品与描述不符", "质量问题", "未按约定时间发货", "其他"};

    /** The marketplace's state. */
    static class Market {
        final Map<Integer, Goods> goods = new LinkedHashMap<>();
        final Map<String, Order> orders = new LinkedHashMap<>();
        final Map<String, Address> addresses = new LinkedHashMap<>();
        final Map<String, Collection> collections = new LinkedHashMap<>();
    }

    /** A goods item, field names as the app's GoodsEntity and GoodsReleaseInfo. */
    static class Goods {
        int id;
        int userId;
        String goodsName;
        List<String> goodsImgList;
        List<String> introduceImgList;
        String firstImg;
        String firstCategoryId;
        String firstCategoryName;
        String secondCategoryId;
        String secondCategoryName;
        String provinceId;
        String provinceName;
        String cityId;
        String cityName;
        String areaId;
        String areaName;
        String goodsPrice;
        String originalPrice;
        String goodsNum;
        String content;
        String deliveryType;
        String logisticsPrice;
        String goodsStatus = "up";
        String hotNum = "0";
        boolean isNew;
        boolean isRecommend;
        String createTime;

        boolean onSale() {
            return "up".equals(goodsStatus) && Integer.parseInt(goodsNum) > 0;
        }
    }

    /** A receiving address, field names as the app's AddressEntity. */
    static class Address {
        String id;
        int userId;
        String name;
        String mobile;
        String address;
        String provinceId;
        String provinceName;
        String cityId;
        String cityName;
        String areaId;
        String areaName;
        boolean isDefault;
        boolean isDelete;
        String createTime;
    }

    /** An order, field names as the app's OrderEntity and OrderDetailsEntity.OrderVoBean. */
    static class Order {
        int id;
        String orderNo;
        long buyerId;
        long sellerId;
        String orderStatus = "wzf";
        boolean isPay;
        String payType;
        String payTime;
        String createTime;
        String deliveryTime;
        String completeTime;
        String refundSuccessTime;
        String realPayPrice;
        String logisticsPrice;
        String deliveryType;
        String refundPrice;
        String refundStatus;
        String refundMsg;
        String refundApplyType;
        OrderGoods orderGoods;
        String sellerAccount;
        String sellerNickName;
        String sellerHeadImg;
        String buyerAccount;
        String buyerNickName;
        String buyerHeadImg;
        transient Map<String, Object> address;
        transient String companyName;
        transient String logisticsNo;
        transient long deliveredAt;
        transient boolean buyerDeleted;
        transient boolean sellerDeleted;
        transient Refund refund;
    }

    static class OrderGoods {
        int id;
        int orderId;
        int goodsId;
        String goodsName;
        String firstImg;
        String goodsPrice;
        boolean isNew;
    }

    /** The after-sale request of an order, field names as the app's SaleDetailsEntity. */
    static class Refund {
        int id;
        String status;
        String applyType;
        String reason;
        String refundPrice;
        String refundExplain;
        String refundType;
        String autoHandleTime;
        String autoHandleType;
        final List<Map<String, Object>> refundMessageList = new ArrayList<>();
    }

    /** A collection, field names as the app's MyCollectionEntity.RecordsBean. */
    static class Collection {
        String id;
        int userId;
        String targerId;
        String context;
        String createTime;
        int type;
        String name;
    }

    public static void register(StubServers s) {
        ApiServer api = s.api;
        Db db = s.db;
        db.hasOpenGoods = a -> hasOpen(db.area(Market.class), a.id);

        // ------------------------------------------------ home, categories, search
        api.route("/app/goods/getHomeData", req -> {
            req.user();
            List<Goods> newest = newest(db.area(Market.class), g -> g.onSale());
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Goods g : newest.subList(0, Math.min(3, newest.size()))) {
                banners.add(ad(g.goodsName, g.firstImg, "goodsDetail", map("id", String.valueOf(g.id))));
            }
            if (banners.isEmpty()) {
                banners.add(ad("全部分类", null, "goodsCategoryList", map("id", "")));
            }
            List<Map<String, Object>> menus = new ArrayList<>();
            menus.add(ad("分类", null, "goodsCategoryList", map("id", "")));
            menus.add(ad("发布商品", null, "saveGoods", map()));
            menus.add(ad("我的钱包", null, "myBalance", map()));
            menus.add(ad("帮助中心", null, "helpCenter", map()));
            List<Goods> recommend = new ArrayList<>();
            for (Goods g : newest) {
                if (g.isRecommend) {
                    recommend.add(g);
                }
            }
            return map("recommendList", recommend, "menuList", menus, "advList", new ArrayList<>(), "headAdList", banners);
        });
        api.route("/app/goods/homePage", req -> {
            req.user();
            return page(newest(db.area(Market.class), g -> g.onSale()), req.longParam("current", 1), req.longParam("size", 10));
        });
        api.route("/app/goods/goodsCategoryList", req -> {
            req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] c : CATEGORIES) {
                List<Map<String, Object>> subs = new ArrayList<>();
                for (int i = 2; i < c.length; i++) {
                    String[] sub = c[i].split(":");
                    subs.add(map("id", sub[0], "name", sub[1], "code", sub[0], "subList", new ArrayList<>()));
                }
                list.add(map("id", c[0], "name", c[1], "code", c[0], "subList", subs));
            }
            return list;
        });
        api.route("/app/goods/goodsPage", req -> {
            req.user();
            String name = trim(req.param("goodsName"));
            String first = trim(req.param("firstCategoryId"));
            String second = trim(req.param("secondCategoryId"));
            List<Goods> found = newest(db.area(Market.class), g -> g.onSale()
                    && (name.isEmpty() || g.goodsName.contains(name))
                    && (first.isEmpty() || first.equals(g.firstCategoryId))
                    && (second.isEmpty() || second.equals(g.secondCategoryId)));
            Comparator<Goods> byPrice = Comparator.comparing(g -> new BigDecimal(g.goodsPrice));
            if ("goods_price".equals(req.param("asc"))) {
                found.sort(byPrice);
            } else if ("goods_price".equals(req.param("desc"))) {
                found.sort(byPrice.reversed());
            }
            return page(found, req.longParam("current", 1), req.longParam("size", 10));
        });

        // ------------------------------------------------ goods details and shops
        api.routePrefix("/app/goods/detail/", req -> {
            Db.Account a = req.user();
            Market m = db.area(Market.class);
            Goods g = goods(m, req.path.substring("/app/goods/detail/".length()));
            boolean collected = false;
            for (Collection c : m.collections.values()) {
                collected |= c.userId == a.id && c.type == 0 && c.targerId.equals(String.valueOf(g.id));
            }
            boolean defaultAddress = false;
            for (Address ad : m.addresses.values()) {
                defaultAddress |= ad.userId == a.id && ad.isDefault;
            }
            JsonObject o = ApiServer.GSON.toJsonTree(g).getAsJsonObject();
            o.add("sellUser", ApiServer.GSON.toJsonTree(userView(db.account(g.userId))));
            o.addProperty("isCollection", collected);
            o.addProperty("isFriend", Friends.of(db).areFriends(a.id, g.userId));
            o.addProperty("isMySelf", g.userId == a.id);
            o.addProperty("isAddDefaultAddress", defaultAddress);
            o.addProperty("sellNum", sold(m, g.userId));
            return o;
        });
        api.routePrefix("/app/goods/storeDetail/", req -> {
            Db.Account a = req.user();
            Market m = db.area(Market.class);
            Db.Account seller = db.account(parseId(req.path.substring("/app/goods/storeDetail/".length())));
            if (seller == null) {
                throw new ApiError(ApiError.COMMON, "店铺不存在");
            }
            return map("userVo", userView(seller), "releaseNum", newest(m, g -> g.userId == seller.id && g.onSale()).size(),
                    "sellNum", sold(m, seller.id), "isFriend", Friends.of(db).areFriends(a.id, seller.id));
        });

        // ------------------------------------------------ releasing goods
        api.route("/app/alioss/batchFileUpload", req -> {
            req.user();
            if (req.parts.isEmpty()) {
                throw new ApiError(ApiError.COMMON, "请选择文件");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Req.Part part : req.parts) {
                String type = URLConnection.guessContentTypeFromName(part.fileName);
                String path = db.storeFile(part.fileName, type != null ? type : part.contentType, part.bytes);
                String url = req.baseUrl + path;
                list.add(map("showUrl", url, "path", url, "id", db.files.get(path).id, "fileName", part.fileName));
            }
            return list;
        });
        api.route("/app/goods/save", req -> {
            Db.Account a = req.user();
            if (!a.isPayWallet || !a.isRealNameAuth) {
                throw new ApiError(ApiError.COMMON, "请先开通钱包并完成实名认证");
            }
            Goods g = new Goods();
            edit(g, req.body(Goods.class));
            g.id = (int) db.nextId();
            g.userId = (int) a.id;
            g.createTime = db.now();
            db.area(Market.class).goods.put(g.id, g);
            return g;
        });
        api.route("/app/goods/update", req -> {
            Goods in = req.body(Goods.class);
            Goods g = ownGoods(db, req, String.valueOf(in.id));
            edit(g, in);
            return g;
        });
        api.route("/app/goods/myPage", req -> {
            Db.Account a = req.user();
            String status = trim(req.param("goodsStatus"));
            return page(newest(db.area(Market.class), g -> g.userId == a.id && (status.isEmpty() || status.equals(g.goodsStatus))),
                    req.longParam("current", 1), req.longParam("size", 10));
        });
        api.route("/app/goods/upDown", req -> {
            Goods g = ownGoods(db, req, req.param("id"));
            String status = req.need("goodsStatus", "参数错误：goodsStatus");
            if (!"up".equals(status) && !"down".equals(status)) {
                throw new ApiError(ApiError.COMMON, "参数错误：goodsStatus");
            }
            if ("up".equals(status) && Integer.parseInt(g.goodsNum) <= 0) {
                throw new ApiError(ApiError.COMMON, "库存不足");
            }
            g.goodsStatus = status;
            return null;
        });
        api.routePrefix("/app/goods/delete/", req -> {
            Goods g = ownGoods(db, req, req.path.substring("/app/goods/delete/".length()));
            if ("up".equals(g.goodsStatus)) {
                throw new ApiError(ApiError.COMMON, "请先下架商品");
            }
            db.area(Market.class).goods.remove(g.id);
            return null;
        });
        api.route("/app/goods/updatePrice", req -> {
            Goods g = ownGoods(db, req, req.param("goodsId"));
            g.goodsPrice = Wallet.amount(req.need("price", "请输入商品价格")).toPlainString();
            return null;
        });

        // ------------------------------------------------ addresses
        api.route("/app/user/userAddress/list", req -> {
            Db.Account a = req.user();
            List<Address> list = addresses(db.area(Market.class), a.id);
            list.sort(Comparator.comparing(ad -> !ad.isDefault));
            return list;
        });
        api.routePrefix("/app/user/userAddress/get/", req -> ownAddress(db, req, req.path.substring("/app/user/userAddress/get/".length())));
        api.route("/app/user/userAddress/save", req -> {
            Db.Account a = req.user();
            Address ad = new Address();
            ad.id = String.valueOf(db.nextId());
            ad.userId = (int) a.id;
            ad.createTime = db.now();
            editAddress(req, ad);
            Market m = db.area(Market.class);
            m.addresses.put(ad.id, ad);
            defaults(m, ad);
            return null;
        });
        api.route("/app/user/userAddress/update", req -> {
            Address ad = ownAddress(db, req, req.param("id"));
            editAddress(req, ad);
            defaults(db.area(Market.class), ad);
            return null;
        });
        api.routePrefix("/app/user/userAddress/delete/", req -> {
            Address ad = ownAddress(db, req, req.path.substring("/app/user/userAddress/delete/".length()));
            Market m = db.area(Market.class);
            m.addresses.remove(ad.id);
            ad.isDefault = false;
            defaults(m, ad);
            return null;
        });

        // ------------------------------------------------ orders
        api.route("/app/goods/createOrder", req -> {
            Db.Account buyer = req.user();
            Market m = db.area(Market.class);
            Goods g = goods(m, req.param("goodsId"));
            if (g.userId == buyer.id) {
                throw new ApiError(ApiError.COMMON, "不能购买自己的商品");
            }
            if (!g.onSale()) {
                throw new ApiError(ApiError.COMMON, "商品已下架或库存不足");
            }
            Order o = new Order();
            if (!"self".equals(g.deliveryType)) {
                Address ad = m.addresses.get(trim(req.param("userAddressId")));
                if (ad == null || ad.userId != buyer.id) {
                    throw new ApiError(ApiError.COMMON, "请选择收货地址");
                }
                o.address = map("id", Integer.parseInt(ad.id), "provinceId", ad.provinceId, "cityId", ad.cityId, "areaId", ad.areaId,
                        "name", ad.name, "mobile", ad.mobile, "address", ad.address, "provinceName", ad.provinceName,
                        "cityName", ad.cityName, "areaName", ad.areaName, "addressType", "receive");
            }
            BigDecimal price = new BigDecimal(g.goodsPrice);
            if ("noFree".equals(g.deliveryType)) {
                price = price.add(new BigDecimal(g.logisticsPrice));
            }
            o.id = (int) db.nextId();
            o.buyerId = buyer.id;
            o.sellerId = g.userId;
            o.createTime = db.now();
            o.realPayPrice = price.setScale(2).toPlainString();
            o.logisticsPrice = g.logisticsPrice;
            o.deliveryType = g.deliveryType;
            o.orderGoods = new OrderGoods();
            o.orderGoods.id = (int) db.nextId();
            o.orderGoods.orderId = o.id;
            o.orderGoods.goodsId = g.id;
            o.orderGoods.goodsName = g.goodsName;
            o.orderGoods.firstImg = g.firstImg;
            o.orderGoods.goodsPrice = g.goodsPrice;
            o.orderGoods.isNew = g.isNew;
            if (o.address != null) {
                o.address.put("orderId", o.id);
            }
            Wallet.Trade t = Wallet.of(db).trade(buyer, price, "order", "商品交易", paid -> {
                o.isPay = true;
                o.orderStatus = "dfh";
                o.payTime = paid.payTime;
                o.payType = Wallet.BALANCE_PAY.equals(paid.payType) ? "balancePay" : "bankCardPay";
                g.goodsNum = String.valueOf(Math.max(0, Integer.parseInt(g.goodsNum) - 1));
                notice(s, o.sellerId, "您有新的订单", o, "买家已付款，请尽快发货");
                return view(db, o);
            });
            t.view = () -> view(db, o);
            o.orderNo = t.tradeNo;
            m.orders.put(o.orderNo, o);
            return o.orderNo;
        });
        api.route("/app/trade/order/page", req -> {
            Db.Account a = req.user();
            boolean seller = "true".equals(req.param("isSellerData"));
            List<Order> list = new ArrayList<>();
            for (Order o : db.area(Market.class).orders.values()) {
                if (seller ? o.sellerId == a.id && !o.sellerDeleted : o.buyerId == a.id && !o.buyerDeleted) {
                    list.add(0, view(db, o));
                }
            }
            return page(list, req.longParam("current", 1), req.longParam("size", 10));
        });
        api.routePrefix("/app/trade/order/detail/", req -> {
            Db.Account a = req.user();
            Order o = order(db, req.path.substring("/app/trade/order/detail/".length()), a, null);
            List<Map<String, Object>> track = new ArrayList<>();
            if (o.logisticsNo != null) {
                track.add(map("ftime", o.deliveryTime, "context", "卖家已发货，" + o.companyName + "运单号 " + o.logisticsNo, "status", "揽收"));
            }
            long left = Math.max(0, o.deliveredAt + CONFIRM_DAYS * DAY_MS - System.currentTimeMillis());
            return map("orderVo", view(db, o), "orderAddress", o.address, "logisticsInfoList", track, "isSeller", o.sellerId == a.id,
                    "autoConfirmTime", left / DAY_MS + "天" + left % DAY_MS / 3600000 + "小时", "logisticsNo", o.logisticsNo,
                    "companyName", o.companyName);
        });
        api.route("/app/trade/order/delivery", req -> {
            deliver(s, req, null, null);
            return null;
        });
        api.route("/app/trade/order/deliveryLogistics", req -> {
            String code = req.need("companyCode", "请选择物流");
            String company = null;
            for (String[] l : LOGISTICS) {
                company = l[0].equals(code) ? l[1] : company;
            }
            if (company == null) {
                throw new ApiError(ApiError.COMMON, "物流信息出错，请重新选择物流");
            }
            deliver(s, req, company, req.need("logisticsNo", "请输入物流单号"));
            return null;
        });
        api.route("/app/trade/order/confirmReceipt", req -> {
            Order o = order(db, req.param("orderId"), req.user(), true);
            if (!"dsh".equals(o.orderStatus)) {
                throw new ApiError(ApiError.COMMON, "订单当前状态不能确认收货");
            }
            if (o.refund != null && "newCreate".equals(o.refund.status)) {
                o.refund.status = o.refundStatus = "lose";
            }
            o.orderStatus = "jycg";
            o.completeTime = db.now();
            BigDecimal income = new BigDecimal(o.realPayPrice).subtract(refunded(o));
            if (income.signum() > 0) {
                Wallet.of(db).credit(db.account(o.sellerId), income, "order", "商品收入", o.orderNo, "出售：" + o.orderGoods.goodsName);
            }
            notice(s, o.sellerId, "买家已确认收货", o, "货款 ¥" + income.toPlainString() + " 已结算到零钱");
            return null;
        });
        api.routePrefix("/app/trade/order/delete/", req -> {
            Db.Account a = req.user();
            Order o = order(db, req.path.substring("/app/trade/order/delete/".length()), a, null);
            if (!"jycg".equals(o.orderStatus) && !"jygb".equals(o.orderStatus)) {
                throw new ApiError(ApiError.COMMON, "订单未完成，不能删除");
            }
            if (o.buyerId == a.id) {
                o.buyerDeleted = true;
            } else {
                o.sellerDeleted = true;
            }
            return null;
        });

        // ------------------------------------------------ refunds and after-sale
        api.route("/app/common/dict/logisticsCompany", req -> dict("logisticsCompany", "物流公司", LOGISTICS));
        api.route("/app/common/dict/refundReason", req -> {
            String[][] reasons = new String[REFUND_REASONS.length][];
            for (int i = 0; i < reasons.length; i++) {
                reasons[i] = new String[]{String.valueOf(i + 1), REFUND_REASONS[i]};
            }
            return dict("refundReason", "退款原因", reasons);
        });
        api.route("/app/trade/orderRefund/applyRefund", req -> {
            Order o = order(db, req.param("orderNo"), req.user(), true);
            if (!"dfh".equals(o.orderStatus)) {
                throw new ApiError(ApiError.COMMON, "卖家已发货，请申请售后");
            }
            apply(s, o, "refund", "refundPrice", new BigDecimal(o.realPayPrice), "未发货，申请退款", null);
            return null;
        });
        api.route("/app/trade/orderRefund/applyService", req -> {
            Order o = order(db, req.param("orderNo"), req.user(), true);
            if (!"dfh".equals(o.orderStatus) && !"dsh".equals(o.orderStatus)) {
                throw new ApiError(ApiError.COMMON, "订单当前状态不能申请售后");
            }
            String type = req.need("refundType", "请选择退款类型");
            if (!"refundPrice".equals(type) && !"refundGoods".equals(type)) {
                throw new ApiError(ApiError.COMMON, "请选择退款类型");
            }
            BigDecimal price = Wallet.amount(req.need("refundPrice", "请输入退款金额"));
            if (price.compareTo(new BigDecimal(o.realPayPrice).subtract(refunded(o))) > 0) {
                throw new ApiError(ApiError.COMMON, "退款金额不能超过实付金额");
            }
            apply(s, o, "service", type, price, req.need("reason", "请选择退款原因"), req.param("refundExplain"));
            return null;
        });
        api.route("/app/trade/orderRefund/sellerCheckRefund", req -> {
            Order o = order(db, req.param("orderNo"), req.user(), false);
            if (!"dfh".equals(o.orderStatus)) {
                throw new ApiError(ApiError.COMMON, "订单当前状态不能退款");
            }
            if (o.refund == null || !"newCreate".equals(o.refund.status)) {
                apply(s, o, "seller", "refundPrice", new BigDecimal(o.realPayPrice).subtract(refunded(o)), "卖家主动退款", null);
            }
            refund(s, o);
            return null;
        });
        api.route("/app/trade/orderRefund/auditRefund", req -> {
            Order o = order(db, req.param("orderNo"), req.user(), false);
            if (o.refund == null || !"newCreate".equals(o.refund.status)) {
                throw new ApiError(ApiError.COMMON, "售后申请已处理");
            }
            if ("true".equals(req.param("isAudit"))) {
                refund(s, o);
                return null;
            }
            String msg = req.need("msg", "请填写拒绝理由");
            Refund r = o.refund;
            r.status = o.refundStatus = "refuse";
            r.autoHandleTime = later(REFUND_HANDLE_DAYS);
            r.autoHandleType = "close";
            o.refundMsg = msg;
            message(db, r, db.account(o.sellerId), 1, "refuse", msg, null);
            notice(s, o.buyerId, "卖家拒绝了您的售后申请", o, msg);
            return null;
        });
        api.routePrefix("/app/trade/orderRefund/detail/", req -> {
            Db.Account a = req.user();
            Order o = order(db, req.path.substring("/app/trade/orderRefund/detail/".length()), a, null);
            if (o.refund == null) {
                throw new ApiError(ApiError.COMMON, "暂无售后记录");
            }
            JsonObject e = ApiServer.GSON.toJsonTree(o.refund).getAsJsonObject();
            e.add("orderVo", ApiServer.GSON.toJsonTree(view(db, o)));
            e.addProperty("isBuyerId", o.buyerId == a.id);
            return e;
        });

        // ------------------------------------------------ collections
        api.route("/app/user/collection/save", req -> {
            Db.Account a = req.user();
            Market m = db.area(Market.class);
            Collection c = new Collection();
            c.type = (int) req.longParam("type", -1);
            c.targerId = req.need("targerId", "参数错误：targerId");
            if (c.type == 0) {
                Goods g = goods(m, c.targerId);
                for (Collection old : m.collections.values()) {
                    if (old.userId == a.id && old.type == 0 && old.targerId.equals(c.targerId)) {
                        throw new ApiError(ApiError.COMMON, "该商品已收藏");
                    }
                }
                c.context = ApiServer.GSON.toJson(g);
                c.name = db.account(g.userId).nickName;
            } else if (c.type == 1 || c.type == 2) {
                c.context = req.need("context", "收藏内容为空");
                Db.Group group = "1".equals(req.param("sourceType")) ? db.groups.get(req.longParam("sourceId", 0)) : null;
                Db.Account from = db.account(req.longParam("sourceId", 0));
                c.name = group != null ? group.name : from != null ? from.nickName : "";
            } else {
                throw new ApiError(ApiError.COMMON, "该消息不支持收藏");
            }
            c.id = String.valueOf(db.nextId());
            c.userId = (int) a.id;
            c.createTime = db.now();
            m.collections.put(c.id, c);
            return null;
        });
        api.route("/app/user/collection/page", req -> {
            Db.Account a = req.user();
            String type = trim(req.param("type"));
            List<Collection> list = new ArrayList<>();
            for (Collection c : db.area(Market.class).collections.values()) {
                if (c.userId == a.id && (type.isEmpty() || type.equals(String.valueOf(c.type)))) {
                    list.add(0, c);
                }
            }
            return page(list, req.longParam("current", 1), req.longParam("size", 10));
        });
        api.route("/app/user/collection/cancel", req -> {
            Db.Account a = req.user();
            String goodsId = req.need("id", "参数错误：id");
            if (!db.area(Market.class).collections.values()
                    .removeIf(c -> c.userId == a.id && c.type == 0 && c.targerId.equals(goodsId))) {
                throw new ApiError(ApiError.COMMON, "未收藏该商品");
            }
            return null;
        });
        api.route("/app/user/collection/delete", req -> {
            Db.Account a = req.user();
            Market m = db.area(Market.class);
            List<String> ids = req.values.getOrDefault("id", Collections.emptyList());
            for (String id : ids) {
                Collection c = m.collections.get(id);
                if (c == null || c.userId != a.id) {
                    throw new ApiError(ApiError.COMMON, "收藏不存在");
                }
            }
            if (ids.isEmpty()) {
                throw new ApiError(ApiError.COMMON, "请选择需要删除的收藏");
            }
            m.collections.keySet().removeAll(ids);
            return null;
        });
    }

    // ---------------------------------------------------------------- goods helpers

    interface Filter {
        boolean test(Goods g);
    }

    static List<Goods> newest(Market m, Filter f) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : m.goods.values()) {
            if (f.test(g)) {
                list.add(0, g);
            }
        }
        return list;
    }

    static Goods goods(Market m, String id) {
        Goods g = m.goods.get(parseId(id));
        if (g == null) {
            throw new ApiError(ApiError.COMMON, "商品不存在");
        }
        return g;
    }

    static Goods ownGoods(Db db, Req req, String id) {
        Db.Account a = req.user();
        Goods g = goods(db.area(Market.class), id);
        if (g.userId != a.id) {
            throw new ApiError(ApiError.COMMON, "只能修改自己发布的商品");
        }
        return g;
    }

    /** Checks a released or edited item and copies it into g. */
    static void edit(Goods g, Goods in) {
        List<String> images = new ArrayList<>();
        for (String img : in.goodsImgList == null ? new ArrayList<String>() : in.goodsImgList) {
            if (!trim(img).isEmpty() && !"add".equals(img)) {
                images.add(img);
            }
        }
        if (images.isEmpty()) {
            throw new ApiError(ApiError.COMMON, "请选择商品图片");
        }
        if (trim(in.goodsName).isEmpty()) {
            throw new ApiError(ApiError.COMMON, "请输入商品名称");
        }
        String[] category = null;
        for (String[] c : CATEGORIES) {
            category = c[0].equals(in.firstCategoryId) ? c : category;
        }
        if (category == null) {
            throw new ApiError(ApiError.COMMON, "请选择商品分类");
        }
        String second = null;
        for (int i = 2; i < category.length && !trim(in.secondCategoryId).isEmpty(); i++) {
            second = category[i].startsWith(in.secondCategoryId + ":") ? category[i].split(":")[1] : second;
        }
        if (second == null && !trim(in.secondCategoryId).isEmpty()) {
            throw new ApiError(ApiError.COMMON, "请选择商品分类");
        }
        String[][] place = place(in.provinceId, in.cityId, in.areaId);
        if (place == null) {
            throw new ApiError(ApiError.COMMON, "请选择发货地");
        }
        if (!"free".equals(in.deliveryType) && !"noFree".equals(in.deliveryType) && !"self".equals(in.deliveryType)) {
            throw new ApiError(ApiError.COMMON, "请选择配送方式");
        }
        int stock;
        try {
            stock = trim(in.goodsNum).isEmpty() ? 1 : Integer.parseInt(in.goodsNum.trim());
        } catch (NumberFormatException e) {
            stock = -1;
        }
        if (stock < 0) {
            throw new ApiError(ApiError.COMMON, "请输入正确的库存");
        }
        g.goodsPrice = Wallet.amount(trim(in.goodsPrice)).toPlainString();
        g.originalPrice = trim(in.originalPrice).isEmpty() ? null : Wallet.amount(in.originalPrice).toPlainString();
        g.logisticsPrice = "noFree".equals(in.deliveryType) ? Wallet.amount(trim(in.logisticsPrice)).toPlainString() : "0";
        g.deliveryType = in.deliveryType;
        g.goodsNum = String.valueOf(stock);
        g.goodsName = in.goodsName.trim();
        g.goodsImgList = images;
        g.firstImg = images.get(0);
        g.introduceImgList = new ArrayList<>();
        for (String img : in.introduceImgList == null ? new ArrayList<String>() : in.introduceImgList) {
            if (!trim(img).isEmpty() && !"add".equals(img)) {
                g.introduceImgList.add(img);
            }
        }
        g.content = in.content;
        g.isNew = in.isNew;
        g.firstCategoryId = category[0];
        g.firstCategoryName = category[1];
        g.secondCategoryId = second == null ? null : in.secondCategoryId;
        g.secondCategoryName = second;
        g.provinceId = place[0][0];
        g.provinceName = place[0][1];
        g.cityId = place[1][0];
        g.cityName = place[1][1];
        g.areaId = place[2][0];
        g.areaName = place[2][1];
    }

    /** {code, name} of a province and of its city and area (null for a level not given), or null when unknown. */
    static String[][] place(String province, String city, String area) {
        String[][] found = new String[3][];
        List<AccountApi.AreasEntity> level = AccountApi.areas();
        String[] codes = {province, city, area};
        for (int i = 0; i < 3; i++) {
            if (trim(codes[i]).isEmpty()) {
                if (i == 0) {
                    return null;
                }
                found[i] = new String[]{null, null};
                continue;
            }
            AccountApi.AreasEntity match = null;
            for (AccountApi.AreasEntity e : level == null ? new ArrayList<AccountApi.AreasEntity>() : level) {
                match = e.code.equals(codes[i]) ? e : match;
            }
            if (match == null) {
                return null;
            }
            found[i] = new String[]{match.code, match.name};
            level = match.children;
        }
        return found;
    }

    static int sold(Market m, long sellerId) {
        int n = 0;
        for (Order o : m.orders.values()) {
            n += o.sellerId == sellerId && o.isPay ? 1 : 0;
        }
        return n;
    }

    /** What another account may see of a seller. */
    static Map<String, Object> userView(Db.Account a) {
        return map("id", a.id, "account", a.account, "nickName", a.nickName, "headImg", a.headImg, "sex", a.sex,
                "createTime", a.createTime, "lastLoginTime", a.lastLoginTime, "isRealNameAuth", a.isRealNameAuth,
                "isUpdateAccount", a.isUpdateAccount);
    }

    static Map<String, Object> ad(String name, String img, String page, Map<String, Object> param) {
        return map("name", name, "imgUrl", img, "pageUrl", page, "jumpType", "inside", "param", param);
    }

    static boolean hasOpen(Market m, long userId) {
        for (Goods g : m.goods.values()) {
            if (g.userId == userId && "up".equals(g.goodsStatus)) {
                return true;
            }
        }
        for (Order o : m.orders.values()) {
            if ((o.buyerId == userId || o.sellerId == userId) && ("dfh".equals(o.orderStatus) || "dsh".equals(o.orderStatus))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- address helpers

    static List<Address> addresses(Market m, long userId) {
        List<Address> list = new ArrayList<>();
        for (Address ad : m.addresses.values()) {
            if (ad.userId == userId) {
                list.add(ad);
            }
        }
        return list;
    }

    static Address ownAddress(Db db, Req req, String id) {
        Db.Account a = req.user();
        Address ad = db.area(Market.class).addresses.get(trim(id));
        if (ad == null || ad.userId != a.id) {
            throw new ApiError(ApiError.COMMON, "地址不存在");
        }
        return ad;
    }

    static void editAddress(Req req, Address ad) {
        String name = req.need("name", "请输入收货人名字");
        String mobile = req.need("mobile", "请输入收货人电话");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiError.COMMON, "请输入正确的手机号");
        }
        String[][] place = place(req.param("provinceId"), req.param("cityId"), req.param("areaId"));
        if (place == null) {
            throw new ApiError(ApiError.COMMON, "请选择收件人地址");
        }
        ad.address = req.need("address", "请输入详细地址");
        ad.name = name;
        ad.mobile = mobile;
        ad.provinceId = place[0][0];
        ad.provinceName = place[0][1];
        ad.cityId = place[1][0];
        ad.cityName = place[1][1];
        ad.areaId = place[2][0];
        ad.areaName = place[2][1];
        ad.isDefault = "true".equals(req.param("isDefault"));
    }

    /** One default address per account: the one just set as default, else the first. */
    static void defaults(Market m, Address changed) {
        List<Address> list = addresses(m, changed.userId);
        boolean any = false;
        for (Address ad : list) {
            ad.isDefault = changed.isDefault ? ad == changed : ad.isDefault;
            any |= ad.isDefault;
        }
        if (!any && !list.isEmpty()) {
            list.get(0).isDefault = true;
        }
    }

    // ---------------------------------------------------------------- order helpers

    /**
     * An order by number or id that the account is a party of; asBuyer true: only its buyer, false:
     * only its seller, null: either.
     */
    static Order order(Db db, String key, Db.Account a, Boolean asBuyer) {
        Order found = null;
        for (Order o : db.area(Market.class).orders.values()) {
            found = o.orderNo.equals(trim(key)) || String.valueOf(o.id).equals(trim(key)) ? o : found;
        }
        if (found == null || found.buyerId != a.id && found.sellerId != a.id) {
            throw new ApiError(ApiError.COMMON, "订单不存在");
        }
        if (asBuyer != null && (asBuyer ? found.buyerId : found.sellerId) != a.id) {
            throw new ApiError(ApiError.COMMON, asBuyer ? "只有买家可以操作" : "只有卖家可以操作");
        }
        return found;
    }

    /** The order with both parties' current names. */
    static Order view(Db db, Order o) {
        Db.Account buyer = db.account(o.buyerId);
        Db.Account seller = db.account(o.sellerId);
        o.buyerAccount = buyer.account;
        o.buyerNickName = buyer.nickName;
        o.buyerHeadImg = buyer.headImg;
        o.sellerAccount = seller.account;
        o.sellerNickName = seller.nickName;
        o.sellerHeadImg = seller.headImg;
        return o;
    }

    static void deliver(StubServers s, Req req, String company, String logisticsNo) {
        Order o = order(s.db, req.param("orderId"), req.user(), false);
        if (!"dfh".equals(o.orderStatus)) {
            throw new ApiError(ApiError.COMMON, "订单当前状态不能发货");
        }
        if (o.refund != null && "newCreate".equals(o.refund.status)) {
            throw new ApiError(ApiError.COMMON, "买家已申请退款，请先处理");
        }
        o.orderStatus = "dsh";
        o.deliveryTime = s.db.now();
        o.deliveredAt = System.currentTimeMillis();
        o.companyName = company;
        o.logisticsNo = logisticsNo;
        notice(s, o.buyerId, "卖家已发货", o, company == null ? "卖家已发货，请注意查收" : company + "运单号 " + logisticsNo);
    }

    static BigDecimal refunded(Order o) {
        return o.refundPrice == null ? BigDecimal.ZERO : new BigDecimal(o.refundPrice);
    }

    /** A buyer's (or the seller's own) refund request on an order. */
    static void apply(StubServers s, Order o, String applyType, String refundType, BigDecimal price, String reason, String explain) {
        if (o.refund != null && "newCreate".equals(o.refund.status)) {
            throw new ApiError(ApiError.COMMON, "售后申请正在处理中");
        }
        if (o.refundPrice != null && refunded(o).compareTo(new BigDecimal(o.realPayPrice)) >= 0) {
            throw new ApiError(ApiError.COMMON, "订单已全额退款");
        }
        Refund r = o.refund == null ? new Refund() : o.refund;
        r.id = r.id == 0 ? (int) s.db.nextId() : r.id;
        r.status = o.refundStatus = "newCreate";
        r.applyType = o.refundApplyType = applyType;
        r.refundType = refundType;
        r.refundPrice = price.setScale(2).toPlainString();
        r.reason = reason;
        r.refundExplain = explain;
        r.autoHandleTime = later(REFUND_HANDLE_DAYS);
        r.autoHandleType = "agree";
        o.refund = r;
        message(s.db, r, s.db.account(o.buyerId), 0, "newCreate", reason, explain);
        if (!"seller".equals(applyType)) {
            notice(s, o.sellerId, "买家申请售后", o, reason + "，退款 ¥" + r.refundPrice);
        }
    }

    /** Pays the pending request's amount back to the buyer; the whole amount closes the order. */
    static void refund(StubServers s, Order o) {
        Refund r = o.refund;
        BigDecimal price = new BigDecimal(r.refundPrice);
        Wallet.of(s.db).credit(s.db.account(o.buyerId), price, "order", "商品退款", o.orderNo, "退款：" + o.orderGoods.goodsName);
        r.status = o.refundStatus = "success";
        o.refundPrice = refunded(o).add(price).setScale(2).toPlainString();
        o.refundSuccessTime = s.db.now();
        if (refunded(o).compareTo(new BigDecimal(o.realPayPrice)) >= 0) {
            o.orderStatus = "jygb";
        }
        message(s.db, r, s.db.account(o.sellerId), 1, "success", "卖家同意退款", null);
        notice(s, o.buyerId, "退款成功", o, "¥" + r.refundPrice + " 已退回零钱");
    }

    static void message(Db db, Refund r, Db.Account who, int userType, String status, String reason, String explain) {
        r.refundMessageList.add(map("id", db.nextId(), "refundId", r.id, "refundStatus", status, "userType", userType,
                "userId", who.id, "nickName", who.nickName, "headImg", who.headImg, "reason", reason, "refundExplain", explain,
                "refundPrice", r.refundPrice, "refundType", r.refundType, "createTime", db.now(), "isSysProcess", false));
    }

    /** A system notice (ht 13) about an order to one side of it. */
    static void notice(StubServers s, long userId, String title, Order o, String text) {
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(map("n", "商品", "v", o.orderGoods.goodsName));
        rows.add(map("n", "订单号", "v", o.orderNo));
        rows.add(map("n", "说明", "v", text));
        Map<String, Object> sn = map("i", UUID.randomUUID().toString(), "st", s.db.now(), "t", title, "nt", 0, "e", "",
                "c", rows, "h", new ArrayList<>());
        s.im.notify(userId, map("ht", 13, "id", UUID.randomUUID().toString(), "st", System.currentTimeMillis(), "sn", sn));
    }

    static List<Map<String, Object>> dict(String key, String name, String[][] entries) {
        List<Map<String, Object>> children = new ArrayList<>();
        for (String[] e : entries) {
            children.add(map("key", e[0], "name", e[1], "value", e[1], "parentId", 1));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map("id", 1, "key", key, "name", name, "value", name, "children", children));
        return list;
    }

    // ---------------------------------------------------------------- common

    static String later(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * DAY_MS));
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    static int parseId(String id) {
        try {
            return Integer.parseInt(trim(id));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
