/*
 * Drives the contacts, friend-application, profile, chat-settings, blacklist and privacy screens
 * in Robolectric against stub servers. Each test seeds accounts and relations through servers.db
 * and Friends, logs one account in, starts a screen and works its views. It then checks the screen
 * (texts, toasts, list sizes) and the server state the action should leave: applications,
 * relations, complaints and queued messages. The helpers at the end build and idle screens, and
 * drive the add-friend search box, the edit dialog, the picture picker and the side index. They
 * also find list rows by their text. Native graphics mode gives real bitmaps, which the QR-code
 * and complaint tests write to PNG files.
 */
package com.team.jufou.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.team.jufou.AppTestCase;
import com.team.jufou.R;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.ui.activity.MainActivity;
import com.team.jufou.ui.activity.ScanActivity;
import com.team.jufou.ui.activity.center.PrivacySettingActivity;
import com.team.jufou.ui.activity.center.SettingActivity;
import com.team.jufou.ui.activity.center.UserInfoActivity;
import com.team.jufou.ui.activity.chat.AddFriendActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.ComplaintActivity;
import com.team.jufou.ui.activity.chat.ContactsActivity;
import com.team.jufou.ui.activity.chat.DetailedInfoActivity;
import com.team.jufou.ui.activity.chat.FriendApplicationActivity;
import com.team.jufou.ui.activity.chat.GroupChatActivity;
import com.team.jufou.ui.activity.chat.MarkActivity;
import com.team.jufou.ui.activity.chat.NewFriendActivity;
import com.team.jufou.ui.activity.chat.SearchDetailsActivity;
import com.team.jufou.ui.activity.chat.SingleChatInfoActivity;
import com.team.jufou.utils.LiteOrmDBUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContactsApi;
import stubserver.Db;
import stubserver.Friends;

/** C1-C5: contacts and groups, adding friends, new friends, profile and chat settings, privacy. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsTest extends AppTestCase {

    @Test
    public void contactsWithIndexAndSearchThenGroups() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        String[] names = {"Amy", "Ben", "Cat", "Dan", "Eve", "Fay", "Gus", "Hal", "Ian", "Jay", "Kim", "张三", "Zoe"};
        for (int i = 0; i < names.length; i++) {
            // Numbers run from 13900100010 upward, one per name, 13 in all; 10 + i keeps the
            // suffix at two digits.
            Db.Account a = servers.db.addAccount("139001000" + (10 + i), names[i]);
            Friends.of(servers.db).makeFriends(servers.db, alice.id, a.id, "accountSearch");
        }
        Db.Account carol = servers.db.addAccount("13900000003", "Carol");
        // Carol stays a pending applicant rather than a friend, so she counts toward the unread
        // badge but not toward the list.
        Friends.of(servers.db).addApply(servers.db, carol.id, alice.id, "qr", "我是Carol");
        // The first group is made with Alice alone, the second with Carol and Alice; the group
        // list later shows the first with its member count.
        group("读书会", alice);
        group("Running", carol, alice);
        loginAs("13900000001");

        Activity contacts = start(ContactsActivity.class);
        RecyclerView list = contacts.findViewById(R.id.contacts_list);
        // Waits for exactly the 13 friends; Carol is not among them.
        waitFor(() -> list.getAdapter().getItemCount() == names.length, 5000);
        // The one pending application, from Carol, is the whole unread count.
        assertEquals("1", text(contacts, R.id.unread));
        List<String> shown = visibleTexts(contacts);
        // Section letters appear as their own rows next to the names under them.
        assertTrue(shown.containsAll(Arrays.asList("A", "B", "Amy", "Ben")));

        // the side index scrolls to the section of the letter
        touchIndex(contacts.findViewById(R.id.wavesidebar), 25);
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        // After touching band 25 of the bar, the list must have scrolled so adapter position 11 is
        // the first visible row.
        assertEquals(11, lm.findFirstVisibleItemPosition());

        // live search by a name's spelling, then back to everyone
        type(contacts, R.id.search, "zs");
        // The filter applies as the text changes, so the count is checked at once; the looper is
        // idled before reading texts so the rows are laid out for the new data.
        assertEquals(1, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleTexts(contacts).contains("张三"));
        // An empty query brings back all 13 friends.
        type(contacts, R.id.search, "");
        assertEquals(names.length, list.getAdapter().getItemCount());

        contacts.findViewById(R.id.group).performClick();
        Activity groups = followStarted(contacts);
        assertTrue(groups instanceof GroupChatActivity);
        RecyclerView groupList = groups.findViewById(R.id.group_list);
        // Both of Alice's groups are listed before any filtering.
        waitFor(() -> groupList.getAdapter().getItemCount() == 2, 5000);
        type(groups, R.id.search, "dsh");
        assertEquals(1, groupList.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // The title carries the member count in parentheses, here 1 for the group made with Alice
        // alone.
        assertTrue(visibleTexts(groups).contains("读书会(1)"));
    }

    @Test
    public void searchAccountAndSendApplication() throws Exception {
        servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        loginAs("13900000001");

        Activity add = start(AddFriendActivity.class);
        // Searching by account string must open SearchDetailsActivity, not show a toast.
        search(add, bob.account);
        Activity details = followStarted(add);
        assertTrue(details instanceof SearchDetailsActivity);
        assertEquals("Bob", text(details, R.id.nickname));
        details.findViewById(R.id.add).performClick();
        // The add button opens an edit dialog, and its text becomes the application's message.
        confirmEdit("你好，我是Alice");
        waitFor(details::isFinishing, 5000);
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());

        // Exactly one application, tagged with how it was made and carrying the greeting as its
        // only content.
        List<Friends.Apply> applies = Friends.of(servers.db).appliesTo(bob.id);
        assertEquals(1, applies.size());
        assertEquals("accountSearch", applies.get(0).addType);
        assertEquals(Collections.singletonList("你好，我是Alice"), applies.get(0).contents);
        // Bob, offline, gets the notice when he comes back
        String notice = servers.im.queued(bob.id).get(0);
        assertTrue(notice, notice.contains("\"ht\":8") && notice.contains("你好，我是Alice"));
    }

    @Test
    public void myQrCodeScannedFromAPicture() throws Exception {
        servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");

        // Bob shows his code; the picture of it is what the other phone's camera would see
        loginAs("13900000002");
        Activity info = start(UserInfoActivity.class);
        info.findViewById(R.id.lay_code).performClick();
        // The code dialog is the newest one after clicking the code row.
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ImageView code = codeDialog.findViewById(R.id.code);
        // The code image is set asynchronously, so the test waits for a bitmap drawable before
        // saving it.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable, 5000);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        // PNG is lossless and ignores the quality argument, so the file holds exactly the pixels
        // shown.
        try (OutputStream out = new FileOutputStream(picture)) {
            ((BitmapDrawable) code.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        codeDialog.dismiss();

        // After switching to Alice, the saved picture is the only link to Bob's code.
        loginAs("13900000001");
        Activity add = start(AddFriendActivity.class);
        add.findViewById(R.id.lay_sweep).performClick();
        Activity scan = followStarted(add);
        assertTrue(scan instanceof ScanActivity);
        // The album button opens the picker; the scan screen reads the picture handed to it,
        // finishes and opens Bob's details.
        pickPicture(scan, R.id.album, picture);
        waitFor(scan::isFinishing, 5000);
        Activity details = followStarted(scan);
        assertTrue(details instanceof SearchDetailsActivity);
        assertEquals("Bob", text(details, R.id.nickname));
        details.findViewById(R.id.add).performClick();
        confirmEdit("扫码加你");
        waitFor(details::isFinishing, 5000);
        // An application made from a scan carries the "qr" add type.
        assertEquals("qr", Friends.of(servers.db).appliesTo(bob.id).get(0).addType);
    }

    @Test
    public void newFriendsAgreeAndDelete() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Db.Account carol = servers.db.addAccount("13900000003", "Carol");
        Friends friends = Friends.of(servers.db);
        friends.addApply(servers.db, bob.id, alice.id, "accountSearch", "我是Bob");
        friends.addApply(servers.db, carol.id, alice.id, "qr", "我是Carol");
        loginAs("13900000001");

        Activity screen = start(NewFriendActivity.class);
        RecyclerView list = screen.findViewById(R.id.user_list);
        // Both the adapter count and the laid-out child count must reach 2 before row can find
        // rows by their text.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, 5000);
        View bobRow = row(list, "Bob");
        View carolRow = row(list, "Carol");

        // Carol's application, opened
        carolRow.findViewById(R.id.lay_content).performClick();
        Activity apply = followStarted(screen);
        assertTrue(apply instanceof FriendApplicationActivity);
        // Message and origin load after the screen opens; Carol's "qr" origin is shown as 二维码名片.
        waitFor(() -> "我是Carol".equals(text(apply, R.id.mark)), 5000);
        assertEquals("二维码名片", text(apply, R.id.res));
        apply.finish();

        // Agreeing must create the friendship on the server in both directions.
        bobRow.findViewById(R.id.add).performClick();
        waitFor(() -> friends.areFriends(alice.id, bob.id) && friends.areFriends(bob.id, alice.id), 5000);
        // The row is looked up again on every check because the list may rebind its views after
        // the change.
        waitFor(() -> row(list, "Bob") != null && row(list, "Bob").findViewById(R.id.added).getVisibility() == View.VISIBLE, 5000);
        assertEquals("已同意", ((TextView) row(list, "Bob").findViewById(R.id.added)).getText().toString());

        // Deleting Carol's application leaves one data row and one application for Alice, and
        // creates no friendship.
        row(list, "Carol").findViewById(R.id.delete).performClick();
        waitFor(() -> dataRows(list) == 1, 5000);
        assertEquals(1, friends.appliesTo(alice.id).size());
        assertFalse(friends.areFriends(alice.id, carol.id));
    }

    @Test
    public void friendProfileAndRemark() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Friends friends = Friends.of(servers.db);
        friends.makeFriends(servers.db, alice.id, bob.id, "accountSearch");
        loginAs("13900000001");

        // The controller is kept so the screen can be paused and resumed later in the test.
        ActivityController<DetailedInfoActivity> profile = Robolectric.buildActivity(DetailedInfoActivity.class,
                new Intent(app(), DetailedInfoActivity.class).putExtra("firendId", bob.id)).setup();
        Activity info = profile.get();
        waitFor(() -> "Bob".equals(text(info, R.id.name)), 5000);
        assertEquals("发送消息", text(info, R.id.send));
        assertEquals(bob.account, text(info, R.id.id));

        info.findViewById(R.id.lay_mark).performClick();
        Activity mark = followStarted(info);
        assertTrue(mark instanceof MarkActivity);
        type(mark, R.id.mark, "老王");
        type(mark, R.id.phone, "13811112222");
        type(mark, R.id.des, "同事");
        mark.findViewById(R.id.save).performClick();
        waitFor(mark::isFinishing, 5000);
        // Remark and phone are saved only on Alice's side of the relation; Bob's side still has no
        // remark.
        assertEquals("老王", friends.relation(alice.id, bob.id).remark);
        assertEquals("13811112222", friends.relation(alice.id, bob.id).mobile);
        assertNull(friends.relation(bob.id, alice.id).remark);

        // Pausing and resuming makes the screen show the profile again: the name field now holds
        // the remark, while the nickname field keeps Bob.
        profile.pause().resume();
        waitFor(() -> "老王".equals(text(info, R.id.name)), 5000);
        assertEquals("Bob", text(info, R.id.nickname));
    }

    @Test
    public void chatSettingsAndComplaintWithPictures() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Friends friends = Friends.of(servers.db);
        friends.makeFriends(servers.db, alice.id, bob.id, "accountSearch");
        loginAs("13900000001");
        // A local single-chat session with Bob and one message, m1, give the clear-record action
        // something to delete.
        SessionInfo session = new SessionInfo();
        session.toId = bob.id;
        session.name = "Bob";
        session.sessionType = SessionInfo.SINGLE;
        session.userId = String.valueOf(alice.id);
        session.latelyTime = System.currentTimeMillis();
        LiteOrmDBUtil.insert(session);
        // The session is read back from the database, and its id links the message to it.
        session = LiteOrmDBUtil.getSessionInfo(bob.id, 0);
        MessageInfo message = new MessageInfo();
        message.sessionId = session.id;
        message.uuid = "m1";
        message.content = "hi";
        LiteOrmDBUtil.insert(message);

        Activity settings = Robolectric.buildActivity(SingleChatInfoActivity.class,
                new Intent(app(), SingleChatInfoActivity.class).putExtra("sessionInfo", session)).setup().get();
        // Waits for the member list to hold two items before the settings are used.
        waitFor(() -> ((RecyclerView) settings.findViewById(R.id.user_list)).getAdapter().getItemCount() == 2, 5000);
        // Pinning is local: the stored session gets an overheadTime above zero.
        click(settings, R.id.overhead);
        assertTrue(LiteOrmDBUtil.getSessionInfo(bob.id, 0).overheadTime > 0);
        // Do-not-disturb must reach both the server relation and the local session flag.
        click(settings, R.id.disturb);
        waitFor(() -> friends.relation(alice.id, bob.id).disturb, 5000);
        assertTrue(LiteOrmDBUtil.getSessionInfo(bob.id, 0).undisturb);
        // Clearing asks for confirmation; once clickSure confirms, message m1 is gone.
        click(settings, R.id.clear_record);
        clickSure();
        assertEquals("已清空聊天记录", ShadowToast.getTextOfLatestToast());
        assertTrue(LiteOrmDBUtil.getMessageByUUId("m1").isEmpty());

        settings.findViewById(R.id.lay_complaint).performClick();
        Activity complaint = followStarted(settings);
        assertTrue(complaint instanceof ComplaintActivity);
        RecyclerView reasons = complaint.findViewById(R.id.reason_list);
        // Reasons load asynchronously; child 1 is the second reason, and picking any reason must
        // show the content area.
        waitFor(() -> reasons.getChildCount() > 1, 5000);
        reasons.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, complaint.findViewById(R.id.lay_content).getVisibility());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // A blank 40 by 40 bitmap saved as PNG for the complaint's attachment.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView images = complaint.findViewById(R.id.image_list);
        // Idling lays out the image list, whose first cell is clicked to open the picker.
        shadowOf(Looper.getMainLooper()).idle();
        pickPicture(complaint, images.getChildAt(0), picture);
        // After the pick the image list holds two items.
        waitFor(() -> images.getAdapter().getItemCount() == 2, 5000);
        type(complaint, R.id.edit_content, "发广告骚扰");
        type(complaint, R.id.phone, "13900000001");
        complaint.findViewById(R.id.submit).performClick();
        // Complaints are read from servers.db.area by their class, and the wait lasts until one is
        // stored.
        ContactsApi.Complaints saved = servers.db.area(ContactsApi.Complaints.class);
        waitFor(() -> saved.list.size() == 1, 5000);
        ContactsApi.Complaint c = saved.list.get(0);
        assertEquals("2", c.type);
        assertEquals("personal", c.targerType);
        assertEquals(bob.id, c.targerId);
        assertEquals(1, c.attrs.size());
        // Each attachment is a URL on the API server; stripping the apiUrl prefix gives the
        // uploaded file's key, so apiUrl + "/p.png" gives "/p.png", which must be present.
        assertNotNull(servers.db.files.get(c.attrs.get(0).substring(servers.apiUrl.length())));
    }

    @Test
    public void blacklistAddAndRemove() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Friends friends = Friends.of(servers.db);
        friends.makeFriends(servers.db, alice.id, bob.id, "accountSearch");
        loginAs("13900000001");

        Activity info = Robolectric.buildActivity(DetailedInfoActivity.class,
                new Intent(app(), DetailedInfoActivity.class).putExtra("firendId", bob.id)).setup().get();
        waitFor(() -> "Bob".equals(text(info, R.id.name)), 5000);
        // The more button opens a dialog whose black action adds Bob to the blacklist and closes
        // the profile.
        info.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.black).performClick();
        waitFor(info::isFinishing, 5000);
        assertEquals("添加黑名单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(friends.isBlack(alice.id, bob.id));

        Activity setting = start(SettingActivity.class);
        setting.findViewById(R.id.lay_blacklist).performClick();
        Activity blacklist = followStarted(setting);
        RecyclerView list = blacklist.findViewById(R.id.black_list);
        // rows counts adapter data, so the empty view shown after removal does not count as a row.
        waitFor(() -> rows(list) == 1, 5000);
        assertTrue(visibleTexts(blacklist).contains("Bob"));
        // Removal is confirmed through clickSure; the server entry goes first, then the list
        // empties.
        list.getChildAt(0).findViewById(R.id.remove).performClick();
        clickSure();
        waitFor(() -> !friends.isBlack(alice.id, bob.id), 5000);
        waitFor(() -> rows(list) == 0, 5000);
        assertFalse(visibleTexts(blacklist).contains("Bob"));
    }

    @Test
    public void privacySettings() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        loginAs("13900000001");

        Activity setting = start(SettingActivity.class);
        setting.findViewById(R.id.lay_privacy).performClick();
        Activity privacy = followStarted(setting);
        assertTrue(privacy instanceof PrivacySettingActivity);
        assertEquals("隐私设置", ((TextView) privacy.findViewById(R.id.toolbar_title)).getText().toString());
        Switch phone = privacy.findViewById(R.id.phone);
        // The switch turns on once the settings load, and clicking it must turn mobile search off
        // on the server.
        waitFor(phone::isChecked, 5000);
        phone.performClick();
        // The privacy settings fetched here are polled, so the change shows once the server
        // applies it.
        Friends.Privacy p = Friends.of(servers.db).privacy(servers.db, alice.id);
        waitFor(() -> !p.mobileSearch, 5000);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        settle(100);
        // The account-search switch stays on; only the phone switch changed.
        assertFalse(phone.isChecked());
        assertTrue(((Switch) privacy.findViewById(R.id.account)).isChecked());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void privacyRefusesSearchAndApplicationWaysItCloses() throws Exception {
        servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        // Bob closes search by mobile and adding through groups; every other way stays as it was.
        Friends.Privacy p = Friends.of(servers.db).privacy(servers.db, bob.id);
        p.mobileSearch = false;
        p.groupAdd = false;
        loginAs("13900000001");

        Activity add = start(AddFriendActivity.class);
        // Searching by Bob's mobile must give a no-result toast instead of opening his details.
        search(add, bob.mobile);
        waitFor(() -> "没有找到相关结果".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // a group member's profile, opened as the group's member list opens it
        Activity info = Robolectric.buildActivity(DetailedInfoActivity.class,
                new Intent(app(), DetailedInfoActivity.class).putExtra("firendId", bob.id)).setup().get();
        // Because they are not friends, the send button offers adding instead of messaging.
        waitFor(() -> "添加好友".equals(text(info, R.id.send)), 5000);
        info.findViewById(R.id.send).performClick();
        confirmEdit("群里的Alice");
        // The refusal is shown, the profile stays open, no application is stored and nothing is
        // queued for Bob.
        waitFor(() -> "对方已关闭通过群聊添加好友".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(info.isFinishing());
        assertTrue(Friends.of(servers.db).appliesTo(bob.id).isEmpty());
        assertTrue(servers.im.queued(bob.id).isEmpty());
    }

    @Test
    public void blacklistedFriendCannotMessage() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Friends friends = Friends.of(servers.db);
        friends.makeFriends(servers.db, alice.id, bob.id, "accountSearch");
        // Alice blacklists Bob, and then Bob logs in and writes to her.
        friends.addBlack(servers.db, alice.id, bob.id, "friend");
        loginAs("13900000002");
        // MainActivity is built here so that Bob comes online.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> servers.im.isOnline(bob.id), 5000);

        Activity info = Robolectric.buildActivity(DetailedInfoActivity.class,
                new Intent(app(), DetailedInfoActivity.class).putExtra("firendId", alice.id)).setup().get();
        waitFor(() -> "发送消息".equals(text(info, R.id.send)), 5000);
        info.findViewById(R.id.send).performClick();
        Activity chat = followStarted(info);
        assertTrue(chat instanceof ChatActivity);
        type(chat, R.id.edit_text, "在吗");
        click(chat, R.id.emotion_send);
        // The send is refused with a toast and the message offers 重发 to resend; nothing reaches
        // Alice.
        waitFor(() -> "消息已发出，但被对方拒收了".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(visibleTexts(chat).contains("重发"));
        assertTrue(servers.im.queued(alice.id).isEmpty());

        // taken off the blacklist, Bob's messages reach Alice again
        friends.removeBlack(alice.id, bob.id);
        // Once the blacklist entry is removed, a new text must land as the only message in Alice's
        // queue, so the refused one was not kept for her.
        type(chat, R.id.edit_text, "在吗？");
        click(chat, R.id.emotion_send);
        waitFor(() -> servers.im.queued(alice.id).size() == 1, 5000);
    }

    // ---------------------------------------------------------------- helpers

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Activity start(Class<? extends Activity> type) {
        // Builds the screen with an explicit intent, runs setup (create, start, resume), then
        // idles the main looper so posted work has run before the screen is returned.
        Activity a = Robolectric.buildActivity(type, new Intent(app(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The rows of data a list's adapter holds (an empty list shows its empty view as one child). */
    static int rows(RecyclerView list) {
        // The cast needs the list's adapter to be a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Types into AddFriendActivity's search box and presses the keyboard's enter key. */
    static void search(Activity add, String key) {
        EditText box = add.findViewById(R.id.search);
        box.setText(key);
        // Clears the last toast so the wait below sees only one raised by this search.
        ShadowToast.reset();
        // Calls the listener as the keyboard would, with IME_NULL and an enter-key release.
        shadowOf(box).getOnEditorActionListener().onEditorAction(box, EditorInfo.IME_NULL,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Either outcome ends the wait: a started screen for a match or a toast for none; peek
        // leaves the start in place for followStarted.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null, 5000);
    }

    /** Types into the EditDialog on top and confirms. */
    static void confirmEdit(String value) {
        // Takes the newest dialog, so the edit dialog must be the one opened last.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_content)).setText(value);
        d.findViewById(R.id.sure).performClick();
    }

    /** Opens the screen's picture picker and hands it the picture, as PictureSelector's gallery does. */
    static void pickPicture(Activity screen, int button, File picture) {
        pickPicture(screen, screen.findViewById(button), picture);
    }

    static void pickPicture(Activity screen, View button, File picture) {
        button.performClick();
        Intent gallery;
        do { // plain starts are kept in the same list, with request code -1
            // Takes the for-result starts in order until the picker's own one, skipping any others
            // started before it.
            gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!gallery.getComponent().getClassName().equals(PictureSelectorActivity.class.getName()));
        // The picker start is also on the application's list; taking it off keeps later
        // followStarted calls from returning it.
        shadowOf(app()).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The result goes back to the screen against the picker's intent, holding the one picked
        // picture; idling lets the screen handle it.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the side index at one of its letters. */
    static void touchIndex(View bar, int index) {
        // The bar is split into 27 equal bands and the touch lands in the middle of the given
        // band; on a 540-pixel bar, index 25 gives y = 540 × 25.5 / 27 = 510.
        float y = bar.getHeight() * (index + 0.5f) / 27;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and point, at the bar's horizontal centre.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row of a list whose texts include the given one. */
    static View row(RecyclerView list, String text) {
        // Only children laid out now are searched, so a row scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            List<String> texts = new ArrayList<>();
            collect(v, texts);
            if (texts.contains(text)) {
                return v;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> texts) {
        // EditText is a TextView, so typed text is collected as well; the walk is depth-first
        // through nested groups.
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
