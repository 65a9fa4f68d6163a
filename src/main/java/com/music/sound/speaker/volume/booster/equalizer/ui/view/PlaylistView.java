/*
 * What a playlist presenter uses to drive its screen: visibility and refresh checks, the spinner
 * and load-more states, the empty view, and scrolling to the playing row.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** The playlist screen as its presenter sees it. */
public interface PlaylistView extends FreeMusicView {
    boolean isPositionVisible(int position);

    /** True while the list reloads. */
    boolean isRefreshing();

    /** Stops the spinners; shows the error view when the list is empty. */
    void showEmptyState();

    /** Last page: stops the spinners and turns load-more off. */
    void onLastPageLoaded();

    /** More pages: stops the spinners and turns load-more on. */
    void onPageLoaded();

    /** Starts a reload. */
    void autoRefresh();

    void scrollToPlayingItem();
}
