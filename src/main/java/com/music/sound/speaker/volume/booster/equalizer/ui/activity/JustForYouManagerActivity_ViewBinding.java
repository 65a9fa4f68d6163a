/*
 * Binds JustForYouManagerActivity's grid into rvList and routes the back, edit and refresh buttons
 * through debouncing click listeners to onClickView. unbind clears rvList and the three listeners
 * and may run once, since a repeat call throws IllegalStateException.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JustForYouManagerActivity_ViewBinding implements Unbinder {
    public JustForYouManagerActivity target;

    public View backView;
    public View editView;
    public View refreshView;

    @UiThread
    public JustForYouManagerActivity_ViewBinding(JustForYouManagerActivity target, View view) {
        this.target = target;
        // Required lookup, so a missing or wrongly typed RecyclerView throws here.
        target.rvList = Utils.findRequiredViewAsType(view, R.id.activityJFY_RV_list, "field 'rvList'", RecyclerView.class);

        backView = Utils.findOptionalViewAsType(view, R.id.activityJFY_IV_back, "method 'onClickView'", View.class);
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });

        editView = Utils.findOptionalViewAsType(view, R.id.activityJFY_IV_edit, "method 'onClickView'", View.class);
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });

        refreshView = Utils.findOptionalViewAsType(view, R.id.activityJFY_IV_refresh, "method 'onClickView'", View.class);
        // Debouncing keeps a rapid double tap on refresh from reaching onClickView twice, which
        // would rotate the list twice.
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
    }

    @Override
    public void unbind() {
        JustForYouManagerActivity target = this.target;
        // target is the bound flag, and null means the bindings are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        // Dropping the listeners stops the views from referencing the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
        editView.setOnClickListener(null);
        editView = null;

        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
