/*
 * Stand-in for the one-click login SDK's time helper (com.mobile.auth.gatewayauth.utils.b): times
 * as text, and back to milliseconds.
 */
package com.mobile.auth.gatewayauth.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class b {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String a() {
        return new SimpleDateFormat(FORMAT, Locale.US).format(new Date());
    }

    public static long a(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
