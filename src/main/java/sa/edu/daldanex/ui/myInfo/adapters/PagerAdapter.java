/*
 * Serves a fixed set of tab pages from two parallel arrays: getItem and getPageTitle index them by
 * the same position, and getCount takes the fragments array's length.
 */
package sa.edu.daldanex.ui.myInfo.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of a tabbed screen: one fragment per tab, titled by the entry of the same index.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;
    private final String[] titles;

    /**
     * titles must be at least as long as fragments, or getPageTitle throws
     * ArrayIndexOutOfBoundsException for the last tabs.
     */
    public PagerAdapter(FragmentManager fragmentManager, Fragment[] fragments, String[] titles, Context context) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The same instances are returned each time; FragmentPagerAdapter asks only for positions
        // it has not already attached.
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
