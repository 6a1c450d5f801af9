/*
 * Stand-in for the app server's database: the in-memory state that the stub API server and the
 * stub IM server share (accounts, login tokens, SMS codes, uploaded files, groups, ban appeals,
 * the app version record). Accounts are shaped as the app's UserEntity, so Gson writes what the
 * app reads; server-only fields are transient. An area keeps its own state in a class of its own,
 * reached through area(type) and dropped by reset(). The servers call into it holding its lock.
 */
package stubserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Db {
    public static final String NORMAL = "normal";
    public static final String BAN = "ban";
    public static final String FOREVER = "forever";
    public static final String CLOSED = "logout";
    static final long SMS_VALID_MS = 5 * 60 * 1000;

    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    public final Map<String, StoredFile> files = new HashMap<>();
    public final Map<Long, Group> groups = new LinkedHashMap<>();
    /** Ban appeals, keyed by appealKey(user, type, groupId). */
    public final Map<String, Appeal> appeals = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    public Version version;
    /** When false, an unknown mobile can neither get a login code (4001) nor register. */
    public boolean registrationOpen;
    /** Set by the marketplace area: whether an account still has goods or orders open. */
    public Predicate<Account> hasOpenGoods = a -> false;

    private final Map<Class<?>, Object> areas = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId;

    public Db() {
        reset();
    }

    public synchronized void reset() {
        accounts.clear();
        tokens.clear();
        files.clear();
        groups.clear();
        appeals.clear();
        sms.clear();
        areas.clear();
        nextId = 10001;
        registrationOpen = true;
        version = new Version();
        version.versionCode = "1";
        version.versionNo = "1.0";
        version.content = "修复已知问题";
        version.downloadPath = storeFile("jufou-" + version.versionNo + ".apk", "application/vnd.android.package-archive",
                "jufou release package".getBytes());
    }

    /** The state object of one area, made by its no-argument constructor on first use after a reset. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type) {
        Object state = areas.get(type);
        if (state == null) {
            try {
                state = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            areas.put(type, state);
        }
        return (T) state;
    }

    /** One id sequence for every record the areas create (accounts, groups, messages, orders...). */
    public synchronized long nextId() {
        return nextId++;
    }

    public String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public String randomKey() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- accounts and tokens

    public synchronized Account addAccount(String mobile, String nickName) {
        Account a = new Account();
        a.id = nextId();
        a.account = String.valueOf(20000000 + a.id);
        a.mobile = mobile;
        a.nickName = nickName;
        a.createTime = now();
        accounts.put(a.id, a);
        return a;
    }

    public synchronized Account account(long id) {
        return accounts.get(id);
    }

    public synchronized Account accountByMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (mobile != null && mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    public synchronized String issueToken(Account a) {
        String token = randomKey();
        tokens.put(token, a.id);
        a.token = token;
        a.lastLoginTime = now();
        return token;
    }

    /** The account a token names, or null when the token is unknown or its account closed. */
    public synchronized Account userOf(String token) {
        Long id = token == null ? null : tokens.get(token);
        Account a = id == null ? null : accounts.get(id);
        return a == null || CLOSED.equals(a.userStatus) ? null : a;
    }

    public synchronized void dropTokens(long userId) {
        tokens.values().removeIf(id -> id == userId);
    }

    // ---------------------------------------------------------------- SMS codes

    /** Sends a fresh code to a mobile for one purpose (smsSendType); the gateway stand-in prints it. */
    public synchronized String sendSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile + "|" + type, new Sms(code, System.currentTimeMillis()));
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    /** The last code sent to a mobile for a purpose and not yet used, or null. */
    public synchronized String sentCode(String mobile, String type) {
        Sms s = sms.get(mobile + "|" + type);
        return s == null ? null : s.code;
    }

    /** Accepts the code sent to this mobile for this purpose once; else refuses. */
    public synchronized void checkSms(String mobile, String type, String code) {
        Sms s = sms.get(mobile + "|" + type);
        if (s == null || code == null || !s.code.equals(code.trim())) {
            throw new ApiError(ApiError.COMMON, "验证码错误");
        }
        sms.remove(mobile + "|" + type);
        if (System.currentTimeMillis() - s.sentAt > SMS_VALID_MS) {
            throw new ApiError(ApiError.COMMON, "验证码已过期，请重新获取");
        }
    }

    // ---------------------------------------------------------------- files, groups, appeals

    /** Keeps an uploaded file; returns its path on the API server ("/files/<id>/<name>"). */
    public synchronized String storeFile(String name, String contentType, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.id = nextId();
        f.name = name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        f.contentType = contentType;
        f.bytes = bytes;
        String path = "/files/" + f.id + "/" + f.name;
        files.put(path, f);
        return path;
    }

    public synchronized List<String> groupIdsOf(long userId) {
        List<String> ids = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.contains(userId)) {
                ids.add(String.valueOf(g.id));
            }
        }
        return ids;
    }

    public static String appealKey(long userId, String type, String groupId) {
        return userId + "|" + type + "|" + (groupId == null ? "0" : groupId);
    }

    public synchronized void removeAccountFromGroups(long userId) {
        for (Group g : groups.values()) {
            g.members.remove(userId);
            g.managers.remove(userId);
        }
    }

    // ---------------------------------------------------------------- records

    /** An account, field names as the app's UserEntity. */
    public static class Account {
        public long id;
        public String account;
        public String mobile;
        public String nickName;
        public String headImg;
        public String sex;
        public String birthday;
        public String token;
        public String userStatus = NORMAL;
        public String banTime;
        public String reason;
        public boolean isAppeal;
        public boolean isPwd;
        public boolean isSetPayPwd;
        public boolean isPayWallet;
        public boolean isRealNameAuth;
        public boolean isUpdateAccount;
        public String friendAddType;
        public String balance = "0.00";
        public String grade;
        public int expireDay;
        public String collNum = "0";
        public String buyNum = "0";
        public String sellerNum = "0";
        public String releaseNum = "0";
        public String createTime;
        public String lastLoginTime;

        public transient String password;
        public transient String pushId;
        public transient String appType;
    }

    /**
     * A group chat: the IM server sends a group message to its members. Its settings as the group
     * area (GroupApi) keeps them; other areas read them (mute, red packet rules).
     */
    public static class Group {
        public long id;
        public String name;
        public String headImg;
        public long ownerId;
        public final Set<Long> members = new LinkedHashSet<>();
        public final Set<Long> managers = new LinkedHashSet<>();
        /** general, vip or superVip: raised by the owner's VIP grade. */
        public String grade = "general";
        public String createTime;
        public String notice;
        public String noticeTime;
        public long noticeUserId;
        /** Seconds after which the members' apps clear the chat (0: never). */
        public int cleanTime;
        /** The switches by the app's names: isVerify, isProtect, isForbidden (all muted), isScreenshot, isRedPrice, isNotGainRed, isAdFilter, isOpenNotice. */
        public final Map<String, Boolean> switches = new HashMap<>();
        /** Muted members, each until a time in ms. */
        public final Map<Long, Long> mutedUntil = new HashMap<>();
        /** Members who may not open the group's red packets. */
        public final Set<Long> notRed = new LinkedHashSet<>();

        public boolean is(String name) {
            return Boolean.TRUE.equals(switches.get(name));
        }

        /** The owner or a manager. */
        public boolean manages(long userId) {
            return ownerId == userId || managers.contains(userId);
        }

        /** Seconds for which a member stays muted (0: may speak); an ended mute is forgotten. */
        public long mutedFor(long userId, long now) {
            Long until = mutedUntil.get(userId);
            if (until != null && until <= now) {
                mutedUntil.remove(userId);
                until = null;
            }
            return until == null ? 0 : (until - now + 999) / 1000;
        }
    }

    /** A ban appeal, field names as the app's AppealDetailsEntity; status wait / complete / refuse. */
    public static class Appeal {
        public String attrs;
        public String context;
        public String createTime;
        public long createUserId;
        public String handleContext;
        public String handleDate;
        public String handleUserId;
        public String status;
        public long targerId;
        public transient String type;
        public transient String mobile;
    }

    public static class StoredFile {
        public long id;
        public String name;
        public String contentType;
        public byte[] bytes;
    }

    /** The server's record of the newest app version; downloadPath is a file of this server. */
    public static class Version {
        public String versionCode;
        public String versionNo;
        public String content;
        public String downloadPath;
        public boolean isForceUpdate;
        public boolean isDelData;
    }

    static class Sms {
        final String code;
        final long sentAt;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }
}
