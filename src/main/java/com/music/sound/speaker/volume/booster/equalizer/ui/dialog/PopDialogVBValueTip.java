/*
 * Shows a small popup tip at the top centre of the screen, with a fixed booster title beside a
 * value text view. It gives the base popup class its sizes, gravity, dim amount and layout id, and
 * the constructor then adjusts the base class's window once super returns.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BasePopDialog;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.MainActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.DensityUtils;

public class PopDialogVBValueTip extends BasePopDialog<MainActivity> {
    @BindView(R.id.tv_value)
    public TextView mTvValue;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    public PopDialogVBValueTip(@NonNull MainActivity context){
        super(context);
        // The tip is not focusable and ignores outside touches, so it does not take input from the
        // screen beneath it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // The title view is used right after super returns, so it must already be bound by then.
        mTvTitle.setText(R.string.booster);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getWidth() {
        return DensityUtils.dp2px(58);
    }

    @Override
    public int measureWidth() {
        // The value is measured against the fixed sample " +100%" rather than its current text,
        // and that width is written into the value view's layout params so the view keeps one
        // size.
        float titleWidth =  mTvTitle.getPaint().measureText(mTvTitle.getText().toString() + ":");
        float valueWidth = mTvValue.getPaint().measureText(" +100%");
        mTvValue.getLayoutParams().width = (int) valueWidth;
        // The total is title width plus value width plus a fixed 52dp, with the fractions dropped
        // by the casts.
        return (int) (titleWidth + valueWidth + DensityUtils.dp2px(52));
    }

    @Override
    public int getHeight() {
        return DensityUtils.dp2px(28);
    }

    @Override
    public float getDimAmount() {
        return 1f;
    }

    @Override
    public int getGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popdialog_eq_value_tip;
    }
}
