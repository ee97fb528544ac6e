/*
 * Holds three captions for the fall-of-wickets heading, which the test shows as "Fall of Wickets
 * Score Over"; each is set separately and returned as stored.
 */
package com.video.asiacup2018.Model.header;

/**
 * The captions of the fall-of-wickets header row.
 */
public class FallOfWicket {

    private String title;
    private String score;
    private String over;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }
}
