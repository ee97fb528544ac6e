package com.video.asiacup2018;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.video.asiacup2018.Fragment.FullScorecardFragment;
import com.video.asiacup2018.Fragment.LiveScoreFragment;
import com.video.asiacup2018.Fragment.MatchInfoFragment;

/**
 * One match, from the extras that HomeFragment sends: its description and number on the action
 * bar, and the Live, Scorecard and Info tabs, each given the match's "dataPath".
 */
public class MatchDetailsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        setTitle(getIntent().getStringExtra("title"));
        getActionBar().setSubtitle(getIntent().getStringExtra("subTitle"));

        Fragment[] fragments = {new LiveScoreFragment(), new FullScorecardFragment(), new MatchInfoFragment()};
        for (Fragment fragment : fragments) {
            Bundle arguments = new Bundle();
            arguments.putString("dataPath", getIntent().getStringExtra("dataPath"));
            fragment.setArguments(arguments);
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager(), fragments, new String[]{"Live", "Scorecard", "Info"}));
    }
}
