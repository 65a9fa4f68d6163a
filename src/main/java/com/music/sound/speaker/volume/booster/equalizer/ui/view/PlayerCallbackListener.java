/*
 * Bridges the player library's callbacks into the shared YouTubePayerInstance. onReady stores the
 * player, creates the controls once and binds them to the controller, then refreshes the UI. Each
 * state change is copied onto the controls, mapped to a media-session state with the last known
 * position, and followed by a controller refresh. onCurrentSecond only records the position that
 * the next state change reports.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.media.session.PlaybackState;

import com.music.sound.speaker.volume.booster.equalizer.util.YouTubePayerInstance;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * Joins the player library to the shared player: when ready, the player and its controls are set;
 * each state change is kept on the controls and told to the media session.
 */
public class PlayerCallbackListener extends AbstractYouTubePlayerListener {
    public final YouTubePayerInstance instance;
    public float currentSecond;

    public PlayerCallbackListener(YouTubePayerInstance instance) {
        this.instance = instance;
    }

    @Override
    public void onReady(YouTubePlayer player) {
        instance.player = player;
        // The controls are built only on the first ready; a later ready reuses them, so their
        // overlay is never added to the player view a second time.
        if (instance.controlView == null) instance.controlView = new PlayerControls(instance);
        if (instance.playerController != null) instance.playerController.bindControlView(instance.controlView);
        instance.refreshUi();
    }

    @Override
    public void onStateChange(YouTubePlayer player, PlayerState state) {
        if (instance.controlView != null) instance.controlView.playerState = state;
        // Any state other than playing, paused or buffering maps to stopped, including ended,
        // unstarted, cued and unknown.
        int sessionState = state == PlayerState.PLAYING ? PlaybackState.STATE_PLAYING
                : state == PlayerState.PAUSED ? PlaybackState.STATE_PAUSED
                : state == PlayerState.BUFFERING ? PlaybackState.STATE_BUFFERING : PlaybackState.STATE_STOPPED;
        // Seconds become milliseconds, so 12.5 s gives 12500 ms. The speed is 1 only while playing
        // and 0 otherwise. The position is the last one reported by onCurrentSecond, so it can
        // trail the moment of the change.
        YouTubePayerInstance.updatePlaybackState(instance, sessionState, (long) (currentSecond * 1000),
                state == PlayerState.PLAYING ? 1f : 0f);
        if (instance.playerController != null) instance.playerController.refreshPlayer();
    }

    @Override
    public void onCurrentSecond(YouTubePlayer player, float second) {
        // Only stored here; it is read at the next state change.
        currentSecond = second;
    }
}
