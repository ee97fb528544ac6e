/*
 * Holds one bowler's name, overs, maidens, runs and wickets as strings from the commentary feed,
 * with getters only and no parsing.
 */
package com.video.asiacup2018.Model;

/**
 * A bowler in action, from the commentary feed.
 */
public class Bowler {

    private String sName;
    private String overs;
    private String maiden;
    private String runs;
    private String wkts;

    public String getsName() {
        return sName;
    }

    public String getOvers() {
        return overs;
    }

    public String getMaiden() {
        return maiden;
    }

    public String getRuns() {
        return runs;
    }

    public String getWkts() {
        return wkts;
    }
}
