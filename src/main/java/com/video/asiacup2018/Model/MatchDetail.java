package com.video.asiacup2018.Model;

import java.util.List;

/**
 * A match's commentary feed: the match itself plus the batsmen and bowlers at the crease and the
 * commentary lines.
 */
public class MatchDetail extends Match {

    private List<Batsman> batsmen;
    private List<Bowler> bowlers;
    private List<Commentary> commlines;

    public List<Batsman> getBatsmen() {
        return batsmen;
    }

    public List<Bowler> getBowlers() {
        return bowlers;
    }

    public List<Commentary> getCommlines() {
        return commlines;
    }
}
