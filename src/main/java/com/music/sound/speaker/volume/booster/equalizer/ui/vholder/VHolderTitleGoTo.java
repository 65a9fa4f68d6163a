/*
 * Title row holder with a text label and a go-to arrow image that the section holders wrap around
 * their header view.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseVHolder;

//带跳转箭头的标题栏
public class VHolderTitleGoTo extends BaseVHolder {
    @BindView(R.id.layoutTG_TV_Title)
    public TextView tvTitle;
    @BindView(R.id.layoutTG_IV_goTo)
    public ImageView ivGoTo;

    public VHolderTitleGoTo(@NonNull View itemView) {
        super(itemView);
    }

    public void bindTitle(String title, View.OnClickListener listener) {
        // A null title keeps the current text, but the listener is always set, so passing null as
        // listener clears an earlier one.
        if (title != null) {
            tvTitle.setText(title);
        }
        itemView.setOnClickListener(listener);
    }
}
