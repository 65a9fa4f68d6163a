package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Stand-in for the app-open ad's callback of the ad service (ads are not served here). */
public interface AppOpenAdCallback {
}
