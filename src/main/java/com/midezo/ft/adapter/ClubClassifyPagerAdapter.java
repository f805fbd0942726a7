/*
 * Backs a view pager with a caller-supplied list of club fragments and a parallel list of channels
 * used for tab titles. setFragments must run before the pager asks for a count or page, and
 * setChannels must run before titles are read. Before each page is created, any fragment already
 * registered under that page's generated tag is removed. Every page reports POSITION_NONE, so a
 * data change rebuilds all pages.
 */
package com.midezo.ft.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.midezo.ft.bean.ProjectChannelBean;
import com.midezo.ft.fragment.FragmentFindClub;

import java.lang.reflect.Method;
import java.util.List;

public class ClubClassifyPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return getFragment(position);
    }

    private List<ProjectChannelBean> channels;
    private List<FragmentFindClub> fragments;

    public ClubClassifyPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    public void setChannels(List<ProjectChannelBean> channels) {
        this.channels = channels;
    }

    public void setFragments(List<FragmentFindClub> fragments) {
        this.fragments = fragments;
    }

    public FragmentFindClub getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Any exception, including a failed cast to FragmentFindClub, is swallowed, and null is
     * returned for that page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FragmentFindClub fragment = null;
        try {
            removeExistingFragment(container, position);
            fragment = (FragmentFindClub) super.instantiateItem(container, position);
        } catch (Exception e) {

        }
        return fragment;
    }

    /**
     * executePendingTransactions carries out the removal at once, so the superclass call that
     * follows already sees the fragment gone.
     */
    private void removeExistingFragment(ViewGroup container, int position) {
        String fragmentName = lookupFragmentName(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentName);
        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Calls the private makeFragmentName of FragmentPagerAdapter by reflection, passing the
     * container id and position. On any failure the stack trace is printed and the initial value
     * is returned.
     */
    private String lookupFragmentName(int viewId, int position) {
        String fragmentName = "";
        try {
            Method method = FragmentPagerAdapter.class.getDeclaredMethod("makeFragmentName", int.class, long.class);
            method.setAccessible(true);
            fragmentName = (String) method.invoke(this, viewId, Long.valueOf(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentName;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps positions past the channel count; for example, position 4 with 3
        // channels reads channel 1. The channel list must not be empty.
        return channels.get(position % channels.size()).getTname();
    }

    /**
     * Reporting every page as gone makes the pager drop and recreate all pages on
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
