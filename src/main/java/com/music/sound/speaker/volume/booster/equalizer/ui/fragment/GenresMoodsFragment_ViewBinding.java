/*
 * Binds GenresMoodsFragment's rvList to the RecyclerView with id fragmentGMS_RV_list in the
 * inflated view; findRequiredViewAsType fails if that view is missing or of another type, and
 * unbind leaves the field as it is.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.Utils;

public class GenresMoodsFragment_ViewBinding implements Unbinder {

    @UiThread
    public GenresMoodsFragment_ViewBinding(GenresMoodsFragment target, View source) {
        target.rvList = Utils.findRequiredViewAsType(source, R.id.fragmentGMS_RV_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
