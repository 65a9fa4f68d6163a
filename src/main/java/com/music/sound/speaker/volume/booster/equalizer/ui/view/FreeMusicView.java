/*
 * Base contract that every free-music screen offers the shared player; the tab and detail screens
 * extend it.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.view.ViewGroup;

import java.util.List;

/**
 * A free-music screen as the shared player sees it: the list it plays from, the row to redraw,
 * the container of the playing row, and a check of list mode against what is visible.
 */
public interface FreeMusicView extends MvpView {
    /** The screen's own list object, never null. */
    List<VideoItem> getItems();

    /**
     * Receives the position of the chosen item within the list returned by getItems.
     */
    void onItemSelected(int position);

    /** The player container of the playing row, or null. */
    ViewGroup getContainer();

    void onRefresh();
}
