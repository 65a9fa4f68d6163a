/*
 * Inflates the control overlay into the shared player's view and wires each control either to the
 * instance's view listener, to the full-screen toggle, or to the player itself in the case of the
 * seek bar. The mode decides which controls show: the small window keeps only close, while the
 * other modes show the bars and either the enter or the exit full-screen view. The full-screen
 * listener feeds the mode back into the instance. In small mode, touches go to the listener for
 * dragging, and a single tap is posted on the event bus.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.youtubeplayerlibrary.base.view.YouTubePlayerSeekBar;
import com.example.youtubeplayerlibrary.base.view.YouTubePlayerView;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.util.YouTubePayerInstance;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

import org.greenrobot.eventbus.EventBus;

/**
 * The controls over the shared player: title, go to YouTube, close, previous, next, favourite, the
 * seek bar and full screen. In the small window only close shows; a tap there opens the playing
 * list and a drag moves the window.
 */
public class PlayerControls {
    public final YouTubePayerInstance instance;
    public final View root;
    /**
     * Starts as unknown; PlayerCallbackListener overwrites it on every state change.
     */
    public PlayerState playerState = PlayerState.UNKNOWN;
    public ImageView favoriteButton;
    public YouTubePlayerSeekBar seekBar;
    public TextView titleText;
    public View topControls, bottomControls, centerControls;
    public View previousButton, nextButton, fullscreenEnterView, fullscreenExitView, closeButton, youTubeButton;

    public PlayerControls(YouTubePayerInstance instance) {
        this.instance = instance;
        YouTubePlayerView playerView = instance.playerView;
        // Inflated with attachToRoot false and added on the next line, so the overlay is attached
        // exactly once, as the player view's last child.
        root = LayoutInflater.from(playerView.getContext()).inflate(R.layout.layout_player_controls, playerView, false);
        playerView.addView(root);
        topControls = root.findViewById(R.id.playerControls_top);
        centerControls = root.findViewById(R.id.playerControls_center);
        bottomControls = root.findViewById(R.id.playerControls_bottom);
        titleText = root.findViewById(R.id.playerControls_TV_title);
        youTubeButton = root.findViewById(R.id.playerControls_IV_youtube);
        closeButton = root.findViewById(R.id.playerControls_IV_close);
        previousButton = root.findViewById(R.id.playerControls_IV_previous);
        nextButton = root.findViewById(R.id.playerControls_IV_next);
        favoriteButton = root.findViewById(R.id.playerControls_IV_favorite);
        seekBar = root.findViewById(R.id.playerControls_seekBar);
        fullscreenEnterView = root.findViewById(R.id.playerControls_IV_fullscreenEnter);
        fullscreenExitView = root.findViewById(R.id.playerControls_IV_fullscreenExit);
        // Each handler reads instance.viewListener when clicked, not when wired, so replacing the
        // listener later takes effect without rewiring the buttons.
        closeButton.setOnClickListener(v -> instance.viewListener.onCloseClick(v));
        youTubeButton.setOnClickListener(v -> instance.viewListener.onGoToYoutubeClick(v));
        previousButton.setOnClickListener(v -> instance.viewListener.onPreviousClick(v));
        nextButton.setOnClickListener(v -> instance.viewListener.onNextClick(v));
        fullscreenEnterView.setOnClickListener(v -> playerView.b.enter());
        fullscreenExitView.setOnClickListener(v -> playerView.b.b());
        // When the listener fires, the mode is set to full if playerView.b.a is true and to
        // theater otherwise, so leaving full screen always lands in theater, whatever mode came
        // before. The change bypasses the instance's usual check.
        playerView.b.addListener(() -> instance.changeModeWithoutCheck(
                playerView.b.a ? ImageSpec.ImageSizes.full : ImageSpec.ImageSizes.theater));
        // The seek bar is registered as a listener of the player reached through playerView.a, so
        // it receives the player's callbacks directly rather than through this class.
        playerView.a.getYouTubePlayer$YouTubePlayerlibrary_release().addListener(seekBar);
        // The detector is handed to the touch handler, which decides when to feed it; a single tap
        // posts clickSmallWindowPlayer on the default EventBus and consumes the gesture.
        GestureDetector detector = new GestureDetector(root.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                EventBus.getDefault().post(new EventMessage(EventMessage.EventType.clickSmallWindowPlayer));
                return true;
            }
        });
        // Outside small mode the && short-circuits: the touch returns false without consulting the
        // listener, and the event is left unconsumed.
        root.setOnTouchListener((v, event) -> instance.playState.isSmallMode()
                && instance.viewListener.onSmallWindowTouch(detector, v, event));
        // Applies the starting mode right away, so visibility is correct before any mode change
        // arrives; there is no earlier mode, hence null.
        onModeChanged(null, instance.playState.mode);
    }

    /** Shows or hides (GONE) the view; null is ignored. */
    public void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPreviousEnabled(boolean enabled) {
        setEnabled(previousButton, enabled);
    }

    public void setNextEnabled(boolean enabled) {
        setEnabled(nextButton, enabled);
    }

    private static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // Disabled buttons stay visible but are dimmed to 40% opacity.
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    /** The small window shows only close; the other modes show the bars and the right full-screen view. */
    public void onModeChanged(ImageSpec.ImageSizes oldMode, ImageSpec.ImageSizes newMode) {
        // For example, full hides the enter view and shows the exit view; theater and list show
        // enter and hide exit; small also hides all three bars.
        boolean small = newMode == ImageSpec.ImageSizes.small;
        setVisible(topControls, !small);
        setVisible(centerControls, !small);
        setVisible(bottomControls, !small);
        setVisible(fullscreenEnterView, newMode != ImageSpec.ImageSizes.full);
        setVisible(fullscreenExitView, newMode == ImageSpec.ImageSizes.full);
    }

    /** A tap on the button saves the playing video as a favourite, or removes it. */
    public void bindFavorite(ImageView button) {
        button.setOnClickListener(v -> instance.viewListener.onFavoriteClick(v));
    }

    /** Describes the button's current state. */
    public void updateFavorite(ImageView button) {
        // Reads the button's selected flag, so the caller must set the selection first. A selected
        // button is described as remove, an unselected one as add.
        button.setContentDescription(button.getContext().getString(
                button.isSelected() ? R.string.favorite_remove : R.string.favorite_add));
    }
}
