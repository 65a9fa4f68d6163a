/*
 * Default hooks for detail-screen presenters: there is no inline host ViewGroup and no index can
 * play inline, so playVideo sends playback to the small floating window. There is no list source
 * and the tag is empty. The player is always reported ready.
 */
package com.music.sound.speaker.volume.booster.equalizer.util;

import android.view.ViewGroup;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FreeMusicDetailView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerControls;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VibratePresenter;

public abstract class YouTubePayerInstance$BaseControllerYouTubePlayerByInstanceImp$MvpPresenterImp<V extends FreeMusicDetailView>
        extends YouTubePayerInstance$BaseControllerYouTubePlayerByInstance$MvpPresenterImp<V> implements VibratePresenter {

    public YouTubePayerInstance$BaseControllerYouTubePlayerByInstanceImp$MvpPresenterImp(V view) {
        super(view);
    }

    @Override
    public ViewGroup getViewGroup() {
        // With no host group, attachPlayerView leaves the player view where it is.
        return null;
    }

    @Override
    public void onLayoutChanged(int oldIndex, int newIndex) {

    }

    @Override
    public void onControlBound(PlayerControls controlView) {

    }

    @Override
    public boolean canPlayIndex(int index) {
        // A false here makes the singleton's playVideo pick small mode for every index.
        return false;
    }

    @Override
    public VideoList getVideoList() {
        return null;
    }

    @Override
    public void refreshPlayer() {

    }

    @Override
    public String getVideoTag() {
        return "";
    }

    @Override
    public boolean isReady() {
        // Always ready, so playVideo goes straight on to loading the chosen video.
        return true;
    }
}
