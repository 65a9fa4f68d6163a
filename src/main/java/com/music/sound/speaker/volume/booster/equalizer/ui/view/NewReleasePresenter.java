/*
 * Presenter contract for the New Release row: it starts playback from a list, sets the
 * previous/next order, pages in new releases through a callback, and reloads the tab.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import java.util.List;

/** The New Release row's presenter. */
public interface NewReleasePresenter extends AdapterHost {
    /** Plays index of list; -1 opens the whole list instead. */
    void play(int index, List<VideoItem> list);

    boolean changePlayAction(NewReleaseAction.PlayActionType playAction);

    void loadNewRelease(boolean refresh, ResultCallback<TopTracksResult> callback);

    /** Reloads the whole tab. */
    void reload();
}
