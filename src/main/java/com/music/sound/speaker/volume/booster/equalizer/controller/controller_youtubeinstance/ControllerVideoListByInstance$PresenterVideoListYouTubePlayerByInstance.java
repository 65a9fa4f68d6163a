/*
 * Presents one VideoList as a paged playlist for a shared YouTube player instance, connecting the
 * PlaylistView, the model and the player's play state. The list comes from the hosting activity's
 * "VideoList" intent extra at construction, or later from setPlaylist. loadData fetches pages
 * through the model, stores each returned next-page token in pageToken, and tells the view whether
 * more pages remain. When refreshing the list the player is already on, loadData reuses the
 * player's cached items instead. toggleFavorite and loadFavoriteState run model jobs through
 * execute, wrapping one callback in a success and an error wrapper, and a successful favorite
 * change is posted on the default EventBus.
 */
package com.music.sound.speaker.volume.booster.equalizer.controller.controller_youtubeinstance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.basic.mvp.BasicMvpModel;
import com.music.sound.speaker.volume.booster.equalizer.MaxVolumeApp;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;
import com.bumptech.glide.RequestManager;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImageSpec;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ChannelVideoErrorCallback;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ChannelVideoSuccessCallback;
import org.greenrobot.eventbus.EventBus;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.EventMessage;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FavoriteErrorCallback;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FavoriteSuccessCallback;
import com.bumptech.glide.Glide;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.MvpView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayState;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerControls;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResultCallback;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.TopTracksResult;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoListCallbackAdapter;
import com.music.sound.speaker.volume.booster.equalizer.util.YouTubePayerInstance;
import com.music.sound.speaker.volume.booster.equalizer.util.YouTubePayerInstance$BaseControllerYouTubePlayerByInstance$MvpPresenterImp;

import java.util.List;

public class ControllerVideoListByInstance$PresenterVideoListYouTubePlayerByInstance
        extends YouTubePayerInstance$BaseControllerYouTubePlayerByInstance$MvpPresenterImp<PlaylistView> implements PlaylistPresenter {

        /**
         * Next-page token from the last loaded page, also returned by getVideoTag; an empty string
         * marks either a fresh refresh or the last page.
         */
        public String pageToken;
        /**
         * The list being shown; while it is null, loadData reports a null result and
         * toggleFavorite answers null without touching the model.
         */
        public VideoList videoList;
        public RequestManager imageLoader;
        /**
         * Created on the first successful favorite change and then reused, with only its data
         * replaced before each post.
         */
        public EventMessage favoriteEvent;
        public ControllerVideoListByInstance$PresenterVideoListYouTubePlayerByInstance(PlaylistView playlistView) {
            super(playlistView);
            Context context = playlistView.getContext();
            // A failure here leaves imageLoader null, and getImageLoader() tries again later
            // with the activity.
            try {
                imageLoader = Glide.with(context);
            } catch (Exception e) {
                //ignored
            }
            // getContext() comes from the base presenter; only an Activity host has an intent to
            // read the extra from, so any other context leaves videoList null here.
            final Context activity = getContext();
            if (activity instanceof Activity) {
                Intent intent = ((Activity) activity).getIntent();
                VideoList videoList = (VideoList) intent.getSerializableExtra("VideoList");
                if (videoList != null) {
                    this.videoList = videoList;
                    MaxVolumeApp.debugLog();
                }
            }
        }

        @Override
        public ViewGroup getViewGroup() {
            // Read into a local so the null check and the cast use the same reference.
            final MvpView view = this.view;
            if (view == null) {
                return null;
            }
            return ((PlaylistView) view).getContainer();
        }

        @Override
        public boolean isReady() {
            // The player counts as ready only while the view is not in a refresh.
            return !view.isRefreshing();
        }

        @Override
        public void onLayoutChanged(int oldIndex, int newIndex) {
            if (view == null) {
                return;
            }
            // Both the old and the new position get the call, e.g. moving from 2 to 5 calls
            // onItemSelected(2) then onItemSelected(5).
            view.onItemSelected(oldIndex);
            view.onItemSelected(newIndex);
        }

        @Override
        public void setPlaylist(VideoList videoList) {
            if (videoList != null) {
                this.videoList = videoList;
                MaxVolumeApp.debugLog();
            }
        }

        @Override
        public void bindControlView(PlayerControls controls) {
            // The time labels are taken from the seek bar only when it exists; otherwise null is
            // passed to setVisible.
            controls.setVisible(controls.nextButton,true);
            controls.setVisible(controls.previousButton,true);
            controls.setVisible(controls.favoriteButton,true);
            controls.setVisible(controls.seekBar,true);
            controls.setVisible(controls.seekBar != null ? controls.seekBar.getVideoCurrentTimeTextView() : null,true);
            controls.setVisible(controls.seekBar != null ? controls.seekBar.getVideoDurationTextView() : null,true);

            // Exactly one of the fullscreen enter and exit views is left visible, chosen by the
            // current full-screen state.
            if (playerInstance.playState.isFullScreen()) {
                controls.setVisible(controls.fullscreenEnterView,false);
                controls.setVisible(controls.fullscreenExitView,true);
            } else {
                controls.setVisible(controls.fullscreenExitView,false);
                controls.setVisible(controls.fullscreenEnterView,true);
            }

            view.onRefresh();
        }

        @Override
        public void onControlViewAttached(PlayerControls controls, View clickedView) {
            // Only in list mode does a click on the close or YouTube button switch the player to
            // theater size; any other click or mode does nothing.
            if (playerInstance.playState.isListMode()) {
                if (controls != null && clickedView != null && (clickedView == controls.closeButton || clickedView == controls.youTubeButton)) {
                    changeMode(ImageSpec.ImageSizes.theater);
                }
            }
        }

        @Override
        public void onControlBound(PlayerControls controls) {
            PlayState playState = playerInstance.playState;
            if (playState == null) {
                return;
            }
            int position = playState.index;
            int playlistSize = playState.videos.size();
            // Previous and next are only ever enabled here, never disabled: for a 5-item list,
            // index 0 enables only next, index 4 only previous, and index 2 both.
            if (playState.isListMode() && playlistSize > 0) {
                if (position > 0) {
                    controls.setPreviousEnabled(true);
                }
                if (position < playlistSize - 1) {
                    controls.setNextEnabled(true);
                }
            }
        }

        @Override
        public void toggleFavorite(boolean favorite, ResultCallback<VideoList> resultCallback) {
            if (videoList == null) {
                if (resultCallback != null) {
                    resultCallback.onResult(null);
                }
                return;
            }
            MaxVolumeApp.debugLog();
            // The change is written on a clone, so the held videoList keeps its old flag until the
            // model's result arrives.
            VideoList copy = videoList.clone();
            copy.setFavorite(favorite);
            // The same callback is wrapped for both outcomes; the caller is notified first, and
            // only a non-null result updates the held list and posts the event.
            ResultCallback<VideoList> callback = videoList1 -> {
                if (resultCallback != null) {
                    resultCallback.onResult(videoList1);
                }
                if (videoList1 != null) {
                    // The flag is copied from the returned list rather than from the requested
                    // value.
                    videoList.setFavorite(videoList1.isFavorite());
                    if (favoriteEvent == null) {
                        favoriteEvent = new EventMessage(EventMessage.EventType.refreshVideoListFavorite);
                    }
                    favoriteEvent.data = videoList1;
                    EventBus.getDefault().post(favoriteEvent);
                }
            };
            ModelFreeMusic model = this.model;
            // execute runs the lambda with an emitter, and its outcome reaches callback through
            // FavoriteSuccessCallback or FavoriteErrorCallback.
            model.execute(emitter -> model.updateVideoList(copy, (BasicMvpModel.ResultEmitter) emitter),
                    new FavoriteSuccessCallback(callback), new FavoriteErrorCallback(callback), null);
        }

        @Override
        public boolean canPlayIndex(int index) {
            final MvpView view = this.view;
            if (view == null) {
                return false;
            }
            // An index counts as playable only while the view reports that position visible, and
            // never without a view.
            return ((PlaylistView) view).isPositionVisible(index);
        }

        @Override
        public VideoList getVideoList() {
            return videoList;
        }

        @Override
        public void loadData(boolean refresh, ResultCallback<TopTracksResult> resultCallback) {
            // Shared completion for the cached path, the network path and the no-list case.
            ResultCallback<TopTracksResult> callback = result -> {
                // The empty state is shown only when a resultCallback was supplied; with none, a
                // null result has no effect.
                if (result == null) {
                    if (resultCallback != null) {
                        resultCallback.onResult(null);
                        MvpView view = this.view;
                        if (view != null) {
                            ((PlaylistView) view).showEmptyState();
                        }
                    }
                } else {
                    // A missing token becomes an empty string, so pageToken is never null after a
                    // load and the isEmpty check below cannot fail; a non-empty token triggers
                    // onPageLoaded, while null or "" triggers onLastPageLoaded.
                    if (result.nextPageToken == null) result.nextPageToken = "";
                    pageToken = result.nextPageToken;
                    if (resultCallback != null) {
                        resultCallback.onResult(result);
                    }
                    if (pageToken.isEmpty()) {
                        MvpView view = this.view;
                        if (view != null) {
                            ((PlaylistView) view).onLastPageLoaded();
                        }
                    } else {
                        MvpView view = this.view;
                        if (view != null) {
                            ((PlaylistView) view).onPageLoaded();
                        }
                    }
                }
            };
            if (videoList != null) {
                String pageToken;
                if (refresh) {
                    // A refresh restarts paging by clearing both the field and the local copy.
                    pageToken = this.pageToken = "";
                    YouTubePayerInstance playerInstance = this.playerInstance;
                    VideoList currentVideoList = playerInstance.currentVideoList;
                    PlayState playState = playerInstance.playState;
                    // When the player is already on this very list and holds items, those items
                    // are returned directly and no request is made.
                    if (videoList.equals(currentVideoList) && playState != null) {
                        List<VideoItem> itemList = playState.videos;
                        if (itemList != null && !itemList.isEmpty()) {
                            String videoTag = this.playerInstance.videoTag;
                            // Without a player video tag the result's tag falls back to the local
                            // pageToken, which is "" at this point.
                            if (videoTag == null) {
                                videoTag = pageToken;
                            }
                            TopTracksResult result = new TopTracksResult(videoTag);
                            result.items = playState.videos;
                            callback.onResult(result);
                            return;
                        }
                    }
                }
                // A normal call continues from the stored token; a refresh that found no cached
                // items requests with the cleared token.
                model.loadVideoPlaylist(videoList.parentPath, videoList.channelId, this.pageToken, callback);
            } else {
                // With no list the callback gets null, which shows the empty state when
                // resultCallback is non-null.
                callback.onResult(null);
            }
        }

        @Override
        public void refreshPlayer() {
            final MvpView view = this.view;
            if (view == null) {
                return;
            }
            ((PlaylistView) view).onRefresh();
        }

        @Override
        public VideoList getPlaylist() {
            return videoList;
        }

        @Override
        public void loadFavoriteState(ResultCallback<VideoList> resultCallback) {
            // The lookup by channelId needs both a list and its id; otherwise the adapted callback
            // receives null.
            ResultCallback<VideoList> callback = new VideoListCallbackAdapter(resultCallback);
            if (videoList != null && videoList.channelId != null) {
                String channelId = videoList.channelId;
                ModelFreeMusic model = this.model;
                model.execute(emitter -> model.loadVideoListById(channelId, (BasicMvpModel.ResultEmitter) emitter),
                        new ChannelVideoSuccessCallback(callback), new ChannelVideoErrorCallback(callback), null);
                return;
            }
            callback.onResult(null);
        }

        @Override
        public void attachActivity() {
            // attached is read before super.attachActivity() can change it, so the first-attach
            // checks below see the earlier state.
            final boolean wasAttached = attached;
            super.attachActivity();
            // Playback state is sampled after the base attach has run.
            final boolean playing = isPlaying();
            final boolean isCurrentVideo = isPlayingThisList();
            MaxVolumeApp.debugLog();
            // The first attach loads the list's first page.
            if (!wasAttached && view != null) {
                view.autoRefresh();
            }
            // Resume in theater size when first attached while this list is already playing
            if (!wasAttached && isPlayingThisList() && playing) {
                changeMode(ImageSpec.ImageSizes.theater);
            }
        }

        @Override
        public String getVideoTag() {
            return pageToken;
        }


        @Override
        public RequestManager getImageLoader() {
            // Created from the presenter's context when the constructor could not create it.
            if (imageLoader == null) {
                imageLoader = Glide.with(getContext());
            }
            return imageLoader;
        }

        @Override
        public boolean isPlayingThisList() {
            // True only when both lists exist and are equal by VideoList.equals.
            return videoList != null && playerInstance.currentVideoList != null && videoList.equals(playerInstance.currentVideoList);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Only a loader that was actually created is shut down together with the presenter.
            if (imageLoader != null) {
                imageLoader.onDestroy();
            }
        }
    }
