/*
 * Drives the app's chat screens end to end under Robolectric against stub servers. Each test adds
 * accounts to servers.db, logs one of them in with startMain and gets Peer objects from peer()
 * that send and await IM traffic as the other side. Assertions read the message tab's rows, the
 * texts on screen, the phone's LiteOrm store and the IM server's offline queue. Most checks poll
 * with waitFor, because delivery, receipts and reloads happen asynchronously. The steps inside a
 * test depend on their order, since later steps rely on earlier messages, unread counts and open
 * screens.
 */
package com.team.jufou.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belletor.im.bean.IMMessageEntity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.team.jufou.R;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.ui.activity.MainActivity;
import com.team.jufou.ui.activity.center.VideoPlayActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.ChoiceRemindActivity;
import com.team.jufou.ui.activity.chat.ForwardActivity;
import com.team.jufou.ui.activity.chat.PhotographyActivity;
import com.team.jufou.ui.fragment.ChatEmotionFragment;
import com.team.jufou.ui.fragment.ChatVoiceFragment;
import com.team.jufou.ui.fragment.MessageFragment;
import com.team.jufou.ui.widget.PhotoDialog;
import com.team.jufou.utils.LiteOrmDBUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Db;
import stubserver.Friends;

/** B1-B4 and B6: the session list, chat both ways, media, message actions, offline messages; recall and retry. */
public class ChatTest extends MessagesTestCase {

    /**
     * Three messages give Bob an unread count of 1, then 2, and Carol 1. Pinning, deleting and
     * opening a session then reshape the rows, which waitRows expects as name|unread strings in
     * display order.
     */
    @Test
    public void sessionListShowsUnreadCountsTopAndDelete() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Db.Account carol = servers.db.addAccount("13900000003", "Carol");
        ActivityController<MainActivity> main = startMain(alice);
        MessageFragment tab = messageTab(main.get());

        Peer b = peer(bob);
        Peer c = peer(carol);
        b.sendText(alice.id, "hi");
        waitRows(tab, "Bob|1");
        later();
        b.sendText(alice.id, "are you there");
        waitRows(tab, "Bob|2");
        later();
        c.sendText(alice.id, "hello");
        // Carol's newer message puts her row above Bob's, which is what makes the reorder after
        // pinning observable.
        waitRows(tab, "Carol|1", "Bob|2");
        // The badge is the sum of the sessions' unread counts: 1 from Carol plus 2 from Bob gives
        // 3.
        assertEquals("3", badge(main.get()));
        assertTrue(visibleTexts(main.get()).contains("hello"));

        // top: Bob's session goes first
        sessionRow(tab, "Bob").findViewById(R.id.top).performClick();
        // After pinning, Bob's row is above Carol's even though Carol's message is newer.
        waitRows(tab, "Bob|2", "Carol|1");
        // The pin control's label changes once pinned, which checks the row's state and not just
        // its position.
        assertEquals("取消置顶", text(sessionRow(tab, "Bob").findViewById(R.id.top)));

        // delete: Carol's session and its unread count go, and stay gone
        sessionRow(tab, "Carol").findViewById(R.id.delete).performClick();
        waitRows(tab, "Bob|2");
        // With Carol's session gone, only Bob's 2 unread remain in the badge.
        assertEquals("2", badge(main.get()));
        // Pause and resume make the tab load again, so a deleted session that came back from
        // storage would show here.
        main.pause().resume();
        waitRows(tab, "Bob|2");

        // opening the session reads it
        sessionRow(tab, "Bob").findViewById(R.id.content).performClick();
        // started returns the activity the click launched; its title must carry the peer's name.
        ChatActivity chat = started(ChatActivity.class);
        assertEquals("Bob", text(chat.findViewById(R.id.title)));
        chat.finish();
        // Back on the main screen the tab reloads, and Bob's row now shows no unread count.
        main.pause().resume();
        waitRows(tab, "Bob|");
    }

    @Test
    public void textChatBothWaysWithReceipts() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Friends.of(servers.db).makeFriends(servers.db, alice.id, bob.id, "mobileSearch");
        ActivityController<MainActivity> main = startMain(alice);
        MessageFragment tab = messageTab(main.get());
        Peer b = peer(bob);

        b.sendText(alice.id, "hi Alice");
        waitRows(tab, "Bob|1");
        sessionRow(tab, "Bob").findViewById(R.id.content).performClick();
        ChatActivity chat = started(ChatActivity.class);
        waitFor(() -> visibleTexts(chat).contains("hi Alice"), 5000);

        // Alice answers with a word and a face: Bob gets it from her, and her copy loses its
        // sending state on the receipt
        EditText edit = chat.findViewById(R.id.edit_text);
        edit.setText("hello Bob");
        // The cursor is moved to the end so that the face picked next is inserted after "hello
        // Bob", which the startsWith check depends on.
        edit.setSelection(edit.length());
        chat.findViewById(R.id.emotion_button).performClick();
        ViewPager faces = fragment(chat, ChatEmotionFragment.class).getView().findViewById(R.id.fragment_chat_vp);
        GridView page = (GridView) faces.getChildAt(0);
        // The first face of the first page is clicked through the grid's own adapter view, as a
        // tap would; it lands in the text as a bracketed token.
        page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);
        String text = edit.getText().toString();
        assertTrue(text, text.startsWith("hello Bob[") && text.endsWith("]"));
        chat.findViewById(R.id.emotion_send).performClick();
        // The predicate matches only the exact text Alice sent, so Bob's earlier traffic cannot
        // match; f and fn are then compared with Alice's id and name.
        IMMessageEntity got = b.await(e -> e.m != null && text.equals(e.m.c));
        assertEquals(alice.id, got.m.f);
        assertEquals("Alice", got.m.fn);
        // The local copy is looked up by the id Bob received; its sendState changes after sending,
        // so it is polled until it is SUCCESS.
        waitFor(() -> LiteOrmDBUtil.getMessageByUUId(got.id).get(0).sendState == MessageInfo.SendType.SUCCESS, 5000);
        assertEquals("", edit.getText().toString());
        chat.onBackPressed(); // closes the faces
        // The chat not finishing shows that the back press was taken by the face panel.
        assertFalse(chat.isFinishing());

        // Bob's reply shows in the open chat, which stays read
        b.sendText(alice.id, "see you");
        // Bob's reply arrives while the chat is open, so leaving it must not leave an unread count
        // on Bob's row.
        waitFor(() -> visibleTexts(chat).contains("see you"), 5000);
        chat.finish();
        main.pause().resume();
        waitRows(tab, "Bob|");
        // The tab's row shows the session's latest text.
        assertTrue(visibleTexts(main.get()).contains("see you"));
    }

    @Test
    public void imageVoiceAndVideoMessages() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Friends.of(servers.db).makeFriends(servers.db, alice.id, bob.id, "mobileSearch");
        ActivityController<MainActivity> main = startMain(alice);
        MessageFragment tab = messageTab(main.get());
        Peer b = peer(bob);

        // a video from Bob plays in the video screen
        IMMessageEntity.MBean video = new IMMessageEntity.MBean();
        // The entity gets mt 3, a u pointing at a file stored on the stub API server, and vt 5000;
        // the chat is expected to show 00:05 for it.
        video.mt = 3;
        // storeFile returns a path that is appended to servers.apiUrl to form the URL Bob sends.
        video.u = servers.apiUrl + servers.db.storeFile("clip.mp4", "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        video.vt = 5000;
        b.send(alice.id, video);
        waitRows(tab, "Bob|1");
        ChatActivity chat = openChat(tab, "Bob");
        // The chat list may not exist right after opening, so its presence is part of the polled
        // condition.
        waitFor(() -> chat.findViewById(R.id.chat_list) != null && visibleTexts(chat).contains("00:05"), 5000);
        lastInChat(chat, R.id.lay_accept_video).performClick();
        VideoPlayActivity player = started(VideoPlayActivity.class);
        // The player gets the exact URL Bob sent through the VIDEOPATH extra; getPlayWhenReady
        // being true shows that playback starts without a tap.
        assertEquals(video.u, player.getIntent().getStringExtra(VideoPlayActivity.VIDEOPATH));
        assertTrue(((PlayerView) player.findViewById(R.id.video_view)).getPlayer().getPlayWhenReady());
        player.finish();

        // a picture picked in the album is uploaded and reaches Bob
        File picked = new File(chat.getCacheDir(), "picked.png");
        // A real 40x30 PNG is written to the chat's cache, so there are bytes to compare with what
        // the server stores.
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] png = Files.readAllBytes(picked.toPath());
        chat.findViewById(R.id.emotion_photo).performClick();
        clickSure();
        // Robolectric launches no album, so the test takes the intent the chat started for a
        // result and answers it with PictureSelector's result format holding the picked file.
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        IMMessageEntity image = b.await(e -> e.m != null && e.m.mt == 1);
        // served fetches the bytes behind the URL Bob received, and they must equal the PNG byte
        // for byte.
        assertArrayEquals(png, served(image.m.u));

        // a photo taken with the camera
        chat.findViewById(R.id.emotion_photograph).performClick();
        clickSure();
        PhotographyActivity camera = started(PhotographyActivity.class);
        // Tapping the camera screen's capture button finishes that screen at once; Bob then
        // receives a second entity with mt 1.
        viewWithText(camera.getWindow().getDecorView(), "拍照").performClick();
        assertTrue(camera.isFinishing());
        // Excluding the first upload's u keeps the album picture from matching again.
        IMMessageEntity photo = b.await(e -> e.m != null && e.m.mt == 1 && !e.m.u.equals(image.m.u));
        assertTrue(served(photo.m.u).length > 0);

        // a voice message: held for a second and a half, then let go
        byte[] amr = record(chat);
        IMMessageEntity sound = b.await(e -> e.m != null && e.m.mt == 2);
        // The button was held for 1500 ms of looper time inside record, so vt must be at least
        // 1500.
        assertTrue(sound.m.vt >= 1500);
        // The uploaded recording must be exactly the bytes that record wrote into the recorder's
        // file.
        assertArrayEquals(amr, served(sound.m.u));

        // the pictures of the chat open in the picture viewer
        waitFor(() -> LiteOrmDBUtil.getMessageByUUId(image.id).get(0).sendState == MessageInfo.SendType.SUCCESS, 5000);
        settle(100);
        lastInChat(chat, R.id.send_image).performClick();
        PhotoDialog viewer = fragment(chat, PhotoDialog.class);
        // The chat holds two pictures, the album one and the camera one, so opening the last shows
        // 2/2.
        waitFor(() -> "2/2".equals(text(viewer.getView().findViewById(R.id.text))), 5000);
    }

    @Test
    public void longPressCopyCollectForwardDeleteAndRecall() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Db.Account carol = servers.db.addAccount("13900000003", "Carol");
        Friends.of(servers.db).makeFriends(servers.db, alice.id, bob.id, "mobileSearch");
        Friends.of(servers.db).makeFriends(servers.db, alice.id, carol.id, "mobileSearch");
        ActivityController<MainActivity> main = startMain(alice);
        MessageFragment tab = messageTab(main.get());
        Peer b = peer(bob);
        Peer c = peer(carol);

        // sendText returns the message id, which later finds Bob's message in Alice's local store.
        String noon = b.sendText(alice.id, "meet at noon");
        waitRows(tab, "Bob|1");
        ChatActivity chat = openChat(tab, "Bob");
        waitFor(() -> visibleTexts(chat).contains("meet at noon"), 5000);

        // messageAction is given the bubble of the latest received text and the id of the menu
        // action to pick.
        messageAction(lastInChat(chat, R.id.accept_text), R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the message text on the clipboard as the first item of the primary clip.
        assertEquals("meet at noon", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        messageAction(lastInChat(chat, R.id.accept_text), R.id.collection);
        waitToast("收藏成功");

        // forward to Carol, found by name among the friends
        messageAction(lastInChat(chat, R.id.accept_text), R.id.forward);
        ForwardActivity forward = started(ForwardActivity.class);
        // The query is set again on every poll, so filtering is redone once Alice's friends have
        // loaded; the wait ends when Carol alone is listed.
        waitFor(() -> {
            ((EditText) forward.findViewById(R.id.search)).setText("Carol");
            return ((RecyclerView) forward.findViewById(R.id.user_list)).getChildCount() == 1;
        }, 5000);
        ((RecyclerView) forward.findViewById(R.id.user_list)).getChildAt(0).performClick();
        clickSure();
        // After the confirm, Carol's peer must receive the same text, with f equal to Alice's id.
        IMMessageEntity forwarded = c.await(e -> e.m != null && "meet at noon".equals(e.m.c));
        assertEquals(alice.id, forwarded.m.f);
        // The forward screen finishes after sending.
        assertTrue(forward.isFinishing());

        // delete: gone from the chat and the phone
        messageAction(lastInChat(chat, R.id.accept_text), R.id.delete);
        assertFalse(visibleTexts(chat).contains("meet at noon"));
        // Deleting removes the message from the phone's store, not only from the list.
        assertTrue(LiteOrmDBUtil.getMessageByUUId(noon).isEmpty());

        // recall: Bob is told, and the message gives way to the notice
        ((EditText) chat.findViewById(R.id.edit_text)).setText("wrong chat");
        chat.findViewById(R.id.emotion_send).performClick();
        // The id Bob receives is the id that Alice's store keeps, so it serves both for the lookup
        // and for the recall check.
        String wrong = b.await(e -> e.m != null && "wrong chat".equals(e.m.c)).id;
        waitFor(() -> LiteOrmDBUtil.getMessageByUUId(wrong).get(0).sendState == MessageInfo.SendType.SUCCESS, 5000);
        settle(50);
        // Recall is picked on Alice's own bubble, send_text, and only after her copy has reached
        // SUCCESS.
        messageAction(lastInChat(chat, R.id.send_text), R.id.withdraw);
        // Bob's peer waits for an entity with gn set and gn.nt of 6, whose gn.i must be the
        // recalled message's id.
        IMMessageEntity recall = b.await(e -> e.gn != null && e.gn.nt == 6);
        assertEquals(wrong, recall.gn.i);
        waitFor(() -> visibleTexts(chat).contains("Alice撤回了一条消息"), 5000);
        // The recalled text is gone from the chat, and the notice line shows in its place.
        assertFalse(visibleTexts(chat).contains("wrong chat"));
    }

    @Test
    public void mentionMembersInGroup() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Db.Account carol = servers.db.addAccount("13900000003", "Carol");
        Db.Group team = group("Team", alice, bob, carol);
        ActivityController<MainActivity> main = startMain(alice);
        MessageFragment tab = messageTab(main.get());
        Peer b = peer(bob);
        Peer c = peer(carol);

        b.sendToGroup(team, "hello all");
        waitRows(tab, "Team|1");
        ChatActivity chat = openChat(tab, "Team");
        // The chat shows (3) for the group's three members once the group details load.
        waitFor(() -> visibleTexts(chat).contains("hello all") && visibleTexts(chat).contains("(3)"), 5000);

        // typing @ opens the member list; the member picked is put in the text
        EditText edit = chat.findViewById(R.id.edit_text);
        edit.append("@");
        // Appending @ makes the chat start the member picker for a result, which the test reads
        // back from the shadow.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // Robolectric does not start the picker, so the test builds it from that intent and later
        // hands its result code and intent back with receiveResult.
        ChoiceRemindActivity members = Robolectric.buildActivity(ChoiceRemindActivity.class, pick).setup().get();
        RecyclerView list = members.findViewById(R.id.group_list);
        // Two of the three members are offered.
        waitFor(() -> list.getChildCount() == 2, 5000);
        rowWithText(list, "Bob").performClick();
        shadowOf(chat).receiveResult(pick, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        // The pick inserts @Bob followed by a space, so the appended text gives "@Bob please
        // check".
        assertEquals("@Bob ", edit.getText().toString());
        edit.append("please check");
        chat.findViewById(R.id.emotion_send).performClick();

        IMMessageEntity toBob = b.await(e -> e.m != null && "@Bob please check".equals(e.m.c));
        // For this group message, op holds Bob's id as a string, tt is 1 and t is the group's id.
        assertEquals(Collections.singletonList(String.valueOf(bob.id)), toBob.m.op);
        assertEquals(1, toBob.m.tt);
        assertEquals(team.id, toBob.m.t);
        // Carol receives the same text, so the mention still goes to the whole group.
        c.await(e -> e.m != null && "@Bob please check".equals(e.m.c));
    }

    @Test
    public void offlineMessagesArriveAfterReconnect() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Friends.of(servers.db).makeFriends(servers.db, alice.id, bob.id, "mobileSearch");
        ActivityController<MainActivity> main = startMain(alice);
        MessageFragment tab = messageTab(main.get());
        Peer b = peer(bob);

        // Alice's connection drops: what Bob sends meanwhile waits on the server
        servers.im.kick(alice.id);
        b.sendText(alice.id, "while you were away");
        b.sendText(alice.id, "call me");
        // Both of Bob's messages sit in Alice's server queue while she is disconnected.
        waitFor(() -> servers.im.queued(alice.id).size() == 2, 5000);
        // the app connects again by itself, fetches them, and the server forgets them once confirmed
        waitFor(() -> servers.im.isOnline(alice.id), 10000);
        waitRows(tab, "Bob|2");
        // The queue empties only after the app has fetched and confirmed the two messages.
        waitFor(() -> servers.im.queued(alice.id).isEmpty(), 5000);
        ChatActivity chat = openChat(tab, "Bob");
        waitFor(() -> visibleTexts(chat).containsAll(Arrays.asList("while you were away", "call me")), 5000);

        // Alice answers while Bob is offline; Bob's app gets it when he logs in
        b.client.close();
        waitFor(() -> !servers.im.isOnline(bob.id), 5000);
        ((EditText) chat.findViewById(R.id.edit_text)).setText("ok, later");
        chat.findViewById(R.id.emotion_send).performClick();
        // Alice's reply is queued for Bob instead of being delivered.
        waitFor(() -> servers.im.queued(bob.id).size() == 1, 5000);
        chat.finish();
        // Alice's main screen is destroyed before the same app logs in as Bob.
        main.pause().stop().destroy();
        ActivityController<MainActivity> bobsMain = startMain(bob);
        MessageFragment bobsTab = messageTab(bobsMain.get());
        // Bob's tab gets one unread from Alice out of the queue, and the queue then empties.
        waitRows(bobsTab, "Alice|1");
        assertTrue(visibleTexts(bobsMain.get()).contains("ok, later"));
        waitFor(() -> servers.im.queued(bob.id).isEmpty(), 5000);
    }

    @Test
    public void recallReplacesTheMessageAtTheReceiverOnlineAndOffline() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Friends.of(servers.db).makeFriends(servers.db, alice.id, bob.id, "mobileSearch");
        ActivityController<MainActivity> main = startMain(alice);
        MessageFragment tab = messageTab(main.get());
        Peer b = peer(bob);

        // recalled before Alice reads it: the session keeps one unread, the notice
        String first = b.sendText(alice.id, "first draft");
        waitRows(tab, "Bob|1");
        later();
        // Recalled before Alice opens the chat, the message still counts as one unread session
        // row.
        b.recall(alice.id, first);
        waitFor(() -> visibleTexts(main.get()).contains("Bob撤回了一条消息"), 5000);
        waitRows(tab, "Bob|1");
        // The stored row keeps the message's id, but its messageType becomes NOTICE.
        assertTrue(LiteOrmDBUtil.getMessageByUUId(first).get(0).messageType == MessageInfo.MessageType.NOTICE);

        // recalled while the chat is open: the message gives way to the notice at once
        ChatActivity chat = openChat(tab, "Bob");
        String second = b.sendText(alice.id, "second draft");
        waitFor(() -> visibleTexts(chat).contains("second draft"), 5000);
        b.recall(alice.id, second);
        waitFor(() -> !visibleTexts(chat).contains("second draft"), 5000);
        // Two notices show now, one for each recalled message.
        assertEquals(2, Collections.frequency(visibleTexts(chat), "Bob撤回了一条消息"));

        // sent and recalled while Alice is offline: after reconnecting she gets the notice alone
        servers.im.kick(alice.id);
        String third = b.sendText(alice.id, "third draft");
        // The message and its recall are both sent while Alice is disconnected, and the server
        // queue holds a single entry afterwards.
        b.recall(alice.id, third);
        waitFor(() -> servers.im.queued(alice.id).size() == 1, 5000);
        // After reconnecting, a third notice appears and the third text never shows.
        waitFor(() -> Collections.frequency(visibleTexts(chat), "Bob撤回了一条消息") == 3, 10000);
        assertFalse(visibleTexts(chat).contains("third draft"));
    }

    @Test
    public void refusedVoiceMessageIsSentAgainFromItsRetryMark() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Friends.of(servers.db).makeFriends(servers.db, alice.id, bob.id, "mobileSearch");
        ActivityController<MainActivity> main = startMain(alice);
        MessageFragment tab = messageTab(main.get());
        Peer b = peer(bob);
        b.sendText(alice.id, "send me a voice note");
        waitRows(tab, "Bob|1");
        ChatActivity chat = openChat(tab, "Bob");
        waitFor(() -> visibleTexts(chat).contains("send me a voice note"), 5000);

        // Bob has blocked Alice: her voice message is uploaded but refused, and marked failed
        Friends.of(servers.db).addBlack(servers.db, bob.id, alice.id, "friend");
        record(chat);
        waitToast("消息已发出，但被对方拒收了");
        chat.onBackPressed();
        // The failure mark on Alice's latest sent bubble is captured before unblocking.
        View retry = lastInChat(chat, R.id.send_fail);

        // unblocked, the retry mark sends the uploaded recording again
        Friends.of(servers.db).removeBlack(bob.id, alice.id);
        retry.performClick();
        IMMessageEntity sound = b.await(e -> e.m != null && e.m.mt == 2);
        waitFor(() -> LiteOrmDBUtil.getMessageByUUId(sound.id).get(0).sendState == MessageInfo.SendType.SUCCESS, 5000);
        // The resent entity's u must be a URL on the stub API server.
        assertTrue(sound.m.u.startsWith(servers.apiUrl));
    }

    /** Records a voice message of a second and a half on the chat's voice panel; the recording's bytes. */
    private static byte[] record(ChatActivity chat) throws Exception {
        chat.findViewById(R.id.emotion_voice).performClick();
        ChatVoiceFragment voice = fragment(chat, ChatVoiceFragment.class);
        View button = voice.getView().findViewById(R.id.voice);
        // The press is dispatched at time 0 at point (1,1) and starts the fragment's recorder.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling the main looper for 1500 ms moves the clock forward; the recording's length is
        // measured against that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // no microphone here: the recording the device would have written
        byte[] amr = "#!AMR\n voice".getBytes("UTF-8");
        // The bytes are written between press and release to the path the recorder uses, so the
        // release sends them.
        Files.write(new File(recordingPath(voice)).toPath(), amr);
        // The release carries event time 1500, which matches the looper time idled above.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 1, 1, 0));
        return amr;
    }

    /** Where the voice screen's recorder writes the recording in progress. */
    private static String recordingPath(ChatVoiceFragment voice) throws Exception {
        // Private fields are read by name through reflection: mAudioRecoderUtils on the fragment,
        // then filePath on its value. Renaming either makes getDeclaredField throw
        // NoSuchFieldException.
        Field recorder = ChatVoiceFragment.class.getDeclaredField("mAudioRecoderUtils");
        recorder.setAccessible(true);
        Object utils = recorder.get(voice);
        Field path = utils.getClass().getDeclaredField("filePath");
        path.setAccessible(true);
        return (String) path.get(utils);
    }
}
