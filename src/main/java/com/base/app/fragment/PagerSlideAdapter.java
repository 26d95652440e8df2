/*
 * Feeds a ViewPager from two parallel lists supplied by the caller. The fragment list sets the
 * page count and supplies each page. The title list, at the same index, gives that page's tab
 * label.
 */
package com.base.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager pages: fragment i under tab title i.
 */
public class PagerSlideAdapter extends FragmentPagerAdapter {
    private ArrayList<String> tab_title_list;
    private ArrayList<Fragment> fragment_list;

    public PagerSlideAdapter(FragmentManager fm, ArrayList<String> tab_title_list, ArrayList<Fragment> fragment_list) {
        super(fm);
        // Both lists are kept by reference, not copied. tab_title_list must have at least as many
        // entries as fragment_list, or getPageTitle throws for the later pages.
        this.tab_title_list = tab_title_list;
        this.fragment_list = fragment_list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet. The same instance from the list is reused after that.
        return fragment_list.get(position);
    }

    @Override
    public int getCount() {
        return fragment_list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tab_title_list.get(position);
    }
}
