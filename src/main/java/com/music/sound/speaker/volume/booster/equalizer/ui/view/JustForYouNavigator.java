/*
 * Opens the Just For You manager screen, JustForYouManagerActivity, from the given activity with
 * an explicit intent and no extras.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.app.Activity;
import android.content.Intent;

import com.music.sound.speaker.volume.booster.equalizer.ui.activity.JustForYouManagerActivity;

public final class JustForYouNavigator {
    private JustForYouNavigator() {
    }

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, JustForYouManagerActivity.class));
    }
}
