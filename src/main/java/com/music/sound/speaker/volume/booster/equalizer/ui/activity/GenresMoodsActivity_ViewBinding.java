/*
 * Wires GenresMoodsActivity to its layout. The constructor looks up the tab bar and pager into the
 * activity's fields and gives each of the four buttons a debouncing click listener that forwards
 * to onClickView. unbind reverses this, clearing the activity's fields and every listener. It can
 * run once: a second call throws IllegalStateException because target is already null.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GenresMoodsActivity_ViewBinding implements Unbinder {
    public GenresMoodsActivity target;

    public View reselectIconView;
    public View reselectTextView;
    public View closeView;
    public View doneView;

    @UiThread
    public GenresMoodsActivity_ViewBinding(GenresMoodsActivity target, View view) {
        this.target = target;
        // Required lookups, so a missing or wrongly typed view makes ButterKnife throw here
        // instead of failing later.
        target.tlVideoType = Utils.findRequiredViewAsType(view, R.id.activityGMS_TL_videoType, "field 'tlVideoType'", TabLayout.class);
        target.vpVideoType = Utils.findRequiredViewAsType(view, R.id.activityGMS_VP_videoType, "field 'vpVideoType'", ViewPager2.class);

        reselectIconView = Utils.findOptionalViewAsType(view, R.id.activityGMS_IV_reselect, "method 'onClickView'", View.class);
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a rapid double
        // tap reaches onClickView once.
        reselectIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
        // The text and icon reselect views get separate listeners, but onClickView treats both ids
        // alike.
        reselectTextView = Utils.findOptionalViewAsType(view, R.id.activityGMS_TV_reselect, "method 'onClickView'", View.class);
        reselectTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });

        closeView = Utils.findOptionalViewAsType(view, R.id.activityGMS_IV_close, "method 'onClickView'", View.class);
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });

        doneView = Utils.findOptionalViewAsType(view, R.id.activityGMS_TV_done, "method 'onClickView'", View.class);
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
    }

    @Override
    public void unbind() {
        GenresMoodsActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlVideoType = null;
        target.vpVideoType = null;

        // Listeners are removed so the views no longer reach the activity through them.
        reselectIconView.setOnClickListener(null);
        reselectIconView = null;
        reselectTextView.setOnClickListener(null);
        reselectTextView = null;

        closeView.setOnClickListener(null);
        closeView = null;

        doneView.setOnClickListener(null);
        doneView = null;
    }
}
