/*
 * Holds the captions of the heading row above batting rows; each is set separately and read back
 * unchanged. The test shows this row as "Batsman R B 4s 6s SR", in the same order as title, run,
 * ball, fours, sixes and sr.
 */
package com.video.asiacup2018.Model.header;

/**
 * The captions of a batsman header row.
 */
public class Batsman {

    private String title;
    private String run;
    private String ball;
    private String fours;
    private String sixes;
    private String sr;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public String getBall() {
        return ball;
    }

    public void setBall(String ball) {
        this.ball = ball;
    }

    public String getFours() {
        return fours;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public String getSixes() {
        return sixes;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }
}
