/*
 * Drives the owner's group management screens against the stub server in one long scenario, then
 * checks that a timed mute ends while a chat is open. Each step clicks a row on the manage screen,
 * takes the screen the app asked for with started(), and works its lists and dialogs. Results are
 * checked on the server's Db.Group and on the notices queued to members. The steps share one group
 * and the open manage screen, so their order matters: later member counts assume Bob is a manager
 * and Dave was removed, and the owner transfer comes last because it finishes the manage screen.
 */
package com.team.jufou.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.team.jufou.R;
import com.team.jufou.im.IMSClientBootstrap;
import com.team.jufou.ui.activity.chat.AddManagerActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.ChoiceForbiddenActivity;
import com.team.jufou.ui.activity.chat.ForbiddenActivity;
import com.team.jufou.ui.activity.chat.GroupHelperDetailsActivity;
import com.team.jufou.ui.activity.chat.GroupInactiveActivity;
import com.team.jufou.ui.activity.chat.GroupManageActivity;
import com.team.jufou.ui.activity.chat.GroupRedManageActivity;
import com.team.jufou.ui.activity.chat.GroupSetManagerActivity;
import com.team.jufou.ui.activity.chat.GroupWithdrawActivity;
import com.team.jufou.ui.activity.chat.ProhibitRedActivity;
import com.team.jufou.ui.activity.chat.SettingForbiddenActivity;
import com.team.jufou.ui.activity.chat.SettingOwnerActivity;
import com.team.jufou.ui.widget.ManagerPermissionDialog;
import com.team.jufou.utils.config.LocalConfig;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.GroupApi;

/** D3: group management (managers, mute, inactive members, departures, red packet rules, helper, VIP, owner); a mute ends. */
public class GroupManageTest extends GroupsTestCase {

    @Test
    public void managersMuteInactiveWithdrawalsRedRulesHelperVipAndOwner() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Db.Account carol = servers.db.addAccount("13900000003", "Carol");
        Db.Account dave = servers.db.addAccount("13900000004", "Dave");
        // The VIP group step near the end depends on the owner having this grade.
        alice.grade = "vip";
        Db.Group g = group(alice, bob, carol, dave);
        // Sets Dave's last activity ten days back (10 * 24 * 3600 * 1000L ms), so he is the one
        // row the inactive screen's week list shows later.
        GroupApi.info(servers.db, g.id, dave.id).activeAt = System.currentTimeMillis() - 10 * 24 * 3600 * 1000L;
        loginAs(alice.mobile);
        GroupManageActivity manage = open(GroupManageActivity.class, new Intent().putExtra("sessionInfo", session(g)));
        // Waiting for the manager count to read zero makes sure the manage screen has loaded the
        // group before any click.
        waitFor(() -> "0个".equals(text(manage, R.id.manager)), 5000);

        // managers: the permissions, then Bob added
        click(manage, R.id.lay_manager);
        GroupSetManagerActivity managers = started(GroupSetManagerActivity.class);
        RecyclerView managerRows = managers.findViewById(R.id.manager_list);
        waitFor(() -> dataRows(managerRows) == 1, 5000);
        click(managers, R.id.permission);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ManagerPermissionDialog);
        // Closes the permission dialog before the add button is used.
        clickSure();
        click(managers, R.id.add);
        AddManagerActivity add = started(AddManagerActivity.class);
        RecyclerView candidates = add.findViewById(R.id.group_list);
        // Three candidates, the group's four members less Alice.
        waitFor(() -> candidates.getAdapter().getItemCount() == 3, 5000);
        clickRow(candidates, rowOf(candidates, "Bob"));
        click(add, R.id.sure);
        waitFor(add::isFinishing, 5000);
        assertTrue(g.managers.contains(bob.id));
        assertTrue(notices(carol.id).contains("Bob被群主设为管理员"));
        // Pausing and resuming the manager screen stands in for returning to it, and the test
        // expects it to reload its list with Bob included.
        resume(managers);
        waitFor(() -> managerRows.getAdapter().getItemCount() == 2, 5000);

        // mute Carol for an hour, then lift it
        click(manage, R.id.lay_forbidden);
        ForbiddenActivity forbidden = started(ForbiddenActivity.class);
        click(forbidden, R.id.add);
        ChoiceForbiddenActivity choice = started(ChoiceForbiddenActivity.class);
        RecyclerView plain = choice.findViewById(R.id.group_list);
        // Two plain members remain to mute, Carol and Dave, now that Bob is a manager.
        waitFor(() -> plain.getAdapter().getItemCount() == 2, 5000);
        clickRow(plain, rowOf(plain, "Carol"));
        click(choice, R.id.sure);
        SettingForbiddenActivity time = started(SettingForbiddenActivity.class);
        // Kept so the duration screen's result can be handed back to the picker by hand, because
        // each screen here is built separately.
        Intent asked = lastStarted;
        // The asserted notice below shows that this option mutes for one hour.
        click(time, R.id.lay_two);
        click(time, R.id.sure);
        // Delivers the duration screen's result code and intent to the picker's result handler,
        // which sends the mute request.
        shadowOf(choice).receiveResult(asked, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        waitFor(choice::isFinishing, 5000);
        assertEquals("禁言成功", ShadowToast.getTextOfLatestToast());
        assertTrue(notices(carol.id).contains("Carol被Alice禁言1小时"));
        resume(forbidden);
        RecyclerView muted = forbidden.findViewById(R.id.forbidden_list);
        // one row of the muted member (an empty list shows one row too: the empty view)
        waitFor(() -> muted.getChildCount() == 1 && muted.getChildAt(0).findViewById(R.id.remove) != null, 5000);
        // Removing Carol's row lifts the mute, so the server's map of mute end times becomes
        // empty.
        muted.getChildAt(0).findViewById(R.id.remove).performClick();
        waitFor(() -> g.mutedUntil.isEmpty(), 5000);
        // This switch then turns on the group's isForbidden setting on the server.
        click(forbidden, R.id.forbidden);
        waitFor(() -> g.is("isForbidden"), 5000);

        // Dave has been silent for ten days: removed from the inactive members
        click(manage, R.id.lay_inactive);
        GroupInactiveActivity inactive = started(GroupInactiveActivity.class);
        RecyclerView week = inactive.findViewById(R.id.week_list);
        waitFor(() -> dataRows(week) == 1, 5000);
        // The first edit click enters selection mode, and its label then counts the selected
        // members.
        click(inactive, R.id.edit);
        // selecting the whole week counts its member, cancelling uncounts them
        click(inactive, R.id.week_choice);
        assertEquals("删除(1)", text(inactive, R.id.edit));
        click(inactive, R.id.week_choice);
        assertEquals("删除(0)", text(inactive, R.id.edit));
        // Selects Dave's row, then the second edit click asks to delete, and clickSure confirms.
        clickRow(week, 0);
        click(inactive, R.id.edit);
        clickSure();
        waitFor(() -> !g.members.contains(dave.id), 5000);

        // departures: Dave was removed
        click(manage, R.id.lay_withdraw);
        GroupWithdrawActivity withdrawals = started(GroupWithdrawActivity.class);
        // The passive tab lists one departure, Dave's removal.
        click(withdrawals, R.id.passive);
        RecyclerView left = withdrawals.findViewById(R.id.user_list);
        waitFor(() -> dataRows(left) == 1, 5000);

        // red packets: Carol may not open them, then may again
        click(manage, R.id.lay_red_packet);
        GroupRedManageActivity reds = started(GroupRedManageActivity.class);
        click(reds, R.id.add);
        ProhibitRedActivity prohibit = started(ProhibitRedActivity.class);
        RecyclerView members = prohibit.findViewById(R.id.group_list);
        // One selectable member, Carol, because Dave is gone, Bob is a manager and Alice is the
        // owner.
        waitFor(() -> dataRows(members) == 1, 5000);
        clickRow(members, rowOf(members, "Carol"));
        click(prohibit, R.id.sure);
        waitFor(prohibit::isFinishing, 5000);
        assertTrue(g.notRed.contains(carol.id));
        resume(reds);
        RecyclerView barred = reds.findViewById(R.id.red_list);
        // One row in the barred list, Carol's, whose cancel button lets her open red packets
        // again.
        waitFor(() -> barred.getChildCount() == 1, 5000);
        barred.getChildAt(0).findViewById(R.id.cancel).performClick();
        waitFor(() -> g.notRed.isEmpty(), 5000);

        // the group helper: added, its token reset
        click(manage, R.id.lay_helper);
        GroupHelperDetailsActivity helper = started(GroupHelperDetailsActivity.class);
        // Waiting for the title shows the helper details have loaded.
        waitFor(() -> "群广播".equals(text(helper, R.id.title)), 5000);
        click(helper, R.id.add);
        clickSure();
        // The reset button shows only once the helper is added.
        waitFor(() -> helper.findViewById(R.id.rest).getVisibility() == View.VISIBLE, 5000);
        // Captured before the reset so the new token can be told apart from it.
        String token = text(helper, R.id.key);
        click(helper, R.id.rest);
        clickSure();
        waitFor(() -> !token.equals(text(helper, R.id.key)), 5000);

        // VIP group, behind the owner's VIP grade
        click(manage, R.id.lay_vip);
        clickSure();
        waitFor(() -> "vip".equals(g.grade), 5000);

        // ownership moves to Bob
        click(manage, R.id.lay_setting_owner);
        SettingOwnerActivity owner = started(SettingOwnerActivity.class);
        RecyclerView rows = owner.findViewById(R.id.group_list);
        // Two candidates, Bob and Carol, because Dave was removed and Alice is the owner.
        waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000);
        clickRow(rows, rowOf(rows, "Bob"));
        clickSure();
        waitFor(owner::isFinishing, 5000);
        assertEquals(bob.id, g.ownerId);
        // The manage screen closes once Alice no longer owns the group.
        assertTrue(manage.isFinishing());
        assertTrue(notices(carol.id).contains("Bob已成为新群主"));
    }

    @Test
    public void muteEnds() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account carol = servers.db.addAccount("13900000003", "Carol");
        Db.Group g = group(alice, carol);
        loginAs(carol.mobile);
        // Connects the IM client with Carol's login token to the stub IM server, so messages she
        // sends go through it and show up in Alice's queue.
        IMSClientBootstrap.getInstance().init(LocalConfig.getInstance().getToken(), servers.imAddress);
        waitFor(() -> servers.im.isOnline(carol.id), 5000);
        ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("sessionInfo", session(g)));
        // Unmuted at first, so the mute bar is hidden.
        waitFor(() -> chat.findViewById(R.id.lay_forbidden).getVisibility() == View.GONE, 5000);

        // muted for ten minutes while the chat is open: the message is refused and the chat shows the mute
        g.mutedUntil.put(carol.id, System.currentTimeMillis() + 10 * 60 * 1000);
        // The server refuses this send because of the mute just set.
        say(chat, "在吗");
        waitFor(() -> chat.findViewById(R.id.lay_forbidden).getVisibility() == View.VISIBLE, 5000);
        // Either 9 or 10 minutes is accepted, because some time passes between setting the end and
        // showing it.
        assertTrue(text(chat, R.id.tv_forbidden).matches("约(9|10)分钟后解除禁言"));
        assertFalse(texts(alice.id).contains("在吗"));

        // ten minutes later the mute has ended
        g.mutedUntil.put(carol.id, g.mutedUntil.get(carol.id) - 10 * 60 * 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.lay_edit).getVisibility());
        say(chat, "我回来了");
        // Now the text reaches Alice's queue.
        waitFor(() -> texts(alice.id).contains("我回来了"), 5000);
    }

    /**
     * Types the text and taps send. click() runs the main looper, so the send is handled before
     * this returns.
     */
    static void say(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit_text)).setText(text);
        click(chat, R.id.emotion_send);
    }
}
