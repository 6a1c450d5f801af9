/*
 * Process-wide store for login state, token, cached user and app JSON, area and mark lists, search
 * history and a database version, all kept in the "config" preferences file through one static
 * DataKeeper. getInstance(Context) must run first; until then the no-argument getInstance,
 * getLocalConfig and get return null. Objects are stored as JSON strings supplied by callers and
 * parsed with Gson on every read.
 */
package com.team.jufou.utils.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.team.jufou.entity.AppConfig;
import com.team.jufou.entity.AreasEntity;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.entity.UserMark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalConfig {
    private static LocalConfig mLocalConfig;
    private static DataKeeper keeper;

    private LocalConfig(Context context) {
        keeper = new DataKeeper(context, "config");
    }

    /**
     * Only the first call's context is used; later calls return the existing instance.
     */
    public static synchronized LocalConfig getInstance(Context context) {
        if (mLocalConfig == null) {
            mLocalConfig = new LocalConfig(context);
        }
        return mLocalConfig;
    }

    public static synchronized LocalConfig getInstance() {
        return mLocalConfig;
    }

    public static DataKeeper get() {
        return keeper;

    }

    public static LocalConfig getLocalConfig() {
        return mLocalConfig;
    }

    public String getToken() {
        return keeper.get("Token", "");
    }

    public void setToken(String Token) {

        keeper.put("Token", Token);
    }

    public boolean isUserBan() {
        return keeper.get("userBan", false);
    }

    public void setUserBan(boolean banState) {
        keeper.put("userBan", banState);
    }


    public boolean isLogin() {
        return keeper.get("isLogin", false);
    }

    /**
     * Logging out removes user info, token and search history before the flag is written; passing
     * true changes nothing else.
     */
    public void setLogin(boolean isLogin) {
        if (!isLogin){
            getInstance().setUserInfo("");
            getInstance().setToken("");
            clearSearchKey();
        }
        keeper.put("isLogin", isLogin);
    }

    public String getImageUrl() {
        return keeper.get("imageUrl", "");
    }

    public void setImageUrl(String url) {
        keeper.put("imageUrl", url);
    }

    public UserEntity getUserInfo() {
        String json = keeper.get("userInfo", "");
        // Gson yields null for the empty default, so this is null when no user is stored, for
        // example after logout.
        return new Gson().fromJson(json, UserEntity.class);
    }

    public void setUserInfo(String user) {
        keeper.put("userInfo", user);
    }

    public AppConfig getAppConfig() {
        String json = keeper.get("appConfig", "");
        return new Gson().fromJson(json, AppConfig.class);
    }

    public void setAppConfig(String appConfig) {
        keeper.put("appConfig", appConfig);
    }

    /**
     * History is one comma-joined string, so a key containing a comma reads back as two entries;
     * empty storage gives an empty, modifiable list.
     */
    public List<String> getSearchKey() {
        String json = keeper.get("searchKey", "");
        List<String> lists = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            String[] split = json.split(",");
            Collections.addAll(lists, split);
        }
        return lists;
    }

    /**
     * Removing and then re-adding moves an existing key to the end: with "a,b,c", removing "a"
     * stores "b,c" and addSearchKey then appends it to give "b,c,a".
     */
    public void removeSearchKey(String key) {
        List<String> searchKey = getSearchKey();
        searchKey.remove(key);
        String join = TextUtils.join(",", searchKey);
        keeper.put("searchKey", join);
        addSearchKey(key);
    }

    public void addSearchKey(String key) {
        // Keys over 8 characters become their first 8 plus "...", so "abcdefghij" is stored as
        // "abcdefgh..."; a key already cut this way maps to itself, which keeps the re-add from
        // removeSearchKey matching.
        key = key.length() > 8 ? key.substring(0, 8) + "..." : key;
        List<String> searchKey = getSearchKey();
        if (searchKey.size() > 0) {
            if (!searchKey.contains(key)) {
                String keys = keeper.get("searchKey", "");
                keys += "," + key;
                keeper.put("searchKey", keys);
            } else {
                // The key is absent when removeSearchKey calls back here, so the recursion ends
                // after one round.
                removeSearchKey(key);
            }
        } else {
            keeper.put("searchKey", key);
        }
    }

    public void clearSearchKey() {
        keeper.put("searchKey", "");
    }

    public List<AreasEntity> getAreasEntity() {
        String json = keeper.get("areas", "");
        return new Gson().fromJson(json, new TypeToken<List<AreasEntity>>() {
        }.getType());
    }

    public void setAreasEntity(String areas) {
        keeper.put("areas", areas);
    }

    public List<UserMark> getUserMark() {
        String json = keeper.get("userMark", "");
        return new Gson().fromJson(json, new TypeToken<List<UserMark>>() {
        }.getType());
    }

    public void setUserMark(String userMark) {
        keeper.put("userMark", userMark);
    }

    public int getDBVersion() {
        // Defaults to 1 when no version has been stored.
        return keeper.getInt("dbVersion", 1);
    }

    public void setDBVersion(int version) {
        keeper.putInt("dbVersion", version);
    }

}
