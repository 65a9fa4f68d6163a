package com.example.youtubeplayerlibrary.base.view;

import com.music.sound.speaker.volume.booster.equalizer.ui.view.ho;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.wo;

/** Stand-in for the YouTube player library's listener: readiness, states and the current second. */
public interface YouTubePlayerListener {
    void onReady(ho player);

    void onStateChange(ho player, wo state);

    void onCurrentSecond(ho player, float second);
}
