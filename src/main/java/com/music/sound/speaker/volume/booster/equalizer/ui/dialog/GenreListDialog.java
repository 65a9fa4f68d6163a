/*
 * Shows a titleless, transparent-background dialog holding a vertical list of genre names supplied
 * by the caller. The constructor inflates the layout and binds mRvBg. It then hands the list to an
 * EqModeAdapter together with this dialog and a GenreSelectListener, scrolls to the index saved
 * under "current_genre", and sizes the window. The context must be a MainActivity, since the
 * sizing code casts it.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.adapter.EqModeAdapter;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.MainActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.DeviceUtils;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenreSelectListener;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PrefsUtil;

import java.util.ArrayList;

public class GenreListDialog extends Dialog {
    @BindView(R.id.rv_bg)
    public RecyclerView mRvBg;
    public EqModeAdapter adapter;
    public ArrayList<String> genres;
    public Context context;

    public GenreListDialog(@NonNull Context context, int themeResId, ArrayList<String> genres) {
        super(context, themeResId);
        // requestFeature has to come before setContentView below, because Android rejects feature
        // requests once content has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.context = context;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_genrelist, null);
        getWindow().setContentView(view);
        // Fills mRvBg from the inflated view, so it must come before the adapter setup that
        // dereferences mRvBg.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        this.genres = genres;
        adapter = new EqModeAdapter(context, this,genres);
        mRvBg.setAdapter(adapter);
        mRvBg.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.modeSelectListener = new GenreSelectListener(this);
        // With no saved value the list starts at position 0.
        mRvBg.scrollToPosition(PrefsUtil.getInt(this.context, "current_genre", 0));


        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Tablets get a fixed 300 dp width, for example 600 px at density 2; phones get 300/360 of
        // the screen width, for example 900 px on a 1080 px screen.
        if (DeviceUtils.isTablet((MainActivity) context)) {
            int w = 300;
            int wdp = (int) (((MainActivity) context).getResources().getDisplayMetrics().density * w);
            lp.width = wdp;
        } else
            lp.width = (int) (DeviceUtils.getScreenWidth(context) * 300 / 360f);
        // Height is 337/640 of the display height, for example 1011 px on a 1920 px display.
        lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 337 / 640f);
        getWindow().setAttributes(lp);
    }
}
