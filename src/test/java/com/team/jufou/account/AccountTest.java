package com.team.jufou.account;

import static com.team.jufou.account.LoginTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.team.jufou.AppTestCase;
import com.team.jufou.R;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.SettingInfo;
import com.team.jufou.ui.activity.LoginActivity;
import com.team.jufou.ui.activity.MainActivity;
import com.team.jufou.ui.activity.center.BanExplainActivity;
import com.team.jufou.ui.activity.center.CancellationFailActivity;
import com.team.jufou.ui.activity.center.UnsealDetailsActivity;
import com.team.jufou.ui.activity.center.VerifyGestureActivity;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

/** A6-A8: lock on return from the background, banned account and appeal, log out, close the account. */
public class AccountTest extends AppTestCase {

    @Test
    public void returnFromBackgroundLocksUntilStoredGestureIsDrawn() throws Exception {
        servers.db.addAccount("13900000011", "Gina");
        loginAs("13900000011");
        SettingInfo setting = new SettingInfo();
        setting.gesture = true;
        setting.gesturePwd = "[0, 1, 2, 5]";
        LiteOrmDBUtil.insert(setting);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        // six minutes in the background
        Field left = MApplication.class.getDeclaredField("runInBackgroundTime");
        left.setAccessible(true);
        left.setLong(main.get().getApplication(), System.currentTimeMillis() - 6 * 60 * 1000);
        main.restart().resume();
        // LockActivity hands the gesture over to the verify screen, which can't be left without it
        Activity lock = followStarted(main.get());
        assertTrue(lock instanceof VerifyGestureActivity);

        draw(lock.findViewById(R.id.lock_view), 0, 1, 2, 4);
        assertEquals("手势密码错误", text(lock, R.id.tip));
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        draw(lock.findViewById(R.id.lock_view), 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void bannedAccountSeesWhyAppealsAndFollowsTheAppeal() throws Exception {
        Db.Account frank = servers.db.addAccount("13900000012", "Frank");
        frank.userStatus = Db.BAN;
        frank.banTime = "2099-01-01 00:00:00";
        frank.reason = "发布违规内容";
        Activity login = launch();
        type(login, R.id.phone, "13900000012");
        click(login, R.id.send_code);
        waitFor(() -> servers.db.sentCode("13900000012", "loginCode") != null, 5000);
        type(login, R.id.code, servers.db.sentCode("13900000012", "loginCode"));
        click(login, R.id.login);
        waitFor(login::isFinishing, 5000);
        Activity ban = followStarted(login);
        assertTrue(ban instanceof BanExplainActivity);
        assertEquals("发布违规内容", text(ban, R.id.reason));
        assertEquals("至2099-01-01 00:00:00", text(ban, R.id.time));

        click(ban, R.id.apply);
        Activity apply = followStarted(ban);
        type(apply, R.id.edit_content, "误封，请核实");
        type(apply, R.id.phone, "13900000012");
        click(apply, R.id.submit);
        waitFor(apply::isFinishing, 5000);
        Activity details = followStarted(apply);
        waitFor(() -> "等待处理".equals(text(details, R.id.status)), 5000);
        assertEquals("误封，请核实", text(details, R.id.content));

        // the server refuses the appeal: its details show the reply and offer a new appeal
        Db.Appeal appeal = servers.db.appeals.get(Db.appealKey(frank.id, "personal", "0"));
        appeal.status = "refuse";
        appeal.handleContext = "证据确凿";
        Activity again = Robolectric.buildActivity(UnsealDetailsActivity.class, details.getIntent()).setup().get();
        waitFor(() -> "未通过".equals(text(again, R.id.status)), 5000);
        assertEquals("证据确凿", text(again, R.id.reply));
        assertEquals(View.VISIBLE, again.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        Db.Account hank = servers.db.addAccount("13900000013", "Hank");
        loginAs("13900000013");
        Activity main = followStarted(launch());
        waitFor(() -> servers.im.isOnline(hank.id), 5000);
        mineClick(main, R.id.lay_more_setting);
        Activity setting = followStarted(main);
        click(setting, R.id.login_out);
        clickSure();
        waitFor(setting::isFinishing, 5000);
        assertTrue(followStarted(setting) instanceof LoginActivity);
        assertFalse(LocalConfig.getInstance().isLogin());
        assertTrue(servers.db.tokens.isEmpty());
        waitFor(() -> !servers.im.isOnline(hank.id), 5000);
    }

    @Test
    public void closeAccountRefusedForGroupOwnerThenDone() throws Exception {
        Db.Account ivy = servers.db.addAccount("13900000014", "Ivy");
        group("Ivy的群", ivy);
        loginAs("13900000014");
        Activity main = followStarted(launch());
        mineClick(main, R.id.security_setting);
        Activity security = followStarted(main);
        click(security, R.id.lay_cancellation);
        Activity cancel = followStarted(security);

        click(cancel, R.id.sure);
        assertEquals("请阅读并同意《账号注销须知》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) cancel.findViewById(R.id.agreement)).setChecked(true);
        click(cancel, R.id.sure);
        clickSure();
        waitFor(() -> cancel.isFinishing() || shadowStarted(cancel), 5000);
        Activity fail = followStarted(cancel);
        assertTrue(fail instanceof CancellationFailActivity);
        assertEquals(View.VISIBLE, fail.findViewById(R.id.group).getVisibility());
        assertEquals(Db.NORMAL, ivy.userStatus);

        servers.db.groups.clear();
        click(cancel, R.id.sure);
        clickSure();
        waitFor(cancel::isFinishing, 5000);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(followStarted(cancel) instanceof LoginActivity);
        assertEquals(Db.CLOSED, ivy.userStatus);
        assertFalse(LocalConfig.getInstance().isLogin());
    }

    // ---------------------------------------------------------------- helpers

    /** Clicks a row of the Mine tab. */
    static void mineClick(Activity main, int id) {
        click(main, R.id.tab_mine);
        for (androidx.fragment.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.team.jufou.ui.fragment.MineFragment) {
                f.getView().findViewById(id).performClick();
            }
        }
        settle(50);
    }

    static boolean shadowStarted(Activity a) {
        return org.robolectric.Shadows.shadowOf(a.getApplication()).peekNextStartedActivity() != null;
    }

    /** Draws a gesture through the given cells (0..8, row by row) of a 3x3 pattern view. */
    static void draw(View grid, int... cells) {
        float size = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            float x = (grid.getWidth() - 3 * size) / 2 + (c % 3 + 0.5f) * size;
            float y = (grid.getHeight() - 3 * size) / 2 + (c / 3 + 0.5f) * size;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0));
        }
        settle(20);
    }
}
