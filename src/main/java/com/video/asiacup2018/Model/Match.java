package com.video.asiacup2018.Model;

/**
 * One match of the current-matches feed. datapath ends with "/" and names the match's feed folder.
 */
public class Match {

    private Team team1;
    private Team team2;
    private String srs;
    private String srsid;
    private String datapath;
    private Header header;
    private Miniscore miniscore;

    public Team getTeam1() {
        return team1;
    }

    public Team getTeam2() {
        return team2;
    }

    public String getSrs() {
        return srs;
    }

    public String getSrsid() {
        return srsid;
    }

    public String getDatapath() {
        return datapath;
    }

    public Header getHeader() {
        return header;
    }

    public Miniscore getMiniscore() {
        return miniscore;
    }
}
