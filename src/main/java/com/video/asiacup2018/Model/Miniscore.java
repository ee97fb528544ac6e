package com.video.asiacup2018.Model;

/**
 * The short score of a match: the batting side's id, score and overs, the other side's score and
 * overs, the current and required run rates, the current partnership and the overs left.
 */
public class Miniscore {

    private String batteamid;
    private String batteamscore;
    private String overs;
    private String bowlteamscore;
    private String bowlteamovers;
    private String crr;
    private String rrr;
    private String cprtshp;
    private String oversleft;

    public String getBatteamid() {
        return batteamid;
    }

    public String getBatteamscore() {
        return batteamscore;
    }

    public String getOvers() {
        return overs;
    }

    public String getBowlteamscore() {
        return bowlteamscore;
    }

    public String getBowlteamovers() {
        return bowlteamovers;
    }

    public String getCrr() {
        return crr;
    }

    public String getRrr() {
        return rrr;
    }

    public String getCprtshp() {
        return cprtshp;
    }

    public String getOversleft() {
        return oversleft;
    }
}
