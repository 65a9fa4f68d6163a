/*
 * Shows an ad for a placement in one synchronous call. The callback, when given, gets the outcome
 * at once.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.app.Activity;

import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdHelper;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdPlacement;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResultCallback;

/** Shows the placement's ad when one is available; the callback, when given, hears whether it was shown. */
public final class PopDialogAdLoading {
    private PopDialogAdLoading() {
    }

    public static void show(Activity activity, AdPlacement placement, ResultCallback<Boolean> callback) {
        // An ad is shown only if one is available and the activity is not finishing; otherwise
        // nothing is shown and the callback hears false.
        boolean shown = AdHelper.isAdAvailable(placement) && !activity.isFinishing();
        if (shown) AdHelper.show(activity.getWindow().getDecorView());
        if (callback != null) callback.onResult(shown);
    }
}
