/*
 * Feeds a fixed set of fragments and their titles to a view pager, matching them by position.
 */
package com.raltetor.hospitalgroupmeals.module.task;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {

    Fragment[] mFragments;
    String[] mList;

    public PagerAdapter(FragmentManager fm, Fragment[] fragments, String[] list) {
        super(fm);
        mFragments = fragments;
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the fragment array must be at least as long or
        // getItem fails with an index error.
        return mList.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList[position];
    }
}
