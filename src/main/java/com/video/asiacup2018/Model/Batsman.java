/*
 * Holds one batsman's name and innings figures as strings, read straight from the commentary feed
 * with no parsing or checks.
 */
package com.video.asiacup2018.Model;

/**
 * A batsman at the crease, from the commentary feed.
 */
public class Batsman {

    /**
     * Field names match the feed's JSON keys, which Gson maps by name.
     */
    private String sName;
    private String runs;
    private String ballsFaced;
    private String fours;
    private String sixes;

    public String getsName() {
        return sName;
    }

    public String getRuns() {
        return runs;
    }

    public String getBallsFaced() {
        return ballsFaced;
    }

    public String getFours() {
        return fours;
    }

    public String getSixes() {
        return sixes;
    }
}
