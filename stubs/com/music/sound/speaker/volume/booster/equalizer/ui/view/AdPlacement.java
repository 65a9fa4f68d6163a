package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Stand-in for the ad service's placements (ads are not served here). */
public enum AdPlacement {
    OPEN_AD, VIDEO_LIST, EQ_SAVE
}
