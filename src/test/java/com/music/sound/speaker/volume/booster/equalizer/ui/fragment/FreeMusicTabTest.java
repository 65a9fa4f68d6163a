/*
 * Robolectric tests of the free-music tab's rows: top tracks, new releases, top charts, Just For
 * You and My Music. They cover load failure and retry, paging, in-row and small-window playback,
 * favourites and the rating prompt. serverUp starts TestServer before and after every test, so a
 * test that stops it, as the failed-load test does, still leaves it running afterwards. openTab
 * accepts the policy and takes the explore prompt to page 0, returning that FreeMusicFragment.
 * state() reads the shared player singleton's play state.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.music.sound.speaker.volume.booster.equalizer.Host;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.TestServer;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.GenresMoodsActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.MainActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.VideoListActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayState;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistPresenter;
import com.music.sound.speaker.volume.booster.equalizer.util.YouTubePayerInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FreeMusicTabTest {
    @Rule
    public final Host host = new Host();

    @Before
    @After
    public void serverUp() throws Exception {
        TestServer.start();
    }

    private FreeMusicFragment openTab() throws Exception {
        host.launch();
        host.step("click:policy_start");
        host.step("click:dialogExplore_TV_explore");
        return (FreeMusicFragment) ((MainActivity) host.activity()).pagerAdapter.getItem(0);
    }

    private static PlayState state() {
        return YouTubePayerInstance.instance.playState;
    }

    @Test
    public void theSectionsFillFromTheServerAndTheAssetsAndTheEmptyOnesPromptOrHide() throws Exception {
        FreeMusicFragment tab = openTab();
        assertEquals(5, tab.topTracksHolder.adapter.getItemCount());
        assertEquals(5, tab.newReleaseHolder.adapter.getItemCount());
        assertEquals(8, tab.topChartsHolder.adapter.getItemCount());
        // The eight top charts all belong to the CustomListTopCharts parent path.
        assertEquals("CustomListTopCharts", tab.topChartsHolder.adapter.items.get(0).parentPath);
        assertNotNull(tab.justForYouHolder.emptyView);
        assertEquals(View.VISIBLE, tab.justForYouHolder.emptyView.getVisibility());
        // Just For You shows its prompt while nothing is chosen, and My Music stays hidden while
        // nothing is favourited.
        assertEquals(View.GONE, tab.myMusicHolder.itemView.getVisibility());

        host.step("click:layoutJFY_TV_select");
        assertTrue(host.activity() instanceof GenresMoodsActivity);
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryFillsTheRow() throws Exception {
        // The server is down before launch, so the tab's first loads fail.
        TestServer.stop();
        FreeMusicFragment tab = openTab();
        assertNotNull(tab.topTracksHolder.netErrorView);
        assertEquals(View.VISIBLE, tab.topTracksHolder.netErrorView.getVisibility());
        // A failed row shows its error view in place of the refresh layout. Both server-fed rows
        // fail.
        assertEquals(View.GONE, tab.topTracksHolder.smartRefresh.getVisibility());
        assertEquals(View.VISIBLE, tab.newReleaseHolder.netErrorView.getVisibility());

        TestServer.start();
        // One retry on the top-tracks row also refills the new-release row.
        tab.topTracksHolder.netErrorView.findViewById(R.id.vsNetErrorRT_TV).performClick();
        host.settle();
        assertEquals(5, tab.topTracksHolder.adapter.getItemCount());
        assertEquals(View.GONE, tab.topTracksHolder.netErrorView.getVisibility());
        assertEquals(View.VISIBLE, tab.topTracksHolder.smartRefresh.getVisibility());
        assertEquals(5, tab.newReleaseHolder.adapter.getItemCount());
    }

    @Test
    public void aRowScrolledToItsEndLoadsItsNextPage() throws Exception {
        FreeMusicFragment tab = openTab();
        host.step("scroll:fragmentFM_RV_newRelease_musicList:4");
        // Reaching position 4, the last of the first page, loads five more to make 10.
        assertEquals(10, tab.newReleaseHolder.adapter.getItemCount());
        host.step("scroll:fragmentFM_RV_newRelease_musicList:9");
        // Reaching position 9 adds only two, making 12, so a short page is appended as it comes.
        assertEquals(12, tab.newReleaseHolder.adapter.getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void aTopTrackPlaysInItsRowMovesToTheSmallWindowWhenScrolledAwayAndBack() throws Exception {
        FreeMusicFragment tab = openTab();
        host.step("click:text:" + tab.topTracksHolder.adapter.items.get(0).title);
        assertTrue(state().isListMode());
        assertTrue(state().isSameList(tab.topTracksHolder.adapter.items));
        // A top track plays in list mode inside the tab's own container.
        assertSame(tab.getContainer(), YouTubePayerInstance.instance.playerView.getParent());

        host.step("scroll:fmFG_NSL:2000");
        // With its row scrolled away the player moves to the small window. Scrolling back returns
        // it to the row.
        assertTrue(state().isSmallMode());
        host.step("scroll:fmFG_NSL:0");
        assertTrue(state().isListMode());
    }

    @Test
    public void aNewReleasePlaysInTheSmallWindowAndItsTitleOpensItsList() throws Exception {
        FreeMusicFragment tab = openTab();
        host.step("click:text:" + tab.newReleaseHolder.adapter.items.get(1).title);
        // A new release plays in the small window at its row index, here 1.
        assertTrue(state().isSmallMode());
        assertEquals(1, state().index);
        assertTrue(YouTubePayerInstance.instance.isPlaying());

        host.step("click:text:New Release");
        // The row title opens that row's playlist, whose parent path is "released".
        assertEquals("released", ((PlaylistPresenter) ((VideoListActivity) host.activity()).presenter).getPlaylist().parentPath);
    }

    @Test
    public void myMusicAppearsWithTheFavouriteVideosAndPlaylists() throws Exception {
        FreeMusicFragment tab = openTab();
        host.step("click:text:" + tab.topTracksHolder.adapter.items.get(0).title);
        host.step("click:playerControls_IV_favorite");
        assertEquals(View.VISIBLE, tab.myMusicHolder.itemView.getVisibility());
        // The Favorite entry comes first once a video is favourited.
        assertEquals("Favorite", tab.myMusicHolder.adapter.items.get(0).channelId);

        host.step("click:text:US Top 50");
        host.step("click:activityVL_IV_favorite");
        host.step("back");
        // A hearted playlist follows the Favorite entry.
        assertEquals("pl_us_top_50", tab.myMusicHolder.adapter.items.get(1).channelId);
    }

    @Test
    public void theRatingPromptComesOnceAfterThreeStartedVideosAndFiveStarsOpensTheStore() throws Exception {
        FreeMusicFragment tab = openTab();
        // The first three new releases are started one after another.
        for (int i = 0; i < 3; i++) host.step("click:text:" + tab.newReleaseHolder.adapter.items.get(i).title);
        host.step("click:text:Equalizer");
        host.step("click:text:Free Music");
        // Switching to the equalizer page and back brings up the prompt. Five stars sends a market
        // link.
        host.step("click:text:5 stars");
        assertTrue(host.outside.get(0).getDataString().startsWith("market://details?id="));
        host.step("click:text:Equalizer");
        host.step("click:text:Free Music");
        // The same tab switch later shows no prompt, so it is offered only once.
        assertEquals(null, host.findByText("5 stars"));
    }
}
