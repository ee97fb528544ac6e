/*
 * Opens MatchDetailsActivity as a tapped home card would and checks its Live tab against the
 * served feed. It covers in-progress score, rates, player rows and commentary; a finished result
 * with man of the match; the preview countdown; and rows left out when fields are missing. It also
 * checks one load per period for recreated tabs and failures that arrive after leaving. Feed
 * variants are made by editing a copied commentary.json with plain string replacement.
 */
package com.video.asiacup2018;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.asiacup2018.Fragment.FullScorecardFragment;
import com.video.asiacup2018.Fragment.LiveScoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveScoreFragmentTest {

    @Before
    public void serveFeed() throws Exception {
        // Every test starts from the shared data, and serveWith replaces it with an edited copy.
        Feed.serve(Feed.DATA);
    }

    /** Serves a copy of the feed whose commentary.json of match has from replaced by to. */
    private File serveWith(String match, String from, String to) throws Exception {
        File data = Feed.copy();
        Path commentary = new File(data, "cbzandroid/3.0/match/" + match + "/commentary.json").toPath();
        // String.replace changes every occurrence and silently leaves the file unchanged when from
        // is absent, so callers must pass the exact JSON text, including quotes and commas.
        Files.write(commentary, new String(Files.readAllBytes(commentary), "UTF-8").replace(from, to).getBytes("UTF-8"));
        Feed.serve(data);
        return data;
    }

    /** The Live tab of the match screen opened as HomeFragment opens it, once it has loaded. */
    private View liveTab(String dataPath) throws Exception {
        // These are the same extras the home card tap sends for this match.
        Intent intent = new Intent().putExtra("dataPath", dataPath).putExtra("title", "HAW vs VAL").putExtra("subTitle", "2nd Match");
        MatchDetailsActivity activity = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().get();
        assertEquals("HAW vs VAL", activity.getTitle().toString());
        assertEquals("2nd Match", activity.getActionBar().getSubtitle().toString());
        final View tab = Feed.fragmentView(activity, LiveScoreFragment.class);
        // Status text is the sign that the first load arrived. The wait checks its length, not its
        // visibility, because a preview sets the text but keeps the view GONE.
        Feed.waitFor(() -> ((TextView) tab.findViewById(R.id.tvStatus)).length() > 0);
        return tab;
    }

    @Test
    public void inProgressShowsScoreRatesPlayersAndCommentary() throws Exception {
        View tab = liveTab("30102/");
        TextView status = tab.findViewById(R.id.tvStatus);
        assertEquals("2nd Innings - Valley Lions need 75 runs in 34 balls", status.getText().toString());
        assertEquals(tab.getResources().getColor(R.color.red_500), status.getCurrentTextColor());
        // Worked check of the rates: 14.2 overs is 86 balls, so 98 runs give 98 * 6 / 86 ≈ 6.84 an
        // over. Chasing 173, 75 runs from the 34 balls left need 75 * 6 / 34 ≈ 13.24.
        assertEquals("VAL 98/3 (14.2) 6.84 13.24", Feed.text(tab.findViewById(R.id.llScore)));

        RecyclerView list = tab.findViewById(R.id.rvComments);
        // The rows are the partnership at 0, the batsman header at 1, the bowler header at 4, and
        // commentary from 7.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("P'SHIP 41(29)", Feed.text(Feed.row(list, 0)));
        assertEquals("Batsman R B 4s 6s", Feed.text(Feed.row(list, 1)));
        assertEquals("Ravi Linden 34 22 3 1", Feed.text(Feed.row(list, 2)));
        assertEquals("Bowler O M R W", Feed.text(Feed.row(list, 4)));
        assertEquals("Pete Marlow 2.2 0 18 1", Feed.text(Feed.row(list, 5)));
        View four = Feed.row(list, 7);
        assertEquals("14.2 Marlow to Linden, FOUR, driven through the covers", Feed.text(four));
        ImageView icon = four.findViewById(R.id.ivEvent);
        // The FOUR ball carries the boundary icon, checked by the drawable resource it was made
        // from.
        assertEquals(R.drawable.ic_shortcut_4, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("14.1 Marlow to Okoro, 1 run, pushed to long-on", Feed.text(Feed.row(list, 8)));
        // The over summary's total is the sum of its six balls: 1 + 4 + 0 + 6 + 1 + 0 = 12.
        assertEquals("OVER 14 97-3 Ravi Linden 33(21) Sam Okoro 22(17) Hugo Brandt 3-0-29-1 1 4 0 6 1 0 (12 RUNS)",
                Feed.text(Feed.row(list, 9)));
    }

    @Test
    public void completeShowsBothScoresAndTheManOfTheMatch() throws Exception {
        View tab = liveTab("30101/");
        assertEquals("Valley Lions won by 10 runs", Feed.text(tab.findViewById(R.id.tvStatus)));
        assertEquals(tab.getResources().getColor(R.color.blue_500), ((TextView) tab.findViewById(R.id.tvStatus)).getCurrentTextColor());
        assertEquals("VAL 160/8 (20) DEF 150/9 (20) Man of the match : Omar Castell", Feed.text(tab.findViewById(R.id.llMatchWon)));
        // A finished match shows its scores in llMatchWon and hides the live score block.
        assertEquals(View.GONE, tab.findViewById(R.id.llScore).getVisibility());
    }

    @Test
    public void previewCountsDownToTheStart() throws Exception {
        // The start is in epoch seconds, 2 h 1 min 30 s ahead; the extra 30 s keep the countdown
        // at "02h 01m" even if some seconds pass before it is drawn.
        long start = System.currentTimeMillis() / 1000 + 2 * 3600 + 90;
        // Puts start in place of that value in the match's commentary.json; the expected date
        // multiplies the seconds by 1000.
        serveWith("30103", "1924007400", "" + start);

        View tab = liveTab("30103/");
        assertEquals(View.GONE, tab.findViewById(R.id.tvStatus).getVisibility());
        assertEquals("02h 01m Starts on " + new SimpleDateFormat("EEE, MMM dd - hh:mm a").format(new Date(start * 1000)),
                Feed.text(tab.findViewById(R.id.llCounter)));
    }

    @Test
    public void missingRatesAndTextLeaveTheirRowsOut() throws Exception {
        // first innings: no required rate, and a ball without text
        File data = serveWith("30102", "\"rrr\": \"13.24\",", "");
        Path commentary = new File(data, "cbzandroid/3.0/match/30102/commentary.json").toPath();
        String json = new String(Files.readAllBytes(commentary), "UTF-8");
        // Ball 14.1 loses its text, so its row shows only the over number.
        Files.write(commentary, json.replace("\"commtxt\": \"Marlow to Okoro, 1 run, pushed to long-on\",", "").getBytes("UTF-8"));
        final View tab = liveTab("30102/");
        assertEquals("VAL 98/3 (14.2) 6.84", Feed.text(tab.findViewById(R.id.llScore)));
        assertEquals("14.1", Feed.text(Feed.row((RecyclerView) tab.findViewById(R.id.rvComments), 8)));

        // Rewrites the file from json, which still lacks rrr but has the 14.1 text back, now also
        // without crr; the next periodic reload must leave no rates in the score row.
        Files.write(commentary, json.replace("\"crr\": \"6.84\",", "").getBytes("UTF-8"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Constants.REFRESH_RATE));
        Feed.waitFor(() -> Feed.text(tab.findViewById(R.id.llScore)).equals("VAL 98/3 (14.2)"));
    }

    @Test
    public void completeWithoutManOfTheMatchOrMiniscore() throws Exception {
        // Without MOM, the man of the match row is left out.
        serveWith("30101", "\"MOM\": \"Omar Castell\",", "");
        View tab = liveTab("30101/");
        assertEquals("VAL 160/8 (20) DEF 150/9 (20)", Feed.text(tab.findViewById(R.id.llMatchWon)));

        // serveWith starts from a fresh copy, so MOM is back and only the miniscore key is
        // renamed; the scores go while the team names stay.
        serveWith("30101", "\"miniscore\"", "\"noMiniscore\"");
        tab = liveTab("30101/");
        assertEquals("VAL DEF Man of the match : Omar Castell", Feed.text(tab.findViewById(R.id.llMatchWon)));
    }

    @Test
    public void reopenedTabsReloadOncePerPeriod() throws Exception {
        MatchDetailsActivity activity = Robolectric.buildActivity(MatchDetailsActivity.class,
                new Intent().putExtra("dataPath", "30102/")).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        List<Fragment> tabs = fragments.getFragments();
        // Detaches and re-attaches both loaded tabs in one transaction each; each tab's feed may
        // still be read only once in the period.
        fragments.beginTransaction().detach(tabs.get(0)).detach(tabs.get(1)).commitNow();
        fragments.beginTransaction().attach(tabs.get(0)).attach(tabs.get(1)).commitNow();
        final SwipeRefreshLayout live = Feed.fragmentView(activity, LiveScoreFragment.class).findViewById(R.id.swipeRefreshLayout);
        final SwipeRefreshLayout scorecard = Feed.fragmentView(activity, FullScorecardFragment.class).findViewById(R.id.swipeRefreshLayout);
        Feed.waitFor(() -> !live.isRefreshing() && !scorecard.isRefreshing());
        assertEquals(1, Feed.polls("30102/commentary.json"));
        assertEquals(1, Feed.polls("30102/scorecard.json"));
    }

    @Test
    public void failuresAfterLeavingTheMatchAreIgnored() throws Exception {
        ServerSocket feed = Feed.stalled();
        ActivityController<MatchDetailsActivity> screen = Robolectric.buildActivity(MatchDetailsActivity.class,
                new Intent().putExtra("dataPath", "30102/")).setup();
        final SwipeRefreshLayout live = Feed.fragmentView(screen.get(), LiveScoreFragment.class).findViewById(R.id.swipeRefreshLayout);
        final SwipeRefreshLayout scorecard = Feed.fragmentView(screen.get(), FullScorecardFragment.class).findViewById(R.id.swipeRefreshLayout);
        screen.pause().stop().destroy();
        feed.close();
        // Both tabs must stop refreshing even though their held requests fail after the activity
        // is destroyed.
        Feed.waitFor(() -> !live.isRefreshing() && !scorecard.isRefreshing());
    }
}
