/*
 * Runs MainActivity under Robolectric against feed data served through the Feed test helper, and
 * checks its home list. The list shows one card per match, with text and status colour set by the
 * match state. A card tap starts MatchDetailsActivity with the match's extras. The list reloads
 * each Constants.REFRESH_RATE, shows one of two failure messages, polls once when its fragment is
 * recreated, and copes with a load that fails after the screen is destroyed. Loads finish off the
 * main thread, so every check waits with Feed.waitFor before asserting.
 */
package com.video.asiacup2018;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1000dp tall screen lets all three cards be laid out; RecyclerView makes child views only for
 * rows that fit, so getChildCount would fall short on a shorter screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeFragmentTest {

    @Test
    public void launcherShowsACardPerMatchAndReloads() throws Exception {
        // Works on a copy because this test later overwrites its currentmatches.json.
        File data = Feed.copy();
        Feed.serve(data);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView list = activity.findViewById(R.id.rvMiniScore);
        Feed.waitFor(() -> list.getChildCount() == 3);

        // preview: no miniscore, so only the names
        assertEquals("Northern Cup 2026 3rd Match Dec 20 2030 2:30 PM COK DEF  Match starts at 14:30 GMT",
                Feed.text(list.getChildAt(0)));
        // in progress, team 2 batting: its score with overs, team 1's on the other row
        assertEquals("Northern Cup 2026 2nd Match Dec 17 2026 2:00 PM HAW 172/6 (20) VAL 98/3 (14.2)"
                + " 2nd Innings Valley Lions need 75 runs in 34 balls", Feed.text(list.getChildAt(1)));
        int[] colours = {R.color.colorOne, R.color.red_500, R.color.blue_500};
        for (int i = 0; i < 3; i++) {
            TextView status = list.getChildAt(i).findViewById(R.id.tvStatus);
            assertEquals(activity.getResources().getColor(colours[i]), status.getCurrentTextColor());
        }

        list.getChildAt(1).findViewById(R.id.card_view).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The data path keeps its trailing slash because ConnectApi joins file names straight onto
        // it, as LibraryCallsTest shows with "123/".
        assertEquals("30102/", intent.getStringExtra("dataPath"));
        assertEquals("2810", intent.getStringExtra("seriesId"));
        assertEquals("HAW vs VAL", intent.getStringExtra("title"));
        assertEquals("2nd Match", intent.getStringExtra("subTitle"));

        // An empty match array makes the list drop to zero cards after one period, so a reload
        // replaces the rows rather than adding to them.
        Files.write(new File(data, "cbzandroid/2.0/currentmatches.json").toPath(), "[]".getBytes());
        // Advancing the main looper clock by one refresh period runs the scheduled reload.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Constants.REFRESH_RATE));
        Feed.waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void failuresShowNoInternetOrTheGenericMessage() throws Exception {
        Feed.unreachable();
        final TextView offline = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.tvMessage);
        Feed.waitFor(() -> offline.isShown());
        assertEquals("No internet connection", offline.getText().toString());
        // back online: the next reload hides the message
        Feed.serve(Feed.DATA);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Constants.REFRESH_RATE));
        Feed.waitFor(() -> !offline.isShown());

        // A fresh empty folder holds none of the feed's files, so the request fails with the
        // server reachable and the generic message shows instead of the offline one.
        Feed.serve(Files.createTempDirectory("empty").toFile());
        final TextView failing = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.tvMessage);
        Feed.waitFor(() -> failing.isShown());
        assertEquals("Something went wrong!\nPlease try after some time", failing.getText().toString());
    }

    @Test
    public void aRecreatedListReloadsOncePerPeriod() throws Exception {
        Feed.serve(Feed.DATA);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment home = fragments.getFragments().get(0);
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow();
        final View progress = home.getView().findViewById(R.id.progressBar);
        Feed.waitFor(() -> progress.getVisibility() == View.GONE);
        // Detaching and re-attaching rebuilds the fragment's view, yet within one period the feed
        // sees only the first request.
        assertEquals(1, Feed.polls("currentmatches.json"));
    }

    @Test
    public void aFailureAfterLeavingIsIgnored() throws Exception {
        ServerSocket feed = Feed.stalled();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        final View progress = screen.get().findViewById(R.id.progressBar);
        screen.pause().stop().destroy();
        feed.close();
        // The progress bar must still go away when the held request fails after the activity is
        // destroyed.
        Feed.waitFor(() -> progress.getVisibility() == View.GONE);
    }
}
