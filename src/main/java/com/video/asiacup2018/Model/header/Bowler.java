/*
 * Holds the captions of the heading row above bowling rows; each is set separately and read back
 * unchanged. The test shows it as "Bowler O M R W ER", in field order title, over, maiden, run,
 * wicket and economy.
 */
package com.video.asiacup2018.Model.header;

/**
 * The captions of a bowler header row.
 */
public class Bowler {

    private String title;
    private String over;
    private String maiden;
    private String run;
    private String wicket;
    /**
     * The column under this caption reads 7.75 in the test for 31 runs in 4 overs.
     */
    private String economy;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getMaiden() {
        return maiden;
    }

    public void setMaiden(String maiden) {
        this.maiden = maiden;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public String getWicket() {
        return wicket;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

    public String getEconomy() {
        return economy;
    }

    public void setEconomy(String economy) {
        this.economy = economy;
    }
}
