/*
 * Turns a millisecond timestamp held as text into a date string using an Android DateFormat
 * pattern, with one fixed input that returns a literal instead.
 */
package com.video.asiacup2018.helper;

import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings("unused")
public class DateConverters {

    private static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;


    public static String FormatDate(String format, String timeStamp) {
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        if (timeStamp.equals("null000")){
            // Only the exact text "null000" takes this branch; a null timeStamp throws at equals
            // before reaching it.
            return "A";
        }else{
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // Any other non-numeric text makes Long.parseLong throw NumberFormatException, so callers
        // must pass digits only.
        calendar.setTimeInMillis(Long.parseLong(timeStamp));
        return DateFormat.format(format, calendar).toString();
        }
    }


}
