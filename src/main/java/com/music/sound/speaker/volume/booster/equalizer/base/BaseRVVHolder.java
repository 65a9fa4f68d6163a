/*
 * Base RecyclerView holder that answers ResourceProvider calls by forwarding each one to
 * ResourceHelper, with the holder as the provider. Subclasses can therefore load colors,
 * drawables, strings and dimensions without a Context of their own. applyPlaceHolder gives an
 * ImpressionTracker one target: the given view, paired with the placeholder color.
 */
package com.music.sound.speaker.volume.booster.equalizer.base;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.basic.withbutterknife.BasicRvViewHolder;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ColorTarget;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImpressionTracker;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResourceHelper;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResourceProvider;

public class BaseRVVHolder<T> extends BasicRvViewHolder<T>
        implements ResourceProvider {

    public BaseRVVHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public float getDimension(@DimenRes int resId){
        return ResourceHelper.getDimension(this,resId);
    }

    @Override
    public void attachView(View view) {
        ResourceHelper.attachView(this,view);
    }

    /**
     * Unlike the BaseVHolder version, this has no null check: a null impressionTracker throws
     * NullPointerException at setTargets.
     */
    public void applyPlaceHolder(ImpressionTracker impressionTracker, View view) {
        // A one-element array, so the tracker gets exactly one target: this view with
        // placeHolderColor.
        ColorTarget[] targets = new ColorTarget[1];
        ColorTarget target = new ColorTarget(null);
        target.view = view;
        target.colorRes = R.color.placeHolderColor;
        targets[0] = target;
        impressionTracker.setTargets(targets);
    }


    @Override
    public void detachView(View view) {
        ResourceHelper.detachView(this,view);
    }

    @Override
    public void refreshView(View view) {
        ResourceHelper.refreshView(this,view);
    }

    @Override
    public int getColor(@ColorRes int resId) {
        return ResourceHelper.getColor(this, resId);
    }

    @Override
    public Drawable getDrawable(@DrawableRes int resId) {
        return ResourceHelper.getDrawable(this, resId);
    }

    @Override
    public String getString(@StringRes int resId) {
        return ResourceHelper.getString(this, resId);
    }
}
