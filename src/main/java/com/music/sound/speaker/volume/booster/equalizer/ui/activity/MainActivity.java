/*
 * Sets up the main screen as a two-page ViewPager tied to tabs, with the equalizer page selected
 * at start. It listens on the default EventBus from onCreate to onDestroy so that a
 * showFreeMusicTab event can jump to page 0. A setting decides whether the Explore prompt is shown
 * after the first layout, and onDestroy dismisses the prompt if one was built.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.ui.dialog.PopDialogExplore;
import com.music.sound.speaker.volume.booster.equalizer.ui.fragment.EqFragment;
import com.music.sound.speaker.volume.booster.equalizer.ui.fragment.FreeMusicFragment;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.EventMessage;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen: page 0 free music, page 1 the equalizer, where it opens. Until the Explore
 * prompt has been closed once, it is shown over the screen.
 */
public class MainActivity extends AppCompatActivity {
    public ViewPager viewPager;
    /** getItem(i) is the live page i: the adapter keeps its two fragments. */
    public FragmentPagerAdapter pagerAdapter;
    /**
     * Null when the setting says the prompt has already been closed.
     */
    public PopDialogExplore exploreDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The page order here fixes the indices that the event handler and setCurrentItem use: 0
        // is free music and 1 is the equalizer.
        List<Fragment> pages = Arrays.asList(new FreeMusicFragment(), new EqFragment());
        List<String> titles = Arrays.asList(getString(R.string.free_music), getString(R.string.equalizer));
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        viewPager = findViewById(R.id.main_pager);
        viewPager.setAdapter(pagerAdapter);
        // Page 1 is selected before the tabs are attached, so the equalizer tab shows first.
        viewPager.setCurrentItem(1);
        ((TabLayout) findViewById(R.id.main_tabs)).setupWithViewPager(viewPager);
        // Registered here and unregistered in onDestroy, so events reach this activity only
        // between those two calls.
        EventBus.getDefault().register(this);
        // A missing key reads as false, so the prompt shows until the key is stored as true.
        if (!PrefsUtil.getBoolean(this, "SP_KEY_SHOW_EXPLORE", false)) {
            exploreDialog = new PopDialogExplore(this);
            // Posted to the decor view so that show runs after the window is attached rather than
            // during onCreate.
            getWindow().getDecorView().post(() -> exploreDialog.show());
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so the page change is safe from any
     * posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(EventMessage message) {
        if (message.type == EventMessage.EventType.showFreeMusicTab) {
            // false switches pages without the scroll animation.
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        if (exploreDialog != null) exploreDialog.dismissDialog();
        super.onDestroy();
    }
}
