/*
 * Stand-in for the China Unicom login SDK's encoder (com.unicom.xiaowo.login.a.b): bytes as Base64
 * text for a request body.
 */
package com.unicom.xiaowo.login.a;

import android.util.Base64;

public class b {
    public static String a(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
