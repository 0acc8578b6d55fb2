/*
 * Supplies a fixed pager of three pages: the constructor builds one HomeFragment, one
 * HomeCastFragment and one SettingFragment, and the pager then reads getCount and getItem by
 * position to show them.
 */
package com.welnoren.global.remote.roku.ui.screen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welnoren.global.remote.roku.ui.screen.fragment.cast.HomeCastFragment;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.HomeFragment;
import com.welnoren.global.remote.roku.ui.screen.fragment.setting.SettingFragment;

import java.util.ArrayList;

public class PagerHomeAdapter extends FragmentStatePagerAdapter {

    /**
     * Filled only in the constructor, in order: HomeFragment at 0, HomeCastFragment at 1,
     * SettingFragment at 2.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public PagerHomeAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new HomeFragment());
        fragments.add(new HomeCastFragment());
        fragments.add(new SettingFragment());
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the same instance on every call for a position. An index at or past getCount
        // throws IndexOutOfBoundsException.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
