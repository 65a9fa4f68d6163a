/*
 * Robolectric tests that drive the app through the Host rule with step strings, covering the Just
 * For You picker, the Just For You manager and the My Music screen. Before each test, openTab
 * starts TestServer, launches the app, accepts the policy and takes the explore prompt to the
 * free-music tab. It keeps that tab fragment so later assertions can read its holders after other
 * screens have come and gone. The helpers read genre pages from whichever GenresMoodsActivity is
 * on top, reduce playlists to channel ids and click chips by their visible text.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.music.sound.speaker.volume.booster.equalizer.Host;
import com.music.sound.speaker.volume.booster.equalizer.TestServer;
import com.music.sound.speaker.volume.booster.equalizer.bean.GenresMoods;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.fragment.FreeMusicFragment;
import com.music.sound.speaker.volume.booster.equalizer.ui.fragment.GenresMoodsFragment;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistPresenter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MyMusicAndJustForYouTest {
    @Rule
    public final Host host = new Host();
    private FreeMusicFragment tab;

    @Before
    public void openTab() throws Exception {
        // The server is started before launch because the tab requests its rows as soon as it
        // opens.
        TestServer.start();
        host.launch();
        host.step("click:policy_start");
        host.step("click:dialogExplore_TV_explore");
        // Pager item 0 is the free-music page. The same fragment instance is read after returning
        // from other activities, so the assertions see the state it was refreshed to.
        tab = (FreeMusicFragment) ((MainActivity) host.activity()).pagerAdapter.getItem(0);
    }

    private List<GenresMoods> page(int index) {
        // Only valid while a GenresMoodsActivity is the current activity, otherwise the cast
        // fails. Each call asks that activity's pager adapter for the page fragment and returns
        // its list, so the result shows the selection state that fragment receives at that moment.
        return ((GenresMoodsFragment) ((GenresMoodsActivity) host.activity()).pagerAdapter.createFragment(index)).getGenresMoods();
    }

    /**
     * Order is kept, so two results can be compared position by position.
     */
    private static List<String> ids(List<VideoList> lists) {
        return lists.stream().map(list -> list.channelId).collect(Collectors.toList());
    }

    private void choose(String... chips) throws Exception {
        // Chips are clicked in the order given, one step each. A name that is a page label rather
        // than a chip switches pages instead.
        for (String chip : chips) host.step("click:text:" + chip);
    }

    @Test
    public void thePickerMarksSavedChoicesAndDoneFillsJustForYou() throws Exception {
        host.step("click:layoutJFY_TV_select");
        // The first picker page holds six genres.
        assertEquals(6, page(0).size());
        FragmentManager fragments = ((GenresMoodsActivity) host.activity()).getSupportFragmentManager();
        GenresMoodsFragment unshown = new GenresMoodsFragment();
        // A second picker fragment is added but capped at CREATED, so it never builds a view, and
        // it is then removed. This runs its create and destroy path without a view, and the steps
        // after it show that the picker still works.
        fragments.beginTransaction().add(unshown, "unshown").setMaxLifecycle(unshown, Lifecycle.State.CREATED).commitNow();
        fragments.beginTransaction().remove(unshown).commitNow();
        // Pop and Jazz are on page 0. "Moods" moves to page 1, where Chill is picked.
        choose("Pop", "Jazz", "Moods", "Chill");
        host.step("click:activityGMS_TV_done");
        assertTrue(host.activity() instanceof MainActivity);
        // Three choices yield six lists, and at least one list from each choice must appear among
        // them.
        assertEquals(6, tab.justForYouHolder.adapter.getItemCount());
        assertTrue(ids(tab.justForYouHolder.adapter.items).containsAll(List.of("pl_pop_hits_today", "pl_smooth_jazz", "pl_lazy_sunday")));

        host.step("click:text:Just For You");
        host.step("click:activityJFY_IV_edit");
        // The edit button reopens the picker with the saved choices marked. On page 0, Pop (0) and
        // Jazz (2) are selected and Rock (1) is not. On page 1, Chill (0) is selected.
        assertTrue(page(0).get(0).selected && !page(0).get(1).selected && page(0).get(2).selected);
        assertTrue(page(1).get(0).selected);
    }

    @Test
    public void reselectClearsThePageAndDoneWithNoChoiceEmptiesJustForYou() throws Exception {
        host.step("click:layoutJFY_TV_select");
        choose("Rock");
        host.step("click:activityGMS_TV_done");
        host.step("click:text:Just For You");
        host.step("click:activityJFY_IV_edit");
        // Rock sits at index 1 of page 0, so this shows the saved choice was restored.
        assertTrue(page(0).get(1).selected);
        host.step("click:activityGMS_TV_reselect");
        assertTrue(page(0).stream().noneMatch(g -> g.selected));
        // The picker was opened from the manager, so Done returns to JustForYouManagerActivity
        // rather than to MainActivity.
        host.step("click:activityGMS_TV_done");
        JustForYouManagerActivity manager = (JustForYouManagerActivity) host.activity();
        // Done with nothing chosen leaves the manager list empty, and after going back the tab
        // shows its empty prompt.
        assertEquals(0, manager.adapter.getItemCount());
        host.step("back");
        assertEquals(View.VISIBLE, tab.justForYouHolder.emptyView.getVisibility());
    }

    @Test
    public void theManagerRefreshMovesTheLastListsToTheTopAndTheOrderStays() throws Exception {
        host.step("click:layoutJFY_TV_select");
        choose("Pop", "Rock", "Jazz", "Electronic");
        host.step("click:activityGMS_TV_done");
        host.step("click:text:Just For You");
        JustForYouManagerActivity manager = (JustForYouManagerActivity) host.activity();
        List<String> before = ids(manager.adapter.items);
        // Four choices produce eight lists.
        assertEquals(8, before.size());
        host.step("click:activityJFY_IV_refresh");
        List<String> after = ids(manager.adapter.items);
        // After a refresh, the lists that were at positions 2 to 7 lead in the same order. For
        // example, before[2] becomes after[0] and before[7] becomes after[5].
        assertEquals(before.subList(2, 8), after.subList(0, 6));
        // The tab's row shows the same order as the manager.
        assertEquals(after, ids(tab.justForYouHolder.adapter.items));

        host.step("restart");
        host.step("click:text:Just For You");
        // The refreshed order survives a restart.
        assertEquals(after, ids(((JustForYouManagerActivity) host.activity()).adapter.items));
    }

    @Test
    public void myMusicListsFavouritePlaylistsAndTheFavoriteVideosEntryWhileThereAreAny() throws Exception {
        host.step("click:text:US Top 50");
        // Hearting a playlist adds it to My Music.
        host.step("click:activityVL_IV_favorite");
        host.step("back");
        host.step("click:text:My Music");
        MyMusicActivity myMusic = (MyMusicActivity) host.activity();
        assertEquals(List.of("pl_us_top_50"), ids(myMusic.adapter.items));
        // With no favourite video yet, the favourite-videos entry stays hidden and only the
        // playlist is listed.
        assertEquals(View.GONE, myMusic.llFavoriteVideos.getVisibility());
        host.step("back");

        host.step("click:text:" + tab.topTracksHolder.adapter.items.get(0).title);
        // Favouriting the playing top track is what makes the favourite-videos entry appear.
        host.step("click:playerControls_IV_favorite");
        host.step("click:text:My Music");
        myMusic = (MyMusicActivity) host.activity();
        assertEquals(View.VISIBLE, myMusic.llFavoriteVideos.getVisibility());
        host.step("click:activityMM_LL_favoriteVideo");
        // The entry opens a playlist screen whose playlist reports itself as the favourite list.
        assertTrue(((PlaylistPresenter) ((VideoListActivity) host.activity()).presenter).getPlaylist().isFavoriteList());
        host.step("back");
        host.step("back");
        assertTrue(host.activity() instanceof MainActivity);
        // Two backs return to the main screen, whose My Music row is now filled.
        assertFalse(tab.myMusicHolder.adapter.items.isEmpty());
    }
}
