/*
 * Supplies the two pages of a ViewPager2: all photos at position 0 and photo albums at position 1.
 * getItemCount fixes the page count at two, and any other position falls back to the all-photos
 * page.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welnoren.global.remote.roku.screen.fragment.cast.PhotoAlbumFragment;
import com.welnoren.global.remote.roku.screen.fragment.cast.PhotoAllFragment;

public class MediaPagerAdapter extends FragmentStateAdapter {
    FragmentActivity fragmentActivity;

    public MediaPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);

        this.fragmentActivity = fragmentActivity;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each call builds a new fragment; FragmentStateAdapter decides when pages are created and
        // restored.
        switch (position) {
            case 0:
                return new PhotoAllFragment();
            case 1:
                return new PhotoAlbumFragment();

            default:
                return new PhotoAllFragment();
        }

    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
