/*
 * Runs the free-music tab: one presenter loads its sections through the shared model and hands
 * playback to the shared player instance. Top Tracks and New Release each have a fixed VideoList
 * and their own page token. A load sends an empty token on refresh and otherwise the stored one,
 * then stores the token the result returns. The player base class queries canPlayIndex,
 * getVideoList, getVideoTag and the view methods, and all of these answer for Top Tracks, while
 * play passes New Release videos to the player explicitly.
 */
package com.music.sound.speaker.volume.booster.equalizer.controller.controller_youtubeinstance;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FreeMusicTabPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FreeMusicTabView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ListErrorHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ListSuccessHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerControls;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistNavigator;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResultCallback;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.TopTracksResult;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;
import com.music.sound.speaker.volume.booster.equalizer.util.YouTubePayerInstance$BaseControllerYouTubePlayerByInstance$MvpPresenterImp;

import java.util.List;

/** The free-music tab's controller. */
public class ControllerFreeMusicByInstance {
    /** The server's playlists behind Top Tracks and New Release. */
    public static final String TOP_TRACKS_CHANNEL = "top_tracks";
    public static final String NEW_RELEASE_CHANNEL = "new_release";

    /**
     * The tab's presenter, shared by its five sections. Top tracks play inline in their row; new
     * releases play in the small window. It becomes the player's controller when created and again
     * whenever its activity resumes.
     */
    public static class MvpPresenterImp extends YouTubePayerInstance$BaseControllerYouTubePlayerByInstance$MvpPresenterImp<FreeMusicTabView>
            implements FreeMusicTabPresenter {
        public final VideoList topTracksList;
        public final VideoList newReleaseList;
        /**
         * Empty until a first page arrives. Refresh also sends an empty token, so a first load and
         * a refresh ask for the same page.
         */
        public String topTracksToken = "";
        public String newReleaseToken = "";

        public MvpPresenterImp(FreeMusicTabView view) {
            super(view);
            // The list titles are read from the view's context, so the view must already have a
            // context when the presenter is built.
            topTracksList = new VideoList(TOP_TRACKS_CHANNEL, "hitList", view.getContext().getString(R.string.TopTracks), "-1");
            // Next the view's context is cast to LifecycleOwner so the presenter can observe it; a
            // context that is not one throws ClassCastException here. attachActivity runs only
            // after the observer is registered.
            newReleaseList = new VideoList(NEW_RELEASE_CHANNEL, "released", view.getContext().getString(R.string.NewRelease), "-2");
            ((LifecycleOwner) view.getContext()).getLifecycle().addObserver(this);
            attachActivity();
        }

        @Override
        public ViewGroup getViewGroup() {
            // Returns null once view is null; the methods below check view first for the same
            // reason.
            return view == null ? null : view.getContainer();
        }

        @Override
        public void onLayoutChanged(int oldIndex, int newIndex) {
            // onItemSelected is called for both positions so that both rows update; a move from
            // row 2 to row 5 calls it with 2 and then 5.
            if (view == null) return;
            view.onItemSelected(oldIndex);
            view.onItemSelected(newIndex);
        }

        @Override
        public void onControlBound(PlayerControls controls) {
        }

        /** Only the top tracks play inline, and only a row on screen. */
        @Override
        public boolean canPlayIndex(int index) {
            // All three must hold: a view exists, the player's play state is on this view's items,
            // and the view has a top track at index. A New Release row at that index returns
            // false.
            return view != null && playerInstance.playState.isSameList(view.getItems()) && view.hasTopTrackAt(index);
        }

        @Override
        public VideoList getVideoList() {
            // Inline playback and getVideoTag both refer to Top Tracks; play passes New Release to
            // the player itself.
            return topTracksList;
        }

        @Override
        public void refreshPlayer() {
            if (view != null) view.onRefresh();
        }

        @Override
        public String getVideoTag() {
            // The current Top Tracks token: empty before the first page, after a refresh starts,
            // or once a result comes back without a token.
            return topTracksToken;
        }

        @Override
        public boolean isReady() {
            // A refresh in progress makes the presenter not ready.
            return view != null && !view.isRefreshing();
        }

        @Override
        public void openVideoList(int index, List<VideoItem> items) {
            // index and items are ignored; the whole Top Tracks list always opens.
            if (view != null) PlaylistNavigator.openPlaylist((Activity) view.getContext(), topTracksList);
        }

        /** Plays the video at index of a New Release list; -1 opens the New Release list. */
        @Override
        public void play(int index, List<VideoItem> list) {
            // Any negative index takes this branch, not only -1.
            if (index < 0) {
                if (view != null) PlaylistNavigator.openPlaylist((Activity) view.getContext(), newReleaseList);
                return;
            }
            // Runs even when view is null, and passes the tapped items with the New Release list
            // and its current token.
            playerInstance.playVideo(index, list, newReleaseList, newReleaseToken);
        }

        @Override
        public void loadTopTracks(boolean refresh, ResultCallback<TopTracksResult> callback) {
            // refresh sends an empty token to get the first page again; otherwise the stored token
            // asks for the next page.
            model.loadVideoPlaylist(topTracksList.parentPath, TOP_TRACKS_CHANNEL, refresh ? "" : topTracksToken, result -> {
                // The null-safe token is written to both the result and the field, so the callback
                // and later loads see the same value. A page with a null token leaves both empty,
                // so the next non-refresh load asks for what a refresh asks for. A null result
                // keeps the old token but still reaches the callback.
                if (result != null) topTracksToken = result.nextPageToken = nonNull(result.nextPageToken);
                callback.onResult(result);
            });
        }

        @Override
        public void loadNewRelease(boolean refresh, ResultCallback<TopTracksResult> callback) {
            model.loadVideoPlaylist(newReleaseList.parentPath, NEW_RELEASE_CHANNEL, refresh ? "" : newReleaseToken, result -> {
                // Same steps as loadTopTracks with the New Release token, so paging one section
                // never moves the other.
                if (result != null) newReleaseToken = result.nextPageToken = nonNull(result.nextPageToken);
                callback.onResult(result);
            });
        }

        private static String nonNull(String token) {
            return token == null ? "" : token;
        }

        @Override
        public void loadTopCharts(boolean refresh, ResultCallback<List<VideoList>> callback) {
            // The context is captured before the work is queued, as in the other loads.
            Context context = getContext();
            model.execute(emitter -> model.loadCustomListTopCharts(context, emitter),
                    new ListSuccessHandler(callback), new ListErrorHandler(callback), null);
        }

        @Override
        public void loadJustForYou(ResultCallback<List<VideoList>> callback) {
            // Calls the same model method as the Just For You manager's loadVideos, so both show
            // the same lists.
            model.execute(model::loadGenresMoodsVideoLists, new ListSuccessHandler(callback), new ListErrorHandler(callback), null);
        }

        /** The favourite playlists, newest first, after the Favorite list while a video is a favourite. */
        @Override
        public void loadMyMusic(ResultCallback<List<VideoList>> callback) {
            // The favourite count arrives first, and the playlists are loaded only inside its
            // callback, so the Favorite decision uses the count at that moment.
            loadFavoriteCount(count -> model.execute(model::loadFavoriteVideoLists,
                    new ListSuccessHandler((ResultCallback<List<VideoList>>) lists -> {
                        // A count of 0 or a missing view leaves the loaded list as it is. With 3
                        // favourite videos, the Favorite entry goes in at position 0, ahead of the
                        // playlists. The list the model returns must support add.
                        if (count > 0 && view != null) lists.add(0, VideoList.createFavorite(view.getContext()));
                        callback.onResult(lists);
                    }), new ListErrorHandler(callback), null));
        }

        @Override
        public void reload() {
            // Ignored once view is null.
            if (view != null) view.refreshNow();
        }
    }
}
