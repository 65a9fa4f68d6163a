/*
 * What the tab's presenter may ask of its screen: whether a top-track row is visible, whether a
 * refresh is running, and scrolling, reloading and click binding.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The free-music tab as its presenter sees it. */
public interface FreeMusicTabView extends FreeMusicView {
    /** Whether the top track at position is on screen. */
    boolean hasTopTrackAt(int position);

    boolean isRefreshing();

    /** Reloads every section. */
    void refreshNow();

    void scrollToTrack(int position);

    void bindClick(View view, Function1<? super View, Unit> operation);
}
