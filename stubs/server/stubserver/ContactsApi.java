/*
 * Part of the stand-in for the app's API server: the contacts and friends endpoints (friend list,
 * search by mobile, account or QR code, friend applications, profile, remark, chat switches,
 * blacklist, privacy switches, the personal QR code, complaints, the list of the user's groups).
 * Paths, parameters and reply fields as the app's ContactsModel, AddFriendModel,
 * SearchDetailsModel, FriendApplicationModel, NewFriendModel, DetailedInfoModel, MarkModel,
 * SingleChatInfoModel, ChatModel (details), GoodsDetailsModel (isFriend), BlackListModel,
 * PrivacySettingModel, MyCodeModel, ComplaintModel and GroupChatModel declare them. The relations
 * live in Friends; an application reaches the other account through ImServer.notify (ht 8, fa);
 * a gate refuses the one-to-one messages of an account that the receiver has blacklisted.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactsApi {
    /** The privacy switch that each way of adding (an application's addType) needs. */
    static final Map<String, String> ADD_SWITCH = new LinkedHashMap<>();

    static {
        ADD_SWITCH.put("mobileSearch", "手机号");
        ADD_SWITCH.put("accountSearch", "聚友号");
        ADD_SWITCH.put("qr", "二维码");
        ADD_SWITCH.put("businessCar", "名片");
        ADD_SWITCH.put("group", "群聊");
    }

    /**
     * A reason's id is its index plus 1, so clients send 1 to 6 as the complaint type.
     */
    static final String[] COMPLAINT_REASONS = {"发布色情、违法等不良信息", "存在欺诈骗钱行为", "发布不适当内容对我造成骚扰",
            "冒充他人身份", "对方利用IM业务从事违法犯罪活动", "其他"};

    /** The complaints received (as the platform's staff see them). */
    public static class Complaints {
        /**
         * Appended to by /im/user-complaints/save; nothing here removes entries.
         */
        public final List<Complaint> list = new ArrayList<>();
    }

    public static class Complaint {
        public long id;
        public long userId;
        public String type;
        public String targerType;
        public long targerId;
        public String context;
        public String mobile;
        public final List<String> attrs = new ArrayList<>();
        public String createTime;
    }

    /** A friend or another account as the app's ContactsEntity. */
    static class Contact {
        long id;
        String userId;
        long friendUserId;
        String friendName;
        String friendNickName;
        String friendHead;
        String mobile;
        String des;
        String account;
        String sex;
        boolean isFriend;
        boolean blackList;
        boolean disturb;
        boolean screenshot;
        int cleanTime;
        String createTime;
        String addType;
        String userStatus;
    }

    /** A search result as the app's AddFriendEntity: the account and its privacy switches. */
    static class Found {
        String id;
        String friendId;
        String friendAddType;
        boolean businessCardAdd;
        boolean friengVerify;
        boolean groupAdd;
        boolean groupVerify;
        boolean idSearch;
        boolean isBlack;
        boolean mobileSearch;
        boolean qrAdd;
        String nickName;
        String mobile;
        String headImg;
        String account;
        String sex;
    }

    /** An application as the app's NewFriendEntity, seen from its receiver. */
    static class ApplyView {
        long id;
        long userId;
        long friendUserId;
        String nickName;
        String headImg;
        String sex;
        String account;
        String addType;
        String createTime;
        List<String> contents;
        String content;
        /**
         * 0 while pending, 1 once the two are friends, either by agreement or because the receiver
         * needs no verification.
         */
        int status;
        boolean isBlack;
    }

    /** A page as the app's ApplyEntity. */
    static class ApplyPage {
        int total;
        int size;
        int pages;
        /**
         * Always 1, since the index route only ever returns the first page.
         */
        int current = 1;
        List<ApplyView> records;
    }

    static class BlackView {
        long id;
        long userId;
        long friendUserId;
        String account;
        String nickName;
        String headImg;
        String sex;
        String createTime;
        String source;
    }

    static class Reason {
        String id;
        String key;
        String name;
        String value;
        int parentId;
        /**
         * Left empty rather than null, so the JSON carries [].
         */
        List<Object> children = new ArrayList<>();
    }

    /** A group of the user as the app's GroupEntity. */
    static class GroupView {
        long id;
        String name;
        String headImg;
        int memberNum;
        int adminNum;
        String userType;
        String lastTime;
    }

    public static void register(StubServers s) {
        ApiServer api = s.api;
        Db db = s.db;

        // a blacklisted account's one-to-one messages are refused (the sender's chat toasts it and marks the message failed)
        s.im.gates.add(r -> {
            // Checks the receiver's blacklist for the sender, so a one-sided block refuses only
            // messages sent toward the blocker. Group messages and ht 10 pass.
            if (!r.group && r.ht != 10 && Friends.of(db).isBlack(r.to, r.from.id)) {
                throw new ApiError(ApiError.COMMON, "消息已发出，但被对方拒收了");
            }
        });

        // ------------------------------------------------ friends
        api.route("/im/friend/lists", req -> {
            Db.Account me = req.user();
            List<Contact> list = new ArrayList<>();
            for (Friends.Relation r : Friends.of(db).friendsOf(me.id)) {
                // Relations whose other account is gone from db are skipped, which also keeps
                // contact() from dereferencing a missing account.
                if (db.account(r.friendUserId) != null) {
                    list.add(contact(db, me.id, r.friendUserId));
                }
            }
            return list;
        });
        api.route("/im/friend/details", req -> {
            Db.Account me = req.user();
            // Works for non-friends too: contact() then fills only the account fields and the
            // blacklist flag.
            return contact(db, me.id, other(db, req).id);
        });
        // The reply's data is a bare boolean; friendUserId defaults to 0.
        api.route("/im/friend/isFriend", req -> Friends.of(db).areFriends(req.user().id, req.longParam("friendUserId", 0)));
        api.route("/im/friend/delFriend", req -> {
            Db.Account me = req.user();
            // relation() refuses when the two are not friends, so only an existing friendship is
            // removed.
            Friends.Relation r = relation(db, me, req);
            Friends.of(db).unfriend(me.id, r.friendUserId);
            return null;
        });
        api.route("/im/friend/moveBlack", req -> {
            Db.Account me = req.user();
            Db.Account other = other(db, req);
            // Only the exact text "true" adds. Any other value, including a missing one, removes.
            // Entries added here have the source "friend".
            if ("true".equals(req.param("isAdd"))) {
                Friends.of(db).addBlack(db, me.id, other.id, "friend");
            } else {
                Friends.of(db).removeBlack(me.id, other.id);
            }
            return null;
        });
        api.route("/im/friend/setFriendRemark", req -> {
            Friends.Relation r = relation(db, req.user(), req);
            // Blank values become null, which clears them. Lengths are checked after trimming: up
            // to 20 characters for the remark and 50 for the description.
            String remark = blankToNull(req.param("remark"));
            String des = blankToNull(req.param("des"));
            if (remark != null && remark.length() > 20) {
                throw new ApiError(ApiError.COMMON, "备注不能超过20个字符");
            }
            if (des != null && des.length() > 50) {
                throw new ApiError(ApiError.COMMON, "描述不能超过50个字符");
            }
            // All three fields are replaced together, so an omitted mobile clears the stored one.
            r.remark = remark;
            r.mobile = blankToNull(req.param("mobile"));
            r.des = des;
            return null;
        });
        api.route("/im/friend/friendSetSwitch", req -> {
            Friends.Relation r = relation(db, req.user(), req);
            // Only isDisturb and isScreenshot are accepted; isOpen other than "true" turns the
            // switch off.
            boolean open = "true".equals(req.param("isOpen"));
            String name = req.need("switchName", "参数错误：switchName");
            if ("isDisturb".equals(name)) {
                r.disturb = open;
            } else if ("isScreenshot".equals(name)) {
                r.screenshot = open;
            } else {
                throw new ApiError(ApiError.COMMON, "参数错误：switchName");
            }
            return null;
        });
        api.route("/im/friend/msgCleanTime", req -> {
            Friends.Relation r = relation(db, req.user(), req);
            long seconds = req.longParam("cleanTime", 0);
            // The value is in seconds, defaults to 0 and may not be negative.
            if (seconds < 0) {
                throw new ApiError(ApiError.COMMON, "参数错误：cleanTime");
            }
            r.cleanTime = (int) seconds;
            return null;
        });

        // ------------------------------------------------ finding an account
        api.route("/im/friend/searchFriend", req -> {
            Db.Account me = req.user();
            Friends friends = Friends.of(db);
            String key = req.need("search", "请输入手机号或聚友号");
            Db.Account found = null;
            String addType = null;
            // With addType "qr" the search text is a QR code resolved by Friends. Otherwise every
            // account is scanned.
            if ("qr".equals(req.param("addType"))) {
                Long id = friends.userOfQrCode(key);
                found = id == null ? null : db.account(id);
                addType = "qr";
            } else {
                for (Db.Account a : db.accounts.values()) {
                    // A mobile match counts only if the account allows mobile search, and an
                    // account-name match only if it allows ID search. The loop does not stop, so
                    // the last match in db.accounts order wins.
                    if (key.equals(a.mobile) && friends.privacy(db, a.id).mobileSearch) {
                        found = a;
                        addType = "mobileSearch";
                    } else if (key.equals(a.account) && friends.privacy(db, a.id).idSearch) {
                        found = a;
                        addType = "accountSearch";
                    }
                }
            }
            // Not found, closed or not addable this way gives null data, which ApiServer sends as
            // status 0 with no data field. For "qr" the qrAdd switch is checked here.
            if (found == null || Db.CLOSED.equals(found.userStatus) || !allows(friends.privacy(db, found.id), addType)) {
                return null;
            }
            Friends.Privacy p = friends.privacy(db, found.id);
            Found f = new Found();
            f.id = String.valueOf(found.id);
            Friends.Relation r = friends.relation(me.id, found.id);
            // The relation id when the two are already friends, otherwise null.
            f.friendId = r == null ? null : String.valueOf(r.id);
            f.friendAddType = addType;
            f.businessCardAdd = p.businessCardAdd;
            f.friengVerify = p.friengVerify;
            f.groupAdd = p.groupAdd;
            f.groupVerify = p.groupVerify;
            f.idSearch = p.idSearch;
            f.mobileSearch = p.mobileSearch;
            f.qrAdd = p.qrAdd;
            // Whether the searcher has blacklisted the found account.
            f.isBlack = friends.isBlack(me.id, found.id);
            f.nickName = found.nickName;
            // The mobile is only revealed when the account was found by it.
            f.mobile = "mobileSearch".equals(addType) ? found.mobile : null;
            f.headImg = found.headImg;
            f.account = found.account;
            f.sex = found.sex;
            return f;
        });
        api.route("/im/qrcode/personalInviteQrcode", req -> Friends.of(db).qrCode(db, req.user().id));

        // ------------------------------------------------ applications
        api.route("/im/friend-apply/sendFriendApply", req -> {
            Db.Account me = req.user();
            Friends friends = Friends.of(db);
            // friendId is an account id here, not a relation id.
            Db.Account to = db.account(req.longParam("friendId", 0));
            String addType = req.param("addType");
            // Refusals in order: missing or closed, self, already friends, privacy switch,
            // blacklisted by the receiver.
            if (to == null || Db.CLOSED.equals(to.userStatus)) {
                throw new ApiError(ApiError.COMMON, "该用户不存在");
            }
            if (to.id == me.id) {
                throw new ApiError(ApiError.COMMON, "不能添加自己为好友");
            }
            if (friends.areFriends(me.id, to.id)) {
                throw new ApiError(ApiError.COMMON, "对方已经是你的好友");
            }
            Friends.Privacy p = friends.privacy(db, to.id);
            if (!allows(p, addType)) {
                throw new ApiError(ApiError.COMMON, "对方已关闭通过" + ADD_SWITCH.get(addType) + "添加好友");
            }
            if (friends.isBlack(to.id, me.id)) {
                throw new ApiError(ApiError.COMMON, "对方拒绝接收你的好友申请");
            }
            // A blank greeting is replaced by one built from the applicant's nickname, or from the
            // account when there is no nickname.
            String context = blankToNull(req.param("context"));
            Friends.Apply apply = friends.addApply(db, me.id, to.id, addType,
                    context != null ? context : "我是" + (me.nickName == null ? me.account : me.nickName));
            // The notice at the end is sent in both cases; without verification the application is
            // stored already agreed.
            if (!p.friengVerify) {
                // the receiver takes friends without verification
                friends.makeFriends(db, me.id, to.id, addType);
                apply.status = 1;
            }
            s.im.notify(to.id, applyNotice(db, me, apply));
            return null;
        });
        api.route("/im/friend-apply/index", req -> {
            Db.Account me = req.user();
            List<ApplyView> records = new ArrayList<>();
            // Only applications from accounts that still exist are listed, and listing marks them
            // seen, which drops them from applyNum's count.
            for (Friends.Apply a : Friends.of(db).appliesTo(me.id)) {
                if (db.account(a.userId) != null) {
                    records.add(applyView(db, a));
                    a.seen = true;
                }
            }
            // Newest first by comparing the createTime strings.
            records.sort((x, y) -> y.createTime.compareTo(x.createTime));
            ApplyPage page = new ApplyPage();
            page.total = records.size();
            // Size defaults to 10, and pages is the rounded-up quotient with a minimum of 1: 23
            // records at size 10 give 3 pages and the first 10 records. A size of 0 or less gives
            // 1 page with every record.
            page.size = (int) req.longParam("size", 10);
            page.pages = page.size <= 0 ? 1 : Math.max(1, (records.size() + page.size - 1) / page.size);
            page.records = page.size > 0 && records.size() > page.size ? records.subList(0, page.size) : records;
            return page;
        });
        api.route("/im/friend-apply/applyNum", req -> {
            Db.Account me = req.user();
            int n = 0;
            for (Friends.Apply a : Friends.of(db).appliesTo(me.id)) {
                // Counts applications that are pending and not yet listed by the index route; the
                // count is sent as a string.
                if (a.status == 0 && !a.seen) {
                    n++;
                }
            }
            return String.valueOf(n);
        });
        api.route("/im/friend-apply/detail", req -> {
            Db.Account me = req.user();
            Friends.Apply a = Friends.of(db).apply(req.longParam("id", 0));
            // Either the applicant or the receiver may read an application.
            if (a == null || (a.friendUserId != me.id && a.userId != me.id)) {
                throw new ApiError(ApiError.COMMON, "好友申请不存在");
            }
            return applyView(db, a);
        });
        api.route("/im/friend-apply/agreeFriendApply", req -> {
            // received() refuses applications addressed to anyone else; only pending ones may be
            // agreed.
            Friends.Apply a = received(db, req);
            if (a.status != 0) {
                throw new ApiError(ApiError.COMMON, "该申请已处理");
            }
            // The receiver is passed first and the applicant second, with the application's
            // addType.
            Friends.of(db).makeFriends(db, a.friendUserId, a.userId, a.addType);
            a.status = 1;
            return null;
        });
        api.route("/im/friend-apply/delFriendApply", req -> {
            Friends.Apply a = received(db, req);
            // Removed by id whatever its status; an agreed friendship stays.
            Friends.of(db).applies.remove(a.id);
            return null;
        });
        api.route("/im/friend-apply/addOrMoveBlack", req -> {
            Friends.Apply a = received(db, req);
            if ("true".equals(req.param("isAdd"))) {
                // The receiver blacklists the applicant with the source "apply".
                Friends.of(db).addBlack(db, a.friendUserId, a.userId, "apply");
            } else {
                Friends.of(db).removeBlack(a.friendUserId, a.userId);
            }
            return null;
        });

        // ------------------------------------------------ blacklist
        api.route("/im/friend-black/index", req -> {
            Db.Account me = req.user();
            List<BlackView> list = new ArrayList<>();
            // Entries whose account is gone are skipped.
            for (Friends.Black b : Friends.of(db).blacklistOf(me.id)) {
                Db.Account other = db.account(b.friendUserId);
                if (other == null) {
                    continue;
                }
                BlackView v = new BlackView();
                v.id = b.id;
                v.userId = b.userId;
                v.friendUserId = b.friendUserId;
                v.account = other.account;
                v.nickName = other.nickName;
                v.headImg = other.headImg;
                v.sex = other.sex;
                v.createTime = b.createTime;
                v.source = b.source;
                list.add(v);
            }
            // Reverses the order that blacklistOf gives.
            Collections.reverse(list);
            return list;
        });
        api.route("/im/friend-black/delFriendBlack", req -> {
            Db.Account me = req.user();
            // id is the blacklist entry's id; the entry is removed through the account it names.
            long id = req.longParam("id", 0);
            for (Friends.Black b : Friends.of(db).blacklistOf(me.id)) {
                if (b.id == id) {
                    Friends.of(db).removeBlack(me.id, b.friendUserId);
                    return null;
                }
            }
            throw new ApiError(ApiError.COMMON, "该用户不在黑名单中");
        });

        // ------------------------------------------------ privacy
        api.route("/im/user-privacy/index", req -> Friends.of(db).privacy(db, req.user().id));
        api.route("/im/user-privacy/userPrivacySwitch", req -> {
            Friends.Privacy p = Friends.of(db).privacy(db, req.user().id);
            boolean open = "true".equals(req.param("isOpen"));
            // Exactly these seven names are accepted; isOpen other than "true" turns the switch
            // off.
            switch (req.need("switchName", "参数错误：switchName")) {
                case "mobileSearch":
                    p.mobileSearch = open;
                    break;
                case "idSearch":
                    p.idSearch = open;
                    break;
                case "friengVerify":
                    p.friengVerify = open;
                    break;
                case "businessCardAdd":
                    p.businessCardAdd = open;
                    break;
                case "qrAdd":
                    p.qrAdd = open;
                    break;
                case "groupAdd":
                    p.groupAdd = open;
                    break;
                case "groupVerify":
                    p.groupVerify = open;
                    break;
                default:
                    throw new ApiError(ApiError.COMMON, "参数错误：switchName");
            }
            return null;
        });

        // ------------------------------------------------ complaints
        api.route("/im/user-complaints/complaitntReson", req -> {
            req.user();
            List<Reason> list = new ArrayList<>();
            for (int i = 0; i < COMPLAINT_REASONS.length; i++) {
                Reason r = new Reason();
                // id, key and value all hold the same number as text, "1" to "6".
                r.id = r.key = r.value = String.valueOf(i + 1);
                r.name = COMPLAINT_REASONS[i];
                list.add(r);
            }
            return list;
        });
        api.route("/im/user-complaints/save", req -> {
            Db.Account me = req.user();
            Complaint c = new Complaint();
            c.type = req.need("type", "请选择投诉原因");
            // The same parameter is read again as a number and must be from 1 to the number of
            // reasons.
            long reason = req.longParam("type", 0);
            if (reason < 1 || reason > COMPLAINT_REASONS.length) {
                throw new ApiError(ApiError.COMMON, "请选择投诉原因");
            }
            c.targerType = req.need("targerType", "参数错误：targerType");
            c.targerId = req.longParam("targerId", 0);
            boolean group = "group".equals(c.targerType);
            // targerType "group" checks db.groups; any other value checks accounts.
            if (group ? !db.groups.containsKey(c.targerId) : db.account(c.targerId) == null) {
                throw new ApiError(ApiError.COMMON, "投诉对象不存在");
            }
            c.context = req.need("context", "请输入投诉内容");
            c.mobile = req.need("mobile", "请输入联系电话");
            String attrs = blankToNull(req.param("attrs"));
            if (attrs != null) {
                // Split on commas and trimmed, so "a, b" gives "a" and "b"; empty pieces are kept
                // as empty strings.
                for (String url : attrs.split(",")) {
                    c.attrs.add(url.trim());
                }
            }
            c.id = db.nextId();
            c.userId = me.id;
            c.createTime = db.now();
            db.area(Complaints.class).list.add(c);
            return null;
        });

        // ------------------------------------------------ the user's groups
        api.route("/im/group/newIndex", req -> {
            Db.Account me = req.user();
            List<GroupView> list = new ArrayList<>();
            for (Db.Group g : db.groups.values()) {
                if (g.members.contains(me.id)) {
                    GroupView v = new GroupView();
                    v.id = g.id;
                    v.name = g.name;
                    v.headImg = g.headImg;
                    v.memberNum = g.members.size();
                    v.adminNum = g.managers.size();
                    // The owner check comes first, so an owner who is also in managers is still
                    // "myCreate".
                    v.userType = g.ownerId == me.id ? "myCreate" : g.managers.contains(me.id) ? "myManager" : "myJoin";
                    long last = 0;
                    // The latest activeAt among members' records, where 0 means none is recorded.
                    // It is formatted as a Date in milliseconds, in the JVM's default time zone.
                    for (long m : g.members) {
                        Groups.Member member = db.area(Groups.class).members.get(Groups.key(g.id, m));
                        last = Math.max(last, member == null ? 0 : member.activeAt);
                    }
                    v.lastTime = last == 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(last));
                    list.add(v);
                }
            }
            return list;
        });
    }

    /** Whether an account's privacy lets others add it this way (ways without a switch always may). */
    static boolean allows(Friends.Privacy p, String addType) {
        // Null and unknown addTypes are always allowed; the five known ones follow their privacy
        // switches.
        if (addType == null) {
            return true;
        }
        switch (addType) {
            case "mobileSearch":
                return p.mobileSearch;
            case "accountSearch":
                return p.idSearch;
            case "qr":
                return p.qrAdd;
            case "businessCar":
                return p.businessCardAdd;
            case "group":
                return p.groupAdd;
            default:
                return true;
        }
    }

    /** How one account sees another: with its own remark and switches when they are friends. */
    static Contact contact(Db db, long me, long otherId) {
        Friends friends = Friends.of(db);
        // The caller must pass an existing account, since other.id is read without a null check.
        Db.Account other = db.account(otherId);
        Friends.Relation r = friends.relation(me, otherId);
        Contact c = new Contact();
        c.userId = String.valueOf(other.id);
        c.friendUserId = other.id;
        c.friendNickName = other.nickName;
        c.friendHead = other.headImg;
        c.account = other.account;
        c.sex = other.sex;
        c.userStatus = other.userStatus;
        c.blackList = friends.isBlack(me, otherId);
        if (r != null) {
            c.id = r.id;
            c.isFriend = true;
            c.friendName = r.remark;
            c.mobile = r.mobile;
            c.des = r.des;
            c.disturb = r.disturb;
            c.screenshot = r.screenshot;
            c.cleanTime = r.cleanTime;
            c.createTime = r.createTime;
            c.addType = r.addType;
        }
        return c;
    }

    static ApplyView applyView(Db db, Friends.Apply a) {
        Db.Account from = db.account(a.userId);
        ApplyView v = new ApplyView();
        v.id = a.id;
        v.userId = a.userId;
        v.friendUserId = a.friendUserId;
        v.nickName = from.nickName;
        v.headImg = from.headImg;
        v.sex = from.sex;
        v.account = from.account;
        v.addType = a.addType;
        v.createTime = a.createTime;
        v.contents = new ArrayList<>(a.contents);
        // The newest text, or "" when there is none; contents is copied into the view.
        v.content = a.contents.isEmpty() ? "" : a.contents.get(a.contents.size() - 1);
        v.status = a.status;
        // Whether the receiver has blacklisted the applicant.
        v.isBlack = Friends.of(db).isBlack(a.friendUserId, a.userId);
        return v;
    }

    /**
     * The IM notice of an application, as MessageProcessor reads ht 8: fa.i the application's id
     * (SystemMessageActivity opens FriendApplicationActivity with it), the applicant's name and
     * avatar, the time and the text.
     */
    static Map<String, Object> applyNotice(Db db, Db.Account from, Friends.Apply apply) {
        Map<String, Object> fa = new LinkedHashMap<>();
        fa.put("i", apply.id);
        fa.put("nk", from.nickName);
        fa.put("h", from.headImg);
        fa.put("it", apply.createTime);
        // Reads the newest text as applyView does, but without applyView's empty-list fallback.
        fa.put("c", apply.contents.get(apply.contents.size() - 1));
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("ht", 8);
        // The notice id and the sender id go out as strings; st is the send time in milliseconds.
        packet.put("id", String.valueOf(apply.id));
        packet.put("i", String.valueOf(from.id));
        packet.put("st", System.currentTimeMillis());
        packet.put("fa", fa);
        return packet;
    }

    /** The account that the request's friendUserId names. */
    static Db.Account other(Db db, Req req) {
        // friendUserId defaults to 0, which counts as an unknown user when no account 0 exists.
        Db.Account other = db.account(req.longParam("friendUserId", 0));
        if (other == null) {
            throw new ApiError(ApiError.COMMON, "该用户不存在");
        }
        return other;
    }

    /** The user's side of the friendship with friendUserId; refused when they aren't friends. */
    static Friends.Relation relation(Db db, Db.Account me, Req req) {
        // The relation seen from the caller's side, which holds the caller's remark and switches.
        Friends.Relation r = Friends.of(db).relation(me.id, req.longParam("friendUserId", 0));
        if (r == null) {
            throw new ApiError(ApiError.COMMON, "对方不是你的好友");
        }
        return r;
    }

    /** An application the user received, named by the request's id. */
    static Friends.Apply received(Db db, Req req) {
        Friends.Apply a = Friends.of(db).apply(req.longParam("id", 0));
        // Only the application's receiver may act on it.
        if (a == null || a.friendUserId != req.user().id) {
            throw new ApiError(ApiError.COMMON, "好友申请不存在");
        }
        return a;
    }

    static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }
}
