/*
 * ViewPager2 adapter that serves pages from a fragment list the caller supplies. The page count is
 * the list size, and each position returns the fragment stored at that index.
 */
package com.music.sound.speaker.volume.booster.equalizer.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class VPAdapter_GenresMoods extends FragmentStateAdapter {
    public ArrayList<Fragment> fragments;

    public VPAdapter_GenresMoods(@NonNull FragmentManager fragmentManager,
                                 @NonNull Lifecycle lifecycle, @NonNull ArrayList<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        // The list is kept by reference, so later changes the caller makes to it change what the
        // pager sees.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one; a position outside the list throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
