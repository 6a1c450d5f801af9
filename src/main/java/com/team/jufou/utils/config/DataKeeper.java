/*
 * Thin typed wrapper over one private SharedPreferences file: each getter returns the stored value
 * or the caller's default, and each setter writes its single change with apply(), which saves
 * asynchronously.
 */
package com.team.jufou.utils.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class DataKeeper {
    private SharedPreferences sp = null;

    /**
     * Package-private; opens or creates the preferences file with the given name.
     */
    DataKeeper(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String get(String key, String init) {
        return sp.getString(key, init);
    }

    public boolean get(String key, boolean init) {
        return sp.getBoolean(key, init);
    }

    public float get(String key, float init) {
        return sp.getFloat(key, init);
    }

    /**
     * Named getInt rather than get because an int default would otherwise resolve to the long
     * overload and read the value with getLong.
     */
    public int getInt(String key, int init) {
        return sp.getInt(key, init);
    }

    public long get(String key, long init) {
        return sp.getLong(key, init);
    }

    /**
     * An empty or null string removes the key, so a later get returns the caller's default.
     */
    public void put(String key, String data) {
        if (TextUtils.isEmpty(data)) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, data).apply();
        }
    }

    public void put(String key, boolean data) {
        sp.edit().putBoolean(key, data).apply();
    }

    public void put(String key, float data) {
        sp.edit().putFloat(key, data).apply();
    }

    public void put(String key, long data) {
        sp.edit().putLong(key, data).apply();
    }

    public void putInt(String key, int data) {
        sp.edit().putInt(key, data).apply();
    }

    public void clear(){
        sp.edit().clear().apply();
    }
}
