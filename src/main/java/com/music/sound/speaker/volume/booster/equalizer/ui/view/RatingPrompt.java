/*
 * Builds and shows a two-button rating dialog in one call, and returns it so the caller can
 * dismiss it later. The listener is told which button was pressed. The five-star path then tries
 * to open the store's details page for this package. The dismiss listener runs however the dialog
 * closes, including after either button.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.music.sound.speaker.volume.booster.equalizer.R;

/** Asks for a rating: No thanks, or 5 stars, which opens the app's store page. */
public final class RatingPrompt {
    private RatingPrompt() {
    }

    public static AlertDialog show(Activity activity, RatingListener listener, DialogInterface.OnDismissListener onDismiss) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setNegativeButton(R.string.rate_no_thanks, (d, which) -> listener.onNoThanks())
                .setPositiveButton(R.string.rate_five_stars, (d, which) -> {
                    // The listener is told before the store opens, and is still told when no store
                    // app exists.
                    listener.onFiveStars();
                    try {
                        // The market scheme addresses the store app by package name; when no app
                        // handles it, the exception is caught and nothing opens.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // no store on this device
                    }
                })
                .setOnDismissListener(onDismiss)
                .create();
        dialog.show();
        return dialog;
    }

    public interface RatingListener {
        void onNoThanks();

        void onFiveStars();
    }
}
