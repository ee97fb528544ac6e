/*
 * Serves a fixed set of pages from two parallel arrays, so position i gives fragments[i] and
 * titles[i].
 */
package com.video.asiacup2018;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The pages of a tabbed screen: one fragment and one title each.
 */
public class TabsAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;
    private final String[] titles;

    /**
     * Both arrays should have the same length, because getCount uses fragments alone and a shorter
     * titles array throws in getPageTitle. The arrays are kept as passed, not copied.
     */
    public TabsAdapter(FragmentManager fragmentManager, Fragment[] fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
