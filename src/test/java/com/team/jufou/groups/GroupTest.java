/*
 * Covers the life of a group: creation from the friend picker, joining by a scanned QR code with
 * and without approval, an invite by a plain member that the owner approves, then editing group
 * info, browsing members, removal, leaving, and a plain member being refused a removal. Each test
 * creates accounts on the stub server and switches the logged-in user with loginAs as the story
 * moves between people. Results are checked on the server's Db.Group and on the IM packets queued
 * for each account. Ids read from one user's queue, such as apply ids and the invitation card,
 * carry the story on to the next user's screen.
 */
package com.team.jufou.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.team.jufou.R;
import com.team.jufou.entity.CodeInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.ui.activity.chat.AddGroupActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.ChatInfoActivity;
import com.team.jufou.ui.activity.chat.ChoiceUserActivity;
import com.team.jufou.ui.activity.chat.DeleteMembersActivity;
import com.team.jufou.ui.activity.chat.ExamineAddGroupActivity;
import com.team.jufou.ui.activity.chat.ExamineCodeAddActivity;
import com.team.jufou.ui.activity.chat.GroupMembersActivity;
import com.team.jufou.ui.activity.chat.GroupNoticeActivity;
import com.team.jufou.ui.activity.chat.InvitationGroupActivity;
import com.team.jufou.ui.activity.chat.InvitedMembersActivity;
import com.team.jufou.ui.activity.chat.MembersSearchActivity;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.QRHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.Friends;

/** D1 and D2: create, join, invite, approve; group info, members, removal; who may remove. */
public class GroupTest extends GroupsTestCase {

    @Test
    public void createJoinByCodeInviteAndApprove() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Db.Account carol = servers.db.addAccount("13900000003", "Carol");
        Db.Account dave = servers.db.addAccount("13900000004", "Dave");
        Db.Account erin = servers.db.addAccount("13900000005", "Erin");
        Db.Account frank = servers.db.addAccount("13900000006", "Frank");
        // Alice is friends with Bob and Carol, and Bob with Frank. Dave and Erin have no friends,
        // so they can reach the group only by its code.
        Friends friends = Friends.of(servers.db);
        friends.makeFriends(servers.db, alice.id, bob.id, "mobileSearch");
        friends.makeFriends(servers.db, alice.id, carol.id, "mobileSearch");
        friends.makeFriends(servers.db, bob.id, frank.id, "mobileSearch");
        loginAs(alice.mobile);

        // create: the message tab's "+" menu opens the friend picker; the creator owns the group
        ChoiceUserActivity choice = open(ChoiceUserActivity.class, new Intent());
        RecyclerView friendRows = choice.findViewById(R.id.group_list);
        // The two rows are Alice's friends, Bob and Carol.
        waitFor(() -> friendRows.getAdapter().getItemCount() == 2, 5000);
        clickRow(friendRows, 0);
        clickRow(friendRows, 1);
        click(choice, R.id.sure);
        waitFor(choice::isFinishing, 5000);
        // The only group on the server is the one just created.
        Db.Group g = servers.db.groups.values().iterator().next();
        assertEquals(alice.id, g.ownerId);
        // Compared as sets, so member order does not matter.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(alice.id, bob.id, carol.id)), g.members);
        assertTrue(notices(bob.id).contains("Alice邀请Bob、Carol加入了群聊"));
        // Consumes the chat intent the picker asked for without building the chat.
        started(ChatActivity.class, false);

        // the group's QR code, shared from the group info
        ChatInfoActivity info = open(ChatInfoActivity.class, new Intent().putExtra("sessionInfo", LiteOrmDBUtil.getSessionInfo(g.id, 1)));
        waitFor(() -> "聊天信息(3)".equals(text(info, R.id.toolbar_title)), 5000);
        click(info, R.id.lay_group_code);
        Dialog share = ShadowDialog.getLatestDialog();
        waitFor(() -> ((ImageView) share.findViewById(R.id.code)).getDrawable() != null, 5000);
        // Decodes the shown QR bitmap back into JSON. Its CodeInfo code is what the join screen
        // takes.
        String scanned = QRHelper.getReult(((BitmapDrawable) ((ImageView) share.findViewById(R.id.code)).getDrawable()).getBitmap());
        String code = new Gson().fromJson(scanned, CodeInfo.class).code;

        // Dave scans it and joins at once
        loginAs(dave.mobile);
        AddGroupActivity join = open(AddGroupActivity.class, new Intent().putExtra("code", code));
        waitFor(() -> "加入该群聊".equals(text(join, R.id.join)), 5000);
        click(join, R.id.join);
        waitFor(join::isFinishing, 5000);
        assertTrue(g.members.contains(dave.id));

        // where the group asks for approval, Erin's request waits for the owner
        g.switches.put("isVerify", true);
        loginAs(erin.mobile);
        AddGroupActivity request = open(AddGroupActivity.class, new Intent().putExtra("code", code));
        waitFor(() -> "加入该群聊".equals(text(request, R.id.join)), 5000);
        click(request, R.id.join);
        waitFor(request::isFinishing, 5000);
        assertFalse(g.members.contains(erin.id));
        // The last type 4 notice queued for Alice carries Erin's request id as a string in its i
        // field.
        int applyId = Integer.parseInt(notice(alice.id, 4).get("i").getAsString());
        loginAs(alice.mobile);
        ExamineCodeAddActivity examine = open(ExamineCodeAddActivity.class, new Intent().putExtra("applyId", applyId));
        waitFor(() -> "Erin".equals(text(examine, R.id.name)) && "通过审核".equals(text(examine, R.id.join)), 5000);
        click(examine, R.id.join);
        waitFor(examine::isFinishing, 5000);
        assertTrue(g.members.contains(erin.id));

        // Bob, a plain member, invites Frank: the owner approves, then Frank accepts the invitation
        loginAs(bob.mobile);
        InvitedMembersActivity invite = open(InvitedMembersActivity.class, new Intent().putExtra("groupId", g.id));
        RecyclerView bobsFriends = invite.findViewById(R.id.group_list);
        waitFor(() -> bobsFriends.getAdapter().getItemCount() == 2, 5000);
        clickRow(bobsFriends, rowOf(bobsFriends, "Frank"));
        click(invite, R.id.sure);
        waitFor(invite::isFinishing, 5000);
        // The invite request id arrives the same way, in a type 2 notice to Alice. Frank's queue
        // stays empty until the owner approves.
        int inviteId = Integer.parseInt(notice(alice.id, 2).get("i").getAsString());
        assertTrue(servers.im.queued(frank.id).isEmpty());
        loginAs(alice.mobile);
        ExamineAddGroupActivity approve = open(ExamineAddGroupActivity.class, new Intent().putExtra("applyId", inviteId));
        waitFor(() -> "邀请1位朋友加入群聊".equals(text(approve, R.id.tip)), 5000);
        click(approve, R.id.join);
        waitFor(approve::isFinishing, 5000);
        // After approval, the first packet queued for Frank holds the invitation card (gi), whose
        // a field is the apply id his screen needs.
        JsonObject card = JsonParser.parseString(servers.im.queued(frank.id).get(0)).getAsJsonObject().getAsJsonObject("gi");
        loginAs(frank.mobile);
        InvitationGroupActivity accept = open(InvitationGroupActivity.class, new Intent().putExtra("applyId", card.get("a").getAsInt()));
        waitFor(() -> "Bob邀请您加入群聊".equals(text(accept, R.id.tip)), 5000);
        click(accept, R.id.join);
        waitFor(() -> g.members.contains(frank.id), 5000);
        // Runs delayed main-looper tasks for 500 ms, so the accept screen's delayed finish and the
        // chat start take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(accept.isFinishing());
        started(ChatActivity.class, false);
        assertTrue(g.members.contains(frank.id));
        assertTrue(notices(alice.id).contains("Frank通过Bob的邀请加入了群聊"));
    }

    @Test
    public void groupInfoNameNoticeAvatarQuietTopMembersRemoveLeave() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Db.Account carol = servers.db.addAccount("13900000003", "Carol");
        List<Db.Account> all = new ArrayList<>(java.util.Arrays.asList(alice, bob, carol));
        // Adds 22 members (i from 4 to 25), for a group of 25 matching the title count. Mobiles
        // end in 10 + i, from 14 to 35, so they differ from the first three.
        for (int i = 4; i <= 25; i++) {
            all.add(servers.db.addAccount("139000000" + (10 + i), "Member" + i));
        }
        Db.Group g = group(all.toArray(new Db.Account[0]));
        loginAs(alice.mobile);

        // the group chat's menu opens the group info with its session
        ChatInfoActivity info = open(ChatInfoActivity.class, new Intent().putExtra("sessionInfo", session(g)));
        waitFor(() -> "聊天信息(25)".equals(text(info, R.id.toolbar_title)), 5000);

        // name: the edit dialog; the members hear of it
        click(info, R.id.lay_group_name);
        // The latest dialog is the name editor just opened.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("周末爬山");
        click(edit, R.id.sure);
        waitFor(() -> "周末爬山".equals(g.name), 5000);
        assertTrue(notices(bob.id).contains("Alice修改群名称为“周末爬山”"));

        // notice
        click(info, R.id.lay_group_notice);
        GroupNoticeActivity notice = started(GroupNoticeActivity.class);
        ((EditText) notice.findViewById(R.id.notice)).setText("周六八点出发");
        click(notice, R.id.sure);
        waitFor(notice::isFinishing, 5000);
        assertEquals("周六八点出发", g.notice);
        assertEquals("群公告已发布", ShadowToast.getTextOfLatestToast());

        // avatar: a picture picked from the gallery is uploaded and set
        click(info, R.id.lay_group_header);
        // Writes a real 8x8 PNG to the cache dir, so the upload has a file to send.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // The next started intent is the gallery picker's, and its result is built with
        // PictureSelector's own helper, so the info screen handles it as a real pick.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitFor(() -> g.headImg != null && g.headImg.endsWith("head.png"), 5000);

        // quiet and top
        click(info, R.id.disturb);
        click(info, R.id.overhead);
        // Quiet and top are checked on the locally stored session, not on the server.
        SessionInfo stored = LiteOrmDBUtil.getSessionInfo(g.id, 1);
        assertTrue(stored.undisturb);
        assertTrue(stored.overheadTime > 0);

        // all members, and a search among them
        click(info, R.id.look_more);
        GroupMembersActivity members = started(GroupMembersActivity.class);
        RecyclerView grid = members.findViewById(R.id.user_list);
        waitFor(() -> grid.getAdapter().getItemCount() == 25, 5000);
        click(members, R.id.search);
        MembersSearchActivity search = started(MembersSearchActivity.class);
        ((EditText) search.findViewById(R.id.search)).setText("Carol");
        RecyclerView found = search.findViewById(R.id.user_list);
        // The filter runs during this settle rather than a waitFor, so one result is expected
        // right away.
        settle(50);
        assertEquals(1, found.getAdapter().getItemCount());

        // remove Bob: the last cell of the grid opens the removal list
        RecyclerView cells = info.findViewById(R.id.user_list);
        // The grid's last cell is the one that opens the removal list.
        clickRow(cells, cells.getAdapter().getItemCount() - 1);
        DeleteMembersActivity delete = started(DeleteMembersActivity.class);
        RecyclerView rows = delete.findViewById(R.id.group_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 25, 5000);
        clickRow(rows, rowOf(rows, "Bob"));
        click(delete, R.id.sure);
        waitFor(delete::isFinishing, 5000);
        assertFalse(g.members.contains(bob.id));
        assertTrue(notices(bob.id).contains("Alice将你移出了群聊"));

        // Carol leaves
        loginAs(carol.mobile);
        // session() reads the current user, so Carol gets her own session row.
        ChatInfoActivity hers = open(ChatInfoActivity.class, new Intent().putExtra("sessionInfo", session(g)));
        waitFor(() -> "删除并退出".equals(text(hers, R.id.delete)), 5000);
        click(hers, R.id.delete);
        // Confirms in the leave dialog directly, and the waitFor below runs the looper.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitFor(hers::isFinishing, 5000);
        assertFalse(g.members.contains(carol.id));
        assertTrue(notices(alice.id).contains("Carol退出了群聊"));
    }

    @Test
    public void memberWhoIsNotManagerCannotRemoveOthers() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Db.Account carol = servers.db.addAccount("13900000003", "Carol");
        Db.Group g = group(alice, bob, carol);
        loginAs(bob.mobile);
        // Opened as a non-owner, so the server's check is what refuses the removal.
        DeleteMembersActivity delete = open(DeleteMembersActivity.class, new Intent().putExtra("groupId", g.id).putExtra("isOwner", false));
        RecyclerView rows = delete.findViewById(R.id.group_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 3, 5000);
        clickRow(rows, rowOf(rows, "Carol"));
        click(delete, R.id.sure);
        // The refusal toast appears, the screen stays open, and Carol stays a member with no
        // notice.
        waitFor(() -> "只有群主和管理员可以操作".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(delete.isFinishing());
        assertTrue(g.members.contains(carol.id));
        assertTrue(notices(carol.id).isEmpty());
    }
}
