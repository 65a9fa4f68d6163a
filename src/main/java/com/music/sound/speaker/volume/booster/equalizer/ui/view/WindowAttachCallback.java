/*
 * Contract the shared player uses to talk to the presenter of the screen showing it; it extends
 * NewReleaseAction. The player asks it for the inline container, whether an index may play,
 * whether playback may start and which list to record. It reports index moves back to it, along
 * with control views being bound, attached and detached.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;

/**
 * A screen's presenter as the shared player's controller: it becomes the controller when its
 * screen attaches, and the player asks it where and whether to show the video.
 */
public interface WindowAttachCallback extends NewReleaseAction {
    /** Makes this presenter the player's controller for its screen. */
    void attachActivity();

    /** The container of the playing row, or null when the screen shows no player inline. */
    ViewGroup getViewGroup();

    /** The index moved from oldIndex to newIndex; both rows are redrawn. */
    void onLayoutChanged(int oldIndex, int newIndex);

    void onControlBound(PlayerControls controls);

    boolean canPlayIndex(int index);

    /** The list stored as the player's current list when this screen starts playback. */
    VideoList getVideoList();

    void refreshPlayer();

    String getVideoTag();

    /** Whether playback may start now. */
    boolean isReady();

    void bindControlView(PlayerControls controls);

    void onControlViewAttached(PlayerControls controls, View view);

    void onControlViewDetached(PlayerControls controls, View view);

    void updateView();

    boolean playNext();
}
