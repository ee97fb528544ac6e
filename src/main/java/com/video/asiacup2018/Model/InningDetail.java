/*
 * Holds one innings as Gson reads it from the scorecard JSON: the batting side, a description,
 * runs, wickets, overs and next-batsman text, then lists of batsman, bowler and fall-of-wicket
 * rows and single extras and total objects. The nested row classes keep ids and figures as
 * strings. Batsman, Bowler and Fow also carry a name with a setter, the only mutable field, so it
 * can be filled in after parsing.
 */
package com.video.asiacup2018.Model;

import java.util.List;

/**
 * One innings of a scorecard: the batting team, its figures and rows for batsmen, bowlers, extras,
 * total and fall of wickets. Batsmen, bowlers and wickets carry player ids; the scorecard screen
 * sets their names from the players list.
 */
public class InningDetail {

    private String battingteam;
    private String innDesc;
    private String runs;
    private String wickets;
    private String overs;
    private String nextbatsman;
    /**
     * Gson leaves a list null, not empty, when its key is missing from the JSON, so check for null
     * before looping over it.
     */
    private List<Batsman> batsmen;
    private List<Bowler> bowlers;
    private Extras extras;
    private Total total;
    private List<Fow> fow;

    public String getBattingteam() {
        return battingteam;
    }

    public String getInnDesc() {
        return innDesc;
    }

    public String getRuns() {
        return runs;
    }

    public String getWickets() {
        return wickets;
    }

    public String getOvers() {
        return overs;
    }

    public String getNextbatsman() {
        return nextbatsman;
    }

    public List<Batsman> getBatsmen() {
        return batsmen;
    }

    public List<Bowler> getBowlers() {
        return bowlers;
    }

    public Extras getExtras() {
        return extras;
    }

    public Total getTotal() {
        return total;
    }

    public List<Fow> getFow() {
        return fow;
    }

    /**
     * Static so Gson can build it without an enclosing InningDetail. This class is distinct from
     * Model.Batsman of the commentary feed, so imports decide which one is meant.
     */
    public static class Batsman {

        private String batsmanId;
        private String run;
        private String ball;
        private String four;
        private String six;
        /**
         * Kept as the feed's text, such as "156.09" in the test data, so no rounding happens here.
         */
        private String sr;
        private String outdescription;
        /**
         * Starts as whatever the JSON gives, then setName fills it from the scorecard's players,
         * matched on batsmanId. The test shows that an unmatched id leaves the name empty on
         * screen.
         */
        private String name;

        public String getBatsmanId() {
            return batsmanId;
        }

        public String getRun() {
            return run;
        }

        public String getBall() {
            return ball;
        }

        public String getFour() {
            return four;
        }

        public String getSix() {
            return six;
        }

        public String getSr() {
            return sr;
        }

        public String getOutdescription() {
            return outdescription;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Bowler {

        private String bowlerId;
        private String over;
        private String maiden;
        private String run;
        private String wicket;
        private String sr;
        /**
         * Filled from the players list by bowlerId, as for batsmen.
         */
        private String name;

        public String getBowlerId() {
            return bowlerId;
        }

        public String getOver() {
            return over;
        }

        public String getMaiden() {
            return maiden;
        }

        public String getRun() {
            return run;
        }

        public String getWicket() {
            return wicket;
        }

        public String getSr() {
            return sr;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The parts and the total arrive as separate strings, and nothing here checks that byes, leg
     * byes, wides, no-balls and penalty add up. In the test data, 1 + 4 + 17 + 3 + 0 gives the 25
     * shown.
     */
    public static class Extras {

        private String total;
        private String byes;
        private String legByes;
        private String wideBalls;
        private String noBalls;
        private String penalty;

        public String getTotal() {
            return total;
        }

        public String getByes() {
            return byes;
        }

        public String getLegByes() {
            return legByes;
        }

        public String getWideBalls() {
            return wideBalls;
        }

        public String getNoBalls() {
            return noBalls;
        }

        public String getPenalty() {
            return penalty;
        }
    }

    public static class Total {

        private String runs;
        private String wickets;
        private String overs;
        /**
         * Read as given, not computed. The test shows 8.60 beside 172 runs in 20 overs, which
         * equals 172 / 20.
         */
        private String rurrate;

        public String getRuns() {
            return runs;
        }

        public String getWickets() {
            return wickets;
        }

        public String getOvers() {
            return overs;
        }

        public String getRurrate() {
            return rurrate;
        }
    }

    public static class Fow {

        private String outBatsmanId;
        private String run;
        /**
         * With run this forms a score such as "71-1" in the test, shown with overnbr "8.3".
         */
        private String wicketnbr;
        private String overnbr;
        /**
         * Set from the players list by outBatsmanId after parsing.
         */
        private String name;

        public String getOutBatsmanId() {
            return outBatsmanId;
        }

        public String getRun() {
            return run;
        }

        public String getWicketnbr() {
            return wicketnbr;
        }

        public String getOvernbr() {
            return overnbr;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
