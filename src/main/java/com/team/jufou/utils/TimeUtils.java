/*
 * Formats timestamps relative to the current day and counts whole days between now and a date-time
 * string. Both methods read the system clock and use the default time zone on every call.
 */
package com.team.jufou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static String format(long timestamp, boolean isNeedTime) {
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        // Midnight is found by subtracting the hours, minutes and seconds elapsed so far. The
        // milliseconds of now are kept, so 10:15:30.250 gives a start of 00:00:00.250.
        long todayStartTimestamp = now - (date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds()) * 1000;
        if (timestamp >= todayStartTimestamp) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(new Date(timestamp));
        } else if (timestamp >= todayStartTimestamp - 24 * 60 * 60 * 1000) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return "昨天 " + (isNeedTime ? sdf.format(new Date(timestamp)) : "");
        } else {
            // Older dates show month and day, plus the time when asked, but never the year.
            SimpleDateFormat sdf = new SimpleDateFormat(isNeedTime ? "M月d日 HH:mm":"M月d日");
            return sdf.format(new Date(timestamp));
        }
    }


    // Number of days between now and the given time, a started day counting as a whole one.
    public static int isBeforeDay(String endDateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date startDate = Calendar.getInstance().getTime();
        Date endDate = null;
        try {
            endDate = simpleDateFormat.parse(endDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A parse failure returns 0, the same result as a difference of zero.
        if (endDate == null) {
            return 0;
        }

        // The absolute value makes past and future dates count alike.
        long diff=Math.abs(endDate.getTime()-startDate.getTime());

        long day=diff/(1000*60*60*24);
        long hour=(diff/(60*60*1000)-day*24);
        long min=((diff/(60*1000))-day*24*60-hour*60);
        long s=(diff/1000-day*24*60*60-hour*60*60-min*60);
        // A difference of 1 day 2 hours gives 2, and exactly 48 hours gives 2. A remainder under
        // one second is ignored.
        return (int) ((hour > 0 || min > 0 || s > 0)? day+1: day);
    }
}
