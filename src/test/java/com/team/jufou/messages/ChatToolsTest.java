/*
 * Covers chat search, the chat record, system messages, push handling, contact cards and goods
 * messages, using the same stub servers and helpers as the chat tests. Each test registers
 * accounts, logs Alice in with startMain and drives screens by clicking views and taking the next
 * launched activity with started. Server-side setup goes through servers.db, Friends and
 * authenticated HTTP calls made with call and a token from issueToken. Local state is checked
 * through LiteOrmDBUtil. The helpers at the end wrap one goods release and one count of the
 * messages the phone keeps for a session.
 */
package com.team.jufou.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belletor.im.bean.IMMessageEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.team.jufou.R;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.service.PushMessageReceiver;
import com.team.jufou.ui.activity.MainActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.ChatInfoActivity;
import com.team.jufou.ui.activity.chat.ChatRecordActivity;
import com.team.jufou.ui.activity.chat.ChatSearchActivity;
import com.team.jufou.ui.activity.chat.ChoiceCardActivity;
import com.team.jufou.ui.activity.chat.ChoiceGoodsActivity;
import com.team.jufou.ui.activity.chat.ChoiceMemberSearchActivity;
import com.team.jufou.ui.activity.chat.FriendApplicationActivity;
import com.team.jufou.ui.activity.chat.MemberSearchActivity;
import com.team.jufou.ui.activity.chat.SingleChatInfoActivity;
import com.team.jufou.ui.activity.chat.SystemMessageActivity;
import com.team.jufou.ui.fragment.ChatFunctionFragment;
import com.team.jufou.ui.fragment.MessageFragment;
import com.team.jufou.utils.LiteOrmDBUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import stubserver.Db;
import stubserver.Friends;

/** B5, B7 and B8: search, system messages and pushes, contact cards and goods. */
public class ChatToolsTest extends MessagesTestCase {

    @Test
    public void searchChatsMembersMessagesAndTheChatRecord() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Db.Account carol = servers.db.addAccount("13900000003", "Carol");
        Friends.of(servers.db).makeFriends(servers.db, alice.id, bob.id, "mobileSearch");
        Friends.of(servers.db).makeFriends(servers.db, alice.id, carol.id, "mobileSearch");
        Db.Group team = group("Team", alice, bob, carol);
        ActivityController<MainActivity> main = startMain(alice);
        MessageFragment tab = messageTab(main.get());
        Peer b = peer(bob);
        Peer c = peer(carol);
        b.sendText(alice.id, "lunch tomorrow?");
        b.sendText(alice.id, "or dinner");
        b.sendToGroup(team, "agenda draft");
        c.sendToGroup(team, "agenda looks good");
        // The test waits until the phone stores two messages in each session before searching.
        waitFor(() -> stored(team.id, SessionInfo.GROUP) == 2 && stored(bob.id, SessionInfo.SINGLE) == 2, 5000);

        // friends and groups by name
        tab.getView().findViewById(R.id.search).performClick();
        ChatSearchActivity search = started(ChatSearchActivity.class);
        RecyclerView users = search.findViewById(R.id.user_list);
        RecyclerView groups = search.findViewById(R.id.group_list);
        // The query is set on every poll so that it applies after the data loads; "car" matches
        // Carol and no group.
        waitFor(() -> {
            ((EditText) search.findViewById(R.id.search)).setText("car");
            return users.getChildCount() == 1 && groups.getChildCount() == 0;
        }, 5000);
        // Carol's row must be in the user results.
        rowWithText(users, "Carol");
        ((EditText) search.findViewById(R.id.search)).setText("tea");
        // "tea" matches the group Team and no friend.
        waitFor(() -> users.getChildCount() == 0 && groups.getChildCount() == 1, 5000);
        rowWithText(groups, "Team").performClick();
        ChatActivity teamChat = started(ChatActivity.class);
        // The group chat opened from the result gets a SessionInfo extra whose toId is the group's
        // id.
        assertEquals(team.id, ((SessionInfo) teamChat.getIntent().getSerializableExtra("sessionInfo")).toId);

        // one member's messages in the group
        waitFor(() -> visibleTexts(teamChat).contains("(3)"), 5000);
        teamChat.findViewById(R.id.menu).performClick();
        ChatInfoActivity info = started(ChatInfoActivity.class);
        waitFor(() -> visibleTexts(info).contains("Team"), 5000);
        info.findViewById(R.id.lay_chat_record).performClick();
        ChatRecordActivity groupRecord = started(ChatRecordActivity.class);
        // member opens a picker of the group's members; picking one lists only that member's
        // messages.
        groupRecord.findViewById(R.id.member).performClick();
        ChoiceMemberSearchActivity members = started(ChoiceMemberSearchActivity.class);
        RecyclerView memberList = members.findViewById(R.id.group_list);
        waitFor(() -> memberList.getChildCount() > 0, 5000);
        rowWithText(memberList, "Carol").performClick();
        MemberSearchActivity carolsMessages = started(MemberSearchActivity.class);
        // Carol's list holds her group message and not Bob's.
        assertTrue(visibleTexts(carolsMessages).contains("agenda looks good"));
        assertFalse(visibleTexts(carolsMessages).contains("agenda draft"));
        RecyclerView carols = carolsMessages.findViewById(R.id.record_list);
        carols.getChildAt(0).performClick();
        // A hit from that list opens a chat, which is checked through the activities the shadow
        // has started.
        waitFor(() -> shadowStarted(ChatActivity.class), 5000);
        teamChat.finish();

        // the record of Bob's chat, searched by a word; a hit leads back into the chat
        ChatActivity bobChat = openChat(tab, "Bob");
        waitFor(() -> visibleTexts(bobChat).contains("or dinner"), 5000);
        bobChat.findViewById(R.id.menu).performClick();
        SingleChatInfoActivity single = started(SingleChatInfoActivity.class);
        single.findViewById(R.id.lay_chat_record).performClick();
        ChatRecordActivity record = started(ChatRecordActivity.class);
        ((EditText) record.findViewById(R.id.search)).setText("lunch");
        RecyclerView hits = record.findViewById(R.id.record_list);
        // Only one of Bob's two messages contains "lunch".
        waitFor(() -> hits.getChildCount() == 1, 5000);
        rowWithText(hits, "lunch tomorrow?").performClick();
        ChatActivity back = started(ChatActivity.class);
        // The hit opens the chat with SOCRLLPOSITION set, and 2 is the value expected for this
        // hit.
        assertEquals(2, back.getIntent().getIntExtra(ChatActivity.SOCRLLPOSITION, 0));
        assertTrue(visibleTexts(back).contains("lunch tomorrow?"));
    }

    @Test
    public void systemMessagesAndPushesOpenTheirScreens() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        ActivityController<MainActivity> main = startMain(alice);
        MessageFragment tab = messageTab(main.get());

        // pushes, delivered as the push service calls the app's receiver: a message pushed while the
        // app is in the background shows a notification that opens the chat
        Application app = RuntimeEnvironment.getApplication();
        PushMessageReceiver receiver = new PushMessageReceiver();
        // Stopping the main screen sets MApplication.isRunInBackground, which is checked before
        // the push arrives.
        main.pause().stop();
        assertTrue(MApplication.isRunInBackground);
        CustomMessage pushed = new CustomMessage();
        pushed.message = "Bob: are you free?";
        // extra is JSON naming the sender's id, the sender's name and the IM event.
        pushed.extra = "{\"fUserId\":\"" + bob.id + "\",\"friendName\":\"Bob\",\"event\":\"IM\"}";
        // The receiver is called directly, as the push service would call it.
        receiver.onMessage(app, pushed);
        main.start().resume();
        // The notification is looked up under Bob's id cast to int.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification((int) bob.id);
        assertEquals("Bob: are you free?", shadowOf(shown).getContentText().toString());
        // The notification's content intent opens ChatActivity with Bob's session.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(bob.id, ((SessionInfo) open.getSerializableExtra("sessionInfo")).toId);

        // a friend application is a system message; it opens the application
        call(servers.db.issueToken(bob), "/im/friend-apply/sendFriendApply", "friendId=" + alice.id + "&context=hi&addType=mobileSearch",
                "application/x-www-form-urlencoded");
        // The system-message row gains one unread, while Bob's row shows none.
        waitRows(tab, "系统消息|1", "Bob|");
        sessionRow(tab, "系统消息").findViewById(R.id.content).performClick();
        SystemMessageActivity system = started(SystemMessageActivity.class);
        RecyclerView notices = system.findViewById(R.id.message_list);
        rowWithText(notices, "请求添加你为好友").performClick();
        FriendApplicationActivity application = started(FriendApplicationActivity.class);
        // The applyId extra is the id of the first application stored for Alice, passed as a
        // string.
        assertEquals(String.valueOf(Friends.of(servers.db).appliesTo(alice.id).get(0).id), application.getIntent().getStringExtra("applyId"));
        system.finish();
        application.finish();

        // opened pushes lead to their screens
        NotificationMessage poke = new NotificationMessage();
        poke.notificationExtras = "{\"event\":\"IM_POKE\",\"targetId\":\"" + bob.id + "\",\"name\":\"Bob\"}";
        // Opening an IM_POKE notification starts a chat whose title is the name from its extras.
        receiver.onNotifyMessageOpened(app, poke);
        ChatActivity chat = started(ChatActivity.class);
        assertEquals("Bob", text(chat.findViewById(R.id.title)));
        chat.finish();
        NotificationMessage service = new NotificationMessage();
        service.notificationExtras = "{\"event\":\"SERVICE\",\"targetId\":\"1\"}";
        receiver.onNotifyMessageOpened(app, service);
        // A SERVICE notification opens the system messages with a session whose toId is -2.
        assertEquals(-2L, ((SessionInfo) started(SystemMessageActivity.class).getIntent().getSerializableExtra("sessionInfo")).toId);

    }

    @Test
    public void sendContactCardAndGoods() throws Exception {
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        Db.Account bob = servers.db.addAccount("13900000002", "Bob");
        Db.Account carol = servers.db.addAccount("13900000003", "Carol");
        Friends.of(servers.db).makeFriends(servers.db, alice.id, bob.id, "mobileSearch");
        Friends.of(servers.db).makeFriends(servers.db, alice.id, carol.id, "mobileSearch");
        alice.isPayWallet = true;
        alice.isRealNameAuth = true;
        // releaseGoods returns the goods id that the sent goods must later carry.
        int bike = releaseGoods(alice, "Bike", "300.00");
        ActivityController<MainActivity> main = startMain(alice);
        MessageFragment tab = messageTab(main.get());
        Peer b = peer(bob);
        b.sendText(alice.id, "what do you have?");
        waitRows(tab, "Bob|1");
        ChatActivity chat = openChat(tab, "Bob");
        waitFor(() -> visibleTexts(chat).contains("what do you have?"), 5000);

        // a friend's card, picked among the friends
        chat.findViewById(R.id.emotion_add).performClick();
        RecyclerView menu = fragment(chat, ChatFunctionFragment.class).getView().findViewById(R.id.menu_list);
        // The function menu's rows appear asynchronously, so the test waits for the card entry
        // first.
        waitFor(() -> viewWithText(menu, "名片") != null, 5000);
        rowWithText(menu, "名片").performClick();
        ChoiceCardActivity cards = started(ChoiceCardActivity.class);
        RecyclerView friends = cards.findViewById(R.id.group_list);
        // Alice's two friends, Bob and Carol, are offered.
        waitFor(() -> friends.getChildCount() == 2, 5000);
        rowWithText(friends, "Carol").performClick();
        assertTrue(cards.isFinishing());
        // Bob's peer waits for the first entity with c set; ci and cn must be Carol's id and name.
        IMMessageEntity card = b.await(e -> e.c != null);
        assertEquals(carol.id, card.c.ci);
        assertEquals("Carol", card.c.cn);
        waitFor(() -> visibleTexts(chat).contains("Carol"), 5000);

        // one of my goods, its price changed on the way
        chat.findViewById(R.id.emotion_add).performClick();
        settle(500); // the panel opens no second screen within half a second
        rowWithText(menu, "商品").performClick();
        ChoiceGoodsActivity goods = started(ChoiceGoodsActivity.class);
        RecyclerView list = goods.findViewById(R.id.goods_list);
        waitFor(() -> list.getChildCount() == 1, 5000);
        // The row's update button opens a dialog whose edit_content takes the new price, saved by
        // the confirm.
        list.getChildAt(0).findViewById(R.id.update).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_content)).setText("250");
        clickSure();
        // Once saved, the goods list shows the new price as ¥250.
        waitFor(() -> visibleTexts(goods).contains("¥250"), 5000);
        list.getChildAt(0).performClick();
        // Picking the row and then sure sends the goods and finishes the picker.
        goods.findViewById(R.id.sure).performClick();
        assertTrue(goods.isFinishing());
        IMMessageEntity sent = b.await(e -> e.g != null);
        assertEquals(bike, sent.g.gId);
        assertEquals("Bike", sent.g.gt);
        // gp carries the price as entered, "250", while the chat renders the same goods as
        // ¥250.00.
        assertEquals("250", sent.g.gp);
        waitFor(() -> visibleTexts(chat).contains("¥250.00"), 5000);
    }

    /** Goods released by an account as its app does it; the goods id. */
    private static int releaseGoods(Db.Account seller, String name, String price) throws Exception {
        // Builds the JSON body for the save endpoint, with one image URL made from a stored file;
        // the category and region ids are sent as they are given.
        JsonObject body = new JsonObject();
        body.addProperty("goodsName", name);
        body.add("goodsImgList", JsonParser.parseString("[\"" + servers.apiUrl + servers.db.storeFile("g.png", "image/png", new byte[]{1}) + "\"]"));
        body.addProperty("firstCategoryId", "1");
        body.addProperty("provinceId", "110000");
        body.addProperty("cityId", "110100");
        body.addProperty("areaId", "110105");
        body.addProperty("goodsPrice", price);
        body.addProperty("goodsNum", "1");
        body.addProperty("deliveryType", "free");
        // The new goods id is read from data.id in the response.
        return call(servers.db.issueToken(seller), "/app/goods/save", body.toString(), "application/json")
                .getAsJsonObject("data").get("id").getAsInt();
    }

    /** How many messages the phone keeps in a session. */
    private static int stored(long toId, int type) {
        // A session that was never created counts as 0 messages.
        SessionInfo session = LiteOrmDBUtil.getSessionInfo(toId, type);
        return session == null ? 0 : LiteOrmDBUtil.getMessageInfoBySessionId(session.id).size();
    }
}
