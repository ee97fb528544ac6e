/*
 * Checks the match screen's Info tab and the squads screen it opens. It covers the info rows for a
 * match, a team tap starting MatchSquadsActivity on that team's page, and the squad list with its
 * row backgrounds. It also covers the empty-squad message, the failure message with
 * pull-to-refresh still shown, and squad loads that fail after the screen is destroyed.
 */
package com.video.asiacup2018;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.video.asiacup2018.Fragment.MatchInfoFragment;
import com.video.asiacup2018.Fragment.TeamSquadFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchInfoFragmentTest {

    @Before
    public void serveFeed() throws Exception {
        Feed.serve(Feed.DATA);
    }

    /** The match screen on its Info tab, as a user reaches it. */
    private MatchDetailsActivity openInfoTab(String dataPath) {
        MatchDetailsActivity activity = Robolectric.buildActivity(MatchDetailsActivity.class,
                new Intent().putExtra("dataPath", dataPath)).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        return activity;
    }

    /** The match screen on its Info tab, once the tab has loaded. */
    private MatchDetailsActivity infoTab(String dataPath) throws Exception {
        MatchDetailsActivity activity = openInfoTab(dataPath);
        final View tab = Feed.fragmentView(activity, MatchInfoFragment.class);
        // llInfo turning visible marks the tab as loaded.
        Feed.waitFor(() -> tab.findViewById(R.id.llInfo).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The squads screen as the info tab of dataPath starts it on a tap of team (1 or 2). */
    private View squadTab(String dataPath, int team) throws Exception {
        MatchDetailsActivity match = infoTab(dataPath);
        // A team of 1 taps llTeam1; any other value taps llTeam2.
        Feed.fragmentView(match, MatchInfoFragment.class).findViewById(team == 1 ? R.id.llTeam1 : R.id.llTeam2).performClick();
        Intent intent = shadowOf(match).getNextStartedActivity();
        assertEquals(MatchSquadsActivity.class.getName(), intent.getComponent().getClassName());
        MatchSquadsActivity squads = Robolectric.buildActivity(MatchSquadsActivity.class, intent).setup().get();
        ViewPager pager = squads.findViewById(R.id.viewPager);
        // The squads screen opens on the tapped team's page, at index team - 1.
        assertEquals(team - 1, pager.getCurrentItem());
        return ((TeamSquadFragment) ((TabsAdapter) pager.getAdapter()).getItem(team - 1)).getView();
    }

    @Test
    public void showsTheTeamsAndTheMatchRows() throws Exception {
        View tab = Feed.fragmentView(infoTab("30102/"), MatchInfoFragment.class);
        Date start = new Date(1797516000000L);
        // Date and time are formatted in the JVM's default zone, so the expected text matches
        // wherever the test runs.
        assertEquals("Harbor Hawks Valley Lions Match 2nd Match Series Northern Cup 2026 Date "
                        + new SimpleDateFormat("EEE, MMM dd").format(start)
                        + " Time " + new SimpleDateFormat("hh:mm a").format(start)
                        + " Toss Harbor Hawks - Batting Venue Riverside Oval, Eastport",
                Feed.text(tab.findViewById(R.id.llInfo)));
    }

    @Test
    public void tappingTeam2ListsItsSquad() throws Exception {
        View tab = squadTab("30102/", 2);
        final RecyclerView list = tab.findViewById(R.id.rvSquad);
        Feed.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Team 2's squad has six players, and the first two rows differ in background:
        // colorPrimaryDark, then colorDark3.
        assertEquals(6, list.getAdapter().getItemCount());
        View first = Feed.row(list, 0);
        assertEquals("Ravi Linden Batsman", Feed.text(first));
        assertEquals(tab.getResources().getColor(R.color.colorPrimaryDark),
                ((ColorDrawable) first.findViewById(R.id.linear_player).getBackground()).getColor());
        assertEquals(tab.getResources().getColor(R.color.colorDark3),
                ((ColorDrawable) Feed.row(list, 1).findViewById(R.id.linear_player).getBackground()).getColor());
    }

    @Test
    public void anEmptySquadShowsNoRecord() throws Exception {
        // Team 2 of match 30101 has no players in the data, so the list stays empty and the
        // message shows.
        final View tab = squadTab("30101/", 2);
        Feed.waitFor(() -> tab.findViewById(R.id.tvMessage).getVisibility() == View.VISIBLE);
        assertEquals("No record found", Feed.text(tab.findViewById(R.id.tvMessage)));
    }

    @Test
    public void aFailedLoadKeepsPullToRefresh() throws Exception {
        Feed.unreachable();
        final View tab = Feed.fragmentView(openInfoTab("30102/"), MatchInfoFragment.class);
        Feed.waitFor(() -> tab.findViewById(R.id.tvMessage).isShown());
        assertEquals("No internet connection", Feed.text(tab.findViewById(R.id.tvMessage)));
        // After a failed load the pull-to-refresh layout stays on screen, so the user can retry by
        // pulling.
        assertTrue(tab.findViewById(R.id.swipeRefreshLayout).isShown());
    }

    @Test
    public void squadFailuresAfterLeavingAreIgnored() throws Exception {
        // The squads screen takes the match's commentary.json text as its matchDetails extra; the
        // text is read from disk here, before the feed is stalled.
        String match = new String(Files.readAllBytes(new File(Feed.DATA, "cbzandroid/3.0/match/30102/commentary.json").toPath()), "UTF-8");
        ServerSocket feed = Feed.stalled();
        ActivityController<MatchSquadsActivity> screen = Robolectric.buildActivity(MatchSquadsActivity.class,
                new Intent().putExtra("matchDetails", match).putExtra("position", 0)).setup();
        final SwipeRefreshLayout squad = Feed.fragmentView(screen.get(), TeamSquadFragment.class).findViewById(R.id.swipeRefreshLayout);
        screen.pause().stop().destroy();
        feed.close();
        // The squad's refresh spinner must stop even though its request fails after the screen is
        // destroyed.
        Feed.waitFor(() -> !squad.isRefreshing());
    }
}
