/*
 * Starts MyMusicActivity from the given activity; the class has no state and cannot be
 * instantiated, so open is its only entry point.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.app.Activity;
import android.content.Intent;

import com.music.sound.speaker.volume.booster.equalizer.ui.activity.MyMusicActivity;

public final class MyMusicNavigator {
    private MyMusicNavigator() {
    }

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, MyMusicActivity.class));
    }
}
