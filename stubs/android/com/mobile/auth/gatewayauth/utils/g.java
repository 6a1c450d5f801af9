/*
 * Stand-in for the one-click login SDK's request builder (com.mobile.auth.gatewayauth.utils.g): a
 * nonce, and the access-code check as JSON with it.
 */
package com.mobile.auth.gatewayauth.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.model.VaildRequest;

import java.util.UUID;

public class g {
    public static String a() {
        return UUID.randomUUID().toString();
    }

    public static String a(Context context, String nonce, VaildRequest request) {
        JSONObject json = (JSONObject) JSON.toJSON(request);
        json.put("nonce", nonce);
        json.put("packageName", context.getPackageName());
        return json.toJSONString();
    }
}
