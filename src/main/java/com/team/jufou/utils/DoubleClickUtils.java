/*
 * Rate-limits actions with one shared timestamp per interval value, so callers using the same
 * interval throttle one another.
 */
package com.team.jufou.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 防止快速重复点击（重复操作）
 */
public class DoubleClickUtils {
    /**
     * 默认两次点击的最小间隔（毫秒）
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * 间隔 -> 该间隔下上一次有效操作的时间
     */
    private static final Map<Long, Long> LAST_TIMES = new HashMap<>();

    public static boolean isDouble() {
        return isDouble(MIN_CLICK_INTERVAL);
    }

    /**
     * @return true：距上一次有效操作不足 interval 毫秒，本次应忽略
     */
    public static synchronized boolean isDouble(long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_TIMES.get(interval);
        // Rejected calls leave the timestamp alone. With 500 ms, after a call accepted at 1000, a
        // call at 1300 is rejected and one at 1500 is accepted.
        if (last != null && now - last >= 0 && now - last < interval) {
            return true;
        }
        LAST_TIMES.put(interval, now);
        return false;
    }
}
