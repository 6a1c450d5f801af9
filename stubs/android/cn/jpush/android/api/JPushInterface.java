/*
 * Stand-in for the JPush SDK's JPushInterface (push service: no push server is reached). The
 * registration id and the tags are real state kept in SharedPreferences; each tag operation reports
 * its result to the app's JPushMessageReceiver by a broadcast, as the SDK does.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_TAGS = "cn.jpush.android.TAGS";
    private static final String PREFS = "jpush_stand_in";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) Log.d("JPushInterface", "init, registration id " + id);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registrationId", null);
        if (id == null) {
            // The SDK gets the registration id from the push server. This stub makes a random
            // 32-character hex id locally on the first call and keeps it in preferences, so the id
            // stays the same after that.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registrationId", id).apply();
        }
        return id;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        save(context, sequence, tags == null ? new HashSet<>() : new HashSet<>(tags));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = tags(context);
        all.addAll(tags);
        save(context, sequence, all);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = tags(context);
        all.removeAll(tags);
        save(context, sequence, all);
    }

    public static void cleanTags(Context context, int sequence) {
        save(context, sequence, new HashSet<>());
    }

    private static Set<String> tags(Context context) {
        return new HashSet<>(prefs(context).getStringSet("tags", new HashSet<>()));
    }

    private static void save(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", tags).apply();
        Intent intent = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putStringArrayListExtra(EXTRA_TAGS, new ArrayList<>(tags));
        // Every tag call reports its result at once through this broadcast, because no server is
        // asked.
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
