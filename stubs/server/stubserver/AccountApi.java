/*
 * Part of the stand-in for the app's API server: the start and account endpoints (login by SMS
 * code or password, profile completion, forgotten password, ban status and appeals, log out,
 * closing the account, the user's own info, app settings, areas, the update check, file upload).
 * Paths, parameters and reply fields as the app's LoginModel, PerfectInfoModel, ForgetPwdModel,
 * WeChatBindModel, BanExplainModel, ApplyUnsealModel, UnsealDetailsModel, SettingModel,
 * CancellationModel, MineModel, CheckUpdateModel and HomeModel declare them. WeChat and one-click
 * login are third-party sign-in services and are not rebuilt: they refuse.
 */
package stubserver;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountApi {
    /**
     * The smsSendType values. Each flow passes the same one to sendSms and to checkSms, so a code
     * is checked under the type it was sent for.
     */
    static final String LOGIN_CODE = "loginCode";
    static final String PWD_CODE = "userPwd";
    static final String BIND_CODE = "bindMobile";

    /** Reply of the login calls, as the app's LoginEntity. */
    static class LoginEntity {
        /**
         * The Db.Account object itself goes into the reply, so Gson writes whatever fields
         * Db.Account has.
         */
        Db.Account user;
        AppConfig appConfig;
        List<String> groupIdList;
    }

    static class AppConfig {
        String h5Domain;
        String servicePhone;
        String servicePhoneMsg;
        String imageDomain;
        boolean isUpdateAreas;
        boolean isServiceTime;
    }

    static class UploadImageEntity {
        String showUrl;
        String path;
        /**
         * Filled by narrowing the stored file's long id to int.
         */
        int id;
        String fileName;
    }

    static class CancellationEntity {
        boolean goodsFlag;
        boolean groupFlag;
    }

    static class UpdateEntity {
        String content;
        String downloadUrl;
        String versionNo;
        String versionCode;
        boolean isForceUpdate;
        boolean isDelData;
        boolean isUpdate;
        boolean updateType;
    }

    static class AreasEntity {
        String code;
        String name;
        List<AreasEntity> children;

        /**
         * Leaves get no list, so their children field stays null. ApiServer's Gson is built
         * without serializeNulls, so that field is left out of the JSON.
         */
        AreasEntity(String code, String name, AreasEntity... children) {
            this.code = code;
            this.name = name;
            if (children.length > 0) {
                this.children = new ArrayList<>();
                for (AreasEntity c : children) {
                    this.children.add(c);
                }
            }
        }
    }

    /** The invite code each new account gave when completing its profile. */
    static class Invites {
        /**
         * Keyed by account id, so a later addInfo with a non-blank code replaces the earlier one.
         */
        final Map<Long, String> codes = new HashMap<>();
    }

    /**
     * Every handler registered here runs while ApiServer holds the Db lock, so handlers read and
     * change Db one at a time.
     */
    public static void register(StubServers s) {
        ApiServer api = s.api;
        Db db = s.db;

        // ------------------------------------------------ login
        api.route("/app/login/sendMsg", req -> {
            String mobile = mobile(req);
            String type = req.need("smsSendType", "参数错误：smsSendType");
            Db.Account a = db.accountByMobile(mobile);
            // An unknown number gets a login code only while registration is open; /app/login then
            // creates the account. While registration is closed, the number is refused with 4001,
            // the status the app checks for this case.
            if (LOGIN_CODE.equals(type) && a == null && !db.registrationOpen) {
                throw new ApiError(4001, "该手机号未注册");
            }
            // A password code is only for an existing account.
            if (PWD_CODE.equals(type) && a == null) {
                throw new ApiError(ApiError.COMMON, "该手机号未注册");
            }
            // Closed accounts get no code of any type except the bind type, which skips this
            // check.
            if (a != null && !BIND_CODE.equals(type)) {
                refuseClosed(a);
            }
            db.sendSms(mobile, type);
            return null;
        });
        api.route("/app/login", req -> {
            String mobile = mobile(req);
            // The code is checked before the account is looked up, so an account is only created
            // after checkSms has returned.
            db.checkSms(mobile, LOGIN_CODE, req.need("code", "请输入验证码"));
            Db.Account a = db.accountByMobile(mobile);
            if (a == null) {
                if (!db.registrationOpen) {
                    throw new ApiError(4001, "该手机号未注册");
                }
                // A first login by code while registration is open creates the account.
                a = db.addAccount(mobile, null);
            }
            refuseClosed(a);
            return login(db, req, a);
        });
        api.route("/app/login/pwdLogin", req -> {
            String name = req.need("mobile", "请输入账号");
            String pwd = req.need("pwd", "请输入密码");
            // The name is tried as a mobile first. Otherwise the first account in db.accounts
            // order whose account field equals it is taken, because the loop only assigns while a
            // is still null.
            Db.Account a = db.accountByMobile(name);
            for (Db.Account each : db.accounts.values()) {
                if (a == null && name.equals(each.account)) {
                    a = each;
                }
            }
            if (a == null) {
                // Same message as a wrong password, so the reply does not tell an unknown name
                // from a bad password.
                throw new ApiError(ApiError.COMMON, "账号或密码错误");
            }
            // The closed check and the no-password check come before the password comparison, so
            // their messages win even when the password is wrong.
            refuseClosed(a);
            if (!a.isPwd) {
                throw new ApiError(ApiError.COMMON, "未设置登录密码，请使用验证码登录");
            }
            // Compared as stored by setPassword, without any transformation.
            if (!pwd.equals(a.password)) {
                throw new ApiError(ApiError.COMMON, "账号或密码错误");
            }
            return login(db, req, a);
        });
        api.route("/app/login/oneClickLogin", req -> {
            throw new ApiError(ApiError.COMMON, "一键登录不可用，请使用验证码登录");
        });
        api.route("/app/login/newWeChatLogin", req -> {
            throw new ApiError(ApiError.COMMON, "微信登录不可用，请使用手机号登录");
        });
        api.route("/app/login/addMobile", req -> {
            // The code is still checked first, so any error checkSms raises comes ahead of the
            // refusal.
            db.checkSms(mobile(req), BIND_CODE, req.need("code", "请输入验证码"));
            throw new ApiError(ApiError.COMMON, "微信登录不可用，请使用手机号登录");
        });
        api.route("/app/user/bindWeChat", req -> {
            // Called only for its check of the caller's session, ahead of the refusal.
            req.user();
            throw new ApiError(ApiError.COMMON, "微信绑定不可用");
        });
        api.route("/app/user/savePushId", req -> {
            Db.Account a = req.user();
            // Both values are stored as given, null included when a parameter is absent.
            a.pushId = req.param("pushId");
            a.appType = req.param("appType");
            return null;
        });
        api.route("/app/login/loginOut", req -> {
            String token = req.param("token");
            // Uses the token parameter when present and non-empty, otherwise the request's own
            // token. Only that one token is removed.
            db.tokens.remove(token == null || token.isEmpty() ? req.token : token);
            return null;
        });

        // ------------------------------------------------ passwords
        api.route("/app/login/findPwd", req -> {
            // Order of checks: the account must exist, must not be closed, the code must pass, and
            // only then is the password set.
            String mobile = mobile(req);
            Db.Account a = db.accountByMobile(mobile);
            if (a == null) {
                throw new ApiError(ApiError.COMMON, "该手机号未注册");
            }
            refuseClosed(a);
            db.checkSms(mobile, PWD_CODE, req.need("code", "请输入验证码"));
            // setPassword refuses null or fewer than 6 characters, e.g. "12345"; it also sets
            // isPwd, which enables /app/login/pwdLogin.
            setPassword(a, req.param("pwd"));
            return null;
        });
        api.route("/app/user/sendPwdMsg", req -> {
            // The code goes to the account's own mobile; no mobile parameter is read.
            db.sendSms(req.user().mobile, PWD_CODE);
            return null;
        });
        api.route("/app/user/findPwd", req -> {
            Db.Account a = req.user();
            db.checkSms(a.mobile, PWD_CODE, req.need("code", "请输入验证码"));
            setPassword(a, req.param("pwd"));
            return null;
        });

        // ------------------------------------------------ profile
        api.route("/app/user/info", req -> req.user());
        api.route("/app/user/addInfo", req -> {
            Db.Account a = req.user();
            // A nickname is required. An empty or missing headImg keeps the current avatar.
            a.nickName = req.need("nickName", "请输入昵称");
            String head = req.param("headImg");
            if (head != null && !head.isEmpty()) {
                a.headImg = head;
            }
            // PerfectInfoModel posts the invite code in the field "sex": kept as this account's invite code
            String invite = req.param("sex");
            // Blank codes are ignored; a stored code is trimmed.
            if (invite != null && !invite.trim().isEmpty()) {
                db.area(Invites.class).codes.put(a.id, invite.trim());
            }
            return null;
        });
        api.route("/app/alioss/fileUpload", req -> {
            req.user();
            // Only the first part the files map yields is used; any others are ignored.
            Req.Part part = req.files.isEmpty() ? null : req.files.values().iterator().next();
            if (part == null || part.bytes.length == 0) {
                throw new ApiError(ApiError.COMMON, "请选择文件");
            }
            // The type is guessed from the file name, e.g. "a.png" gives image/png. When the name
            // gives nothing, the part's own declared type is used.
            String type = URLConnection.guessContentTypeFromName(part.fileName);
            String path = db.storeFile(part.fileName, type != null ? type : part.contentType, part.bytes);
            UploadImageEntity e = new UploadImageEntity();
            // showUrl and path are both absolute. The /files/ route looks files up by request path
            // in the same map, so a stored file is downloadable only when storeFile returns a key
            // under /files/.
            e.showUrl = req.baseUrl + path;
            e.path = e.showUrl;
            e.id = (int) db.files.get(path).id;
            e.fileName = part.fileName;
            return e;
        });
        api.routePrefix("/files/", req -> {
            Db.StoredFile f = db.files.get(req.path);
            // An unknown file gets HTTP 404 with no body rather than the JSON error shape.
            return f == null ? new ApiServer.Raw(404, "text/plain", new byte[0])
                    : new ApiServer.Raw(200, f.contentType, f.bytes);
        });

        // ------------------------------------------------ ban and appeal
        api.route("/app/user/userStatus", req -> req.user());
        api.route("/im/banappeal/banAppeal", req -> {
            Db.Account a = req.user();
            // Parameters are required in this order, and the first missing one decides the
            // message.
            String type = req.need("type", "参数错误：type");
            String groupId = req.param("groupId");
            String context = req.need("context", "请填写申诉内容");
            String mobile = req.need("mobile", "请输入联系电话");
            boolean personal = "personal".equals(type);
            // Only personal appeals check the ban. FOREVER gets its own refusal, and any status
            // other than BAN is refused as not banned. Group appeals skip this check.
            if (personal && !Db.BAN.equals(a.userStatus)) {
                throw new ApiError(ApiError.COMMON, Db.FOREVER.equals(a.userStatus) ? "永久封禁的账号不能申诉" : "账号未被封禁");
            }
            String key = Db.appealKey(a.id, type, groupId);
            Db.Appeal old = db.appeals.get(key);
            // A pending appeal blocks a new one. A handled one is overwritten by the new appeal
            // under the same key.
            if (old != null && "wait".equals(old.status)) {
                throw new ApiError(ApiError.COMMON, "申诉正在处理中，请耐心等待");
            }
            Db.Appeal appeal = new Db.Appeal();
            appeal.type = type;
            appeal.context = context;
            appeal.mobile = mobile;
            appeal.attrs = req.param("attrs");
            appeal.createTime = db.now();
            appeal.createUserId = a.id;
            // A personal appeal targets the appellant; any other type targets groupId as a long,
            // which is 0 when absent.
            appeal.targerId = personal ? a.id : req.longParam("groupId", 0);
            appeal.status = "wait";
            db.appeals.put(key, appeal);
            if (personal) {
                a.isAppeal = true;
            }
            return null;
        });
        api.route("/im/banappeal/index", req -> {
            Db.Account a = req.user();
            // Looked up under the same key banAppeal stored it with, so type and groupId must
            // match the ones the appeal was filed with.
            Db.Appeal appeal = db.appeals.get(Db.appealKey(a.id, req.param("type"), req.param("groupId")));
            if (appeal == null) {
                throw new ApiError(ApiError.COMMON, "暂无申诉记录");
            }
            return appeal;
        });

        // ------------------------------------------------ closing the account
        api.route("/app/user/logout", req -> {
            Db.Account a = req.user();
            CancellationEntity e = new CancellationEntity();
            for (Db.Group g : db.groups.values()) {
                // True when the user owns any group.
                e.groupFlag |= g.ownerId == a.id;
            }
            e.goodsFlag = db.hasOpenGoods.test(a);
            // The account closes only when it owns no group and has no open goods. Otherwise the
            // flags come back and the account is left unchanged. Closing drops its tokens, removes
            // it from groups and kicks it from IM, after which refuseClosed rejects every login.
            if (!e.groupFlag && !e.goodsFlag) {
                a.userStatus = Db.CLOSED;
                db.dropTokens(a.id);
                db.removeAccountFromGroups(a.id);
                s.im.kick(a.id);
            }
            return e;
        });

        // ------------------------------------------------ common
        api.route("/app/login/getAppSetting", req -> appConfig(req));
        api.route("/app/common/areas", req -> areas());
        api.route("/app/common/appVersion/check", req -> {
            Db.Version v = db.version;
            UpdateEntity e = new UpdateEntity();
            e.content = v.content;
            e.downloadUrl = req.baseUrl + v.downloadPath;
            e.versionNo = v.versionNo;
            e.versionCode = v.versionCode;
            e.isForceUpdate = v.isForceUpdate;
            e.isDelData = v.isDelData;
            // Compares the server's numeric versionCode with the client's, which defaults to 0.
            // For example, "12" against 11 gives true. A non-numeric server value throws
            // NumberFormatException, which ApiServer answers as HTTP 500.
            e.isUpdate = Long.parseLong(v.versionCode) > req.longParam("versionCode", 0);
            return e;
        });
    }

    static String mobile(Req req) {
        String mobile = req.need("mobile", "请输入手机号");
        // Accepts exactly 11 digits starting with 1. A leading "+" or any spaces fail the match.
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiError.COMMON, "请输入正确的手机号");
        }
        return mobile;
    }

    static void refuseClosed(Db.Account a) {
        if (Db.CLOSED.equals(a.userStatus)) {
            throw new ApiError(ApiError.COMMON, "该账号已注销");
        }
    }

    static void setPassword(Db.Account a, String pwd) {
        if (pwd == null || pwd.length() < 6) {
            throw new ApiError(ApiError.COMMON, "密码长度不能低于6位");
        }
        a.password = pwd;
        a.isPwd = true;
    }

    static LoginEntity login(Db db, Req req, Db.Account a) {
        // Every successful login issues a token through db.issueToken before the reply is built.
        db.issueToken(a);
        LoginEntity e = new LoginEntity();
        e.user = a;
        e.appConfig = appConfig(req);
        e.groupIdList = db.groupIdsOf(a.id);
        return e;
    }

    static AppConfig appConfig(Req req) {
        AppConfig c = new AppConfig();
        c.h5Domain = req.baseUrl;
        c.imageDomain = req.baseUrl;
        c.servicePhone = "400-000-0000";
        c.servicePhoneMsg = "客服工作时间为 9:00-21:00，请在工作时间内联系";
        // Uses the server's local clock: from 9:00 through 20:59 gives true, and 21:00 gives
        // false.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        c.isServiceTime = hour >= 9 && hour < 21;
        return c;
    }

    /**
     * A fixed tree rebuilt on each call: three top-level entries, each with nested children.
     */
    static List<AreasEntity> areas() {
        List<AreasEntity> list = new ArrayList<>();
        list.add(new AreasEntity("110000", "北京市",
                new AreasEntity("110100", "北京市",
                        new AreasEntity("110101", "东城区"), new AreasEntity("110102", "西城区"),
                        new AreasEntity("110105", "朝阳区"), new AreasEntity("110108", "海淀区"))));
        list.add(new AreasEntity("310000", "上海市",
                new AreasEntity("310100", "上海市",
                        new AreasEntity("310101", "黄浦区"), new AreasEntity("310104", "徐汇区"),
                        new AreasEntity("310115", "浦东新区"))));
        list.add(new AreasEntity("440000", "广东省",
                new AreasEntity("440100", "广州市",
                        new AreasEntity("440104", "越秀区"), new AreasEntity("440106", "天河区")),
                new AreasEntity("440300", "深圳市",
                        new AreasEntity("440304", "福田区"), new AreasEntity("440305", "南山区"))));
        return list;
    }
}
