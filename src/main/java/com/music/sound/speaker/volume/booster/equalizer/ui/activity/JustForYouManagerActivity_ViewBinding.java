package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ClickListener;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ViewFinder;

/**
 * Binds rvList and sends back, edit and refresh clicks to onClickView.
 */
public class JustForYouManagerActivity_ViewBinding implements Unbinder {
    public JustForYouManagerActivity target;

    public View backView;
    public View editView;
    public View refreshView;

    @UiThread
    public JustForYouManagerActivity_ViewBinding(JustForYouManagerActivity target, View view) {
        this.target = target;
        // rvList is required because setupViews uses it with no null check.
        target.rvList = ViewFinder.findRequiredView(view, R.id.activityJFY_RV_list, "field 'rvList'", RecyclerView.class);

        // Looked up as optional but used at once, so a layout without this id fails here.
        backView = ViewFinder.findOptionalView(view, R.id.activityJFY_IV_back, "method 'onClickView'");
        backView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });

        editView = ViewFinder.findOptionalView(view, R.id.activityJFY_IV_edit, "method 'onClickView'");
        editView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });

        refreshView = ViewFinder.findOptionalView(view, R.id.activityJFY_IV_refresh, "method 'onClickView'");
        refreshView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
    }

    @Override
    public void unbind() {
        JustForYouManagerActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        // Listeners are removed so the views stop referencing the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
        editView.setOnClickListener(null);
        editView = null;

        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
