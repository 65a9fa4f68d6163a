/*
 * Contract between a screen and the shared player: a playback query, starting a video by index,
 * switching display mode and previous/next order, leaving full screen, stopping, and reading the
 * shared state.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** What a screen can ask of the shared player. */
public interface NewReleaseAction {
    boolean isPlaying();

    boolean playVideoAt(int index);

    boolean changeMode(ImageSpec.ImageSizes mode);

    boolean changePlayAction(PlayActionType playAction);

    /** Leaves the player's full screen. */
    void exitFullScreen();

    void stopPlayback();

    PlayState getPlayState();

    /** How previous and next pick the video: step by one with wrap, or at random. */
    enum PlayActionType {
        turn, random
    }
}
