package com.team.jufou.groups;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.team.jufou.AppTestCase;
import com.team.jufou.R;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Db;

/** Helpers of the group tests: a group on the server, its session in the app, the screens the app starts, the notices members get. */
public abstract class GroupsTestCase extends AppTestCase {
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    /** The intent of the screen last started by started(). */
    static Intent lastStarted;

    @After
    public void forgetScreens() {
        controllers.clear();
    }

    /** A group as the server holds it after its first member created it with the others. */
    static Db.Group group(Db.Account... members) {
        return group(members[0].nickName + "的群", members);
    }

    /** The group's session as the app keeps it (the chat screen hands it to the group screens). */
    static SessionInfo session(Db.Group g) {
        SessionInfo s = new SessionInfo();
        s.toId = g.id;
        s.sessionType = SessionInfo.GROUP;
        s.name = g.name;
        s.userId = LocalConfig.getInstance().getUserInfo().id;
        s.id = LiteOrmDBUtil.getLiteOrm().insert(s);
        return s;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.put(c.get(), c);
        settle(50);
        return c.get();
    }

    /** The screen comes back to the front (another one on top of it closed). */
    static void resume(Activity screen) {
        controllers.get(screen).pause().resume();
        settle(50);
    }

    /** Starts the screen of this type that the app has asked for (others, such as the lock screen, are left). */
    protected static <T extends Activity> T started(Class<T> type) {
        return started(type, true);
    }

    /** The screen of this type the app has asked for, started or (build false) only its intent checked (null). */
    static <T extends Activity> T started(Class<T> type, boolean build) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                lastStarted = next;
                return build ? open(type, next) : null;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    static void click(Object screen, int id) {
        View v = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
        v.performClick();
        settle(20);
    }

    static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(20);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(20);
    }

    /** The adapter position of the row that shows this name. */
    static int rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle(10);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView t = row.findViewById(R.id.name);
            if (t != null && name.equals(t.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The last group notice of a type (gn) the server handed or keeps for an account. */
    static JsonObject notice(long userId, int type) {
        JsonObject found = null;
        for (String line : servers.im.queued(userId)) {
            JsonObject p = JsonParser.parseString(line).getAsJsonObject();
            if (p.has("gn") && p.getAsJsonObject("gn").get("nt").getAsInt() == type) {
                found = p.getAsJsonObject("gn");
            }
        }
        assertNotNull("no notice " + type, found);
        return found;
    }

    /** The chat texts (m.c) the server handed or keeps for an account. */
    static List<String> texts(long userId) {
        List<String> texts = new ArrayList<>();
        for (String line : servers.im.queued(userId)) {
            JsonObject p = JsonParser.parseString(line).getAsJsonObject();
            if (p.has("m") && p.getAsJsonObject("m").has("c")) {
                texts.add(p.getAsJsonObject("m").get("c").getAsString());
            }
        }
        return texts;
    }

    /** The texts of the group notices (name + text) the server handed or keeps for an account. */
    static List<String> notices(long userId) {
        List<String> texts = new ArrayList<>();
        for (String line : servers.im.queued(userId)) {
            JsonObject p = JsonParser.parseString(line).getAsJsonObject();
            if (p.has("gn")) {
                JsonObject gn = p.getAsJsonObject("gn");
                texts.add(gn.get("un").getAsString() + gn.get("c").getAsString());
            }
        }
        return texts;
    }
}
