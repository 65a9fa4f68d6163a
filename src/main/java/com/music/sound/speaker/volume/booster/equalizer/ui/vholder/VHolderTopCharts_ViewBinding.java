/*
 * Looks up the top charts RecyclerView by id inside the given root view and stores it on the
 * holder's field, failing with the quoted field name if the view is missing or of another type.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.Utils;

public class VHolderTopCharts_ViewBinding implements Unbinder {

    @UiThread
    public VHolderTopCharts_ViewBinding(
            VHolderTopCharts target, View source
    ) {
        target.rvVideoList = Utils.findRequiredViewAsType(
                source, R.id.fragmentFM_RV_topCharts_musicList,
                "field 'rvVideoList'", RecyclerView.class
        );
    }

    /**
     * Nothing is cleared here, so rvVideoList keeps its view after unbinding.
     */
    @Override
    public void unbind() {
    }
}
