/*
 * Shared string and number constants. The match-state strings are compared case-insensitively
 * against server data, REFRESH_RATE is a delay in milliseconds, and the four ints are distinct
 * codes.
 */
package com.video.asiacup2018;

public class Constants {

    public static String INNINGSBREAK = "innings break";
    public static String PREVIEW = "preview";
    public static String ABANDON = "abandon";
    public static String RAIN = "rain";
    public static String UPCOMING = "upcomming";
    public static String COMPLETE = "complete";
    public static String LUNCH = "LUNCH";
    public static String INPROGRESS = "inprogress";
    public static String STUMP = "stump";

    public static String TEA = "tea";
    /**
     * Passed to Handler.postDelayed, so this is milliseconds: 15000 means a reload every 15
     * seconds.
     */
    public static long REFRESH_RATE = 15000;

    public static int TEST = 1;
    public static int ODI = 2;
    public static int T20 = 3;
    public static int TEAMS = 4;

}
