package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Stand-in for the analytics service's screen names (not served here). */
public enum ScreenName {
    VIDEO_LIST
}
