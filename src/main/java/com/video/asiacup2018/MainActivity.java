/*
 * Fills the activity's content area with a new HomeFragment, but only on a first launch.
 */
package com.video.asiacup2018;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.video.asiacup2018.Fragment.HomeFragment;

/**
 * The launcher: shows the current matches.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a saved state, the fragment manager restores the fragment on its own, so adding one
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, HomeFragment.newInstance()).commit();
        }
    }
}
