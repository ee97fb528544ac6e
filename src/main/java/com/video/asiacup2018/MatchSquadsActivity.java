/*
 * Builds a two-page pager from a match that arrives as a JSON string. Each page is a
 * TeamSquadFragment for one of the match's teams, titled with that team's full name, and the pager
 * opens on the page the caller asks for.
 */
package com.video.asiacup2018;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.video.asiacup2018.Fragment.TeamSquadFragment;
import com.video.asiacup2018.Model.MatchDetail;
import com.video.asiacup2018.Model.Team;

/**
 * The squads of a match's two teams, one tab each, from the extras that MatchInfoFragment sends:
 * "matchDetails" (the match as JSON) and "position", the tab to open.
 */
public class MatchSquadsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        // Gson rebuilds the whole match object here, but only its series id and two teams are used
        // below.
        MatchDetail matchDetail = new Gson().fromJson(getIntent().getStringExtra("matchDetails"), MatchDetail.class);

        // Team 1 becomes page 0 and team 2 page 1, so a "position" of 1 opens the second team's
        // squad.
        Team[] teams = {matchDetail.getTeam1(), matchDetail.getTeam2()};
        Fragment[] fragments = new Fragment[teams.length];
        String[] titles = new String[teams.length];
        for (int i = 0; i < teams.length; i++) {
            Bundle arguments = new Bundle();
            // Both pages share the series id and differ only in the team id they pass.
            arguments.putString("seriesId", matchDetail.getSrsid());
            arguments.putString("teamId", teams[i].getId());
            fragments[i] = new TeamSquadFragment();
            fragments[i].setArguments(arguments);
            titles[i] = teams[i].getName();
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager(), fragments, titles));
        // Without the extra, the pager opens on page 0, the first team.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
