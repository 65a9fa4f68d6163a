/*
 * Fills VHolderJustForYou's title row, playlist RecyclerView and empty-state ViewStub from the
 * item view by id; each lookup is required and the typed ones also check the class, so a missing
 * or mistyped view fails here rather than later. unbind does nothing, so the fields keep their
 * views.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.Utils;

public class VHolderJustForYou_ViewBinding implements Unbinder {

    @UiThread
    public VHolderJustForYou_ViewBinding(VHolderJustForYou target, View source) {
        target.vTitleGoTo = Utils.findRequiredView(source, R.id.fragmentFM_layoutTG_justForYou, "field 'vTitleGoTo'");
        target.rvList = Utils.findRequiredViewAsType(source, R.id.fragmentFM_RV_justForYou_musicListList, "field 'rvList'", RecyclerView.class);
        target.vsNoList = Utils.findRequiredViewAsType(source, R.id.fragmentFM_VS_justForYou_noList, "field 'vsNoList'", ViewStub.class);
    }

    @Override
    public void unbind() {
    }
}
