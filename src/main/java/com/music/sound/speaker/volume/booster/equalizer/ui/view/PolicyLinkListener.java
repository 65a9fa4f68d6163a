/*
 * Opens the privacy policy address from resources in whichever app handles viewing it, whenever a
 * LinkSpan is tapped.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.music.sound.speaker.volume.booster.equalizer.R;

import magic.mobile.tech.ui.MagicPolicyActivity;

/** A tap on the policy phrase opens the privacy policy. */
public class PolicyLinkListener implements LinkSpan.OnLinkClickListener {
    public final MagicPolicyActivity activity;

    public PolicyLinkListener(MagicPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(CharSequence text, SpanRange range, Object tag) {
        // Starting the activity throws when no app can view the address; the exception is caught,
        // so the tap then does nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
        } catch (ActivityNotFoundException e) {
            // no browser on this device
        }
    }
}
