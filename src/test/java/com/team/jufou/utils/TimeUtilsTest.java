/*
 * Checks TimeUtils under Robolectric: format() gives today a clock time, yesterday a labelled time
 * and older days a month-day date, and isBeforeDay() counts the days left to a timestamp string,
 * rounding a started day up and giving 0 for text it cannot parse.
 */
package com.team.jufou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    @Test
    public void sessionTimeShowsTodayYesterdayAndOlderDays() {
        Calendar today = Calendar.getInstance();
        // Setting the time to one minute past midnight puts the moment early in today, so stepping
        // back exactly 24 hours lands on yesterday and stepping back three days lands on an older
        // day.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 1);
        long todayEarly = today.getTimeInMillis();
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(todayEarly)), TimeUtils.format(todayEarly, true));

        long yesterday = todayEarly - 24 * 60 * 60 * 1000L;
        assertEquals("昨天 00:01", TimeUtils.format(yesterday, true));
        assertEquals("昨天 ", TimeUtils.format(yesterday, false));

        long older = todayEarly - 3 * 24 * 60 * 60 * 1000L;
        assertEquals(new SimpleDateFormat("M月d日").format(new Date(older)), TimeUtils.format(older, false));
    }

    @Test
    public void daysLeftCountsAStartedDayAsWhole() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long inThirtyHours = System.currentTimeMillis() + 30 * 60 * 60 * 1000L;
        // 30 hours is one full day plus 6 hours of the next, and the started day counts as a whole
        // day, giving 2.
        assertEquals(2, TimeUtils.isBeforeDay(f.format(new Date(inThirtyHours))));
        assertEquals(0, TimeUtils.isBeforeDay("not a date"));
        assertTrue(TimeUtils.isBeforeDay(f.format(new Date(System.currentTimeMillis() + 1000L))) <= 1);
    }
}
