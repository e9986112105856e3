/*
 * Calendar-based helpers for time differences in whole units and for the delay until the next
 * local noon.
 */
package com.renlevex.oneshop.util;

import java.util.Calendar;

public class TimeUtils {
    private static final String tag = TimeUtils.class.getCanonicalName();
    private static String timeZone = "UTC";

    /**
     * Counts unit-sized buckets since the epoch for both instants and subtracts them. Example with
     * a day of 86,400,000 ms: now 1,000,000,000 is bucket 11, target 1,200,000,000 is bucket 13,
     * so the result is 2.
     */
    public static long differenceInUnits(long timeInMillis, int unit) {

        long unitMillis = TimeUtils.getUnitMillis(unit);
        final Calendar now = Calendar.getInstance();
        long currentUnit = now.getTimeInMillis() / unitMillis;
        long targetUnit = timeInMillis / unitMillis;

        return targetUnit - currentUnit;

    }

    /**
     * The unit length is measured from now, so a month uses the current month's length.
     */
    private static final long getUnitMillis(int unit) {
        Calendar calendarUnit = Calendar.getInstance();
        long startMillis = calendarUnit.getTimeInMillis();
        calendarUnit.add(unit, 1);
        long endMillis = calendarUnit.getTimeInMillis();
        return endMillis - startMillis;
    }


    public static long millisUntilNoon() {
        int targetHour = 12;
        final Calendar calendar = Calendar.getInstance();

        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        // The result lands on the next noon still ahead: at 09:40 it is 2 h 20 min, and at 12:30
        // it is 23 h 30 min.
        int hoursUntilTarget = (targetHour - currentHour) % 24;
        if (hoursUntilTarget <= 0) {
            hoursUntilTarget += 24;
        }


        long millis = calendar.getTimeInMillis();
        calendar.add(Calendar.HOUR_OF_DAY, hoursUntilTarget);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() - millis;
    }

}
