/*
 * Binds the popup's title and value TextViews by id from the inflated source view.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.Utils;

public class PopDialogVBValueTip_ViewBinding implements Unbinder {

  @UiThread
  public PopDialogVBValueTip_ViewBinding(PopDialogVBValueTip target, View source) {
    // The lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(
        Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(
            Utils.findRequiredView(source, R.id.tv_value, "field 'mTvValue'"), R.id.tv_value, "field 'mTvValue'", TextView.class);
  }

  /**
   * Nothing is released here, so both fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
