/*
 * Holds one commentary entry as read-only strings from the feed: ball number, text and event, the
 * over number, score, wickets and runs, an over summary, two groups of batsman fields and one
 * group of bowler fields, each with a name and figures.
 */
package com.video.asiacup2018.Model;

/**
 * One commentary line. A line with empty text is an over summary and carries the over's figures.
 */
public class Commentary {

    /**
     * Gson fills these fields by name from the feed's JSON, so each name must match its key
     * exactly. A field that is renamed or whose key is absent stays null.
     */
    private String ballno;
    private String commtxt;
    private String event;
    private String o_no;
    private String score;
    private String wkts;
    private String runs;
    private String o_summary;
    /**
     * The underscore names keep the keys' spelling, and the getters copy it, as in getBat_s_name.
     */
    private String bat_s_name;
    private String bat_s_runs;
    private String bat_s_balls;
    private String bat_ns_name;
    private String bat_ns_runs;
    private String bat_ns_balls;
    private String bowl_name;
    private String bowl_overs;
    private String bowl_maidens;
    private String bowl_runs;
    private String bowl_wickets;

    public String getBallno() {
        return ballno;
    }

    public String getCommtxt() {
        return commtxt;
    }

    public String getEvent() {
        return event;
    }

    public String getO_no() {
        return o_no;
    }

    public String getScore() {
        return score;
    }

    public String getWkts() {
        return wkts;
    }

    public String getRuns() {
        return runs;
    }

    public String getO_summary() {
        return o_summary;
    }

    public String getBat_s_name() {
        return bat_s_name;
    }

    public String getBat_s_runs() {
        return bat_s_runs;
    }

    public String getBat_s_balls() {
        return bat_s_balls;
    }

    public String getBat_ns_name() {
        return bat_ns_name;
    }

    public String getBat_ns_runs() {
        return bat_ns_runs;
    }

    public String getBat_ns_balls() {
        return bat_ns_balls;
    }

    public String getBowl_name() {
        return bowl_name;
    }

    public String getBowl_overs() {
        return bowl_overs;
    }

    public String getBowl_maidens() {
        return bowl_maidens;
    }

    public String getBowl_runs() {
        return bowl_runs;
    }

    public String getBowl_wickets() {
        return bowl_wickets;
    }
}
