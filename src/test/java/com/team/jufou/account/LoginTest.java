/*
 * Drives the app's login flows in Robolectric against stub servers: starting while already logged
 * in, SMS login with profile completion, password reset followed by password login, refused
 * one-click and WeChat sign-in, a custom server address, and an expired token. Each test seeds
 * accounts through servers.db and works the screens with the shared type, click and followStarted
 * helpers. It then checks what the app shows (texts, toasts, dialogs) and what the servers and
 * LocalConfig hold afterwards. Two helpers at the end start the launcher activity and run any
 * services the app has asked to start.
 */
package com.team.jufou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.team.jufou.AppTestCase;
import com.team.jufou.R;
import com.team.jufou.ui.activity.LoginActivity;
import com.team.jufou.ui.activity.MainActivity;
import com.team.jufou.ui.activity.PerfectInfoActivity;
import com.team.jufou.ui.activity.WeChatBindActivity;
import com.team.jufou.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.sun.net.httpserver.HttpServer;
import com.team.jufou.utils.config.LocalConfig;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import stubserver.Db;

/** A1-A5: start, SMS login with profile completion, password login, third-party sign-in, server address. */
public class LoginTest extends AppTestCase {

    @Test
    public void loggedInStartOpensMainWithTabsImPushIdAndUpdateCheck() throws Exception {
        // Seeding a newer version on the server makes the update check offer one; the dialog title
        // is expected to carry versionNo, so "1.1" appears as "V1.1".
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        servers.db.version.versionCode = "2";
        servers.db.version.versionNo = "1.1";
        // Logging in before launch is what lets launch plus followStarted end on MainActivity
        // instead of staying on the login screen.
        loginAs("13900000001");
        Activity main = followStarted(launch());
        assertTrue(main instanceof MainActivity);
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("首页", "消息", "我的")));
        waitFor(() -> servers.im.isOnline(alice.id), 5000);
        waitFor(() -> JPushInterface.getRegistrationID(main).equals(alice.pushId), 5000);
        // The update dialog is only waited for after this call, because Robolectric does not run
        // started services by itself and the check is expected to come from one of them.
        runStartedServices();
        waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V1.1", ((TextView) update.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void smsLoginNewAccountCompletesProfile() throws Exception {
        Activity login = launch();
        type(login, R.id.phone, "13900000002");
        click(login, R.id.send_code);
        // The code is read back only after the server has recorded it, so the typed value is the
        // one sent; the "loginCode" kind keeps it apart from the reset and bind codes used in
        // other tests.
        waitFor(() -> servers.db.sentCode("13900000002", "loginCode") != null, 5000);
        type(login, R.id.code, servers.db.sentCode("13900000002", "loginCode"));
        click(login, R.id.login);
        // The number has no account yet, so when the login screen finishes the next screen must be
        // profile completion rather than MainActivity.
        waitFor(login::isFinishing, 5000);
        Activity info = followStarted(login);
        assertTrue(info instanceof PerfectInfoActivity);

        // avatar: picked in the gallery, uploaded to the server
        click(info, R.id.header);
        // The picker intent is taken from the activity's for-result list so the result below can
        // be matched to it.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info.getApplication()).getNextStartedActivity(); // the gallery, answered below
        File png = new File(info.getCacheDir(), "avatar.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // A server file count above one is taken as the sign that the avatar upload arrived;
        // settle then lets the app handle the upload reply before the form is filled.
        waitFor(() -> servers.db.files.size() > 1, 5000);
        settle(100);

        type(info, R.id.nickname, "Bob");
        type(info, R.id.invite, "20010001");
        click(info, R.id.sure);
        waitFor(info::isFinishing, 5000);
        Activity next = followStarted(info);
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        // The stored account, its avatar path (still ending in avatar.png) and the locally cached
        // user info must all reflect the completed profile.
        Db.Account bob = servers.db.accountByMobile("13900000002");
        assertEquals("Bob", bob.nickName);
        assertTrue(bob.headImg, bob.headImg.endsWith("/avatar.png"));
        assertEquals("Bob", LocalConfig.getInstance().getUserInfo().nickName);
    }

    @Test
    public void wrongCodeIsRefusedAndShown() throws Exception {
        // The account already exists, so the refusal can only come from the code.
        servers.db.addAccount("13900000003", "Carol");
        Activity login = launch();
        type(login, R.id.phone, "13900000003");
        click(login, R.id.send_code);
        waitFor(() -> servers.db.sentCode("13900000003", "loginCode") != null, 5000);
        String sent = servers.db.sentCode("13900000003", "loginCode");
        // Always types a code different from the sent one: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        type(login, R.id.code, sent.equals("000000") ? "111111" : "000000");
        click(login, R.id.login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A refused code leaves the login screen open and nobody logged in.
        assertFalse(login.isFinishing());
        assertFalse(LocalConfig.getInstance().isLogin());
    }

    @Test
    public void forgotPasswordThenPasswordLogin() throws Exception {
        servers.db.addAccount("13900000004", "Dave");
        Activity login = launch();
        click(login, R.id.forget);
        Activity forget = followStarted(login);
        type(forget, R.id.phone, "13900000004");
        click(forget, R.id.send_code);
        // The reset flow records its code under "userPwd", separate from login codes.
        waitFor(() -> servers.db.sentCode("13900000004", "userPwd") != null, 5000);
        type(forget, R.id.code, servers.db.sentCode("13900000004", "userPwd"));
        type(forget, R.id.pwd, "secret99");
        click(forget, R.id.sure);
        waitFor(forget::isFinishing, 5000);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // switch_type moves the screen to password mode; the first try uses secret98, one
        // character off the new password, to show that a near miss is refused and the screen stays
        // open.
        click(login, R.id.switch_type);
        type(login, R.id.phone, "13900000004");
        type(login, R.id.pwd, "secret98");
        click(login, R.id.login);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(login.isFinishing());
        type(login, R.id.pwd, "secret99");
        click(login, R.id.login);
        waitFor(login::isFinishing, 5000);
        assertTrue(followStarted(login) instanceof MainActivity);
        assertEquals("Dave", LocalConfig.getInstance().getUserInfo().nickName);
    }

    @Test
    public void oneClickAndWeChatSignInRefuseAndAppStaysUsable() throws Exception {
        Activity login = launch();
        // Neither one-click nor WeChat sign-in can succeed in this setup; each click ends in a
        // toast, and settle gives that toast time to appear.
        click(login, R.id.one_key);
        settle(100);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("一键登录失败"));
        click(login, R.id.wechat);
        settle(50);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // WeChat's answer comes back through WXEntryActivity: the sign-in service refuses its code
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // onResp is called directly with a code, as the SDK would deliver it; the entry activity
        // must finish even though sign-in is refused.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        entry.onResp(resp);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("微信登录不可用"), 5000);
        assertTrue(entry.isFinishing());

        // a WeChat account without a phone binds one: the sign-in service refuses, the screen stays
        Intent bindIntent = new Intent(login, WeChatBindActivity.class).putExtra(WeChatBindActivity.UNIONID, "wx-union");
        // The bind screen is built with the UNIONID extra it reads; its phone code is recorded
        // under the "bindMobile" kind.
        Activity bind = Robolectric.buildActivity(WeChatBindActivity.class, bindIntent).setup().get();
        type(bind, R.id.phone, "13900000005");
        click(bind, R.id.send_code);
        waitFor(() -> servers.db.sentCode("13900000005", "bindMobile") != null, 5000);
        type(bind, R.id.code, servers.db.sentCode("13900000005", "bindMobile"));
        click(bind, R.id.sure);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("微信登录不可用"), 5000);
        // The refused bind keeps the screen open and leaves no login saved.
        assertFalse(bind.isFinishing());
        assertFalse(LocalConfig.getInstance().isLogin());

        // After all these refusals the plain SMS path must still reach the server, which is what
        // "stays usable" means here.
        type(login, R.id.phone, "13900000005");
        click(login, R.id.send_code);
        waitFor(() -> servers.db.sentCode("13900000005", "loginCode") != null, 5000);
    }

    @Test
    public void customServerAddressIsWhatTheAppUses() throws Exception {
        // An address saved before launch is what the server-setting screen must show.
        LocalConfig.get().put("address", "http://127.0.0.1:9");
        Activity login = launch();
        click(login, R.id.address);
        Activity setting = followStarted(login);
        assertTrue(visibleTexts(setting).contains("接口地址：http://127.0.0.1:9"));
        // The IM field is filled with a valid value, so only the API address, given here without a
        // scheme, is refused with a toast.
        type(setting, R.id.address, "127.0.0.1:1");
        type(setting, R.id.im_address, servers.imAddress);
        click(setting, R.id.sure);
        assertEquals("请输入正确的接口请求地址", ShadowToast.getTextOfLatestToast());
        // With servers.apiUrl the screen accepts, finishes and hands over to a fresh
        // LoginActivity.
        type(setting, R.id.address, servers.apiUrl);
        click(setting, R.id.sure);
        assertTrue(setting.isFinishing());

        Activity again = followStarted(setting);
        assertTrue(again instanceof LoginActivity);
        type(again, R.id.phone, "13900000006");
        click(again, R.id.send_code);
        // The code reaching the stub server proves requests now go to the saved address; the IM
        // address is stored under "imAddress".
        waitFor(() -> servers.db.sentCode("13900000006", "loginCode") != null, 5000);
        assertEquals(servers.imAddress, LocalConfig.get().get("imAddress", ""));

        // an address where a web page answers instead of the API: the failed request is shown
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", ex -> {
            byte[] html = "<html><body>page</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        page.start();
        try {
            LocalConfig.get().put("address", "http://127.0.0.1:" + page.getAddress().getPort());
            Activity other = launch();
            type(other, R.id.phone, "13900000008");
            click(other, R.id.send_code);
            waitToast("数据错误");
        } finally {
            // stop(0) closes the server at once, and sits in finally so a failed wait does not
            // leave the port bound.
            page.stop(0);
        }
    }

    @Test
    public void expiredTokenSendsTheUserToLogin() throws Exception {
        servers.db.addAccount("13900000007", "Erin");
        loginAs("13900000007");
        // Clearing the server's tokens after loginAs leaves the app holding a saved token the
        // server no longer accepts.
        servers.db.tokens.clear();
        Activity main = followStarted(launch());
        assertTrue(main instanceof MainActivity);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) tip.findViewById(R.id.content)).getText().toString());
        // Confirming the tip must finish MainActivity, clear the saved login and open
        // LoginActivity.
        tip.findViewById(R.id.sure).performClick();
        assertTrue(main.isFinishing());
        assertFalse(LocalConfig.getInstance().isLogin());
        assertTrue(followStarted(main) instanceof LoginActivity);
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the manifest's launcher activity as the host does. */
    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup runs create, start and resume; settle(50) then lets work posted during start run
        // before the screen is returned.
        Activity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        settle(50);
        return a;
    }

    /** Runs the services the app has asked to start (the host would). */
    static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // Takes queued starts one at a time until none is left, so services started while earlier
        // ones run are picked up too.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            // asSubclass throws ClassCastException if the named component is not a Service.
            Class<? extends Service> type = Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
            // create then startCommand with flags 0 and start id 1, the calls a first start
            // receives.
            Robolectric.buildService(type, next).create().startCommand(0, 1);
        }
    }

}
