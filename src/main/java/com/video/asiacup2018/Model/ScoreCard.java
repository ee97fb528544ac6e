package com.video.asiacup2018.Model;

import java.util.List;

/**
 * A match's full scorecard: its header (with the number of innings), up to four innings and the
 * players that the innings name by id.
 */
public class ScoreCard {

    private Header header;
    private Innings innings;
    private List<Player> players;

    public Header getHeader() {
        return header;
    }

    public Innings getInnings() {
        return innings;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public static class Innings {

        private InningDetail first;
        private InningDetail second;
        private InningDetail third;
        private InningDetail fourth;

        public InningDetail getFirst() {
            return first;
        }

        public InningDetail getSecond() {
            return second;
        }

        public InningDetail getThird() {
            return third;
        }

        public InningDetail getFourth() {
            return fourth;
        }
    }
}
