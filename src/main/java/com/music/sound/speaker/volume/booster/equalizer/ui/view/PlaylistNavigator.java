/*
 * Opens the playlist screen for a given playlist from any activity; the class has no state and
 * cannot be instantiated.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.app.Activity;
import android.content.Intent;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.VideoListActivity;

public final class PlaylistNavigator {
    private PlaylistNavigator() {
    }

    /**
     * Opens the playlist screen for the list. A playlist screen already on top takes the list over
     * (its presenter hears clickSmallWindow) instead of opening another.
     */
    public static void openPlaylist(Activity activity, VideoList videoList) {
        // The receiving screen must read the extra under the exact key VideoList. With the
        // single-top flag, an instance already on top gets the intent through onNewIntent instead
        // of a new instance being created.
        activity.startActivity(new Intent(activity, VideoListActivity.class)
                .putExtra("VideoList", videoList)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
