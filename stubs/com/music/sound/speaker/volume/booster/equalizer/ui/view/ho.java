package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Stand-in for the YouTube player library's player (YouTube is not reachable here). */
public interface ho {
    void play();

    void pause();

    /** Loads the video and plays it from startSeconds. */
    void loadVideo(String videoId, float startSeconds);

    /** Loads the video without playing it. */
    void cueVideo(String videoId, float startSeconds);
}
