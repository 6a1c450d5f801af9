/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, with optional page
 * titles. Only the fragment list decides the page count.
 */
package com.team.jufou.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器（可带标题）
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // There are no titles, so every getPageTitle call returns null.
        this(fm, fragments, null);
    }

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list leaves the extra pages untitled; for
        // example, 3 fragments and 2 titles give null for position 2.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
