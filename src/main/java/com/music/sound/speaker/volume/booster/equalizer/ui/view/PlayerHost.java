package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.bumptech.glide.RequestManager;

/** What a playlist's row adapter needs: images, and which row plays. */
public interface PlayerHost {
    RequestManager getImageLoader();

    PlaybackState2 getPlayState();
}
