/*
 * Asks for a name and saves the current equalizer slider levels as a new custom genre. On OK the
 * trimmed name is checked against the built-in and saved names. The levels are then read from the
 * EqFragment at pager index 1 and offset by the service's level offset. The new genre is appended
 * to the fragment's lists, written to preferences and made the current genre. Cancel just closes,
 * and a rejected name keeps the dialog open.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseFragment;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.MainActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.fragment.EqFragment;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.Analytics;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdPlacement;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.CustomGenre;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenreNames;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PrefsUtil;

import java.util.ArrayList;

public class SaveModeDialog extends Dialog {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.editText)
    public EditText mEditText;
    @BindView(R.id.tv_cancle)
    public TextView mTvCancle;
    @BindView(R.id.tv_ok)
    public TextView mTvOk;
    public Context context;
    public MainActivity activity;
    /**
     * Names already in use; read only for the duplicate check.
     */
    public ArrayList<CustomGenre> savedModes;

    public SaveModeDialog(@NonNull Context context, int themeResId, ArrayList<CustomGenre> savedModes) {
        super(context, themeResId);
        this.context = context;
        // The context must be a MainActivity, because its pagerAdapter supplies the equalizer
        // fragment on save.
        activity = (MainActivity) context;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.savedModes = savedModes;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_save_name_ask, null);
        getWindow().setContentView(view);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.tv_cancle, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                break;
            case R.id.tv_ok:
                // Leading and trailing spaces are dropped, so " Jazz " and "Jazz" count as the
                // same name.
                String name = mEditText.getText().toString().trim();
                boolean exist = false;
                for (int i = 0; i < GenreNames.DEFAULT_NAMES.length; i++) {
                    if (name.equals(GenreNames.DEFAULT_NAMES[i]))
                        exist = true;
                }
                // Once exist is true it stays true; this loop only adds matches against saved mode
                // names.
                for (int i = 0; i < savedModes.size(); i++) {
                    if (exist || name.equals(savedModes.get(i).name))
                        exist = true;
                }
                // A taken name shows a centred toast and returns without dismissing, so the user
                // can edit it.
                if (exist) {
                    Toast toast = Toast.makeText(activity, R.string.exists_already, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                } else {
                    // Empty input also returns with the dialog still open, and it is tested only
                    // after the duplicate check.
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }

                    EqFragment fragment = (EqFragment) activity.pagerAdapter.getItem(1);
                    // If the fragment is not resumed or its sliders are not inflated, nothing is
                    // saved, yet the event is still logged and the dialog still closes.
                    if (fragment.isResumed() && fragment.mVbEqualizer0 != null) {
                        // Stays 0 when the service is null. A RemoteException saves nothing.
                        int levelOffset = 0;
                        try {
                            if (BaseFragment.service != null) {
                                // The offset of band 0 is added to all five bands.
                                levelOffset = BaseFragment.service.getLevelOffset(0);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            Toast.makeText(fragment.context, R.string.save_notdone, Toast.LENGTH_SHORT).show();
                            dismiss();
                            return;
                        }
                        if (fragment.mVbEqualizer0 != null && fragment.mVbEqualizer1 != null && fragment.mVbEqualizer2 != null && fragment.mVbEqualizer3 != null && fragment.mVbEqualizer4 != null) {
                            // The stored level is offset plus slider progress, so an offset of
                            // -1500 and a progress of 1200 give -300.
                            int band0 = levelOffset + fragment.mVbEqualizer0.getProgress();
                            int band1 = levelOffset + fragment.mVbEqualizer1.getProgress();
                            int band2 = levelOffset + fragment.mVbEqualizer2.getProgress();
                            int band3 = levelOffset + fragment.mVbEqualizer3.getProgress();
                            int band4 = levelOffset + fragment.mVbEqualizer4.getProgress();
                            CustomGenre customGenre = new CustomGenre(name, band0, band1, band2, band3, band4);

                            // Caps the list at ten names beyond the built-in ones. With 10
                            // built-ins, saving works while there are 19 or fewer names, so at
                            // most 20 result.
                            if (fragment.genreNames != null && fragment.genreNames.size() < GenreNames.DEFAULT_NAMES.length + 10
                                    && fragment.mTvMode != null && fragment.customGenres != null) {
                                fragment.genreNames.add(name);
                                fragment.mTvMode.setText(name);
                                fragment.customGenres.add(customGenre);
                                // The whole custom list is serialized and replaces
                                // "custom_genre_list", so this write and the list add above must
                                // stay in step.
                                String customGenreListString = fragment.jsonConverter.toJson(fragment.customGenres);
                                PrefsUtil.putString(fragment.context, "custom_genre_list", customGenreListString);
                                // The new name's index in genreNames becomes the current genre and
                                // is stored under "current_genre", the key GenreListDialog scrolls
                                // to.
                                int mode = fragment.currentGenre = fragment.genreNames.indexOf(name);
                                PrefsUtil.putInt(fragment.context, "current_genre", mode);
                                Toast.makeText(fragment.context, R.string.save_done, Toast.LENGTH_SHORT).show();

                                // The ad loading popup follows only a successful save.
                                PopDialogAdLoading.show(fragment.activity, AdPlacement.EQ_SAVE, null);
                            } else {
                                Toast.makeText(fragment.context, R.string.save_notdone, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // Logged for every name that passes the checks, whether or not the save went
                    // through.
                    Analytics.logEvent("eq_page_click", "save");
                }

                break;
            default:
                // Unknown ids return without dismissing.
                return;
        }

        // Reached by cancel and by any OK that passed the name checks.
        dismiss();
    }
}
