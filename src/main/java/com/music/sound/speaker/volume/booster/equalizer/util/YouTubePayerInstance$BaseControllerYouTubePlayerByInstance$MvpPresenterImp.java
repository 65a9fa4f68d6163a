/*
 * Base presenter that links a screen showing a FreeMusicView to the single shared YouTube player
 * and passes its playback calls on to it. Play, mode, action, next and state calls go to the
 * player singleton, which calls back into this presenter through the WindowAttachCallback hooks
 * that subclasses fill in. attachActivity must run before playback can start, because the
 * singleton only plays once it holds an activity and a controller. attachActivity moves the
 * singleton over to this screen's activity and sets up the floating small window the first time.
 * After the first attach, onActivityResume repeats it so the player follows the user back to this
 * screen.
 */
package com.music.sound.speaker.volume.booster.equalizer.util;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.basic.withoutbinding.BasicPopDialogWithoutBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.youtubeplayerlibrary.base.view.YouTubePlayerSeekBar;
import com.example.youtubeplayerlibrary.base.view.YouTubePlayerView;
import com.music.sound.speaker.volume.booster.equalizer.MaxVolumeApp;
import com.music.sound.speaker.volume.booster.equalizer.base.mvp.BaseFreeMusicMvpController$MvpPresenterImp;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.DeviceUtils;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.DragHelper;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FreeMusicView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImageSpec;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.NewReleaseAction;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayState;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerControls;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResultCallback;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.WindowAttachCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Subclasses decide the video list, the tag, which indexes can play inline, readiness and the host
 * ViewGroup, which the singleton reads back through playerController.
 */
public abstract class YouTubePayerInstance$BaseControllerYouTubePlayerByInstance$MvpPresenterImp<V extends FreeMusicView>
        extends BaseFreeMusicMvpController$MvpPresenterImp<V> implements WindowAttachCallback {

    /**
     * Becomes true on the first attachActivity and is not reset in this class, so every later
     * resume of this presenter re-attaches.
     */
    public boolean attached = false;
    /**
     * The process-wide player shared by all screens, so any state written here is seen by every
     * other presenter.
     */
    public YouTubePayerInstance playerInstance;

    /**
     * The singleton is fetched for this presenter's context, but it is only built by the first
     * caller; any later context is ignored.
     */
    public YouTubePayerInstance$BaseControllerYouTubePlayerByInstance$MvpPresenterImp(V view) {
        super(view);
        if (playerInstance == null) {
            this.playerInstance = YouTubePayerInstance.getInstance(getContext());
        }
    }

    @Override
    public void bindControlView(PlayerControls controlView) {
        controlView.setVisible(controlView.topControls, true);
        controlView.setVisible(controlView.bottomControls, true);
        controlView.setVisible(controlView.centerControls, true);
        controlView.setVisible(controlView.seekBar, false);
        YouTubePlayerSeekBar seekBar = controlView.seekBar;
        // A missing seek bar passes null for both time labels instead of dereferencing it.
        controlView.setVisible(seekBar != null ? seekBar.getVideoCurrentTimeTextView() : null, false);
        controlView.setVisible(seekBar != null ? seekBar.getVideoDurationTextView() : null, false);
        controlView.setVisible(controlView.previousButton, false);
        controlView.setVisible(controlView.nextButton, false);
    }

    @Override
    public void onControlViewAttached(PlayerControls controlView, View clickedView) {

    }

    @Override
    public boolean playVideoAt(int index) {
        final List<VideoItem> videos = view.getItems();
        return playerInstance.playVideo(index, videos, getVideoList(), getVideoTag());
    }

    @Override
    public boolean changeMode(ImageSpec.ImageSizes mode) {
        return playerInstance.changeMode(mode);
    }

    @Override
    public boolean changePlayAction(NewReleaseAction.PlayActionType playAction) {
        return playerInstance.changePlayAction(playAction);
    }

    @Override
    public void exitFullScreen() {
        YouTubePlayerView youTubePlayerView = playerInstance.playerView;
        if (youTubePlayerView.b.a) {
            youTubePlayerView.a.e.b();
        }
    }

    @Override
    public void onControlViewDetached(PlayerControls controlView, View clickedView) {

    }

    @Override
    public void stopPlayback() {
        // Stops only when the singleton is playing this view's list, so one screen cannot stop
        // music that another screen started.
        if (playerInstance.playState.isSameList(view.getItems())) {
            playerInstance.stopPlayback();
        }
    }

    @Override
    public void attachActivity() {
        // Fetches the singleton again if it is missing, so attaching never works on a null player.
        if (this.playerInstance == null) {
            this.playerInstance = YouTubePayerInstance.getInstance(getContext());
        }
        attached = true;
        // With a context that is not an AppCompatActivity, the presenter is only marked attached
        // and the selection is refreshed; the singleton is not rebound.
        if (getContext() instanceof AppCompatActivity) {
            YouTubePayerInstance instance = this.playerInstance;
            AppCompatActivity activity = (AppCompatActivity) getContext();
            WeakReference<AppCompatActivity> reference = instance.activityRef;
            if (reference != null) {
                // Same activity: the only work needed is to reselect the playing item in the list.
                if (reference.get() == activity) {
                    view.onItemSelected(this.playerInstance.playState.index);
                    return;
                }
                // Another activity was bound before, so its lifecycle observer and its open
                // confirm dialog are removed before the singleton moves on, to stop the old screen
                // driving playback.
                AppCompatActivity previousActivity = instance.activityRef.get();
                if (previousActivity != null) {
                    previousActivity.getLifecycle().removeObserver(instance);
                }
                instance.activityRef.clear();
                BasicPopDialogWithoutBinding dialog = instance.confirmDialog;
                if (dialog != null) {
                    dialog.dismissDialog();
                    instance.confirmDialog = null;
                }
            }
            // Binds the singleton to this activity: its lifecycle events now reach onStateChanged,
            // and this presenter becomes the controller for all callbacks.
            instance.activityRef = new WeakReference<>(activity);
            activity.getLifecycle().addObserver(instance);
            instance.playerController = this;
            // Keeps the decor view's system UI flags as they were before any full-screen change.
            instance.systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            // The geometry is worked out only once, from the first activity to attach; later
            // activities reuse the same window size and drag bounds.
            if (instance.smallWindowLayout == null) {
                // small window: 139/360 of the screen width on phones, 139/720 on tablets, 139:79 ratio
                int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                float scaledWidth;
                float baseWidth;
                if (!DeviceUtils.isTablet(activity)) {
                    scaledWidth = widthPixels * 139.0F;
                    baseWidth = 360.0F;
                } else {
                    scaledWidth = widthPixels * 139.0F;
                    baseWidth = 720.0F;
                }
                // On a 1080-pixel-wide phone the width is round(1080 × 139 / 360) = 417 and the
                // height is round(417 × 79 / 139) = 237. On a 1440-pixel tablet they come to 278
                // and 158.
                instance.smallWidth = Math.round(scaledWidth / baseWidth);
                instance.smallHeight = Math.round(instance.smallWidth * 79.0F / 139.0F);
                instance.marginLeft = 0;
                // Starts the window flush at the bottom-left corner; with a 1920-pixel-high screen
                // and a 237-pixel window, marginTop is 1683.
                instance.marginTop = activity.getResources().getDisplayMetrics().heightPixels - instance.smallHeight;
                // Drag bounds hold the window's top-left corner between topOffset and marginTop
                // vertically and between 0 and screen width minus window width across: 0 to 663
                // for the phone example.
                instance.dragHelper = new DragHelper(instance.playerView,
                        new Rect(0, instance.topOffset, widthPixels - instance.smallWidth, instance.marginTop));
                instance.smallWindowLayout = new FrameLayout(activity);
            }
            PlayerControls controlView = instance.controlView;
            if (controlView != null) {
                bindControlView(controlView);
            }
            // The player view is taken off whatever host the previous screen gave it before the
            // new controller is bound.
            instance.detachPlayerView();
            // A video that is still playing moves into the floating small window at once, since
            // the new screen has not given it an inline slot.
            if (instance.isPlaying()) {
                instance.changeModeWithoutCheck(ImageSpec.ImageSizes.small);
                instance.refreshUi();
            }
        }
        // Highlights the playing index in this view, or -1 when nothing is selected.
        view.onItemSelected(this.playerInstance.playState.index);
    }

    @Override
    public PlayState getPlayState() {
        return playerInstance.playState;
    }

    @Override
    public boolean isPlaying() {
        return playerInstance.isPlaying();
    }

    @Override
    public void updateView() {
        // A null view is skipped so a refresh can arrive after the view is gone without failing.
        if (view == null) {
            return;
        }
        view.onRefresh();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        MaxVolumeApp.trace();
        // Runs only after a first attach, so merely creating a presenter does not take the player
        // over.
        if (attached) {
            attachActivity();
        }
    }

    @Override
    public boolean playNext() {
        return playerInstance.playNext();
    }

    /** Loads images for this screen's lists. */
    public RequestManager getImageLoader() {
        // Glide requests are tied to this presenter's context, so they follow that context's
        // lifecycle.
        return Glide.with(getContext());
    }

    /** The number of favourite videos; 0 when it cannot be read. */
    public void loadFavoriteCount(ResultCallback<Integer> callback) {
        // The count runs through the model's execute; a success hands the Integer to the callback,
        // and the error path goes through deliverZeroOnError.
        model.execute(model::countFavoriteVideos, value -> ModelFreeMusic.deliverInteger(callback, (Integer) value),
                error -> ModelFreeMusic.deliverZeroOnError(callback, error), null);
    }
}
