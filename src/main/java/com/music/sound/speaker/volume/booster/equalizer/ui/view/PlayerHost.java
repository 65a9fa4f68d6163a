/*
 * An adapter host that can also read the shared play state.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** What a playlist's row adapter needs: images, and which row plays. */
public interface PlayerHost extends AdapterHost {
    PlayState getPlayState();
}
