/*
 * Binds VHolderTitleGoTo's title TextView and arrow ImageView by id inside the row view, failing
 * if either is missing or of another type, so both must exist in every layout passed to
 * VHolderTitleGoTo; unbind leaves both fields set.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.Utils;

public class VHolderTitleGoTo_ViewBinding implements Unbinder {

    @UiThread
    public VHolderTitleGoTo_ViewBinding(VHolderTitleGoTo target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layoutTG_TV_Title, "field 'tvTitle'", TextView.class);
        target.ivGoTo = Utils.findRequiredViewAsType(source, R.id.layoutTG_IV_goTo, "field 'ivGoTo'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
