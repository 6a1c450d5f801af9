/*
 * Supplies a device id persisted in local config and a readable phone model string.
 */
package com.team.jufou.utils;

import android.os.Build;
import android.text.TextUtils;

import com.team.jufou.utils.config.LocalConfig;

import java.util.UUID;

/**
 * 功能：设备信息
 */
public class DeviceInfoModel {

    private static final String KEY_UUID = "deviceUUID";

    /**
     * 设备唯一标识：首次生成后保存在本地配置中，之后保持不变
     */
    public static synchronized String getUUID() {
        // Synchronized, so two first calls made at once cannot store different ids. The id is a
        // random UUID without dashes, 32 hex characters.
        String uuid = LocalConfig.get().get(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
            LocalConfig.get().put(KEY_UUID, uuid);
        }
        return uuid;
    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        // Brand and model joined by one space.
        return Build.BRAND + " " + Build.MODEL;
    }
}
