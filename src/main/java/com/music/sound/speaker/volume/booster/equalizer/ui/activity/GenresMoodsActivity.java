/*
 * Hosts a two-page tabbed picker, one GenresMoodsFragment per page, and saves the combined
 * selection through the presenter. setupViews builds both pages, hands them to
 * VPAdapter_GenresMoods, and links the TabLayout to the ViewPager2 with a TabLayoutMediator. Each
 * tab uses a custom view whose selected state follows the tab. Clicks arrive in onClickView:
 * reselect clears the current page, while done gathers every page's items, shows loadingDialog and
 * calls saveSelection. On success it posts updateGenresAndMoodsList on the EventBus and closes the
 * screen. onClickView reads loadingDialog (set in initData) and pagerAdapter (set in setupViews),
 * so both must be set before any click arrives.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.adapter.VPAdapter_GenresMoods;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseFreeMusicActivity;
import com.music.sound.speaker.volume.booster.equalizer.controller.controller_youtubeinstance.ControllerGenresMoodsSelectByInstance$PresenterGenresMoodsSelectYouTubePlayerByInstance;
import com.music.sound.speaker.volume.booster.equalizer.ui.dialog.PopDialogLoading;
import com.music.sound.speaker.volume.booster.equalizer.ui.fragment.GenresMoodsFragment;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.Analytics;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.BasePresenter;
import org.greenrobot.eventbus.EventBus;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.EventMessage;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsSelectView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsView;

import java.util.ArrayList;
import java.util.List;

public class GenresMoodsActivity extends BaseFreeMusicActivity implements GenresMoodsSelectView {
    @BindView(R.id.activityGMS_TL_videoType)
    public TabLayout tlVideoType;
    @BindView(R.id.activityGMS_VP_videoType)
    public ViewPager2 vpVideoType;

    public PopDialogLoading loadingDialog;
    /**
     * Holds the two pages in tab order, Genres at 0 and Moods at 1, and onClickView looks pages up
     * through it by index.
     */
    public VPAdapter_GenresMoods pagerAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_genres_moods_select;
    }

    @Override
    @OnClick
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.activityGMS_IV_close:
                onBackPressed();
                break;

            case R.id.activityGMS_TV_reselect:
            // The reselect text and the reselect icon share this branch.
            case R.id.activityGMS_IV_reselect: {
                final int currentFragmentIdx = vpVideoType.getCurrentItem();
                // The current item is range-checked against the adapter before a page is fetched,
                // so an out-of-range index does nothing.
                if (currentFragmentIdx >= 0 && currentFragmentIdx < pagerAdapter.getItemCount()) {
                    final Fragment currentFragment = pagerAdapter.createFragment(currentFragmentIdx);
                    // Only a page implementing GenresMoodsView can be cleared, and any other
                    // fragment is left alone.
                    if (currentFragment instanceof GenresMoodsView) {
                        ((GenresMoodsView) currentFragment).clearSelection();
                    }
                }
            }
            break;

            case R.id.activityGMS_TV_done:
                final int size = pagerAdapter.getItemCount();
                // With no pages nothing is saved and the dialog is not shown, but the analytics
                // event below is still logged.
                if (size > 0) {
                    loadingDialog.show();
                    // Raw list that gathers every page's items in page order, so genres come first
                    // and then moods.
                    final ArrayList allGenresMoodsList = new ArrayList<>();
                    for (int index = 0; index < size; index++) {
                        final Fragment currentFragment = pagerAdapter.createFragment(index);
                        if (currentFragment instanceof GenresMoodsView) {
                            allGenresMoodsList.addAll(((GenresMoodsView) currentFragment).getGenresMoods());
                        }
                    }
                    ((GenresMoodsPresenter) presenter).saveSelection(allGenresMoodsList, success -> {
                        // The dialog is dismissed whatever the outcome. The update event is posted
                        // and the screen closed only on success, so a failed save leaves the user
                        // here.
                        loadingDialog.dismiss();
                        if (success) {
                            // JustForYouManagerActivity reloads its list when it receives this
                            // event type.
                            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.updateGenresAndMoodsList));
                            onBackPressed();
                        }
                    });
                }


                // Logged on every done click, including when there are no pages or the save fails.
                Analytics.logEvent("fm_music_preference_click_done");
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // onClickView casts presenter to GenresMoodsPresenter, so the object returned here has to
        // implement that type.
        return new ControllerGenresMoodsSelectByInstance$PresenterGenresMoodsSelectYouTubePlayerByInstance(this);
    }


    @Override
    public void initData() {
        loadingDialog = new PopDialogLoading(this);
    }

    @Override
    public void setupViews() {
        // Titles are matched to tabs by position, so this order must follow fragmentList: Genres,
        // then Moods.
        final List<String> tabTitleList = new ArrayList<>();
        tabTitleList.add(getString(R.string.Genres));
        tabTitleList.add(getString(R.string.Moods));

        final ArrayList<Fragment> fragmentList = new ArrayList<>();
        GenresMoodsFragment genresFragment = new GenresMoodsFragment();
        // The two pages differ only in this parentPath value.
        genresFragment.parentPath = "GenresList";
        // loadGenres runs only when the fragment's rvList is already set; otherwise it is skipped
        // here.
        if (genresFragment.rvList != null) {
            genresFragment.loadGenres();
        }
        fragmentList.add(genresFragment);
        GenresMoodsFragment moodsFragment = new GenresMoodsFragment();
        moodsFragment.parentPath = "MoodsList";
        if (moodsFragment.rvList != null) {
            moodsFragment.loadGenres();
        }
        fragmentList.add(moodsFragment);

        this.pagerAdapter = new VPAdapter_GenresMoods(getSupportFragmentManager(), getLifecycle(), fragmentList);
        vpVideoType.setAdapter(this.pagerAdapter);
        // Keeps pages within one step of the current one alive off screen, and with two pages that
        // covers both.
        vpVideoType.setOffscreenPageLimit(1);

        final TabLayoutMediator tabLayoutMediator =
                new TabLayoutMediator(tlVideoType, vpVideoType, (tab, position) -> {
                    // Each tab gets its own inflated custom view, which starts unselected and is
                    // switched by the listener below.
                    View tabCustomView = LayoutInflater.from(GenresMoodsActivity.this)
                            .inflate(R.layout.tab_genresmoods_type, null, false);
                    tab.setCustomView(tabCustomView);
                    ((TextView) tabCustomView.findViewById(R.id.tabGMT_TV_title))
                            .setText(tabTitleList.get(position));
                    updateTabSelection(tab, false);

                });
        // Keeps each tab's custom view selected state in step with the tab's own selection.
        tlVideoType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabSelection(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabSelection(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting keeps the view marked selected instead of toggling it.
                updateTabSelection(tab, true);
            }
        });
        tabLayoutMediator.attach();
    }

    /**
     * Does nothing for a null tab or a tab without a custom view. Otherwise it sets the view's
     * selected state so the layout can style selected and unselected tabs differently.
     */
    private void updateTabSelection(@Nullable TabLayout.Tab tab, boolean isSelected) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        final View customView = tab.getCustomView();
        if (customView != null) {
            customView.setSelected(isSelected);
        }
    }
}
