package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Stand-in for the YouTube player library's player states. */
public enum wo {
    UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
}
