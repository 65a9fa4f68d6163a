/*
 * Lets a list adapter load images through its screen's Glide RequestManager rather than its own.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.bumptech.glide.RequestManager;

/** Hands list adapters the image loader of their screen. */
public interface AdapterHost {
    RequestManager getImageLoader();
}
