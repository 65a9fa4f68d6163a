/*
 * Builds a popup dialog from a layout resource and ButterKnife-bound fields.
 */
package com.music.sound.speaker.volume.booster.equalizer.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.basic.withoutbinding.BasicPopDialogWithoutBinding;

import butterknife.ButterKnife;

/**
 * Popup dialog of the app: the constructor inflates getLayoutId(), binds it with ButterKnife, builds
 * the popup and calls initView, so subclasses may use their views right after super().
 */
public abstract class BasePopDialog<A extends Activity> extends BasicPopDialogWithoutBinding<A> {
    public View rootView;

    public BasePopDialog(A activity) {
        super(activity);
        // Inflated with no parent, so the root's XML layout_width and layout_height are dropped;
        // the popup's size comes from measureWidth and getHeight instead.
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        createPopup(rootView);
        // getLayoutId and initView run inside this constructor, before the subclass's own field
        // initialisers, so neither may rely on those fields.
        initView();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    /** Receives the clicks that the dialog's binding routes here. */
    public void onClickView(View view) {
    }
}
