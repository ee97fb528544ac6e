package com.video.asiacup2018.Model;

/**
 * The header of a match in the feed: description, number, state and status texts, start date and time
 * (start_time in epoch seconds), man of the match, toss, venue and the number of innings.
 */
public class Header {

    private String mchDesc;
    private String mnum;
    private String mchState;
    private String status;
    private String addnStatus;
    private String startdt;
    private String stTme;
    private String start_time;
    private String MOM;
    private String TW;
    private String decisn;
    private String grnd;
    private String vcity;
    private String noOfIngs;

    public String getMchDesc() {
        return mchDesc;
    }

    public String getMnum() {
        return mnum;
    }

    public String getMchState() {
        return mchState;
    }

    public String getStatus() {
        return status;
    }

    public String getAddnStatus() {
        return addnStatus;
    }

    public String getStartdt() {
        return startdt;
    }

    public String getStTme() {
        return stTme;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getMOM() {
        return MOM;
    }

    public String getTW() {
        return TW;
    }

    public String getDecisn() {
        return decisn;
    }

    public String getGrnd() {
        return grnd;
    }

    public String getVcity() {
        return vcity;
    }

    public String getNoOfIngs() {
        return noOfIngs;
    }
}
