/*
 * Process-wide singleton that owns one YouTube player view and moves it between hosts by mode: the
 * controller's inline list group, a draggable small window, a theater panel or the decor view in
 * full screen. PlayState holds the selected index, list, mode and play action; every change goes
 * through beginChange first. Presenters bind through attachActivity, which sets activityRef and
 * playerController; playVideo does nothing until both are set. Media-button key events become
 * string commands that run through the message handler. EventBus events pause and resume playback
 * for other audio. The bound activity's lifecycle events pause on stop and resume on resume, and
 * on destroy they release the session and clear the singleton.
 */
package com.music.sound.speaker.volume.booster.equalizer.util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.example.youtubeplayerlibrary.base.view.YouTubePlayerSeekBar;
import com.example.youtubeplayerlibrary.base.view.YouTubePlayerView;
import com.music.sound.speaker.volume.booster.equalizer.MaxVolumeApp;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;
import com.music.sound.speaker.volume.booster.equalizer.ui.dialog.GoToYouTubeConfirmDialog;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.Analytics;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.DragHelper;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.EventMessage;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FavoriteErrorCallback;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FavoriteSuccessCallback;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImageSpec;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.MediaButtonTracker;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.MessageHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.NewReleaseAction;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayState;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerCallbackListener;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerControls;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerViewListener;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerViewListenerImpl;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistNavigator;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResultCallback;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoErrorCallback;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoSuccessCallback;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.WindowAttachCallback;
import org.greenrobot.eventbus.EventBus;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import org.greenrobot.eventbus.Subscribe;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class YouTubePayerInstance implements NewReleaseAction, LifecycleEventObserver {

    /**
     * The one shared instance created by getInstance and set back to null on ON_DESTROY.
     */
    public static YouTubePayerInstance instance;
    /**
     * The presenter bound by its last attachActivity; each hook the player calls back into goes
     * through it.
     */
    public WindowAttachCallback playerController;
    /**
     * Weak, so the singleton does not keep a finished activity alive; use hasActivity before
     * calling get().
     */
    public WeakReference<AppCompatActivity> activityRef;
    public GoToYouTubeConfirmDialog confirmDialog;
    /**
     * The event objects are created once and reused for every post, so a subscriber that keeps one
     * sees its data change with the next post.
     */
    public EventMessage smallWindowCloseEvent;
    public EventMessage pendingEvent;
    public EventMessage favoriteEvent;
    public EventMessage clickSmallWindowEvent;
    public EventMessage startPlayEvent;
    public YouTubePlayer player;
    public PlayerControls controlView;
    public FrameLayout smallWindowLayout;
    /**
     * Where the small window was last dropped, updated after each drag and used when small mode is
     * next entered.
     */
    public int marginLeft;
    public int marginTop;
    public int smallWidth;
    public int smallHeight;
    public DragHelper dragHelper;
    public int systemUiVisibility;
    /**
     * Highest allowed top edge for dragging, set by updateSmallWindowTop events.
     */
    public int topOffset = 0;
    public VideoList currentVideoList = null;
    public String videoTag = "";
    /**
     * Message code for a tap on the small window; the handler callback opens the current playlist
     * when it sees it.
     */
    public int clickMessageWhat = 101;
    /**
     * True when playback was paused for a pauseFreeMusic event and should come back on the
     * matching resume.
     */
    public boolean resumeAfterFocus = false;
    /**
     * Set on a focus gain and cleared on a focus loss; while it is true, abandonAudioFocus does
     * nothing.
     */
    public boolean focusRegained = false;
    /**
     * True when playback should resume on the next ON_RESUME: set when playback stops being
     * reported as playing, or when playback was running at ON_STOP.
     */
    public boolean pendingResume = false;
    public PlayState playState = new PlayState();
    public MessageHandler handler;
    public ModelFreeMusic model;
    public YouTubePlayerView playerView;
    public PlayerViewListener viewListener;
    /**
     * Both layout param sets fill their parent; smallLayoutParams is used for the theater panel,
     * not for the small window.
     */
    public FrameLayout.LayoutParams fullLayoutParams;
    public FrameLayout.LayoutParams smallLayoutParams;
    /**
     * 半透明全屏播放背景面板
     */
    public View floatingView;
    public FrameLayout playerContainer;
    public TextView titleView;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener focusListener;
    public MediaSession mediaSession;
    public PlaybackState.Builder playbackStateBuilder;
    public MediaMetadata.Builder metadataBuilder;
    public AudioFocusRequest focusRequest;

    @Override
    public boolean isPlaying() {
        // Playing means an index is selected and the control view, if there is one, is not paused,
        // unknown or cued. Example: index 2 with state BUFFERING counts as playing; index -1 never
        // does.
        if (playState.index >= 0) {
            if (controlView != null) {
                PlayerState playerState = controlView.playerState;
                if (playerState == PlayerState.PAUSED || playerState == PlayerState.UNKNOWN || playerState == PlayerState.VIDEO_CUED) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public void pauseVideo() {
        MaxVolumeApp.trace();
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Resumes only while the activity is RESUMED, a player and control view exist, an index is
     * selected and audio focus is not refused. On false the button handlers fall back to
     * requestStartPlay().
     */
    public boolean replay() {
        MaxVolumeApp.debugTrace();
        if (hasActivity()
                && activityRef.get().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            // All other conditions already hold here: the activity is present and resumed.
            YouTubePlayer videoPlayer = this.player;
            if (videoPlayer != null && controlView != null && playState.index >= 0) {
                // Focus is asked again, since a pause may have abandoned it.
                if (audioManager != null && !requestAudioFocus()) {
                    return false;
                }
                videoPlayer.play();
                if (playerController != null) {
                    playerController.refreshPlayer();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean playVideoAt(int index) {
        return false;
    }

    /**
     * Needs an activity and a controller; otherwise it returns false without changing state. It
     * returns true when a current video exists after the update, even if the player only cued it.
     */
    public boolean playVideo(int index, List<VideoItem> videos, VideoList videoList, String tag) {
        boolean hasActivity = hasActivity();
        boolean hasVideo = false;
        if (hasActivity && playerController != null) {
            // A null tag is stored as an empty string so later playIndex calls always pass a
            // non-null tag.
            if (tag == null) {
                tag = "";
            }
            // With a focus request refused, nothing is changed and false is returned.
            if (audioManager != null) {
                MaxVolumeApp.trace();
                if (!requestAudioFocus()) {
                    return false;
                }
            }

            currentVideoList = videoList;
            videoTag = tag;
            // The old index is kept so the controller can redraw both the old row and the new one
            // after the switch.
            final int preIndex = playState.index;
            PlayState.beginChange(this);
            getPlayState().updateVideos(index, videos);
            playerController.isReady();
            MaxVolumeApp.trace();
            if (playState.currentVideo != null && playerController.isReady()) {
                YouTubePlayer videoPlayer = this.player;
                // Inline modes pick a host: list mode when the controller can show this index
                // inline, otherwise the small window. Theater and full-screen stay as they are.
                if (playState.isListMode() || playState.isSmallMode()) {
                    if (playerController.canPlayIndex(playState.index)) {
                        // changeMode returns false when list mode is already active; the view is
                        // then attached again, since the controller's group may now be a different
                        // row.
                        if (!changeMode(ImageSpec.ImageSizes.list)) {
                            attachPlayerView();
                        }
                    } else {
                        changeMode(ImageSpec.ImageSizes.small);
                    }
                }
                final VideoItem videoItem = playState.currentVideo;
                if (videoPlayer != null && videoItem != null && videoItem.videoId != null) {
                    Lifecycle lifecycle = activityRef.get().getLifecycle();
                    String videoId = videoItem.videoId;
                    // load when the activity is resumed, otherwise only cue the video
                    YouTubePlayerUtils.loadOrCueVideo(videoPlayer, lifecycle, videoId, 0.0F);
                }
            } else {
                // No video or a controller that is not ready: playback is cleared instead.
                this.stopPlayback();
            }
            this.playerController.onLayoutChanged(preIndex, playState.index);
            this.refreshUi();
            if (playState.currentVideo != null) {
                hasVideo = true;
            }
        }
        return hasVideo;
    }

    public boolean onSmallWindowTouch(GestureDetector detector, View view, MotionEvent event) {
        // Every path returns true, so the small window takes every touch.
        int action = event.getAction();
        DragHelper helper;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                if (dragHelper != null) {
                    // A true result from the drag helper is treated as a finished drag; otherwise
                    // the UP goes to the gesture detector so a tap can be recognised.
                    if (dragHelper.onTouch(view, event)) {
                        // remember where the small window was dropped
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                        if (layoutParams != null) {
                            marginLeft = layoutParams.leftMargin;
                            marginTop = layoutParams.topMargin;
                        }
                        return true;
                    }
                    if (detector != null) {
                        detector.onTouchEvent(event);
                        return true;
                    }
                }
                return true;
            }
            // Events other than DOWN, MOVE and UP are consumed without action.
            if (action != MotionEvent.ACTION_MOVE) {
                return true;
            }
            helper = this.dragHelper;
            if (helper == null) {
                return true;
            }
        } else {
            // DOWN goes to both the detector and the drag helper so that either a tap or a drag
            // can follow.
            if (detector != null) {
                detector.onTouchEvent(event);
            }
            helper = this.dragHelper;
            if (helper == null) {
                return true;
            }
        }
        helper.onTouch(view, event);
        return true;
    }

    public void onCloseClick(View view) {
        // Each click handler wraps its work in onControlViewAttached and onControlViewDetached,
        // passing the clicked view, so the controller sees the start and end of the action.
        if (playerController != null) {
            playerController.onControlViewAttached(controlView, view);
        }

        stopPlayback();
        if (smallWindowCloseEvent == null) {
            smallWindowCloseEvent = new EventMessage(EventMessage.EventType.clickSmallWindowClose);
        }
        EventBus.getDefault().post(smallWindowCloseEvent);

        if (playerController != null) {
            playerController.onControlViewDetached(controlView, view);
        }
    }

    public void onPlayingChanged(Boolean play) {
        // When playback starts in theater mode the player returns to list mode and audio focus is
        // abandoned.
        if (play && playState.isTheaterMode()) {
            changeMode(ImageSpec.ImageSizes.list);
            abandonAudioFocus();
        }
        // A pause marks playback as one to resume on the next ON_RESUME; a start clears that mark.
        pendingResume = !play;
    }

    public void onPreviousClick(View view) {
        if (playerController != null) {
            playerController.onControlViewAttached(controlView, view);
        }
        playPrevious();
        if (playerController != null) {
            playerController.onControlViewDetached(controlView, view);
        }
    }

    public void onNextClick(View view) {
        if (playerController != null) {
            playerController.onControlViewAttached(controlView, view);
        }
        playNext();
        if (playerController != null) {
            playerController.onControlViewDetached(controlView, view);
        }
    }

    public void onFavoriteClick(View view) {
        if (playerController != null) {
            playerController.onControlViewAttached(controlView, view);
        }
        if (playState != null && playState.currentVideo != null && playState.currentVideo.videoId != null) {
            // A clone is edited so the current item changes only when the save result comes back.
            VideoItem videoItem = playState.currentVideo.clone();
            // The button's selected state is the old value: selected means remove from favourites
            // (flag 0), unselected means add (flag 1).
            if (view.isSelected()) {
                videoItem.updatedAt = System.currentTimeMillis();
                videoItem.favoriteFlag = 0;
            } else {
                videoItem.updatedAt = System.currentTimeMillis();
                videoItem.favoriteFlag = 1;
            }
            final ModelFreeMusic music = model;
            if (music != null) {
                ResultCallback<VideoItem> favoriteCallback = new ResultCallback<VideoItem>() {
                    @Override
                    public void onResult(VideoItem result) {
                        // A result for another video is ignored, since the user may have moved on
                        // before the save finished.
                        if (result != null && result.equals(playState.currentVideo)) {
                            boolean favorite = result.isFavorite();
                            VideoItem currentVideo = playState.currentVideo;
                            if (favorite) {
                                currentVideo.updatedAt = System.currentTimeMillis();
                                currentVideo.favoriteFlag = 1;
                            } else {
                                currentVideo.updatedAt = System.currentTimeMillis();
                                currentVideo.favoriteFlag = 0;
                            }
                            if (controlView != null) {
                                ImageView favoriteButton = controlView.favoriteButton;
                                if (favoriteButton != null) {
                                    favoriteButton.setSelected(favorite);
                                }
                            }
                            if (favoriteEvent == null) {
                                favoriteEvent = new EventMessage(EventMessage.EventType.refreshVideoFavorite);
                            }
                            favoriteEvent.data = result;
                            EventBus.getDefault().post(favoriteEvent);
                            // Only adding a favourite is logged; removals are not.
                            if (favorite) {
                                Analytics.logEvent("fm_favorite_song", result.title);
                            }
                        }
                    }
                };
                // The success and error wrappers share one callback.
                music.execute(
                        emitter -> music.saveVideo(videoItem, emitter),
                        new FavoriteSuccessCallback(favoriteCallback),
                        new FavoriteErrorCallback(favoriteCallback),
                        null);
            }
        }
        if (playerController != null) {
            playerController.onControlViewDetached(controlView, view);
        }
    }

    public void onGoToYoutubeClick(View ignored) {
        // A new dialog replaces the old one on each click while an activity exists; without one,
        // the last dialog, if any, is shown again.
        if (hasActivity()) {
            GoToYouTubeConfirmDialog dialog = new GoToYouTubeConfirmDialog(activityRef.get());
            dialog.confirmListener = () -> {
                // The check is run again at confirm time, since the activity or controls may be
                // gone by then.
                if (playState != null && playState.currentVideo != null && hasActivity() && this.controlView != null && this.controlView.seekBar != null) {
                    final YouTubePlayerSeekBar youTubePlayerSeekBar = this.controlView.seekBar;
                    String videoId = playState.currentVideo.videoId;
                    SeekBar seekBar = youTubePlayerSeekBar.getSeekBar();
                    if (videoId != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.youtube.com/watch?v=" + videoId + "#t=" + seekBar.getProgress()));
                        activityRef.get().startActivity(intent);
                    }
                }
            };
            this.confirmDialog = dialog;
        }
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    /**
     * Static helper: it updates the media session only when the builder exists, and the builder is
     * only created on Lollipop and above.
     */
    public static void updatePlaybackState(YouTubePayerInstance youTubePayerInstance, int state, long position, float speed) {
        PlaybackState.Builder builder = youTubePayerInstance.playbackStateBuilder;
        if (builder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setState(state, position, speed);
            youTubePayerInstance.mediaSession.setPlaybackState(youTubePayerInstance.playbackStateBuilder.build());
        }
    }

    /**
     * Double-checked creation: only the first caller's context is used to build the instance.
     */
    public static YouTubePayerInstance getInstance(Context context) {
        if (instance == null) {
            synchronized (YouTubePayerInstance.class) {
                if (instance == null) {
                    instance = new YouTubePayerInstance(context);
                }
            }
        }
        return instance;
    }

    /**
     * 更新播放视频对应的播放列表
     * @param index 即将播放的视频
     * @param videos 视频列表
     * @return 是否可以播放指定索引的视频
     */
    public boolean playIndex(int index, List<VideoItem> videos) {
        // Keeps the list source and tag from the last playVideo, so next and previous stay in the
        // same list.
        return playVideo(index, videos, currentVideoList, videoTag);
    }

    /**
     * Applies the mode with no equality or full-screen check. Small mode needs smallWindowLayout,
     * which attachActivity creates, to exist first.
     */
    public void changeModeWithoutCheck(ImageSpec.ImageSizes mode) {
        MaxVolumeApp.trace();
        if (controlView != null) {
            controlView.onModeChanged(playState.mode, mode);
        }
        detachPlayerView();
        // The host of the old mode is taken off its parent before the new host goes on, so the
        // theater panel and the small window are never both on screen.
        if (playState.isTheaterMode()) {
            View panel = this.floatingView;
            if (panel != null) {
                ViewParent parent = panel.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(panel);
                }
            }
        } else if (playState.isSmallMode()) {
            View smallWindow = this.smallWindowLayout;
            if (smallWindow != null) {
                ViewParent parent = smallWindow.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(smallWindow);
                }
            }
        }
        PlayState.beginChange(this);
        getPlayState().mode = mode;
        switch (playState.mode) {
            case list:
                attachPlayerView();
                break;
            case small: {
                // floating small window at the remembered position
                MaxVolumeApp.trace();
                detachPlayerView();
                // The player view fills a small-sized slot at the stored margins, and the
                // whole-screen frame holding it is then put on the decor view.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(smallWidth, smallHeight);
                params.setMargins(marginLeft, marginTop, 0, 0);
                this.smallWindowLayout.addView(playerView, params);
                View smallWindow = this.smallWindowLayout;
                if (smallWindow != null) {
                    ViewParent parent = smallWindow.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(smallWindow);
                    }
                }
                if (hasActivity()) {
                    ((ViewGroup) activityRef.get().getWindow().getDecorView()).addView(this.smallWindowLayout, fullLayoutParams);
                }
                break;
            }
            case theater: {
                MaxVolumeApp.trace();
                detachPlayerView();
                // In theater mode the player sits in the panel's container, and the panel covers
                // the whole decor view.
                playerContainer.addView(playerView, fullLayoutParams);
                View panel = this.floatingView;
                if (panel != null) {
                    ViewParent parent = panel.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(panel);
                    }
                }
                if (hasActivity()) {
                    ((ViewGroup) activityRef.get().getWindow().getDecorView()).addView(this.floatingView, smallLayoutParams);
                }
                break;
            }
            case full:
                MaxVolumeApp.trace();
                detachPlayerView();
                if (hasActivity()) {
                    ((ViewGroup) activityRef.get().getWindow().getDecorView()).addView(playerView, fullLayoutParams);
                }
                break;
            default:
                break;
        }
        // Mode decides whether previous and next can be enabled, so navigation is redrawn after
        // every change.
        updateNavigation();
    }

    @Override
    public boolean changeMode(ImageSpec.ImageSizes mode) {
        MaxVolumeApp.trace();
        PlayState state = this.playState;
        // Returns false with no change when the mode is already set, or while full screen is
        // active.
        if (mode != state.mode && !state.isFullScreen()) {
            this.changeModeWithoutCheck(mode);
            return true;
        }
        return false;
    }

    @Override
    public boolean changePlayAction(@NonNull NewReleaseAction.PlayActionType playAction) {
        // False when the action is already set, so callers can tell whether anything changed.
        if (this.playState.playAction == playAction) {
            return false;
        }
        //这里需要把播放状态更新到最新
        PlayState.beginChange(this);
        this.getPlayState().playAction = playAction;
        return true;
    }

    @Override
    public void exitFullScreen() {
        if (playerView.b.a) {
            playerView.a.e.b();
        }
    }

    /**
     * 用于释放音频和关闭PopWindow，但这个并没有销毁播放器
     */
    @Override
    public void stopPlayback() {
        // Before any player exists there is nothing to stop.
        if (player == null) {
            return;
        }
        MaxVolumeApp.debugTrace();
        final List<VideoItem> videos = playState.videos;
        PlayState.beginChange(this);
        // Index -1 clears the selection but keeps the list for later next and previous calls.
        this.getPlayState().updateVideos(-1, videos);
        this.pauseVideo();
        this.changeMode(ImageSpec.ImageSizes.list);
        // Called after the switch to list mode because that switch may have attached the view to
        // the controller's group again.
        detachPlayerView();
        // Cleared so a later ON_RESUME does not restart what was just stopped.
        this.pendingResume = false;
    }

    @Override
    public PlayState getPlayState() {
        return playState;
    }

    public final void refreshUi() {
        // Runs only when both the theater title and the control view exist.
        if (titleView != null && controlView != null) {
            updateNavigation();
            VideoItem currentVideo = this.playState.currentVideo;
            String title;
            if (currentVideo != null && (title = currentVideo.title) != null) {
                titleView.setText(title);
                TextView controlTitle = this.controlView.titleText;
                if (controlTitle != null) {
                    controlTitle.setText(currentVideo.title);
                }
            } else {
                // No current video or no title: both titles are cleared, not left showing the last
                // video.
                titleView.setText("");
                TextView controlTitle = this.controlView.titleText;
                if (controlTitle != null) {
                    controlTitle.setText("");
                }
            }
            if (controlView != null && controlView.favoriteButton != null) {
                // The button is bound at once; its selected state is set later from the database
                // result.
                controlView.bindFavorite(controlView.favoriteButton);
                if (currentVideo != null && currentVideo.videoId != null) {
                    final String videoId = currentVideo.videoId;
                    final ModelFreeMusic music = model;
                    if (music != null) {
                        ResultCallback<VideoItem> refreshCallback = new ResultCallback<VideoItem>() {
                            @Override
                            public void onResult(VideoItem result) {
                                if (controlView == null || controlView.favoriteButton == null) {
                                    return;
                                }
                                VideoItem currentVideo = playState.currentVideo;
                                if (currentVideo == null) {
                                    return;
                                }
                                // The button is selected only when the loaded record is still the
                                // current video and is a favourite; any other result leaves it
                                // unselected.
                                if (result != null && result.equals(currentVideo)) {
                                    controlView.favoriteButton.setSelected(result.isFavorite());
                                } else {
                                    controlView.favoriteButton.setSelected(false);
                                }
                                ImageView favoriteButton = controlView.favoriteButton;
                                if (favoriteButton != null) {
                                    controlView.updateFavorite(favoriteButton);
                                }
                            }
                        };
                        music.execute(
                                emitter -> music.loadVideoById(videoId, emitter),
                                new VideoSuccessCallback(refreshCallback),
                                new VideoErrorCallback(refreshCallback),
                                null);
                    }
                }
            }
            if (playerController != null) {
                playerController.refreshPlayer();
            }
        }
    }

    /**
     * Does nothing when no controller is bound or the controller gives no group.
     */
    public final void attachPlayerView() {
        if (playerController != null) {
            ViewGroup viewGroup = playerController.getViewGroup();
            if (viewGroup != null) {
                // A view can have only one parent, so it is removed from its old host before being
                // added.
                detachPlayerView();
                MaxVolumeApp.trace();
                viewGroup.addView(playerView, fullLayoutParams);
            }
        }
    }

    public final void detachPlayerView() {
        MaxVolumeApp.trace();
        View view = playerView;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
        }
    }

    /** The API 26+ focus request, or the stream form below it; false only when focus is refused. */
    private boolean requestAudioFocus() {
        // Any result other than FAILED counts as success, so on API 26+ a delayed grant also lets
        // playback go on.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? audioManager.requestAudioFocus(focusRequest) : audioManager.requestAudioFocus(focusListener, AudioManager
                .STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) != AudioManager.AUDIOFOCUS_REQUEST_FAILED;
    }

    /**
     * API 26+ only. Skipped while focusRegained is true, which the focus listener sets on
     * AUDIOFOCUS_GAIN.
     */
    public final void abandonAudioFocus() {
        MaxVolumeApp.trace();
        if (audioManager != null && !focusRegained && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        }
    }

    public final boolean hasActivity() {
        return activityRef != null && activityRef.get() != null;
    }

    /**
     * Picks round(random × max), from 0 to max, and steps once past the current index, then wraps.
     * Example: max 5 and a draw of 0.93 gives round(4.65) = 5, which wraps to 0. With index 3 and
     * a draw of 3, the result is 4.
     */
    public final int randomIndex(int max) {
        int res = (int) Math.round(Math.random() * max);
        if (res == playState.index) {
            res++;
        }
        return res >= max ? res % max : res;
    }

    /**
     * Needs two or more videos. turn steps forward and wraps: index 4 of 5 goes to 0; index
     * -1 goes to 0. random picks at random. Other actions return false, and callers then post a
     * start request.
     */
    public final boolean playNext() {
        List<VideoItem> videos = playState.videos;
        final int videoCount = videos.size();
        if (videoCount < 2) {
            return false;
        }
        switch (playState.playAction) {
            case turn: {
                int nextIndex = playState.index + 1;
                return playIndex(nextIndex >= videoCount ? nextIndex % videoCount : nextIndex, videos);
            }
            case random:
                return playIndex(randomIndex(videoCount), videos);
            default:
                return false;
        }
    }

    /**
     * Same rules as playNext, but turn steps backward and wraps: index 0 of 5 goes to 4; index -1
     * goes to 3.
     */
    public final boolean playPrevious() {
        final List<VideoItem> videos = playState.videos;
        final int videoCount = videos.size();
        boolean played = false;
        if (videoCount >= 2) {
            switch (playState.playAction) {
                case turn: {
                    int prevIndex = playState.index - 1;
                    played = playIndex(prevIndex < 0 ? prevIndex + videoCount : prevIndex, videos);
                    break;
                }
                case random:
                    played = playIndex(randomIndex(videoCount), videos);
                    break;
                default:
                    break;
            }
        }
        return played;
    }

    /**
     * Posts a start request for subscribers to handle when the player cannot resume on its own.
     */
    public final void requestStartPlay() {
        if (startPlayEvent == null) {
            startPlayEvent = new EventMessage(EventMessage.EventType.startPlayFreeMusic);
        }
        EventBus.getDefault().post(startPlayEvent);
    }

    public YouTubePayerInstance(@NonNull final Context context) {
        // Only the application context is kept, so the singleton does not keep the creating
        // activity alive.
        final Context applicationContext = context.getApplicationContext();
        this.handler = new MessageHandler(applicationContext, msg -> {
            // A small-window tap opens the current playlist in the bound activity and posts the
            // click with that list as data.
            if (msg.what == clickMessageWhat) {
                // Pending tap messages are removed so several quick taps open the playlist only
                // once.
                this.handler.removeMessages(clickMessageWhat);
                if (hasActivity() && currentVideoList != null) {
                    PlaylistNavigator.openPlaylist(activityRef.get(), currentVideoList);
                }
                if (clickSmallWindowEvent == null) {
                    clickSmallWindowEvent = new EventMessage(EventMessage.EventType.clickSmallWindow);
                }
                clickSmallWindowEvent.data = currentVideoList;
                EventBus.getDefault().post(clickSmallWindowEvent);
                return true;
            }
            // Media-button commands arrive as String objects from the session callback below.
            if (msg.obj instanceof String) {
                MaxVolumeApp.debugTrace();
                final String action = (String) msg.obj;
                switch (action) {
                    case "ACTION_TOGGLE_PAUSE":
                        // A toggle when paused tries to resume; if that cannot happen, it asks
                        // subscribers to start playback.
                        if (isPlaying()) {
                            pauseVideo();
                            abandonAudioFocus();
                        } else if (!replay()) {
                            requestStartPlay();
                        }
                        return true;
                    case "ACTION_SKIP":
                        if (!playNext()) {
                            requestStartPlay();
                        }
                        return true;
                    case "ACTION_REWIND":
                        if (!playPrevious()) {
                            requestStartPlay();
                        }
                        return true;
                    case "ACTION_PAUSE":
                        pauseVideo();
                        abandonAudioFocus();
                        return true;
                    case "ACTION_PLAY":
                        if (!replay()) {
                            requestStartPlay();
                        }
                        return true;
                    case "ACTION_STOP":
                        stopPlayback();
                        return true;
                    default:
                        break;
                }
            }
            // Messages it does not know are reported as not handled.
            return false;
        });
        this.model = new ModelFreeMusic((MaxVolumeApp) applicationContext);
        this.playerView = new YouTubePlayerView(applicationContext);
        this.playerView.a.a.setBackgroundPlaybackEnabled$YouTubePlayerlibrary_release(true);
        this.playerView.setBackgroundColor(applicationContext.getResources().getColor(R.color.black));
        this.playerView.a.a(R.layout.layout_null);
        // Listener objects receive this instance, so player events flow back into its methods such
        // as onPlayingChanged.
        this.viewListener = new PlayerViewListenerImpl(this);
        PlayerCallbackListener playerListener = new PlayerCallbackListener(this);
        this.playerView.a.getYouTubePlayer$YouTubePlayerlibrary_release().addListener(playerListener);

        this.fullLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.smallLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.floatingView = LayoutInflater.from(applicationContext).inflate(R.layout.popwindow_theater, null, false);
        this.floatingView.setOnTouchListener((view, event) -> {
            // Touching the theater panel goes back to list mode; returning false lets the touch
            // keep going to other handlers.
            if (event.getAction() == MotionEvent.ACTION_DOWN && playState.isTheaterMode()) {
                changeMode(ImageSpec.ImageSizes.list);
            }
            return false;
        });
        this.playerContainer = this.floatingView.findViewById(R.id.popWindow_Player);
        this.titleView = this.floatingView.findViewById(R.id.popWindow_TV_title);
        audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
        // Ducking is ignored. A transient loss pauses only if playing. A permanent loss stops only
        // when the state is PLAYING. Gain resumes if not playing and then sets focusRegained true.
        focusListener = focusChange -> {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    MaxVolumeApp.trace();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    MaxVolumeApp.trace();
                    if (isPlaying()) {
                        focusRegained = false;
                        pauseVideo();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // A permanent loss stops playback only when the state is PLAYING, and
                    // focusRegained is cleared either way.
                    if (this.controlView != null && this.controlView.playerState == PlayerState.PLAYING) {
                        stopPlayback();
                    }
                    focusRegained = false;
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (!isPlaying()) {
                        replay();
                    }
                    focusRegained = true;
                    MaxVolumeApp.trace();
                    break;
                default:
                    break;
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.mediaSession = new MediaSession(applicationContext, applicationContext.getPackageName() + "-FreeMusic");
            // The session asks to receive media buttons and transport controls, so headset and
            // lock-screen keys reach onMediaButtonEvent.
            this.mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
            mediaSession.setActive(true);
            mediaSession.setCallback(new MediaSession.Callback() {
                @Override
                public boolean onMediaButtonEvent(@NonNull Intent mediaButtonEvent) {
                    Handler buttonHandler = YouTubePayerInstance.this.handler;
                    if (mediaButtonEvent != null) {
                        String action = mediaButtonEvent.getAction();
                        if (!TextUtils.isEmpty(action) && Intent.ACTION_MEDIA_BUTTON.equals(action)) {
                            KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                            if (keyEvent != null) {
                                int keyCode = keyEvent.getKeyCode();
                                int keyAction = keyEvent.getAction();
                                long eventTime = keyEvent.getEventTime();
                                String command = null;
                                switch (keyCode) {
                                    case KeyEvent.KEYCODE_HEADSETHOOK:
                                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                                        command = "ACTION_TOGGLE_PAUSE";
                                        break;
                                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                                        command = "ACTION_PLAY";
                                        break;
                                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                        command = "ACTION_PAUSE";
                                        break;
                                    case KeyEvent.KEYCODE_MEDIA_STOP:
                                        command = "ACTION_STOP";
                                        break;
                                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                                        command = "ACTION_SKIP";
                                        break;
                                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                        command = "ACTION_REWIND";
                                        break;
                                    default:
                                        break;
                                }
                                // Only the first DOWN of a key press acts; repeats and UP events
                                // return false.
                                if (command != null && keyAction == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
                                    if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
                                        // count headset clicks within 400 ms; the third click is sent at once
                                        long sinceLastClick = eventTime - MediaButtonTracker.lastClickTime;
                                        long delay = 400L;
                                        if (sinceLastClick >= 400L) {
                                            MediaButtonTracker.clickCount = 0;
                                        }
                                        MediaButtonTracker.clickCount++;
                                        // Each new click drops the pending message, so only the
                                        // latest count is delivered, 400 ms after the last click.
                                        buttonHandler.removeMessages(2);
                                        Message message = buttonHandler.obtainMessage(2, MediaButtonTracker.clickCount, 0);
                                        if (MediaButtonTracker.clickCount >= 3) {
                                            delay = 0L;
                                        }
                                        if (MediaButtonTracker.clickCount >= 3) {
                                            MediaButtonTracker.clickCount = 0;
                                        }
                                        MediaButtonTracker.lastClickTime = eventTime;
                                        buttonHandler.sendMessageDelayed(message, delay);
                                        return true;
                                    }
                                    // Other keys are sent at once as the command string that the
                                    // handler callback matches.
                                    Message message = Message.obtain();
                                    message.obj = command;
                                    buttonHandler.sendMessage(message);
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                }
            });
            this.playbackStateBuilder = new PlaybackState.Builder();
            this.metadataBuilder = new MediaMetadata.Builder();
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Delayed gain is accepted, and the same listener handles the pre-26 request form.
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(audioAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(focusListener)
                        .build();
            }
        }
        // Registered for eventMsg; unregistered on ON_DESTROY.
        EventBus.getDefault().register(this);
    }

    public final void updateNavigation() {
        if (controlView == null) {
            return;
        }
        PlayState state = this.playState;
        final int currentIndex = state.index;
        final int videoCount = state.videos.size();
        MaxVolumeApp.trace();
        // Previous is on only when the index is above 0, and next only below the last index, and
        // only in theater or full screen. Example: index 4 of 5 turns next off.
        if (videoCount > 0 && (this.playState.isTheaterMode() || this.playState.isFullScreen())) {
            controlView.setPreviousEnabled(currentIndex > 0);
            controlView.setNextEnabled(currentIndex < videoCount - 1);
        } else {
            controlView.setPreviousEnabled(false);
            controlView.setNextEnabled(false);
        }
        if (playerController != null) {
            // The controller is told after each redraw so it can adjust its own copy of the
            // controls.
            playerController.onControlBound(controlView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(EventMessage message) {
        if (message != null) {
            switch (message.type) {
                case clickSmallWindowPlayer:
                    if (handler != null) {
                        // The tap is handled through the handler with code 101, in the
                        // constructor's callback.
                        handler.sendEmptyMessage(clickMessageWhat);
                    }
                    break;
                case pauseFreeMusic:
                    MaxVolumeApp.debugTrace();
                    // A later pause event does not clear a resume flag that is already set, so
                    // nested pauses still end in one resume.
                    if (!resumeAfterFocus) {
                        resumeAfterFocus = isPlaying();
                    }
                    if (resumeAfterFocus) {
                        pauseVideo();
                    }
                    break;
                case resumeFreeMusic:
                    MaxVolumeApp.debugTrace();
                    // The flag is cleared only when the resume succeeds, so a failed resume can be
                    // retried at ON_RESUME.
                    if (resumeAfterFocus && replay()) {
                        resumeAfterFocus = false;
                    }
                    break;
                case updateSmallWindowTop:
                    if (message.data instanceof Integer) {
                        topOffset = (Integer) message.data;
                        MaxVolumeApp.debugTrace();
                        if (dragHelper != null) {
                            // Changes the live drag bounds so the window cannot be dragged above
                            // the new top.
                            dragHelper.bounds.top = topOffset;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                MaxVolumeApp.trace();
                // Resumes when playback was running at ON_STOP or was paused for another audio
                // event; resumeAfterFocus is then cleared in every case.
                if (player != null && (pendingResume || resumeAfterFocus)) {
                    replay();
                }
                resumeAfterFocus = false;
                break;
            case ON_STOP:
                // Remembers whether playback was running before pausing, so ON_RESUME can restart
                // it.
                pendingResume = isPlaying();
                MaxVolumeApp.trace();
                pauseVideo();
                break;
            case ON_DESTROY:
                MaxVolumeApp.trace();
                this.stopPlayback();
                // The session is released only while active; the same object is not used again
                // after this.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && this.mediaSession.isActive()) {
                    this.mediaSession.setCallback(null);
                    this.mediaSession.setActive(false);
                    this.mediaSession.release();
                }
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
                // The released player is not handed out again: the next screen gets a new one.
                instance = null;
                break;
            default:
                break;
        }
    }
}
