/*
 * Part of the stand-in for the app's API server: the Mine and settings endpoints (profile changes,
 * real-name check, login password set and change, phone change, the pay password check of the
 * gesture screens, the help center). Paths, parameters and reply fields as the app's
 * UserInfoModel, AuthenticationModel, SettingPwdModel, UpdatePwdModel, PhoneSettingModel,
 * UpdateGestureModel and HelpModel declare them; the profile read, WeChat binding, update check
 * and app settings are AccountApi's. No account is ever bound to WeChat (its sign-in is not
 * rebuilt), so unbinding refuses.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class MineApi {
    static final String BIND_CODE = AccountApi.BIND_CODE;

    /** The help center's articles, field names as the app's HelpEntity. */
    public static class Help {
        public final List<Article> articles = new ArrayList<>();

        public Help() {
            add("账号", "如何修改登录密码？", "进入“我的-安全设置-登录密码”，输入原密码和新密码即可修改；忘记原密码时可通过短信验证码找回。");
            add("账号", "如何绑定手机号？", "进入“我的-个人信息-手机号”，输入手机号并填写收到的短信验证码。");
            add("钱包", "如何开通钱包？", "进入“我的-钱包”，填写本人姓名、身份证号并验证手机号后即可开通。");
            add("安全", "手势密码忘记了怎么办？", "在手势验证页面点击“使用支付密码”，验证支付密码后可重新设置手势密码。");
        }

        void add(String type, String title, String content) {
            Article a = new Article();
            a.id = articles.size() + 1;
            a.firstType = type;
            a.title = title;
            a.content = content;
            a.sort = a.id;
            a.enableStatus = true;
            articles.add(a);
        }
    }

    public static class Article {
        public int id;
        public String firstType;
        public String secondType;
        public String title;
        public String content;
        public boolean enableStatus;
        public int sort;
        public int visitsNum;
    }

    public static void register(StubServers s) {
        ApiServer api = s.api;
        Db db = s.db;

        // ------------------------------------------------ profile
        api.route("/app/user/update", req -> {
            Db.Account a = req.user();
            String nickName = req.param("nickName");
            if (nickName != null) {
                nickName = nickName.trim();
                if (nickName.isEmpty() || nickName.length() > 15) {
                    throw new ApiError(ApiError.COMMON, nickName.isEmpty() ? "请输入昵称" : "昵称不能超过15个字符");
                }
                a.nickName = nickName;
            }
            String account = req.param("account");
            if (account != null) {
                if (a.isUpdateAccount) {
                    throw new ApiError(ApiError.COMMON, "聚号只能修改一次");
                }
                if (!account.matches("[A-Za-z][A-Za-z0-9_]{5,14}")) {
                    throw new ApiError(ApiError.COMMON, "聚号须以字母开头，由6-15位字母、数字或下划线组成");
                }
                for (Db.Account other : db.accounts.values()) {
                    if (other != a && account.equalsIgnoreCase(other.account)) {
                        throw new ApiError(ApiError.COMMON, "该聚号已被使用");
                    }
                }
                a.account = account;
                a.isUpdateAccount = true;
            }
            String sex = req.param("sex");
            if (sex != null) {
                if (!sex.equals("M") && !sex.equals("F")) {
                    throw new ApiError(ApiError.COMMON, "参数错误：sex");
                }
                a.sex = sex;
            }
            if (req.param("birthday") != null) {
                a.birthday = req.need("birthday", "请选择生日");
            }
            if (req.param("headImg") != null) {
                a.headImg = req.need("headImg", "请上传头像");
            }
            return null;
        });
        api.route("/app/user/unbindWeChat", req -> {
            req.user();
            throw new ApiError(ApiError.COMMON, "未关联微信");
        });

        // ------------------------------------------------ real name
        api.route("/app/user/realNameAuth", req -> {
            Db.Account a = req.user();
            String[] id = WalletApi.identity(req);
            if (a.isRealNameAuth) {
                throw new ApiError(ApiError.COMMON, "已完成实名认证");
            }
            Wallet.Holder h = Wallet.of(db).holder(a);
            h.realName = id[0];
            h.idCard = id[1];
            a.isRealNameAuth = true;
            return null;
        });

        // ------------------------------------------------ login password
        api.route("/app/user/setPwd", req -> {
            Db.Account a = req.user();
            if (a.isPwd) {
                throw new ApiError(ApiError.COMMON, "已设置登录密码，请修改密码");
            }
            AccountApi.setPassword(a, req.param("pwd"));
            return null;
        });
        api.route("/app/user/updatePwd", req -> {
            Db.Account a = req.user();
            String old = req.need("oldPwd", "请输入旧密码");
            if (!a.isPwd || !old.equals(a.password)) {
                throw new ApiError(ApiError.COMMON, "原密码错误");
            }
            AccountApi.setPassword(a, req.param("newPwd"));
            return null;
        });

        // ------------------------------------------------ phone
        api.route("/app/user/sendMsg", req -> {
            Db.Account a = req.user();
            String mobile = freeMobile(db, req, a);
            db.sendSms(mobile, req.need("smsSendType", "参数错误：smsSendType"));
            return null;
        });
        api.route("/app/user/updateMobile", req -> {
            Db.Account a = req.user();
            String mobile = freeMobile(db, req, a);
            db.checkSms(mobile, BIND_CODE, req.need("code", "请输入验证码"));
            a.mobile = mobile;
            return null;
        });

        // ------------------------------------------------ gesture screens: the pay password
        api.route("/app/user/checkTradePwd", req -> {
            Db.Account a = req.user();
            Wallet.of(db).checkPayPwd(a, req.param("payPwd"));
            return null;
        });

        // ------------------------------------------------ help
        api.route("/app/common/news/helpCenter", req -> {
            List<Article> list = new ArrayList<>();
            for (Article a : db.area(Help.class).articles) {
                if (a.enableStatus) {
                    list.add(a);
                }
            }
            list.sort((x, y) -> Integer.compare(x.sort, y.sort));
            return list;
        });
    }

    /** The request's mobile, which no other account may have. */
    static String freeMobile(Db db, Req req, Db.Account a) {
        String mobile = AccountApi.mobile(req);
        Db.Account owner = db.accountByMobile(mobile);
        if (owner != null && owner != a) {
            throw new ApiError(ApiError.COMMON, "该手机号已被其他账号绑定");
        }
        if (mobile.equals(a.mobile)) {
            throw new ApiError(ApiError.COMMON, "该手机号已是当前账号的手机号");
        }
        return mobile;
    }
}
