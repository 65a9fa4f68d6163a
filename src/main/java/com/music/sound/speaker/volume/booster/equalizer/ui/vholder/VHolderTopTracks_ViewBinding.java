/*
 * Looks up the four views the top tracks holder needs inside its root view and stores them on its
 * public fields. Each lookup fails with the quoted field name if the id is missing, and three of
 * them also check the view's type.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

public class VHolderTopTracks_ViewBinding implements Unbinder {

    @UiThread
    public VHolderTopTracks_ViewBinding(
            VHolderTopTracks target, View source
    ) {
        target.smartRefresh = Utils.findRequiredViewAsType(
                source, R.id.fragmentFM_SRH_topTracks_musicList,
                "field 'smartRefresh'", SmartRefreshHorizontal.class
        );
        target.rvVideoList = Utils.findRequiredViewAsType(
                source, R.id.fragmentFM_RV_topTracks_musicList,
                "field 'rvVideoList'", RecyclerView.class
        );
        // The title row is fetched without a type check because the field is a plain View.
        target.vTitleGoTo = Utils.findRequiredView(
                source, R.id.fragmentFM_layoutTG_topTracks,
                "field 'vTitleGoTo'"
        );
        target.vsNetError = Utils.findRequiredViewAsType(
                source, R.id.fragmentFM_VS_topTracks_netError,
                "field 'vsNetError'", ViewStub.class
        );
    }

    /**
     * Nothing is cleared here, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
