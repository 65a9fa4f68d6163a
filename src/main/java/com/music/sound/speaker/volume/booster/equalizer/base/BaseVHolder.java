/*
 * Base holder, outside RecyclerView, that forwards every ResourceProvider call to ResourceHelper
 * with itself as the provider. It also keeps the item view and a Context in public fields for
 * subclasses. applyPlaceHolder gives an ImpressionTracker a single target that pairs the view with
 * the placeholder color, and it does nothing if either argument is null.
 */
package com.music.sound.speaker.volume.booster.equalizer.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.basic.butterknife.BasicViewHolder;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ColorTarget;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImpressionTracker;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResourceHelper;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResourceProvider;

public class BaseVHolder<T> extends BasicViewHolder<T> implements ResourceProvider{
	
	/**
	 * Copied from the inherited mContext in the constructor, so it is a snapshot; later changes to
	 * mContext are not reflected here.
	 */
	public Context context;
	public View itemView;

    public BaseVHolder(@NonNull View itemView) {
        super(itemView);
        // The view is kept in this class's own field as well, so subclasses can reach it as
        // itemView.
        this.itemView = itemView;
        this.context = mContext;
    }

    @Override
    public float getDimension(@DimenRes int resId){
        return ResourceHelper.getDimension(this,resId);
    }

    @Override
    public void attachView(View view) {
        ResourceHelper.attachView(this,view);
    }
    
    public void applyPlaceHolder(ImpressionTracker impressionTracker,View view){
        // If either argument is null, the method returns early, so the tracker's targets stay as
        // they were.
        if(impressionTracker==null || view==null){
            return;
        }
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
