/*
 * Checks the Scorecard tab against the stub feed served locally. One match has two innings whose
 * rows are read through the list's adapter, another has no innings and shows the not-started
 * panel, and a reload that fails after its file is deleted leaves the shown scorecard in place.
 * Each test starts the feed, opens the match screen on page 1, and waits on the main looper for
 * the background load.
 */
package com.video.asiacup2018;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.video.asiacup2018.Fragment.FullScorecardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullScorecardFragmentTest {

    /** The Scorecard tab of the match screen, chosen as a user does. */
    private View scorecardTab(String dataPath) {
        // setup takes the activity through creation, so the pager and its fragments exist before
        // the tab is chosen. Only the dataPath extra is given.
        MatchDetailsActivity activity = Robolectric.buildActivity(MatchDetailsActivity.class,
                new Intent().putExtra("dataPath", dataPath)).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 is the scorecard, the second of Live, Scorecard and Info.
        return Feed.fragmentView(activity, FullScorecardFragment.class);
    }

    @Test
    public void showsEachInningsWithNamesFromPlayers() throws Exception {
        Feed.serve(Feed.DATA);
        View tab = scorecardTab("30102/");
        final RecyclerView list = tab.findViewById(R.id.rvScoreCard);
        // The load runs off the main thread, so the test waits for rows instead of checking at
        // once.
        Feed.waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("2nd Innings - Valley Lions need 75 runs in 34 balls", Feed.text(tab.findViewById(R.id.tvStatus)));
        // Rows 0 to 12 form the first innings: header, batting heading, three batsmen, extras,
        // total, bowling heading, two bowlers, fall-of-wickets heading and two wickets. The second
        // innings starts at row 13 and fills the remaining 15 rows.
        assertEquals(28, list.getAdapter().getItemCount());
        assertEquals("HAW Innings 172 - 6 (20)", Feed.text(Feed.row(list, 0)));
        assertEquals("Batsman R B 4s 6s SR", Feed.text(Feed.row(list, 1)));
        assertEquals("Tom Quinn 64 41 6 3 156.09 c Linden b Ferro", Feed.text(Feed.row(list, 2)));
        assertEquals("Extras b 1, lb 4, w 17, nb 3, p 0 25", Feed.text(Feed.row(list, 5)));
        assertEquals("Total CRR 8.60 172-6 (20)", Feed.text(Feed.row(list, 6)));
        assertEquals("Bowler O M R W ER", Feed.text(Feed.row(list, 7)));
        assertEquals("Luis Ferro 4 0 31 2 7.75", Feed.text(Feed.row(list, 8)));
        assertEquals("Fall of Wickets Score Over", Feed.text(Feed.row(list, 10)));
        assertEquals("Ben Sorel 71-1 8.3", Feed.text(Feed.row(list, 11)));
        assertEquals("VAL Innings 98 - 3 (14.2)", Feed.text(Feed.row(list, 13)));
        assertEquals("Did not bat Kai Mercer, Luis Ferro", Feed.text(Feed.row(list, 20)));
        // an id missing from players leaves the name empty
        assertEquals("22-1 3.4", Feed.text(Feed.row(list, 26)));
    }

    @Test
    public void aMatchWithoutInningsShowsTheNotStartedPanel() throws Exception {
        Feed.serve(Feed.DATA);
        // The match with data path 30103 has no innings in the stub data.
        final View tab = scorecardTab("30103/");
        Feed.waitFor(() -> tab.findViewById(R.id.llMatchNotStarted).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.llContent).getVisibility());
    }

    @Test
    public void aFailedReloadKeepsTheScorecard() throws Exception {
        // A temporary copy is used, so deleting a file leaves the shipped stub data untouched.
        File data = Feed.copy();
        Feed.serve(data);
        View tab = scorecardTab("30102/");
        final RecyclerView list = tab.findViewById(R.id.rvScoreCard);
        Feed.waitFor(() -> list.getAdapter().getItemCount() > 0);

        // The next request for this match's scorecard now finds no file, while the server stays
        // up.
        assertTrue(new File(data, "cbzandroid/3.0/match/30102/scorecard.json").delete());
        // Advancing the clock by one refresh period triggers the reload.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Constants.REFRESH_RATE));
        Feed.waitFor(() -> "Please check your internet connection".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays 28, so a failed reload keeps the earlier rows instead of clearing them.
        assertEquals(28, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llContent).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.llMatchNotStarted).getVisibility());
    }
}
