/*
 * Fills the four @BindView fields of VHolderNewRelease from the item view: the horizontal refresh
 * layout, the track RecyclerView, the title row and the network error ViewStub. Each lookup is
 * required, and the typed ones also check the class, so a wrong layout fails when the binding is
 * built. unbind is empty, so the references stay set after it runs.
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

public class VHolderNewRelease_ViewBinding implements Unbinder {

    @UiThread
    public VHolderNewRelease_ViewBinding(VHolderNewRelease target, View source) {
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.fragmentFM_SRH_newRelease_musicList, "field 'smartRefresh'", SmartRefreshHorizontal.class);
        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.fragmentFM_RV_newRelease_musicList, "field 'rvVideoList'", RecyclerView.class);
        target.vTitleGoTo = Utils.findRequiredView(source, R.id.fragmentFM_layoutTG_newRelease, "field 'vTitleGoTo'");
        target.vsNetError = Utils.findRequiredViewAsType(source, R.id.fragmentFM_VS_newRelease_netError, "field 'vsNetError'", ViewStub.class);
    }

    @Override
    public void unbind() {
    }
}
