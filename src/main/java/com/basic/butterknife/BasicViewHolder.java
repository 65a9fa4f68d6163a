/*
 * Binds a subclass's annotated fields to views under itemView with ButterKnife in the base
 * constructor, so they are already set when the subclass constructor body runs. When the item
 * view's context is a LifecycleOwner, the holder registers as its lifecycle observer and removes
 * itself on ON_DESTROY. With any other context it is never registered.
 */
package com.basic.butterknife;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;

/**
 * Holder of a part of a screen. Its views are bound with ButterKnife before the subclass
 * constructor runs, and it hears when the screen's activity is destroyed.
 */
public class BasicViewHolder<T> implements LifecycleObserver {
    public Context mContext;

    public BasicViewHolder(@NonNull View itemView) {
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        if (mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().addObserver(this);
        }
    }

    public Context getContext() {
        return mContext;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        if (mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().removeObserver(this);
        }
    }
}
