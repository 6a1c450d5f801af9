/*
 * Part of the stand-in for the app's API server: the friend relations that several areas share
 * (contacts, messages, groups), reached through Friends.of(db). A friendship is two relations, one
 * per account, each holding that account's own remark and chat switches. Beside them: each
 * account's blacklist, the friend applications, the privacy switches (which ways others may find
 * and add an account) and the personal QR codes.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Friends {
    /** One account's side of a friendship. */
    public static class Relation {
        public long id;
        public long userId;
        public long friendUserId;
        public String remark;
        public String mobile;
        public String des;
        public boolean disturb;
        public boolean screenshot;
        public int cleanTime;
        public String addType;
        public String createTime;
    }

    /** An account put on another's blacklist, field names as the app's BlackListEntity. */
    public static class Black {
        public long id;
        public long userId;
        public long friendUserId;
        public String createTime;
        public String source;
    }

    /** A friend application from userId to friendUserId; status 0 waiting, 1 agreed. */
    public static class Apply {
        public long id;
        public long userId;
        public long friendUserId;
        public String addType;
        public final List<String> contents = new ArrayList<>();
        public int status;
        public String createTime;
        /** Whether the receiver has seen it in the new friends list (the contacts badge counts the unseen). */
        public boolean seen;
    }

    /** An account's privacy switches, field names as the app's PrivacyEntity. */
    public static class Privacy {
        public long userId;
        public boolean mobileSearch = true;
        public boolean idSearch = true;
        public boolean friengVerify = true;
        public boolean businessCardAdd = true;
        public boolean qrAdd = true;
        public boolean groupAdd = true;
        public boolean groupVerify;
        public String createTime;
        public String id;
    }

    final Map<Long, Map<Long, Relation>> relations = new HashMap<>();
    final Map<Long, Map<Long, Black>> blacks = new HashMap<>();
    final Map<Long, Apply> applies = new LinkedHashMap<>();
    final Map<Long, Privacy> privacies = new HashMap<>();
    final Map<String, Long> qrCodes = new HashMap<>();

    public static Friends of(Db db) {
        return db.area(Friends.class);
    }

    public boolean areFriends(long a, long b) {
        return relation(a, b) != null;
    }

    /** a's side of the friendship with b, or null when they aren't friends. */
    public Relation relation(long a, long b) {
        Map<Long, Relation> mine = relations.get(a);
        return mine == null ? null : mine.get(b);
    }

    /** a's friends, in the order they became friends. */
    public List<Relation> friendsOf(long a) {
        Map<Long, Relation> mine = relations.get(a);
        return mine == null ? new ArrayList<>() : new ArrayList<>(mine.values());
    }

    /** Makes a and b friends (both sides), keeping the sides that exist. */
    public void makeFriends(Db db, long a, long b, String addType) {
        side(db, a, b, addType);
        side(db, b, a, addType);
    }

    public void unfriend(long a, long b) {
        relations.getOrDefault(a, new HashMap<>()).remove(b);
        relations.getOrDefault(b, new HashMap<>()).remove(a);
    }

    /** The name a gives b: a's remark for b, else b's nickname. */
    public String nameFor(Db db, long a, long b) {
        Relation r = relation(a, b);
        Db.Account other = db.account(b);
        return r != null && r.remark != null && !r.remark.isEmpty() ? r.remark : other == null ? null : other.nickName;
    }

    /** Whether owner has put other on its blacklist. */
    public boolean isBlack(long owner, long other) {
        Map<Long, Black> mine = blacks.get(owner);
        return mine != null && mine.containsKey(other);
    }

    public List<Black> blacklistOf(long owner) {
        Map<Long, Black> mine = blacks.get(owner);
        return mine == null ? new ArrayList<>() : new ArrayList<>(mine.values());
    }

    public void addBlack(Db db, long owner, long other, String source) {
        if (!isBlack(owner, other)) {
            Black b = new Black();
            b.id = db.nextId();
            b.userId = owner;
            b.friendUserId = other;
            b.createTime = db.now();
            b.source = source;
            blacks.computeIfAbsent(owner, k -> new LinkedHashMap<>()).put(other, b);
        }
    }

    public void removeBlack(long owner, long other) {
        Map<Long, Black> mine = blacks.get(owner);
        if (mine != null) {
            mine.remove(other);
        }
    }

    /**
     * Records an application from one account to another (one record a pair: a new one joins the
     * texts of one still waiting) and returns it, waiting for the receiver.
     */
    public Apply addApply(Db db, long from, long to, String addType, String text) {
        Apply apply = null;
        for (Apply a : applies.values()) {
            if (a.userId == from && a.friendUserId == to) {
                apply = a;
            }
        }
        if (apply == null) {
            apply = new Apply();
            apply.id = db.nextId();
            apply.userId = from;
            apply.friendUserId = to;
            applies.put(apply.id, apply);
        }
        if (apply.status != 0) {
            apply.contents.clear();
        }
        apply.contents.add(text);
        apply.addType = addType;
        apply.createTime = db.now();
        apply.seen = false;
        apply.status = 0;
        return apply;
    }

    public Apply apply(long id) {
        return applies.get(id);
    }

    /** The applications an account has received. */
    public List<Apply> appliesTo(long userId) {
        List<Apply> list = new ArrayList<>();
        for (Apply a : applies.values()) {
            if (a.friendUserId == userId) {
                list.add(a);
            }
        }
        return list;
    }

    /** An account's privacy switches (all ways of adding open until it changes them). */
    public Privacy privacy(Db db, long userId) {
        return privacies.computeIfAbsent(userId, k -> {
            Privacy p = new Privacy();
            p.userId = userId;
            p.id = String.valueOf(userId);
            p.createTime = db.now();
            return p;
        });
    }

    /** The account's personal QR code (made once), which a scan searches by. */
    public String qrCode(Db db, long userId) {
        for (Map.Entry<String, Long> e : qrCodes.entrySet()) {
            if (e.getValue() == userId) {
                return e.getKey();
            }
        }
        String code = db.randomKey();
        qrCodes.put(code, userId);
        return code;
    }

    public Long userOfQrCode(String code) {
        return qrCodes.get(code);
    }

    private void side(Db db, long a, long b, String addType) {
        Map<Long, Relation> mine = relations.computeIfAbsent(a, k -> new LinkedHashMap<>());
        if (!mine.containsKey(b)) {
            Relation r = new Relation();
            r.id = db.nextId();
            r.userId = a;
            r.friendUserId = b;
            r.addType = addType;
            r.createTime = db.now();
            mine.put(b, r);
        }
    }
}
