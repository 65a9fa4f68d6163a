/*
 * Looks up VHolderMyMusic's playlist RecyclerView and title row by id in the item view, failing on
 * a missing or wrongly typed view; videoList and adapter are not bound here, and unbind clears
 * nothing.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.Utils;

public class VHolderMyMusic_ViewBinding implements Unbinder {

    @UiThread
    public VHolderMyMusic_ViewBinding(VHolderMyMusic target, View source) {
        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.fragmentFM_RV_myMusicList, "field 'rvVideoList'", RecyclerView.class);
        target.vTitleGoTo = Utils.findRequiredView(source, R.id.fragmentFM_layoutTG_myMusic, "field 'vTitleGoTo'");
    }

    @Override
    public void unbind() {
    }
}
