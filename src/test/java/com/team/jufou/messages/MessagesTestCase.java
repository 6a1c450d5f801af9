package com.team.jufou.messages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belletor.im.IMSClient;
import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.listener.IMSConnectStatusCallback;
import com.belletor.im.listener.OnEventListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.team.jufou.AppTestCase;
import com.team.jufou.R;
import com.team.jufou.ui.activity.MainActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.fragment.MessageFragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Db;

/**
 * Helpers of the message tests: the logged-in account's main screen and its message tab, the
 * screens the app starts, and a second account ("peer") on its own IM connection, which is the
 * app's own IM client driven by the test.
 */
public abstract class MessagesTestCase extends AppTestCase {
    private final List<Peer> peers = new CopyOnWriteArrayList<>();

    @After
    public void closePeers() {
        for (Peer p : peers) {
            p.client.close();
        }
    }

    /** Logs the account in and starts the main screen as the app does after a login; waits for its IM connection. */
    ActivityController<MainActivity> startMain(Db.Account me) throws Exception {
        loginAs(me.mobile);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> servers.im.isOnline(me.id), 5000);
        return main;
    }

    /** Opens the message tab of the main screen. */
    static MessageFragment messageTab(MainActivity main) {
        main.findViewById(R.id.tab_message).performClick();
        settle(50);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("no message tab");
    }

    /** The unread badge of the main screen's message tab ("" when hidden). */
    static String badge(MainActivity main) {
        TextView unread = ((View) main.findViewById(R.id.tab_message).getParent()).findViewById(R.id.unread);
        return unread.getVisibility() == View.VISIBLE ? unread.getText().toString() : "";
    }

    /** The session list's rows as "name|unread" ("name|" without an unread badge). */
    static List<String> sessionRows(MessageFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.message_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title);
            TextView unread = row.findViewById(R.id.unread);
            if (title != null) {
                rows.add(title.getText() + "|" + (unread.getVisibility() == View.VISIBLE ? unread.getText() : ""));
            }
        }
        return rows;
    }

    /** Waits for the session list to show these rows (see sessionRows). */
    static void waitRows(MessageFragment tab, String... rows) {
        try {
            waitFor(() -> sessionRows(tab).equals(Arrays.asList(rows)), 5000);
        } catch (AssertionError e) {
            throw new AssertionError("session rows " + sessionRows(tab) + ", expected " + Arrays.asList(rows));
        }
    }

    /** The row of the session list that shows this name. */
    static View sessionRow(MessageFragment tab, String name) {
        RecyclerView list = tab.getView().findViewById(R.id.message_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no session " + name + " in " + sessionRows(tab));
    }

    /** Opens the chat of a session as the session list does (a tap on its row). */
    static ChatActivity openChat(MessageFragment tab, String name) {
        // the list reloads as sessions change (e.g. on coming back from another chat)
        waitFor(() -> sessionRows(tab).stream().anyMatch(row -> row.startsWith(name + "|")), 5000);
        sessionRow(tab, name).findViewById(R.id.content).performClick();
        return started(ChatActivity.class);
    }

    /** The last view with this id among the chat's message rows. */
    static View lastInChat(Activity chat, int id) {
        RecyclerView list = chat.findViewById(R.id.chat_list);
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            View v = row == null ? null : row.itemView.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        throw new AssertionError("no message row with " + chat.getResources().getResourceEntryName(id));
    }

    /** A request to the API server as the app of the account with this token sends it; the reply must be a success. */
    static JsonObject call(String token, String path, String body, String contentType) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(servers.apiUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", contentType);
        c.setRequestProperty("authKey", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            JsonObject reply = JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
            if (reply.get("status").getAsInt() != 0) {
                throw new AssertionError(path + ": " + reply);
            }
            return reply;
        }
    }

    /** Waits for a fragment of this type to be shown by the screen. */
    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        Object[] found = new Object[1];
        waitFor(() -> {
            screen.getWindow().getDecorView().requestLayout();
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        }, 5000);
        return type.cast(found[0]);
    }

    /** Long-presses a message and picks an action of its menu. */
    static void messageAction(View message, int action) {
        message.performLongClick();
        settle(50);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(action).performClick();
        settle(50);
    }

    /** The bytes of a file the stub API server keeps, by its URL. */
    static byte[] served(String url) {
        Db.StoredFile f = servers.db.files.get(url.substring(servers.apiUrl.length()));
        if (f == null) {
            throw new AssertionError("no file at " + url);
        }
        return f.bytes;
    }

    /** Lets the app's clock pass two seconds (the session list refreshes at most once in two seconds). */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The row of a list that shows this text. */
    static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (viewWithText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Whether the app has asked for a screen of this type (taken off the list of started screens). */
    static boolean shadowStarted(Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    /** A second account connected to the IM server with the app's IM client. */
    Peer peer(Db.Account account) {
        Peer p = new Peer(account);
        peers.add(p);
        // the client writes nothing before the server has answered its handshake
        waitFor(() -> p.connected && servers.im.isOnline(account.id), 5000);
        return p;
    }

    static class Peer implements OnEventListener {
        final Db.Account account;
        final String token;
        final IMSClient client = new IMSClient();
        final List<IMMessageEntity> received = new CopyOnWriteArrayList<>();
        volatile boolean connected;

        Peer(Db.Account account) {
            this.account = account;
            token = servers.db.issueToken(account);
            client.init(new Vector<>(Collections.singletonList(servers.imAddress)), this, new IMSConnectStatusCallback() {
                @Override
                public void onConnecting() {
                }

                @Override
                public void onConnected() {
                    connected = true;
                }

                @Override
                public void onConnectFailed() {
                }
            });
        }

        /** Sends a text to an account; returns the message id. */
        String sendText(long to, String text) {
            IMMessageEntity.MBean m = new IMMessageEntity.MBean();
            m.mt = 0;
            m.c = text;
            return send(to, m);
        }

        /** Sends a text to a group's members; returns the message id. */
        String sendToGroup(Db.Group g, String text) {
            IMMessageEntity.MBean m = new IMMessageEntity.MBean();
            m.mt = 0;
            m.c = text;
            m.tt = 1;
            return send(g.id, m);
        }

        /** Recalls a message sent to an account, as the app's message menu does. */
        void recall(long to, String id) {
            IMMessageEntity msg = new IMMessageEntity();
            msg.ht = IMMessageEntity.GROUPNOTICE;
            msg.id = id;
            IMMessageEntity.GnBean gn = new IMMessageEntity.GnBean();
            gn.id = id;
            gn.i = id;
            gn.nt = 6;
            gn.c = "撤回了一条消息";
            gn.un = account.nickName;
            gn.fn = account.nickName;
            gn.ui = account.id;
            gn.t = to;
            msg.gn = gn;
            client.sendMsg(msg);
        }

        String send(long to, IMMessageEntity.MBean m) {
            IMMessageEntity msg = new IMMessageEntity();
            msg.ht = IMMessageEntity.MESSAGE;
            msg.id = UUID.randomUUID().toString().replace("-", "");
            m.i = msg.id;
            m.f = account.id;
            m.fn = account.nickName;
            m.t = to;
            m.st = servers.db.now();
            msg.m = m;
            client.sendMsg(msg);
            return msg.id;
        }

        /** Waits for a packet the server hands to this account. */
        IMMessageEntity await(Predicate<IMMessageEntity> which) {
            IMMessageEntity[] found = new IMMessageEntity[1];
            waitFor(() -> {
                for (IMMessageEntity e : received) {
                    if (which.test(e)) {
                        found[0] = e;
                        return true;
                    }
                }
                return false;
            }, 5000);
            return found[0];
        }

        @Override
        public void dispatchMsg(IMMessageEntity msg) {
            received.add(msg);
        }

        @Override
        public int getReconnectInterval() {
            return 200;
        }

        @Override
        public int getResendCount() {
            return 0;
        }

        @Override
        public int getResendInterval() {
            return 0;
        }

        @Override
        public int getBackgroundHeartbeatInterval() {
            return 0;
        }

        @Override
        public int getForegroundHeartbeatInterval() {
            return 0;
        }

        @Override
        public int getConnectTimeout() {
            return 2000;
        }

        @Override
        public IMMessageEntity getHandshakeMsg() {
            IMMessageEntity msg = new IMMessageEntity();
            msg.ht = IMMessageEntity.LOGIN;
            msg.t = token;
            return msg;
        }

        @Override
        public IMMessageEntity getHeartbeatMsg() {
            IMMessageEntity msg = new IMMessageEntity();
            msg.ht = IMMessageEntity.HEART_BEAT;
            return msg;
        }

        @Override
        public boolean isNetworkAvailable() {
            return true;
        }

        @Override
        public void getOfflineMessage() {
        }
    }
}
