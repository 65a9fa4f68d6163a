package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Stand-in for the ad service's request set (ads are not served here). */
public final class AdRequestHolder {
    public static final AdRequest openAdRequest = new AdRequest();

    private AdRequestHolder() {
    }
}
