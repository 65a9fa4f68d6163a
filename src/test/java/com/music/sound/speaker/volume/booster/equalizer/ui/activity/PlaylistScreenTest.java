/*
 * Robolectric tests for the playlist screen and the shared player: paging, theater and fullscreen
 * modes, next and previous, shuffle, media keys, audio focus, favourites, the YouTube hand-off,
 * load errors, the ad counter and the draggable small window. open() starts a playlist through
 * PlaylistNavigator and settles, so the new VideoListActivity is on top before it is cast. Play
 * state and the player are one shared YouTubePayerInstance singleton, read through state() and
 * player(), so every assertion sees the same object whichever activity is showing. Most tests do
 * not accept the policy, so leaving the playlist lands back on PolicyActivity.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.music.sound.speaker.volume.booster.equalizer.Host;
import com.music.sound.speaker.volume.booster.equalizer.TestServer;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.NewReleaseAction;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayState;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistNavigator;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.music.sound.speaker.volume.booster.equalizer.util.YouTubePayerInstance;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class PlaylistScreenTest {
    @Rule
    public final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        host.launch();
    }

    /**
     * The settle step lets the started activity come to the front. Without it, the cast would see
     * the previous activity and throw.
     */
    private VideoListActivity open(VideoList list) throws Exception {
        PlaylistNavigator.openPlaylist(host.activity(), list);
        host.settle();
        return (VideoListActivity) host.activity();
    }

    private static PlayState state() {
        return YouTubePayerInstance.instance.playState;
    }

    @Test
    public void aPlaylistLoadsPageByPageAndPlaysInTheTheaterWithNextPreviousAndBack() throws Exception {
        VideoListActivity screen = open(new VideoList("top_tracks", "hitList", "Top Tracks", "-1"));
        // The first page holds five videos. Scrolling to position 4, the last one, loads the next
        // five.
        assertEquals(5, screen.adapter.getItemCount());
        host.step("scroll:activityVL_RV_videoList:4");
        assertEquals(10, screen.adapter.getItemCount());

        host.step("click:activityVL_layout_play");
        assertTrue(state().isTheaterMode());
        assertTrue(state().isSameList(screen.adapter.items));
        // Play starts in theater mode at index 0 of the list just loaded, so the first video is
        // v0001.
        assertEquals(0, state().index);
        assertEquals("v0001", YouTubePayerInstance.instance.playerView.a.a.videoId);
        host.step("click:playerControls_IV_next");
        assertEquals(1, state().index);
        host.step("key:KEYCODE_MEDIA_NEXT");
        // The media-next key moves through the list just like the on-screen button.
        assertEquals(2, state().index);
        host.step("click:playerControls_IV_previous");
        host.step("click:playerControls_IV_previous");
        host.step("key:KEYCODE_MEDIA_PREVIOUS");
        // Index 2 goes to 1 and then 0, and previous from 0 wraps to 9, the last of the ten loaded
        // videos.
        assertEquals(9, state().index);

        host.step("click:playerControls_IV_fullscreenEnter");
        assertTrue(state().isFullScreen());
        // Back unwinds one mode at a time: fullscreen, then theater, then list. Only after that
        // does it leave the screen for PolicyActivity.
        host.step("back");
        assertTrue(state().isTheaterMode());
        host.step("back");
        assertTrue(state().isListMode());
        assertTrue(host.activity() instanceof VideoListActivity);
        host.step("back");
        assertTrue(host.activity() instanceof PolicyActivity);
    }

    private static YouTubePayerInstance player() {
        return YouTubePayerInstance.instance;
    }

    @Test
    public void shuffleMediaButtonsAndAudioFocusControlPlayback() throws Exception {
        VideoListActivity screen = open(new VideoList("pl_us_top_50", "CustomListTopCharts", "US Top 50", "0"));
        host.step("click:activityVL_layout_shuffle");
        // Shuffle records the random play action and starts at some index inside the list, not a
        // fixed one.
        assertEquals(NewReleaseAction.PlayActionType.random, state().playAction);
        assertTrue(state().isTheaterMode() && screen.adapter.isValidPosition(state().index));
        assertTrue(player().isPlaying());
        host.step("key:KEYCODE_MEDIA_PLAY_PAUSE");
        assertEquals(PlayerState.PAUSED, player().controlView.playerState);
        ShadowAudioManager audio = shadowOf(host.app.getSystemService(AudioManager.class));
        // The app asks for audio focus before resuming. With the request refused, play/pause
        // leaves playback stopped.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        host.step("key:KEYCODE_MEDIA_PLAY_PAUSE");
        assertFalse(player().isPlaying());
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        // With the request granted, the same key resumes playback.
        host.step("key:KEYCODE_MEDIA_PLAY_PAUSE");
        assertTrue(player().isPlaying());

        player().focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        host.settle();
        // A permanent focus loss stops playback and resets the index to -1, so play is clicked
        // again before the transient case.
        assertEquals(-1, state().index);
        host.step("click:activityVL_layout_play");
        player().focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        host.settle();
        // A transient loss only pauses, and a later gain resumes.
        assertFalse(player().isPlaying());
        player().focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        host.settle();
        assertTrue(player().isPlaying());
    }

    @Test
    public void aFavouriteVideoShowsInTheFavoriteListNewestFirstAndLeavesItWhenRemoved() throws Exception {
        open(new VideoList("top_tracks", "hitList", "Top Tracks", "-1"));
        host.step("click:activityVL_layout_play");
        host.step("click:playerControls_IV_next");
        // v0002 is favourited first, then previous goes back to v0001, which is favourited second.
        host.step("click:playerControls_IV_favorite");
        host.step("click:playerControls_IV_previous");
        host.step("click:playerControls_IV_favorite");
        assertTrue(player().controlView.favoriteButton.isSelected());
        host.step("back");
        host.step("back");

        VideoListActivity favorites = open(VideoList.createFavorite(host.app));
        // The favourite list is newest first: v0001, then v0002.
        assertEquals("v0001", favorites.adapter.items.get(0).videoId);
        assertEquals("v0002", favorites.adapter.items.get(1).videoId);
        host.step("click:text:" + favorites.adapter.items.get(0).title);
        host.step("click:playerControls_IV_favorite");
        // Un-hearting v0001 while it plays removes it from the open favourite list at once,
        // leaving only v0002.
        assertEquals(1, favorites.adapter.getItemCount());
        assertEquals("v0002", favorites.adapter.items.get(0).videoId);
    }

    @Test
    public void thePlaylistHeartIsKept() throws Exception {
        VideoList chart = new VideoList("pl_uk_top_40", "CustomListTopCharts", "UK Top 40", "3");
        VideoListActivity screen = open(chart);
        assertEquals(View.VISIBLE, screen.ivFavorite.getVisibility());
        assertFalse(screen.ivFavorite.isSelected());
        host.step("click:activityVL_IV_favorite");
        assertTrue(screen.ivFavorite.isSelected());
        host.step("back");
        // Reopening the same chart shows the heart still selected, so the choice is stored rather
        // than held by the screen.
        assertTrue(open(chart).ivFavorite.isSelected());
    }

    @Test
    public void goToYouTubeOpensTheVideoAtTheCurrentSecondAfterTheConfirmation() throws Exception {
        open(new VideoList("top_tracks", "hitList", "Top Tracks", "-1"));
        host.step("click:activityVL_layout_play");
        // Three seconds of playback move the seek bar, so the link carries a non-zero second.
        host.step("wait:3000");
        host.step("click:playerControls_IV_youtube");
        int second = player().controlView.seekBar.getSeekBar().getProgress();
        assertTrue(second >= 3);
        // Nothing is started before the confirmation. The OK press sends a VIEW intent whose #t=
        // fragment is the seek bar's progress in seconds.
        assertEquals(0, host.outside.size());
        host.step("click:dialogGTYTB_TV_OK");
        Intent watch = host.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("http://www.youtube.com/watch?v=v0001#t=" + second, watch.getDataString());
    }

    @Test
    public void aScreenStartedWithoutAPlaylistOpens() throws Exception {
        // No playlist extra is given, and the screen must still open instead of closing or
        // failing.
        host.activity().startActivity(new Intent(host.activity(), VideoListActivity.class));
        host.settle();
        assertTrue(host.activity() instanceof VideoListActivity);
    }

    @Test
    public void theFirstPageFailingShowsTheErrorViewAndRetryLoadsAgain() throws Exception {
        VideoListActivity screen = open(new VideoList("no_such_list", "GenresList/genre_pop", "Gone", ""));
        // An unknown list makes the first page fail. The error view replaces the refresh layout.
        assertNotNull(screen.netErrorView);
        assertEquals(View.VISIBLE, screen.netErrorView.getVisibility());
        assertEquals(View.GONE, screen.srlVideoList.getVisibility());
        host.step("click:vsNetErrorRT_TV");
        // Retry asks again, and against the same missing list it fails again, leaving the error
        // view up and no items.
        assertEquals(View.VISIBLE, screen.netErrorView.getVisibility());
        assertEquals(0, screen.adapter.getItemCount());
    }

    @Test
    public void withNoAdAvailableTheListCounterWaitsAtItsAdTurnAndShowsNothing() throws Exception {
        // adCounter is static, so it carries over between screens and must be set here. Opening at
        // 1 advances it to 2, its ad turn.
        VideoListActivity.adCounter = 1;
        open(new VideoList("top_tracks", "hitList", "Top Tracks", "-1"));
        assertEquals(2, VideoListActivity.adCounter);
        host.step("back");
        open(new VideoList("top_tracks", "hitList", "Top Tracks", "-1"));
        // With no ad available, reopening leaves the counter at 2 and adds no window beyond the
        // activity's own.
        assertEquals(2, VideoListActivity.adCounter);
        assertEquals(1, host.windows().size());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and metaState is 0. Events sent to the
        // same view in order form one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theSmallWindowStaysInsideItsBoundsAndATapReopensThePlayingList() throws Exception {
        host.step("click:policy_start");
        host.step("click:dialogExplore_IV_close");
        host.step("click:text:Free Music");
        host.step("click:text:Top Tracks");
        host.step("click:activityVL_layout_play");
        // Leaving both the playlist and the list while a video plays puts the player into the
        // small window over the main screen.
        host.step("back");
        host.step("back");
        assertTrue(host.activity() instanceof MainActivity);
        assertTrue(state().isSmallMode());

        View window = player().controlView.root;
        touch(window, MotionEvent.ACTION_DOWN, 10, 10);
        // A drag of +4990 and -5010 from the touch-down point overshoots every edge. The left
        // margin is clamped to bounds.right and the top margin to bounds.top.
        touch(window, MotionEvent.ACTION_MOVE, 5000, -5000);
        touch(window, MotionEvent.ACTION_UP, 5000, -5000);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player().playerView.getLayoutParams();
        assertEquals(player().dragHelper.bounds.right, params.leftMargin);
        assertEquals(player().dragHelper.bounds.top, params.topMargin);
        // The clamped left margin is also kept in the player's marginLeft field.
        assertEquals(params.leftMargin, player().marginLeft);

        touch(window, MotionEvent.ACTION_DOWN, 20, 20);
        // A down and up at the same point counts as a tap, not a drag. It reopens the playing list
        // in theater mode.
        touch(window, MotionEvent.ACTION_UP, 20, 20);
        host.settle();
        assertTrue(host.activity() instanceof VideoListActivity);
        assertTrue(state().isTheaterMode());
    }
}
