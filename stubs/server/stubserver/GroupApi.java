/*
 * Part of the stand-in for the app's API server: the group endpoints (create, join by QR code,
 * invite, approve join requests, group info and settings, members, managers, owner transfer,
 * mute, inactive members, departures, red packet rules, VIP upgrade, group helpers). Paths,
 * parameters and reply fields as the app's group models declare them (ChoiceUserModel,
 * AddGroupModel, InvitationGroupModel, InvitedMembersModel, ExamineAddGroupModel,
 * ExamineCodeAddModel, GroupCodeModel, ChatInfoModel, ChatModel's group calls, GroupNoticeModel,
 * GroupMembersModel, DeleteMembersModel, GroupManageModel, GroupSetManagerModel, AddManagerModel,
 * SettingOwnerModel, ForbiddenModel, ChoiceForbiddenModel, GroupInactiveModel, GroupHelperModel,
 * GroupHelperDetailsModel, ProhibitRedModel, GroupRedManageModel, GroupWithdrawModel). The group
 * itself is the shared Db.Group; the creator owns it, only the owner and managers manage it; the
 * members hear of each change through the IM server (ht 10 notices, ht 9 invitations), and a
 * muted member's messages are refused by an IM gate until the mute runs out.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GroupApi {
    static final long DAY_MS = 24L * 60 * 60 * 1000;
    static final long INACTIVE_MS = 3 * DAY_MS;
    static final long CODE_VALID_MS = 7 * DAY_MS;
    static final int MAX_AIDES = 5;
    static final String AIDE_ID = "1";
    static final String AIDE_NAME = "群广播";
    static final String[] SWITCHES = {"isVerify", "isProtect", "isForbidden", "isScreenshot", "isRedPrice", "isNotGainRed", "isAdFilter"};

    public static void register(StubServers s) {
        ApiServer api = s.api;
        Db db = s.db;
        s.im.gates.add(r -> speak(db, r));

        // ------------------------------------------------ create, join, invite, approve
        api.route("/im/group/createGroup", req -> {
            Db.Account a = req.user();
            Set<Long> ids = new LinkedHashSet<>(ids(req, "userIds"));
            ids.remove(a.id);
            if (ids.isEmpty()) {
                throw new ApiError(ApiError.COMMON, "请选择联系人");
            }
            List<Db.Account> others = accounts(db, ids);
            Db.Group g = new Db.Group();
            g.id = db.nextId();
            g.ownerId = a.id;
            g.createTime = db.now();
            String name = a.nickName + "、" + names(others);
            g.name = name.length() > 16 ? name.substring(0, 16) : name;
            g.switches.put("isRedPrice", true);
            db.groups.put(g.id, g);
            join(db, g, a.id, "create", a.id);
            for (Db.Account o : others) {
                join(db, g, o.id, "invite", a.id);
            }
            List<Long> all = new ArrayList<>(g.members);
            tell(s, g, 16, a, a.nickName, "邀请" + names(others) + "加入了群聊", null, null, all);
            return entity(db, g, a);
        });
        api.route("/im/qrcode/groupInviteQrcode", req -> {
            Db.Account a = req.user();
            Db.Group g = member(db, req, a, "groupId");
            Groups.Code c = new Groups.Code();
            c.groupId = g.id;
            c.userId = a.id;
            c.createdAt = System.currentTimeMillis();
            String code = db.randomKey();
            state(db).codes.put(code, c);
            return code;
        });
        api.route("/im/group/qrCodeGroupDetail", req -> {
            Db.Account a = req.user();
            Db.Group g = byCode(db, req.param("code"));
            Map<String, Object> e = entity(db, g, a);
            e.put("isJoin", g.members.contains(a.id));
            return e;
        });
        api.route("/im/group/qrJoinGroup", req -> {
            Db.Account a = req.user();
            Groups.Code code = state(db).codes.get(req.param("code"));
            Db.Group g = byCode(db, req.param("code"));
            if (g.members.contains(a.id)) {
                throw new ApiError(ApiError.COMMON, "你已在该群聊中");
            }
            room(g, 1);
            if (g.is("isVerify")) {
                for (Groups.Apply old : state(db).applies.values()) {
                    if ("qr".equals(old.kind) && old.groupId == g.id && old.userId == a.id && "wait".equals(old.auditStatus)) {
                        throw new ApiError(ApiError.COMMON, "已申请加入，请等待群主或管理员审核");
                    }
                }
                Groups.Apply ap = apply(db, "qr", g, a.id);
                ap.invitees.add(a.id);
                tell(s, g, 4, a, a.nickName, "申请通过扫码加入群聊", null, null, managers(g), String.valueOf(ap.id));
                return map("isVerify", "true", "context", "已发送入群申请，请等待群主或管理员审核");
            }
            join(db, g, a.id, "qr", code.userId);
            joined(s, g, a, Collections.singletonList(a), "通过扫描" + db.account(code.userId).nickName + "分享的二维码加入了群聊");
            return map("isVerify", "false", "context", "已加入群聊");
        });
        api.route("/im/group/inviteMemberUser", req -> {
            Db.Account a = req.user();
            Db.Group g = member(db, req, a, "groupId");
            Set<Long> ids = new LinkedHashSet<>(ids(req, "memberUserIds"));
            ids.removeAll(g.members);
            if (ids.isEmpty()) {
                throw new ApiError(ApiError.COMMON, "请选择好友");
            }
            List<Db.Account> invitees = accounts(db, ids);
            room(g, invitees.size());
            Groups.Apply ap = apply(db, "invite", g, a.id);
            ap.invitees.addAll(ids);
            if (g.is("isVerify") && !g.manages(a.id)) {
                tell(s, g, 2, a, a.nickName, "邀请" + invitees.size() + "位朋友加入群聊，等待审核", null, null, managers(g), String.valueOf(ap.id));
                return "已提交入群审核";
            }
            invite(s, g, ap, a, null);
            return "邀请已发送";
        });
        api.route("/im/group-member/queryUserInviteDetail", req -> {
            Db.Account a = req.user();
            Groups.Apply ap = applyOf(db, req, "invite");
            if (!ap.invitees.contains(a.id)) {
                throw new ApiError(ApiError.COMMON, "邀请不存在");
            }
            Db.Group g = db.groups.get(ap.groupId);
            Db.Account inviter = db.account(ap.userId);
            Map<String, Object> e = map("id", ap.id, "applyId", ap.id, "groupId", ap.groupId, "userId", a.id,
                    "nickName", a.nickName, "headImg", g == null ? null : g.headImg, "sex", a.sex, "account", a.account,
                    "inviteId", inviter.id, "inviteNickName", inviter.nickName, "inviteHeadImg", inviter.headImg,
                    "inviteAccount", inviter.account, "inviteSex", inviter.sex,
                    "status", ap.joined.contains(a.id) ? "join" : "wait",
                    "auditStatus", g == null ? "invalid" : ap.auditStatus,
                    "groupName", g == null ? "" : g.name, "groupHead", g == null ? null : g.headImg,
                    "memberCount", g == null ? 0 : g.members.size(), "isJoin", g != null && g.members.contains(a.id));
            return e;
        });
        api.route("/im/group-member/joinGroupByInvite", req -> {
            Db.Account a = req.user();
            Groups.Apply ap = applyOf(db, req, "invite");
            Db.Group g = db.groups.get(ap.groupId);
            if (!ap.invitees.contains(a.id) || g == null || !"userAgree".equals(ap.auditStatus) || ap.joined.contains(a.id)) {
                throw new ApiError(ApiError.COMMON, "邀请已失效");
            }
            if (g.members.contains(a.id)) {
                throw new ApiError(ApiError.COMMON, "你已在该群聊中");
            }
            room(g, 1);
            ap.joined.add(a.id);
            join(db, g, a.id, "invite", ap.userId);
            Db.Account inviter = db.account(ap.userId);
            joined(s, g, a, Collections.singletonList(a), "通过" + inviter.nickName + "的邀请加入了群聊");
            return "已加入群聊";
        });
        api.route("/im/group-member/inviteGroupDetail", req -> {
            Db.Account a = req.user();
            Groups.Apply ap = applyOf(db, req, "invite");
            Db.Group g = managed(db, ap.groupId, a);
            Db.Account inviter = db.account(ap.userId);
            List<Map<String, Object>> users = new ArrayList<>();
            for (Db.Account u : accounts(db, ap.invitees)) {
                users.add(map("id", u.id, "userId", u.id, "applyId", ap.id, "inviteId", inviter.id, "nickName", u.nickName,
                        "headImg", u.headImg, "account", u.account, "sex", u.sex, "isJoin", g.members.contains(u.id)));
            }
            Db.Account auditor = db.account(ap.auditUserId);
            return map("userId", inviter.id, "nickName", inviter.nickName, "headImg", inviter.headImg, "sex", inviter.sex,
                    "account", inviter.account, "groupId", g.id, "inviteCount", users.size(), "inviteUsers", users,
                    "auditStatus", ap.auditStatus, "auditTime", ap.auditTime, "auditUserId", ap.auditUserId,
                    "auditUserName", auditor == null ? null : auditor.nickName,
                    "userType", auditor == null ? null : g.ownerId == auditor.id ? "myCreate" : "myManager");
        });
        api.route("/im/group-member/qrGroupApplyDetail", req -> {
            Db.Account a = req.user();
            Groups.Apply ap = applyOf(db, req, "qr");
            Db.Group g = managed(db, ap.groupId, a);
            Db.Account u = db.account(ap.userId);
            Db.Account auditor = db.account(ap.auditUserId);
            boolean stale = "wait".equals(ap.auditStatus) && g.members.contains(u.id);
            return map("userId", u.id, "nickName", u.nickName, "headImg", u.headImg, "sex", u.sex, "account", u.account,
                    "groupId", g.id, "inviteCount", 1, "auditStatus", stale ? "invalid" : ap.auditStatus, "auditTime", ap.auditTime,
                    "auditUserId", ap.auditUserId, "auditUserName", auditor == null ? null : auditor.nickName);
        });
        api.route("/im/group-member/auditJoinGroupApply", req -> {
            Db.Account a = req.user();
            Groups.Apply ap = applyOf(db, req, req.need("type", "参数错误：type"));
            Db.Group g = managed(db, ap.groupId, a);
            if (!"wait".equals(ap.auditStatus)) {
                throw new ApiError(ApiError.COMMON, "该申请已处理");
            }
            ap.auditUserId = a.id;
            ap.auditTime = db.now();
            if ("qr".equals(ap.kind)) {
                Db.Account u = db.account(ap.userId);
                if (g.members.contains(u.id)) {
                    ap.auditStatus = "invalid";
                    throw new ApiError(ApiError.COMMON, "该用户已在群聊中");
                }
                room(g, 1);
                ap.auditStatus = "complate";
                ap.joined.add(u.id);
                join(db, g, u.id, "qr", a.id);
                joined(s, g, u, Collections.singletonList(u), "通过扫码加入了群聊，" + a.nickName + "已同意");
            } else {
                ap.auditStatus = "userAgree";
                invite(s, g, ap, db.account(ap.userId), a);
            }
            return "已同意";
        });

        // ------------------------------------------------ group info
        ApiServer.Handler details = req -> {
            Db.Account a = req.user();
            return details(db, member(db, req, a, "groupId"), a);
        };
        api.route("/im/group/queryGroupDetail", details);
        api.route("/im/group/queryGroupInfo", details);
        api.route("/im/group-set/getGroupNotice", req -> {
            Db.Account a = req.user();
            Db.Group g = member(db, req, a, "groupId");
            return map("id", g.id, "groupId", g.id, "userId", g.noticeUserId, "opUserId", g.noticeUserId, "notice", g.notice,
                    "createTime", g.noticeTime);
        });
        api.route("/im/group-set/setGroupNotice", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "groupId");
            String notice = req.param("notices");
            g.notice = notice == null || notice.trim().isEmpty() ? null : notice.trim();
            g.noticeTime = db.now();
            g.noticeUserId = a.id;
            g.switches.put("isOpenNotice", g.notice != null);
            tell(s, g, 5, a, a.nickName, g.notice == null ? "清空了群公告" : "发布了群公告：" + g.notice, null, null, g.members);
            return null;
        });
        api.route("/im/group-set/closeGroupNotice", req -> {
            Db.Account a = req.user();
            manager(db, req, a, "groupId").switches.put("isOpenNotice", false);
            return null;
        });
        api.route("/im/group/modifyGroupName", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "id");
            String name = req.need("name", "群名称不能为空");
            if (name.length() > 16) {
                throw new ApiError(ApiError.COMMON, "群名称不能超过16个字符");
            }
            g.name = name;
            tell(s, g, 5, a, a.nickName, "修改群名称为“" + name + "”", null, null, g.members);
            return null;
        });
        api.route("/im/group/modifyGroupHead", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "id");
            g.headImg = req.need("headImg", "请选择群头像");
            tell(s, g, 5, a, a.nickName, "修改了群头像", null, null, g.members);
            return null;
        });
        api.route("/im/group-member/modifyName", req -> {
            Db.Account a = req.user();
            Db.Group g = member(db, req, a, "groupId");
            String name = req.param("name");
            if (name != null && name.trim().length() > 15) {
                throw new ApiError(ApiError.COMMON, "群昵称不能超过15个字符");
            }
            info(db, g.id, a.id).nickName = name == null || name.trim().isEmpty() ? null : name.trim();
            return null;
        });
        api.route("/im/group-member/setGroupMemberSwitch", req -> {
            Db.Account a = req.user();
            Db.Group g = member(db, req, a, "id");
            String name = req.need("switchName", "参数错误：switchName");
            if (!"isDisturb".equals(name) && !"isMy".equals(name)) {
                throw new ApiError(ApiError.COMMON, "参数错误：switchName");
            }
            info(db, g.id, a.id).switches.put(name, "true".equals(req.param("isOpen")));
            return null;
        });
        api.route("/im/group-set/groupCleanTime", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "groupId");
            g.cleanTime = (int) Math.max(0, req.longParam("cleanTime", 0));
            tell(s, g, 3, a, a.nickName, g.cleanTime == 0 ? "关闭了定时清空聊天记录" : "设置了定时清空聊天记录", "cleanTime", g.cleanTime, g.members);
            return null;
        });
        api.route("/im/group-set/setGroupSwitch", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "id");
            String name = req.need("switchName", "参数错误：switchName");
            boolean on = "true".equals(req.param("isOpen"));
            if (!java.util.Arrays.asList(SWITCHES).contains(name)) {
                throw new ApiError(ApiError.COMMON, "参数错误：switchName");
            }
            if ("isRedPrice".equals(name) && g.ownerId != a.id) {
                throw new ApiError(ApiError.COMMON, "只有群主可以设置");
            }
            g.switches.put(name, on);
            tell(s, g, 3, a, a.nickName, (on ? "开启了" : "关闭了") + switchName(name), name, on, g.members);
            return null;
        });
        api.route("/im/group-member/userOutGroup", req -> {
            Db.Account a = req.user();
            Db.Group g = member(db, req, a, "groupId");
            if (g.ownerId == a.id) {
                throw new ApiError(ApiError.COMMON, "群主不能退出群聊，请先转让群主或解散群聊");
            }
            leave(db, g, a.id, "active");
            tell(s, g, 0, a, a.nickName, "退出了群聊", null, null, g.members);
            return null;
        });
        api.route("/im/group/dismissGroup", req -> {
            Db.Account a = req.user();
            Db.Group g = owner(db, req, a, "groupId");
            List<Long> to = new ArrayList<>(g.members);
            to.remove(a.id);
            tell(s, g, 8, a, a.nickName, "解散了群聊", null, null, to);
            db.groups.remove(g.id);
            state(db).members.keySet().removeIf(k -> k.startsWith(g.id + "|"));
            return null;
        });

        // ------------------------------------------------ members
        api.route("/im/group-member/index", req -> {
            Db.Account a = req.user();
            Db.Group g = member(db, req, a, "groupId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : ordered(g)) {
                list.add(bean(db, g, id, a));
            }
            return list;
        });
        api.route("/im/group-member/delGroupMember", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "groupId");
            List<Long> ids = ids(req, "userId");
            for (long id : ids) {
                if (!g.members.contains(id)) {
                    throw new ApiError(ApiError.COMMON, "该用户已不在群聊中");
                }
                if (id == a.id || g.ownerId == id || g.ownerId != a.id && g.managers.contains(id)) {
                    throw new ApiError(ApiError.COMMON, "不能移除群主或管理员");
                }
            }
            if (ids.isEmpty()) {
                throw new ApiError(ApiError.COMMON, "请选择成员");
            }
            List<Db.Account> removed = accounts(db, ids);
            for (Db.Account u : removed) {
                leave(db, g, u.id, "passive");
                tell(s, g, 13, a, a.nickName, "将你移出了群聊", null, null, Collections.singletonList(u.id));
            }
            tell(s, g, 0, a, a.nickName, "将" + names(removed) + "移出了群聊", null, null, g.members);
            return null;
        });
        api.route("/im/group-member/groupActiveUserList", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "groupId");
            long now = System.currentTimeMillis();
            List<Groups.Member> idle = new ArrayList<>();
            for (long id : g.members) {
                Groups.Member m = info(db, g.id, id);
                if (id != a.id && id != g.ownerId && (g.ownerId == a.id || !g.managers.contains(id)) && now - m.activeAt >= INACTIVE_MS) {
                    idle.add(m);
                }
            }
            idle.sort((x, y) -> Long.compare(x.activeAt, y.activeAt));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Groups.Member m : idle) {
                Db.Account u = db.account(m.userId);
                list.add(map("userId", u.id, "groupId", g.id, "nickName", nick(db, g, u), "headImg", u.headImg, "sex", u.sex,
                        "userType", userType(g, u.id), "createTime", time(m.activeAt)));
            }
            return list;
        });
        api.route("/im/group-member/groupOutLists", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "groupId");
            String type = req.param("outType");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Groups.Left l : state(db).left) {
                if (l.groupId == g.id && (type == null || type.isEmpty() || type.equals(l.outType))) {
                    Db.Account u = db.account(l.userId);
                    list.add(0, map("id", u.id, "userId", String.valueOf(u.id), "groupId", g.id, "nickName", u.nickName,
                            "headImg", u.headImg, "sex", u.sex, "account", u.account, "userType", "myJoin", "createTime", l.time));
                }
            }
            return list;
        });

        // ------------------------------------------------ managers and owner
        api.route("/im/group-member/groupManagerList", req -> {
            Db.Account a = req.user();
            Db.Group g = member(db, req, a, "groupId");
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(bean(db, g, g.ownerId, a));
            for (long id : g.managers) {
                list.add(bean(db, g, id, a));
            }
            return list;
        });
        api.route("/im/group-member/addGroupManager", req -> {
            Db.Account a = req.user();
            Db.Group g = owner(db, req, a, "groupId");
            Set<Long> ids = new LinkedHashSet<>(ids(req, "managerUserIds"));
            ids.removeAll(g.managers);
            for (long id : ids) {
                if (!g.members.contains(id) || id == g.ownerId) {
                    throw new ApiError(ApiError.COMMON, "只能设置群成员为管理员");
                }
            }
            if (g.managers.size() + ids.size() > managerLimit(g)) {
                throw new ApiError(ApiError.COMMON, "管理员不能超过" + managerLimit(g) + "个");
            }
            g.managers.addAll(ids);
            if (!ids.isEmpty()) {
                tell(s, g, 5, a, names(accounts(db, ids)), "被群主设为管理员", null, null, g.members);
            }
            return null;
        });
        api.route("/im/group-member/removeGroupManager", req -> {
            Db.Account a = req.user();
            Db.Group g = owner(db, req, a, "groupId");
            List<Long> ids = ids(req, "managerUserIds");
            ids.retainAll(g.managers);
            g.managers.removeAll(ids);
            if (!ids.isEmpty()) {
                tell(s, g, 5, a, names(accounts(db, ids)), "被群主取消了管理员", null, null, g.members);
            }
            return null;
        });
        api.route("/im/group/transferGroup", req -> {
            Db.Account a = req.user();
            Db.Group g = owner(db, req, a, "groupId");
            long to = req.longParam("memberUserId", 0);
            if (to == a.id || !g.members.contains(to)) {
                throw new ApiError(ApiError.COMMON, "请选择其他群成员");
            }
            g.ownerId = to;
            g.managers.remove(to);
            g.mutedUntil.remove(to);
            tell(s, g, 5, a, db.account(to).nickName, "已成为新群主", null, null, g.members);
            return null;
        });

        // ------------------------------------------------ mute
        api.route("/im/group-member/forbiddenLists", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "groupId");
            long now = System.currentTimeMillis();
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : new ArrayList<>(g.mutedUntil.keySet())) {
                if (g.mutedFor(id, now) > 0) {
                    Db.Account u = db.account(id);
                    list.add(map("userId", String.valueOf(id), "name", nick(db, g, u), "head", u.headImg,
                            "expireTime", time(g.mutedUntil.get(id))));
                }
            }
            return list;
        });
        api.route("/im/group-member/addForbidden", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "groupId");
            long seconds = req.longParam("time", 0);
            List<Long> ids = ids(req, "memberId");
            if (seconds <= 0 || ids.isEmpty()) {
                throw new ApiError(ApiError.COMMON, seconds <= 0 ? "请选择禁言时长" : "请选择成员");
            }
            for (long id : ids) {
                if (!g.members.contains(id) || id == a.id || g.ownerId == id || g.ownerId != a.id && g.managers.contains(id)) {
                    throw new ApiError(ApiError.COMMON, "不能禁言群主、管理员或自己");
                }
            }
            long until = System.currentTimeMillis() + seconds * 1000;
            for (Db.Account u : accounts(db, ids)) {
                g.mutedUntil.put(u.id, until);
                tell(s, g, 3, u, u.nickName, "被" + a.nickName + "禁言" + duration(seconds), "forbiddenUser", true, g.members);
            }
            return null;
        });
        api.route("/im/group-member/delForbidden", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "groupId");
            for (Db.Account u : accounts(db, ids(req, "memberId"))) {
                if (g.mutedUntil.remove(u.id) != null) {
                    tell(s, g, 3, u, u.nickName, "被" + a.nickName + "解除了禁言", "forbiddenUser", false, g.members);
                }
            }
            return null;
        });

        // ------------------------------------------------ red packet rules
        api.route("/im/group-member/addGroupNotRed", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "groupId");
            List<Long> ids = ids(req, "userIds");
            if (!g.members.containsAll(ids)) {
                throw new ApiError(ApiError.COMMON, "该用户已不在群聊中");
            }
            g.notRed.addAll(ids);
            return null;
        });
        api.route("/im/group-member/getGroupNotRed", req -> {
            Db.Account a = req.user();
            Db.Group g = manager(db, req, a, "groupId");
            g.notRed.retainAll(g.members);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : g.notRed) {
                list.add(bean(db, g, id, a));
            }
            return list;
        });
        api.route("/im/group-member/delGroupNotRed", req -> {
            Db.Account a = req.user();
            manager(db, req, a, "groupId").notRed.removeAll(ids(req, "userId"));
            return null;
        });

        // ------------------------------------------------ VIP upgrade
        api.route("/im/group/groupUpGrad", req -> {
            Db.Account a = req.user();
            Db.Group g = owner(db, req, a, "groupId");
            if (vipGroups(a) < 0) {
                throw new ApiError(ApiError.COMMON, "升级为VIP群需开通会员服务");
            }
            if (!"general".equals(g.grade)) {
                throw new ApiError(ApiError.COMMON, "该群已是VIP群");
            }
            if (vipGroupsUsed(db, a) >= vipGroups(a)) {
                throw new ApiError(ApiError.COMMON, "VIP群达到上限");
            }
            g.grade = a.grade;
            tell(s, g, 5, a, a.nickName, "将本群升级为" + ("superVip".equals(g.grade) ? "SVIP" : "VIP") + "群", null, null, g.members);
            return null;
        });

        // ------------------------------------------------ group helpers
        api.route("/im/groupAide/findGroupAide", req -> {
            Db.Account a = req.user();
            Db.Group g = owner(db, req, a, "groupId");
            return Collections.singletonList(map("id", Integer.parseInt(AIDE_ID), "name", AIDE_NAME, "img", null,
                    "introduction", "以群主身份通过接口向群内发送消息", "des", "群广播可代替群主向群内推送通知",
                    "createTime", g.createTime, "isAdd", aide(db, g.id) != null));
        });
        api.route("/im/groupAide/groupAideUse", req -> {
            Db.Account a = req.user();
            Db.Group g = owner(db, req, a, "groupId");
            Groups.Aide use = aide(db, g.id);
            return map("id", use == null ? "" : String.valueOf(use.id), "aideId", AIDE_ID, "aideName", AIDE_NAME,
                    "name", use == null ? null : use.name, "img", use == null ? null : use.img, "token", use == null ? null : use.token,
                    "groupNum", code(g), "groupId", g.id, "introduction", "以群主身份通过接口向群内发送消息",
                    "des", "群广播可代替群主向群内推送通知", "status", use == null ? "notAdd" : "normal",
                    "createTime", use == null ? null : use.createTime);
        });
        api.route("/im/groupAide/addAide", req -> {
            Db.Account a = req.user();
            Db.Group g = owner(db, req, a, "groupId");
            if (!AIDE_ID.equals(req.param("aideId"))) {
                throw new ApiError(ApiError.COMMON, "群助手不存在");
            }
            int count = 0;
            for (Groups.Aide each : state(db).aides.values()) {
                count += each.groupId == g.id ? 1 : 0;
            }
            if (aide(db, g.id) != null || count >= MAX_AIDES) {
                throw new ApiError(ApiError.COMMON, aide(db, g.id) != null ? "该群助手已添加" : "群助手最多添加" + MAX_AIDES + "个");
            }
            Groups.Aide use = new Groups.Aide();
            use.id = db.nextId();
            use.groupId = g.id;
            use.aideId = AIDE_ID;
            use.name = AIDE_NAME;
            use.token = db.randomKey();
            use.createTime = db.now();
            state(db).aides.put(use.id, use);
            return null;
        });
        api.route("/im/groupAide/restKey", req -> {
            aideOf(db, req).token = db.randomKey();
            return null;
        });
        api.route("/im/groupAide/del", req -> {
            state(db).aides.remove(aideOf(db, req).id);
            return null;
        });
        api.route("/im/groupAide/updateName", req -> {
            String name = req.need("name", "请输入昵称");
            if (name.length() > 15) {
                throw new ApiError(ApiError.COMMON, "昵称长度限15字符以内");
            }
            aideOf(db, req).name = name;
            return null;
        });
        api.route("/im/groupAide/updateImg", req -> {
            aideOf(db, req).img = req.need("img", "请选择头像");
            return null;
        });
    }

    // ---------------------------------------------------------------- rules

    /** The IM gate: a muted member (or, while all are muted, a plain member) can't send to the group. */
    static void speak(Db db, ImServer.Routed r) {
        Db.Group g = r.group ? db.groups.get(r.to) : null;
        if (g == null || r.ht == 10) {
            return;
        }
        long now = System.currentTimeMillis();
        if (g.is("isForbidden") && !g.manages(r.from.id)) {
            throw new ApiError(16, "全员禁言中，只有群主和管理员可以发言");
        }
        long left = g.mutedFor(r.from.id, now);
        if (left > 0) {
            throw new ApiError(16, "你已被禁言，约" + duration(left) + "后解除");
        }
        info(db, g.id, r.from.id).activeAt = now;
    }

    static int memberLimit(Db.Group g) {
        return "superVip".equals(g.grade) ? 2000 : "vip".equals(g.grade) ? 1000 : 500;
    }

    static int managerLimit(Db.Group g) {
        return "superVip".equals(g.grade) ? 15 : "vip".equals(g.grade) ? 10 : 5;
    }

    /** How many groups an account may make VIP groups by its grade; -1 without a VIP grade. */
    static int vipGroups(Db.Account a) {
        return "superVip".equals(a.grade) ? 5 : "vip".equals(a.grade) ? 2 : -1;
    }

    static int vipGroupsUsed(Db db, Db.Account a) {
        int n = 0;
        for (Db.Group g : db.groups.values()) {
            n += g.ownerId == a.id && !"general".equals(g.grade) ? 1 : 0;
        }
        return n;
    }

    static void room(Db.Group g, int more) {
        if (g.members.size() + more > memberLimit(g)) {
            throw new ApiError(ApiError.COMMON, "群人数已达上限");
        }
    }

    // ---------------------------------------------------------------- state

    static Groups state(Db db) {
        return db.area(Groups.class);
    }

    /** A member's record in a group (made for members that another area added). */
    public static Groups.Member info(Db db, long groupId, long userId) {
        return state(db).members.computeIfAbsent(Groups.key(groupId, userId), k -> {
            Groups.Member m = new Groups.Member();
            m.id = db.nextId();
            m.userId = userId;
            m.joinType = "invite";
            m.joinTime = db.now();
            m.activeAt = System.currentTimeMillis();
            return m;
        });
    }

    static void join(Db db, Db.Group g, long userId, String type, long inviterId) {
        g.members.add(userId);
        state(db).members.remove(Groups.key(g.id, userId));
        Groups.Member m = info(db, g.id, userId);
        m.joinType = type;
        m.inviterId = inviterId;
    }

    static void leave(Db db, Db.Group g, long userId, String outType) {
        g.members.remove(userId);
        g.managers.remove(userId);
        g.mutedUntil.remove(userId);
        g.notRed.remove(userId);
        state(db).members.remove(Groups.key(g.id, userId));
        Groups.Left l = new Groups.Left();
        l.groupId = g.id;
        l.userId = userId;
        l.outType = outType;
        l.time = db.now();
        state(db).left.add(l);
    }

    static Groups.Apply apply(Db db, String kind, Db.Group g, long userId) {
        Groups.Apply ap = new Groups.Apply();
        ap.id = db.nextId();
        ap.kind = kind;
        ap.groupId = g.id;
        ap.userId = userId;
        ap.createTime = db.now();
        state(db).applies.put(ap.id, ap);
        return ap;
    }

    static Groups.Apply applyOf(Db db, Req req, String kind) {
        Groups.Apply ap = state(db).applies.get(req.longParam("applyId", 0));
        if (ap == null || !ap.kind.equals(kind)) {
            throw new ApiError(ApiError.COMMON, "申请不存在");
        }
        return ap;
    }

    static Db.Group byCode(Db db, String code) {
        Groups.Code c = code == null ? null : state(db).codes.get(code);
        Db.Group g = c == null ? null : db.groups.get(c.groupId);
        if (g == null || System.currentTimeMillis() - c.createdAt > CODE_VALID_MS) {
            throw new ApiError(ApiError.COMMON, "二维码已失效");
        }
        return g;
    }

    static Groups.Aide aide(Db db, long groupId) {
        for (Groups.Aide use : state(db).aides.values()) {
            if (use.groupId == groupId) {
                return use;
            }
        }
        return null;
    }

    static Groups.Aide aideOf(Db db, Req req) {
        Db.Group g = owner(db, req, req.user(), "groupId");
        Groups.Aide use = state(db).aides.get(req.longParam("gauId", 0));
        if (use == null || use.groupId != g.id) {
            throw new ApiError(ApiError.COMMON, "群助手未添加");
        }
        return use;
    }

    // ---------------------------------------------------------------- who may

    static Db.Group member(Db db, Req req, Db.Account a, String param) {
        Db.Group g = db.groups.get(req.longParam(param, 0));
        if (g == null) {
            throw new ApiError(9, "该群已解散");
        }
        if (!g.members.contains(a.id)) {
            throw new ApiError(9, "你已不在该群聊中");
        }
        return g;
    }

    static Db.Group manager(Db db, Req req, Db.Account a, String param) {
        Db.Group g = member(db, req, a, param);
        if (!g.manages(a.id)) {
            throw new ApiError(ApiError.COMMON, "只有群主和管理员可以操作");
        }
        return g;
    }

    static Db.Group owner(Db db, Req req, Db.Account a, String param) {
        Db.Group g = member(db, req, a, param);
        if (g.ownerId != a.id) {
            throw new ApiError(ApiError.COMMON, "只有群主可以操作");
        }
        return g;
    }

    static Db.Group managed(Db db, long groupId, Db.Account a) {
        Db.Group g = db.groups.get(groupId);
        if (g == null || !g.manages(a.id)) {
            throw new ApiError(ApiError.COMMON, g == null ? "该群已解散" : "只有群主和管理员可以审核");
        }
        return g;
    }

    static List<Long> managers(Db.Group g) {
        List<Long> list = new ArrayList<>();
        list.add(g.ownerId);
        list.addAll(g.managers);
        return list;
    }

    /** Owner, managers, then the others in the order they joined. */
    static List<Long> ordered(Db.Group g) {
        Set<Long> ids = new LinkedHashSet<>(managers(g));
        ids.addAll(g.members);
        ids.retainAll(g.members);
        return new ArrayList<>(ids);
    }

    static String userType(Db.Group g, long userId) {
        return g.ownerId == userId ? "myCreate" : g.managers.contains(userId) ? "myManager" : "myJoin";
    }

    // ---------------------------------------------------------------- notices

    /** A group notice (ht 10, gn as MessageProcessor reads it) to some members; id: the notice's subject (an apply id). */
    static void tell(StubServers s, Db.Group g, int nt, Db.Account actor, String who, String text, String key, Object value,
                     Collection<Long> to, String... id) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> gn = map("i", id.length > 0 ? id[0] : uuid, "id", uuid, "nt", nt, "ui", actor.id, "un", who,
                "fn", actor.nickName, "fh", actor.headImg, "t", g.id, "tt", 1, "gi", g.id, "gn", g.name, "gh", g.headImg,
                "c", text, "st", s.db.now());
        if (key != null) {
            gn.put("k", key);
            gn.put("v", value);
        }
        Map<String, Object> packet = map("ht", 10, "i", String.valueOf(actor.id), "id", uuid, "st", System.currentTimeMillis(), "gn", gn);
        for (long userId : new ArrayList<>(to)) {
            s.im.notify(userId, packet);
        }
    }

    /** Newcomers hear that they joined (nt 16: the app subscribes to the group's pushes), the others a plain notice. */
    static void joined(StubServers s, Db.Group g, Db.Account actor, List<Db.Account> newcomers, String text) {
        List<Long> them = new ArrayList<>();
        for (Db.Account u : newcomers) {
            them.add(u.id);
        }
        List<Long> others = new ArrayList<>(g.members);
        others.removeAll(them);
        tell(s, g, 16, actor, names(newcomers), text, null, null, them);
        tell(s, g, 0, actor, names(newcomers), text, null, null, others);
    }

    /** The invitation card (ht 9, gi as MessageProcessor reads it) from the inviter to each invitee. */
    static void invite(StubServers s, Db.Group g, Groups.Apply ap, Db.Account inviter, Db.Account auditor) {
        if (auditor != null) {
            tell(s, g, 0, auditor, auditor.nickName, "同意了" + inviter.nickName + "的入群邀请", null, null,
                    Collections.singletonList(inviter.id));
        }
        for (long to : ap.invitees) {
            Map<String, Object> gi = map("gi", g.id, "gn", g.name, "gh", g.headImg, "f", inviter.id, "fn", inviter.nickName,
                    "fh", inviter.headImg, "a", ap.id, "it", s.db.now());
            s.im.notify(to, map("ht", 9, "i", String.valueOf(inviter.id), "id", UUID.randomUUID().toString().replace("-", ""),
                    "st", System.currentTimeMillis(), "gi", gi));
        }
        ap.auditStatus = "userAgree";
    }

    // ---------------------------------------------------------------- replies

    /** A group as the app's GroupEntity (the group list, a created group, a scanned code). */
    public static Map<String, Object> entity(Db db, Db.Group g, Db.Account viewer) {
        Groups.Member m = g.members.contains(viewer.id) ? info(db, g.id, viewer.id) : null;
        return map("id", g.id, "name", g.name, "headImg", g.headImg, "groupCode", code(g), "createTime", g.createTime,
                "lastTime", g.createTime, "memberNum", g.members.size(), "adminNum", g.managers.size(),
                "joinType", m == null ? null : m.joinType, "userType", m == null ? null : userType(g, viewer.id),
                "groupUserId", g.ownerId);
    }

    /** A group as the app's GroupDetailsEntity, seen by one member. */
    static Map<String, Object> details(Db db, Db.Group g, Db.Account viewer) {
        long now = System.currentTimeMillis();
        int muted = 0;
        for (long id : new ArrayList<>(g.mutedUntil.keySet())) {
            muted += g.mutedFor(id, now) > 0 ? 1 : 0;
        }
        Groups.Member m = info(db, g.id, viewer.id);
        List<Map<String, Object>> members = new ArrayList<>();
        for (long id : ordered(g)) {
            members.add(bean(db, g, id, viewer));
        }
        Map<String, Object> e = map("id", g.id, "name", g.name, "notice", g.notice, "headImg", g.headImg, "groupHeadImg", g.headImg,
                "status", "normal", "grade", g.grade, "groupCode", code(g), "cleanTime", g.cleanTime, "isDelete", false,
                "isOpenNotice", g.is("isOpenNotice"), "isOpenGroupAide", true, "groupRed", true, "isAppeal", false,
                "userId", g.ownerId, "nickName", m.nickName, "userType", userType(g, viewer.id), "sex", viewer.sex,
                "joinType", m.joinType, "memberNum", g.members.size(), "adminNum", g.managers.size(), "forbiddenNum", muted,
                "groupMemberNum", memberLimit(g), "groupManagerNum", managerLimit(g), "groupNum", vipGroups(viewer),
                "vipGroupNum", vipGroupsUsed(db, viewer), "countDown", g.mutedFor(viewer.id, now), "members", members);
        for (String name : SWITCHES) {
            e.put(name, g.is(name));
        }
        return e;
    }

    /** One member as the app's GroupDetailsEntity.MembersBean. */
    static Map<String, Object> bean(Db db, Db.Group g, long userId, Db.Account viewer) {
        Db.Account u = db.account(userId);
        Groups.Member m = info(db, g.id, userId);
        return map("id", m.id, "userId", String.valueOf(userId), "groupId", g.id, "account", u.account, "nickName", nick(db, g, u),
                "headImg", u.headImg, "sex", u.sex, "isFriend", Friends.of(db).areFriends(viewer.id, userId), "joinType", m.joinType,
                "createTime", m.joinTime, "userType", userType(g, userId));
    }

    static String nick(Db db, Db.Group g, Db.Account u) {
        Groups.Member m = state(db).members.get(Groups.key(g.id, u.id));
        return m != null && m.nickName != null ? m.nickName : u.nickName;
    }

    static String code(Db.Group g) {
        return String.valueOf(60000000 + g.id);
    }

    static String switchName(String name) {
        switch (name) {
            case "isVerify":
                return "入群审核";
            case "isProtect":
                return "群成员保护";
            case "isForbidden":
                return "全员禁言";
            case "isScreenshot":
                return "禁止截屏";
            case "isRedPrice":
                return "红包金额显示";
            case "isNotGainRed":
                return "未领红包查看";
            default:
                return "广告过滤";
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Ids from a comma list or a repeated field. */
    static List<Long> ids(Req req, String name) {
        List<Long> ids = new ArrayList<>();
        List<String> values = req.values.get(name);
        for (String v : values == null ? Collections.<String>emptyList() : values) {
            for (String part : v.split(",")) {
                try {
                    if (!part.trim().isEmpty()) {
                        ids.add(Long.parseLong(part.trim()));
                    }
                } catch (NumberFormatException e) {
                    throw new ApiError(ApiError.COMMON, "参数错误：" + name);
                }
            }
        }
        return ids;
    }

    static List<Db.Account> accounts(Db db, Collection<Long> ids) {
        List<Db.Account> list = new ArrayList<>();
        for (long id : ids) {
            Db.Account u = db.account(id);
            if (u == null || Db.CLOSED.equals(u.userStatus)) {
                throw new ApiError(ApiError.COMMON, "用户不存在或已注销");
            }
            list.add(u);
        }
        return list;
    }

    static String names(List<Db.Account> list) {
        StringBuilder sb = new StringBuilder();
        for (Db.Account u : list) {
            sb.append(sb.length() > 0 ? "、" : "").append(u.nickName);
        }
        return sb.toString();
    }

    static String duration(long seconds) {
        long minutes = Math.max(1, (seconds + 59) / 60);
        return minutes >= 1440 && minutes % 1440 == 0 ? minutes / 1440 + "天"
                : minutes >= 60 && minutes % 60 == 0 ? minutes / 60 + "小时" : minutes + "分钟";
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
