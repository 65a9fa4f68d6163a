/*
 * Connects the activity's view fields and click handling to its layout. The constructor looks up
 * each required view by ID, casts it to the field's type, and gives the favorite, play and shuffle
 * views debouncing click listeners that all forward to onClickView. unbind clears those fields and
 * listeners and drops the target. netErrorView is never touched here, because the activity
 * inflates it later.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoListActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's view fields and clear them.
     */
    public VideoListActivity target;
    /**
     * The three clickable views are held so unbind can remove their listeners.
     */
    public View favoriteView;
    public View playView;
    public View shuffleView;

    @UiThread
    public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
        this.target = target;
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.activityVL_ABL, 
            "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.activityVL_CTL, 
            "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, 
            "field 'mToolbar'", Toolbar.class);
        target.ivTopBG = Utils.findRequiredViewAsType(source, R.id.activityVL_IV_topBG, 
            "field 'ivTopBG'", ImageView.class);
        target.layoutTopBar = Utils.findRequiredViewAsType(source, R.id.activityVL_layout_topbar, 
            "field 'layoutTopBar'", ConstraintLayout.class);
        target.layoutThumb = Utils.findRequiredView(source, R.id.activityVL_layout_thumb, 
            "field 'layoutThumb'");
        // The favorite view is both a field and a click target, so it is looked up once and then
        // cast.
        View view = Utils.findRequiredView(source, R.id.activityVL_IV_favorite, 
            "field 'ivFavorite' and method 'onClickView'");
        target.ivFavorite = Utils.castView(view, R.id.activityVL_IV_favorite, 
            "field 'ivFavorite'", ImageView.class);
        this.favoriteView = view;
        // The debouncing listener drops repeated taps that arrive together, so one tap runs
        // onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
        target.srlVideoList = Utils.findRequiredViewAsType(source, R.id.activityVL_SRL_videoList, 
            "field 'srlVideoList'", SmartRefreshLayout.class);
        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.activityVL_RV_videoList, 
            "field 'rvVideoList'", RecyclerView.class);
        target.vsNetError = Utils.findRequiredViewAsType(source, R.id.activityVL_VS_netError, 
            "field 'vsNetError'", ViewStub.class);
        playView = Utils.findRequiredView(source, R.id.activityVL_layout_play, 
            "method 'onClickView'");
        this.playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
        shuffleView = Utils.findRequiredView(source, R.id.activityVL_layout_shuffle,
            "method 'onClickView'");
        this.shuffleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before its view fields are set to
        // null.
        VideoListActivity target = this.target;
        this.target = null;
        target.mAppBarLayout = null;
        target.mCollapsingLayout = null;
        target.mToolbar = null;
        target.ivTopBG = null;
        target.layoutTopBar = null;
        target.layoutThumb = null;
        target.ivFavorite = null;
        target.srlVideoList = null;
        target.rvVideoList = null;
        target.vsNetError = null;

        this.favoriteView.setOnClickListener(null);
        this.favoriteView = null;
        this.playView.setOnClickListener(null);
        this.playView = null;
        this.shuffleView.setOnClickListener(null);
        this.shuffleView = null;

    }
}
