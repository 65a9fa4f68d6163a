/*
 * Looks up the four thumbnail views by id inside the given root view and assigns them to the
 * holder's public fields, failing with the quoted field name when one is missing. The three images
 * are also checked as ImageView.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.Utils;

public class VHolderVLThumb_ViewBinding implements Unbinder {

    @UiThread
    public VHolderVLThumb_ViewBinding(
            VHolderVLThumb target, View source
    ) {
        target.ivThumbGS = Utils.findRequiredViewAsType(
                source, R.id.layoutVLT_RIV_thumbGS,
                "field 'ivThumbGS'", ImageView.class
        );
        // The cover is a plain View, so it is fetched without a type check.
        target.viewThumbCover = Utils.findRequiredView(
                source, R.id.layoutVLT_V_thumbCover,
                "field 'viewThumbCover'"
        );
        target.ivThumb = Utils.findRequiredViewAsType(
                source, R.id.layoutVLT_IV_thumb,
                "field 'ivThumb'", ImageView.class
        );
        target.ivEdgeLine = Utils.findRequiredViewAsType(
                source, R.id.layoutVLT_REIV,
                "field 'ivEdgeLine'", ImageView.class
        );
    }

    /**
     * Nothing is cleared here, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
