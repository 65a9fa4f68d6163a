/*
 * Copies views out of an inflated list item into a holder's public fields. The constructor looks
 * up the title text view and the thumbnail container by id. unbind is empty, so the fields keep
 * their views after unbinding.
 */
package com.music.sound.speaker.volume.booster.equalizer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.Utils;

public class RVAdapter_videoListListMatchWidth$VHolder_ViewBinding implements Unbinder {
    @UiThread
    public RVAdapter_videoListListMatchWidth$VHolder_ViewBinding(RVAdapter_videoListListMatchWidth.VHolder vHolder,
                                                                 View view) {
        // Butterknife's findRequiredViewAsType throws if the id is not found in the layout; the
        // quoted field name appears in that error message.
        vHolder.tvTitle = Utils.findRequiredViewAsType(view,R.id.itemVLJFY_TV_title,
                "field 'tvTitle'",TextView.class);
        vHolder.layoutThumb = Utils
                .findRequiredView(view,R.id.itemVLJFY_layout_thumb,"field 'layoutThumb'");
    }

    /** The bound views stay set; the fragment or holder lives as long as its views. */
    @Override
    public void unbind() {
    }
}
