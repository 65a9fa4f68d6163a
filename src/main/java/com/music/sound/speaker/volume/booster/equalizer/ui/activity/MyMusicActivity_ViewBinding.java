/*
 * Binds MyMusicActivity's grid and favorites row and routes clicks on the row and the back button
 * through debouncing listeners to onClickView. unbind clears the two fields and both listeners and
 * may run only once, since a repeat call throws IllegalStateException.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyMusicActivity_ViewBinding implements Unbinder {
    public MyMusicActivity target;

    public View favoriteVideosView;
    public View backView;

    @UiThread
    public MyMusicActivity_ViewBinding(MyMusicActivity target, View view) {
        this.target = target;
        target.rvList = Utils.findRequiredViewAsType(view, R.id.activityMM_RV_favoriteVideoList, "field 'rvList'", RecyclerView.class);
        // The favorites row is both a bound field and a click target, so one lookup serves both.
        // The view is cast to LinearLayout for llFavoriteVideos and kept as a plain View for the
        // listener.
        View favoriteView = Utils.findOptionalViewAsType(
                view,
                R.id.activityMM_LL_favoriteVideo,
                "field 'llFavoriteVideos' and method 'onClickView'", View.class
        );
        // castView throws if the view is not a LinearLayout.
        target.llFavoriteVideos = Utils.castView(
                favoriteView,
                R.id.activityMM_LL_favoriteVideo,
                "field 'llFavoriteVideos'",
                LinearLayout.class
        );

        favoriteVideosView = favoriteView;
        favoriteVideosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
        backView = Utils.findOptionalViewAsType(view, R.id.activityMM_IV_back, "method 'onClickView'", View.class);
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
    }

    @Override
    public void unbind() {
        MyMusicActivity target = this.target;
        // target is the bound flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        // Both fields are nulled so the activity does not keep the views after unbind.
        target.llFavoriteVideos = null;

        favoriteVideosView.setOnClickListener(null);
        favoriteVideosView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
