/*
 * Starts GenresMoodsActivity from the given activity with a plain explicit intent that carries no
 * extras.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.app.Activity;
import android.content.Intent;

import com.music.sound.speaker.volume.booster.equalizer.ui.activity.GenresMoodsActivity;

/** Opens the genre and mood picker that fills Just For You. */
public final class JustForYouEditLauncher {
    private JustForYouEditLauncher() {
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, GenresMoodsActivity.class));
    }
}
