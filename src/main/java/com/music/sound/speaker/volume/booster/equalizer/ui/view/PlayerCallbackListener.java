package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.media.session.PlaybackState;

import com.example.youtubeplayerlibrary.base.view.YouTubePlayerListener;
import com.music.sound.speaker.volume.booster.equalizer.util.YouTubePayerInstance;

/**
 * Joins the player library to the shared player: when ready, the player and its controls are set;
 * each state change is kept on the controls and told to the media session.
 */
public class PlayerCallbackListener implements YouTubePlayerListener {
    public final YouTubePayerInstance instance;
    public float currentSecond;

    public PlayerCallbackListener(YouTubePayerInstance instance) {
        this.instance = instance;
    }

    @Override
    public void onReady(ho player) {
        instance.player = player;
        if (instance.controlView == null) instance.controlView = new PlayerControls(instance);
        if (instance.playerController != null) instance.playerController.bindControlView(instance.controlView);
        instance.refreshUi();
    }

    @Override
    public void onStateChange(ho player, wo state) {
        if (instance.controlView != null) instance.controlView.playerState = state;
        int sessionState = state == wo.PLAYING ? PlaybackState.STATE_PLAYING
                : state == wo.PAUSED ? PlaybackState.STATE_PAUSED
                : state == wo.BUFFERING ? PlaybackState.STATE_BUFFERING : PlaybackState.STATE_STOPPED;
        YouTubePayerInstance.updatePlaybackState(instance, sessionState, (long) (currentSecond * 1000),
                state == wo.PLAYING ? 1f : 0f);
        if (instance.playerController != null) instance.playerController.refreshPlayer();
    }

    @Override
    public void onCurrentSecond(ho player, float second) {
        currentSecond = second;
    }
}
