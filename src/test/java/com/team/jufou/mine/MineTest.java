/*
 * Robolectric tests of the signed-in account's Mine tab and the screens reached from it: profile
 * edits, real-name check, login password, phone binding, gesture and fingerprint unlock, notice
 * and sound settings, cache cleanup, update check and download, help list and life payment. Each
 * test adds accounts to the stub server's database, logs in, drives the app's screens by taps,
 * typing and drawn touches, then checks the screen, the server's stored records and the app's
 * local settings. Taps that start a new screen are spaced with later() so the start guard does not
 * drop them. The helpers at the end check a password login, run a service the app started, and
 * draw unlock patterns.
 */
package com.team.jufou.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.luck.picture.lib.PictureSelector;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.luck.picture.lib.entity.LocalMedia;
import com.team.jufou.AppTestCase;
import com.team.jufou.R;
import com.team.jufou.event.WeChatLoginEvent;
import com.team.jufou.http.HttpProxy;
import com.team.jufou.model.LoginModel;
import com.team.jufou.ui.activity.MainActivity;
import com.team.jufou.ui.activity.WebViewActivity;
import com.team.jufou.ui.activity.center.AboutActivity;
import com.team.jufou.ui.activity.center.AuthenticationActivity;
import com.team.jufou.ui.activity.center.HelpActivity;
import com.team.jufou.ui.activity.center.LifePaymentActivity;
import com.team.jufou.ui.activity.center.NoticeSettingActivity;
import com.team.jufou.ui.activity.center.PhoneSettingActivity;
import com.team.jufou.ui.activity.center.SecuritySettingActivity;
import com.team.jufou.ui.activity.center.SettingActivity;
import com.team.jufou.ui.activity.center.SettingGestureActivity;
import com.team.jufou.ui.activity.center.SettingPwdActivity;
import com.team.jufou.ui.activity.center.UnLockSettingActivity;
import com.team.jufou.ui.activity.center.UpdateGestureActivity;
import com.team.jufou.ui.activity.center.UpdatePwdActivity;
import com.team.jufou.ui.activity.center.UserInfoActivity;
import com.team.jufou.ui.activity.center.VerifyGestureActivity;
import com.team.jufou.ui.activity.center.VoiceSettingActivity;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.Wallet;

/** G1-G5: the Mine tab, profile, real-name check, security, notice / voice / cache, about and update, help, web pages, life payment. */
public class MineTest extends AppTestCase {

    /**
     * Walks one account from the Mine tab into its profile and real-name screens. The assertions
     * on the account object read the stub server's own record, so they show what the app sent, not
     * what the screen shows.
     */
    @Test
    public void mineTabProfileAndRealName() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        alice.isPayWallet = true; // wallet open, real name not yet checked
        loginAs("13900000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine);
        waitFor(() -> text(main, R.id.nickname).equals("Alice"), 5000);
        // The account label is a fixed prefix followed by the account number the server assigned.
        assertEquals("聚号：" + alice.account, text(main, R.id.account));

        click(main, R.id.lay_info);
        UserInfoActivity info = started(UserInfoActivity.class);
        waitFor(() -> text(info, R.id.nickname).equals("Alice"), 5000);
        assertEquals("未设置", text(info, R.id.sex));
        assertEquals("未关联", text(info, R.id.wechat));

        // nickname through the edit dialog
        click(info, R.id.lay_nickname);
        // The tap opens a dialog, and the latest shown dialog is taken to be that edit dialog.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("Alice Li");
        edit.findViewById(R.id.sure).performClick();
        waitFor(() -> text(info, R.id.nickname).equals("Alice Li"), 5000);
        assertEquals("Alice Li", alice.nickName);

        // sex through the picker
        click(info, R.id.lay_sex);
        Dialog picker = ShadowDialog.getLatestDialog();
        viewWithText(picker.findViewById(R.id.wheel), "女").performClick();
        picker.findViewById(R.id.sure).performClick();
        waitFor(() -> text(info, R.id.sex).equals("女"), 5000);
        assertEquals("F", alice.sex);

        // avatar: the picture picked is uploaded and becomes the head image
        click(info, R.id.lay_header);
        // The header tap starts a picture picker for a result; the test never runs the picker and
        // returns its result itself.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Only the first bytes match the start of a PNG file, and the rest are arbitrary, so
            // the upload works on the raw bytes.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // putIntentResult builds the result data the picker would return, holding a single picked
        // file.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitToast("修改头像成功");
        // The upload stores the file on the stub server, and the account's head image becomes that
        // file's URL; the assertion message is the actual value.
        assertTrue(alice.headImg, alice.headImg.startsWith(servers.apiUrl + "/files/"));

        // WeChat: no WeChat app here; its answer, once given, is refused by the sign-in stand-in
        click(info, R.id.lay_wechat);
        waitToast("您还没有安装微信");
        // Posting the event delivers a sign-in code as the sign-in flow would; the server refuses
        // the binding, so the label stays unlinked.
        EventBus.getDefault().post(new WeChatLoginEvent("wx-code"));
        waitToast("微信绑定不可用");
        assertEquals("未关联", text(info, R.id.wechat));

        // real-name check
        later();
        click(main, R.id.lay_authentication);
        Activity auth = started(AuthenticationActivity.class);
        type(auth, R.id.edit_name, "李四");
        // A 16-character number is rejected with a toast, and the account stays unverified.
        type(auth, R.id.edit_card, "1101051949123100");
        click(auth, R.id.auth);
        waitToast("请输入正确的身份证号码");
        assertFalse(alice.isRealNameAuth);

        later();
        // The same tap with an 18-character number ending in a lower-case x succeeds, and the
        // screen closes.
        type(auth, R.id.edit_card, "11010519491231002x");
        click(auth, R.id.auth);
        waitFor(auth::isFinishing, 5000);
        assertTrue(alice.isRealNameAuth);
        // Besides the account's flag, the wallet holder record keeps the real name that was
        // entered.
        assertEquals("李四", Wallet.of(servers.db).holder(alice).realName);
        // The app also updates its locally cached user info, not only the server's record.
        assertTrue(LocalConfig.getInstance().getUserInfo().isRealNameAuth);

        // verified: the screen shows what the server stored, read-only
        later();
        click(main, R.id.lay_authentication);
        Activity again = started(AuthenticationActivity.class);
        waitFor(() -> text(again, R.id.name).equals("李四"), 5000);
        // The stored number is shown with an upper-case X although a lower-case x was typed.
        assertEquals("11010519491231002X", text(again, R.id.card));
        assertFalse(again.findViewById(R.id.auth).isShown());
    }

    /**
     * Sets a first login password, then changes it, and checks each step with a real password
     * login through the app's HTTP client.
     */
    @Test
    public void loginPasswordSetThenChanged() throws Exception {
        servers.db.addAccount("13900000001", "Alice");
        loginAs("13900000001");
        ActivityController<SecuritySettingActivity> securityScreen = Robolectric.buildActivity(SecuritySettingActivity.class).setup();
        Activity security = securityScreen.get();
        assertEquals("未设置", text(security, R.id.pwd));
        click(security, R.id.lay_pwd);
        Activity set = started(SettingPwdActivity.class);
        type(set, R.id.pwd, "abc123");
        click(set, R.id.sure);
        waitToast("密码设置成功");
        assertTrue(canLogin("13900000001", "abc123"));

        // Pausing and resuming makes the security screen reload its password label.
        securityScreen.pause().resume();
        assertEquals("已设置", text(security, R.id.pwd));
        later();
        click(security, R.id.lay_pwd);
        Activity update = started(UpdatePwdActivity.class);
        type(update, R.id.old_pwd, "abc123");
        type(update, R.id.pwd, "xyz789");
        later();
        click(update, R.id.sure);
        waitToast("密码修改成功");
        assertTrue(update.isFinishing());
        assertTrue(canLogin("13900000001", "xyz789"));
        // After the change the old password no longer logs in.
        assertFalse(canLogin("13900000001", "abc123"));
    }

    /**
     * The account gets a password straight in the stub database, so the change screen is opened
     * directly without the set step.
     */
    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        alice.isPwd = true;
        alice.password = "abc123";
        loginAs("13900000001");
        Activity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(update, R.id.old_pwd, "abc124");
        type(update, R.id.pwd, "xyz789");
        click(update, R.id.sure);
        waitToast("原密码错误");
        // A refused change keeps the screen open, and both password checks show the server kept
        // the old one.
        assertFalse(update.isFinishing());
        assertTrue(canLogin("13900000001", "abc123"));
        assertFalse(canLogin("13900000001", "xyz789"));
    }

    @Test
    public void newPhoneNeedsItsCode() throws Exception {
        servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        loginAs("13900000002");
        // The mobile is cleared only after loginAs has run with it.
        bob.mobile = null; // an account without a phone (signed in another way)
        ActivityController<UserInfoActivity> infoScreen = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity info = infoScreen.get();
        waitFor(() -> text(info, R.id.phone).equals("未设置"), 5000);
        click(info, R.id.lay_phone);
        Activity phone = started(PhoneSettingActivity.class);

        // This number belongs to the other account, so sending a code is refused.
        type(phone, R.id.phone, "13900000001");
        click(phone, R.id.send_code);
        waitToast("该手机号已被其他账号绑定");

        type(phone, R.id.phone, "13900000003");
        click(phone, R.id.send_code);
        waitToast("验证码已发送，请注意查收");
        // sentCode reads the code the stub server issued to this number for the bindMobile
        // purpose.
        String code = servers.db.sentCode("13900000003", "bindMobile");
        // Types a code that is never the issued one: if the issued code is 000000 it types 000001,
        // otherwise 000000.
        type(phone, R.id.code, code.equals("000000") ? "000001" : "000000");
        click(phone, R.id.sure);
        waitToast("验证码错误");
        // A wrong code leaves the account without a mobile.
        assertNull(bob.mobile);

        type(phone, R.id.code, code);
        click(phone, R.id.sure);
        waitFor(phone::isFinishing, 5000);
        assertEquals("13900000003", bob.mobile);
        // The info screen picks up the new number only after it is resumed.
        infoScreen.pause().resume();
        waitFor(() -> text(info, R.id.phone).equals("13900000003"), 5000);
    }

    @Test
    public void gestureSetChangeAndVerify() throws Exception {
        loginAs("13900000001");
        // startedController takes the started unlock screen as a controller, so it can later be
        // paused and resumed to refresh its switches.
        click(Robolectric.buildActivity(SecuritySettingActivity.class).setup().get(), R.id.lay_unlock);
        ActivityController<UnLockSettingActivity> unlockScreen = startedController(UnLockSettingActivity.class);
        UnLockSettingActivity unlock = unlockScreen.get();
        click(unlock, R.id.gesture);
        Activity set = started(SettingGestureActivity.class);
        // Cells 0, 1, 2 and 5 are the top row then the right middle cell; the first drawing only
        // asks for a repeat.
        draw(set.findViewById(R.id.lock_view), 0, 1, 2, 5);
        assertEquals("请再次绘制手势密码", text(set, R.id.tip));
        draw(set.findViewById(R.id.lock_view), 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        assertTrue(LiteOrmDBUtil.getSettingInfo().gesture);
        // The pattern is stored in the local settings as the list's text form.
        assertEquals("[0, 1, 2, 5]", LiteOrmDBUtil.getSettingInfo().gesturePwd);

        unlockScreen.pause().resume();
        assertTrue(((Switch) unlock.findViewById(R.id.gesture)).isChecked());
        click(unlock, R.id.lay_update);
        Activity update = started(UpdateGestureActivity.class);
        // The old pattern must be drawn first before the screen asks for a new one, which is then
        // drawn twice.
        draw(update.findViewById(R.id.lock_view), 0, 1, 2, 5);
        assertEquals("请绘制新的手势密码", text(update, R.id.tip));
        draw(update.findViewById(R.id.lock_view), 6, 7, 8, 5);
        draw(update.findViewById(R.id.lock_view), 6, 7, 8, 5);
        waitToast("手势密码修改成功");
        assertEquals("[6, 7, 8, 5]", LiteOrmDBUtil.getSettingInfo().gesturePwd);

        // switching it off asks for the gesture
        unlockScreen.pause().resume();
        // Tapping the switch while it is on asks for the gesture before turning it off.
        click(unlock, R.id.gesture);
        Activity verify = started(VerifyGestureActivity.class);
        draw(verify.findViewById(R.id.lock_view), 6, 7, 8, 5);
        assertTrue(verify.isFinishing());
        assertFalse(LiteOrmDBUtil.getSettingInfo().gesture);
    }

    @Test
    public void gestureRules() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        alice.isPayWallet = true;
        alice.isSetPayPwd = true;
        // A wallet with a pay password is set up so the change screen can also be unlocked by the
        // pay password.
        Wallet.of(servers.db).holder(alice).payPwd = "123456";
        loginAs("13900000001");
        // drawn twice differently (or too short): not stored, and the next drawing starts over
        Activity set = Robolectric.buildActivity(SettingGestureActivity.class).setup().get();
        PatternLockerView lock = set.findViewById(R.id.lock_view);
        // Three cells are fewer than the four required, so nothing is stored.
        draw(lock, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text(set, R.id.tip));
        draw(lock, 0, 1, 2, 5);
        draw(lock, 0, 1, 2, 4);
        assertEquals("两次绘制不相同，请重新绘制", text(set, R.id.tip));
        assertFalse(set.isFinishing());
        assertFalse(LiteOrmDBUtil.getSettingInfo().gesture);
        // After a mismatch, this drawing counts as a new first drawing, which is why it only asks
        // for a repeat.
        draw(lock, 0, 1, 2, 4);
        assertEquals("请再次绘制手势密码", text(set, R.id.tip));
        draw(lock, 0, 1, 2, 4);
        assertTrue(set.isFinishing());
        assertEquals("[0, 1, 2, 4]", LiteOrmDBUtil.getSettingInfo().gesturePwd);

        // changing it: a wrong old gesture or a wrong pay password lets no new one be drawn
        Activity update = Robolectric.buildActivity(UpdateGestureActivity.class).setup().get();
        // The stored pattern is 0, 1, 2, 4, so this drawing is refused as the old gesture.
        draw(update.findViewById(R.id.lock_view), 0, 1, 2, 5);
        assertEquals("原手势密码不正确，请重新绘制", text(update, R.id.tip));
        click(update, R.id.pay_pwd);
        // A wrong pay password leaves the tip showing the error, and no new gesture can be drawn.
        typePwd("654321");
        waitFor(() -> text(update, R.id.tip).equals("支付密码错误"), 5000);
        click(update, R.id.pay_pwd);
        typePwd("123456");
        waitFor(() -> text(update, R.id.tip).equals("请绘制新的手势密码"), 5000);
        // the pay password goes in the request's body, not in its address, which logs keep
        assertFalse(requestsTo("/app/user/checkTradePwd").isEmpty());
        assertFalse(requestsTo("/app/user/checkTradePwd").toString().contains("123456"));
    }

    @Test
    public void fingerprintUnlock() throws Exception {
        loginAs("13900000001");
        ActivityController<SecuritySettingActivity> securityScreen = Robolectric.buildActivity(SecuritySettingActivity.class).setup();
        Activity security = securityScreen.get();
        assertEquals("未启用", text(security, R.id.unlock));
        click(security, R.id.lay_unlock);
        UnLockSettingActivity unlock = started(UnLockSettingActivity.class);
        // The shadow lets the test control whether hardware exists, how many fingerprints are
        // enrolled and how authentication ends.
        ShadowFingerprintManager fingerprints = Shadow.extract(unlock.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        Switch fingerprint = unlock.findViewById(R.id.fingerprint);
        // With hardware but no enrolled fingerprint, a dialog explains it and the switch stays
        // off.
        click(unlock, R.id.fingerprint);
        assertEquals("您还未添加指纹请添加指纹后设置!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        assertFalse(fingerprint.isChecked());

        fingerprints.setDefaultFingerprints(1);
        click(unlock, R.id.fingerprint);
        // With one enrolled fingerprint, a successful authentication turns the switch on and
        // stores the setting.
        fingerprints.authenticationSucceeds();
        settle(50);
        assertTrue(fingerprint.isChecked());
        assertTrue(LiteOrmDBUtil.getSettingInfo().fingerprint);
        securityScreen.pause().resume();
        assertEquals("已启用", text(security, R.id.unlock));
    }

    @Test
    public void noticeVoiceAndCacheSettings() throws Exception {
        loginAs("13900000001");
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.lay_notice);
        ActivityController<NoticeSettingActivity> noticeScreen = startedController(NoticeSettingActivity.class);
        Activity notice = noticeScreen.get();
        // The first sound is the default before any choice.
        assertEquals("音效一", text(notice, R.id.message_voice));
        click(notice, R.id.voice);
        assertFalse(LiteOrmDBUtil.getSettingInfo().openVoice);

        click(notice, R.id.lay_message_voice);
        Activity voice = started(VoiceSettingActivity.class);
        click(voice, R.id.lay_voice_two);
        // Only the chosen sound's check mark is shown.
        assertTrue(voice.findViewById(R.id.img_voice_two).isShown());
        assertFalse(voice.findViewById(R.id.img_voice_one).isShown());
        noticeScreen.pause().resume();
        assertEquals("音效二", text(notice, R.id.message_voice));

        click(setting, R.id.lay_cache);
        // Cache cleanup is waited for with six seconds instead of the usual five.
        waitFor(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()), 6000);
    }

    @Test
    public void aboutUpdateCheckAndWebPages() throws Exception {
        loginAs("13900000001");
        ActivityController<AboutActivity> aboutScreen = Robolectric.buildActivity(AboutActivity.class).setup();
        Activity about = aboutScreen.get();
        assertEquals("版本号 V1.0", text(about, R.id.version));
        assertEquals("400-000-0000", text(about, R.id.phone));

        // the server's version code equals the app's: nothing to update
        click(about, R.id.lay_update);
        // The update check runs in a service the app starts, so the test must run that service
        // itself.
        runStartedService();
        waitToast("已是最新版本");

        // a newer version: the dialog offers it, and the package is downloaded from the server
        servers.db.version.versionCode = "2";
        servers.db.version.versionNo = "2.0";
        click(about, R.id.lay_update);
        runStartedService();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V2.0", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
        // the system binds the downloader's service when asked
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        // Registers the downloader service's binder, so the app's bindService call gets a working
        // connection.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        dialog.findViewById(R.id.update).performClick();
        // the downloader hands its progress to the main thread in delayed batches: let that clock run
        Intent[] install = new Intent[1];
        waitFor(() -> {
            // Each round runs the main looper 20 ms ahead and checks whether the app has started
            // the install screen, for up to ten seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return install[0] != null;
        }, 10000);
        assertFalse(dialog.isShowing());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "jufou_2.apk");
        // The package is saved in the external cache under a name holding the new version code,
        // and the install screen is given that file.
        assertEquals(apk.getPath(), install[0].getData().getPath());
        // The file's content is the package body the stub server serves.
        assertEquals("jufou release package", new String(java.nio.file.Files.readAllBytes(apk.toPath())));

        // web pages: the agreement
        click(about, R.id.lay_agreement);
        Activity web = started(WebViewActivity.class);
        assertTrue(visibleTexts(web).contains("服务协议"));
        // The web screen loads the agreement page from the API server's address with the agreement
        // type.
        assertEquals(servers.apiUrl + "/#/app/news?type=userService",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void helpListAndLifePaymentMenu() throws Exception {
        loginAs("13900000001");
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.help_list);
        // The help list holds four entries once loaded.
        waitFor(() -> list.getChildCount() == 4, 5000);
        assertTrue(visibleTexts(help).contains("如何修改登录密码？"));
        // Only the first entry starts expanded; tapping another entry's title expands it.
        assertTrue(list.getChildAt(0).findViewById(R.id.content).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.content).isShown());
        list.getChildAt(1).findViewById(R.id.lay_title).performClick();
        settle(50);
        assertTrue(list.getChildAt(1).findViewById(R.id.content).isShown());

        Activity life = Robolectric.buildActivity(LifePaymentActivity.class).setup().get();
        click(life, R.id.chinamobile);
        // The life payment provider is shown as under maintenance.
        waitToast("供货商系统维护中");
    }

    // ---------------------------------------------------------------- helpers

    /** Whether the app's password login accepts this mobile and password. */
    static boolean canLogin(String mobile, String pwd) {
        // Sends a password login through the app's Retrofit client and blocks for the first reply;
        // status 0 means the login was accepted.
        return HttpProxy.getInstance().getRetrofit().create(LoginModel.class)
                .doPwdLogin(mobile, pwd).toBlocking().first().status == 0;
    }

    /** Runs the service the app has asked to start, as the system would. */
    static void runStartedService() throws Exception {
        // Takes the next service start the app asked for; without one the intent is null and the
        // next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class);
        // Creates the service and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /**
     * Lets a second pass on the screen's clock and half a second on the wall clock (BaseFragment's
     * start guard reads System.currentTimeMillis), so a second tap is no double tap.
     */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(510);
    }

    /** Draws a pattern through these cells (0..8, row by row) with one touch. */
    static void draw(PatternLockerView lock, int... cells) {
        // The pattern grid is three by three, centered in the view, with square cells sized by the
        // view's shorter side.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        // Runs once more than there are cells: the last pass repeats the final cell (clamped by
        // Math.min) to lift the finger there.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            // Cell c sits in column c % 3 and row c / 3; on a 300 by 300 view, cell 5 is at column
            // 2, row 1, so x = 250 and y = 150.
            float x = (lock.getWidth() - 3 * cell) / 2 + (c % 3 + 0.5f) * cell;
            float y = (lock.getHeight() - 3 * cell) / 2 + (c / 3 + 0.5f) * cell;
            // The first event presses, the middle ones move, and the extra last one releases, each
            // one millisecond after the previous.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i, action, x, y, 0);
            lock.dispatchTouchEvent(e);
            e.recycle();
        }
        settle(50);
    }
}
