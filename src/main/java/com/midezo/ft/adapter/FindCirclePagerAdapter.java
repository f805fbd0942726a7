/*
 * Feeds a ViewPager with a caller-supplied list of FragmentFindCircle pages, titled by channel.
 * setFragments and setChannels must run before the pager asks for pages, since getCount, getItem
 * and getPageTitle read those lists. Before the base class adds a page, instantiateItem removes
 * any fragment already registered under the pager tag for that slot.
 */
package com.midezo.ft.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.midezo.ft.bean.ProjectChannelBean;
import com.midezo.ft.fragment.FragmentFindCircle;

import java.lang.reflect.Method;
import java.util.List;

public class FindCirclePagerAdapter extends FragmentStatePagerAdapter {

    private List<FragmentFindCircle> fragments; // 每个Fragment对应一个Page
    private List<ProjectChannelBean> channels; //每个频道对应的标题
    private FragmentManager fragmentManager;

    @Override
    public Fragment getItem(int position) {

        return this.getFragment(position);
    }

    public FindCirclePagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    public void setChannels(List<ProjectChannelBean> channels) { this.channels = channels; }

    public void setFragments(List<FragmentFindCircle> fragments) {
        this.fragments = fragments;
    }

    public FragmentFindCircle getFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = null;
        try {
            // Committing and executing the removal first leaves the slot empty when the base class
            // adds the list's fragment. Any exception in either step is discarded, and null is
            // returned.
            this.removeFragment(container, position);
            obj = (FragmentFindCircle) super.instantiateItem(container, position);
        } catch (Exception e) {

        }
        return obj;
    }

    private void removeFragment(ViewGroup container, int position) {
        String tag = this.getFragmentTag(container.getId(), position);
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commit();
            this.fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Calls FragmentPagerAdapter's private makeFragmentName through reflection to get the tag it
     * builds from the container id and position. If the lookup or the call fails, the stack trace
     * is printed and the initial empty tag is returned.
     */
    private String getFragmentTag(int viewId, int position) {
        String tag = "";
        try {
            Class<?> cls = FragmentPagerAdapter.class;
            Class<?>[] parameterTypes = {int.class, long.class};
            Method method = cls.getDeclaredMethod("makeFragmentName", parameterTypes);
            method.setAccessible(true);
            tag = (String) method.invoke(this, viewId, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap around the channel list: with 3 channels, position 5 takes the name of
        // channel 2. An empty channel list throws ArithmeticException.
        return channels.get(position % channels.size()).getTname();
    }

    /**
     * POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged, so all pages
     * are destroyed and instantiated again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
