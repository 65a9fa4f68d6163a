package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ViewFinder;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

public class VHolderNewRelease_ViewBinding implements Unbinder {

    /**
     * The refresh layout must be a SmartRefreshHorizontal. The first three views are used in the
     * constructor right after super.
     */
    @UiThread
    public VHolderNewRelease_ViewBinding(VHolderNewRelease target, View source) {
        target.smartRefresh = ViewFinder.findRequiredViewAsType(source, R.id.fragmentFM_SRH_newRelease_musicList, "field 'smartRefresh'", SmartRefreshHorizontal.class);
        target.rvVideoList = ViewFinder.findRequiredViewAsType(source, R.id.fragmentFM_RV_newRelease_musicList, "field 'rvVideoList'", RecyclerView.class);
        target.vTitleGoTo = ViewFinder.findRequiredView(source, R.id.fragmentFM_layoutTG_newRelease, "field 'vTitleGoTo'");
        target.vsNetError = ViewFinder.findRequiredViewAsType(source, R.id.fragmentFM_VS_newRelease_netError, "field 'vsNetError'", ViewStub.class);
    }

    @Override
    public void unbind() {
    }
}
