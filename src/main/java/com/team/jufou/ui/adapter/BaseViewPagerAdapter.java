/*
 * Keeps an ordered list of fragments and a matching list of titles for a ViewPager, and remembers
 * which fragment the pager last made primary. getItem, getCount and getPageTitle read these lists
 * by position, so pages are added before the adapter is attached or before notifyDataSetChanged is
 * called.
 */
package com.team.jufou.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.team.jufou.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager与Fragment的适配器
 */

public class BaseViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Updated on every setPrimaryItem, so it is null until the pager has shown a page.
     */
    private BaseFragment currentFragment;

    public BaseViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof BaseFragment) {
            this.currentFragment = (BaseFragment) object;
        }
    }

    public <T extends BaseFragment> void addFragment(T fragment) {
        // A fragment that is already in the list is ignored without error.
        if (fragments.contains(fragment)) return;
        fragments.add(fragment);
    }

    /**
     * Only the fragments are removed; the titles stay.
     */
    public void clear(){
        fragments.clear();
        notifyDataSetChanged();
    }

    public boolean contain(BaseFragment fragment){
        return fragments != null && fragments.contains(fragment);
    }

    public BaseFragment getCurrentFragment(){
        return currentFragment;
    }

    /**
     * Unlike the one-argument form, this does not check for duplicates. There must be one title
     * per fragment, in the same order, for getPageTitle(position) to find the right one.
     */
    public <T extends BaseFragment> void addFragment(T fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void addTitle(String title){
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }
}
