package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Stand-in for an ad request of the ad service (ads are not served here): its status only. */
public class AdRequest {
    public static final int STATUS_NO_FILL = -2;
    public int status = -1;

    public void setStatus(int status) {
        this.status = status;
    }
}
