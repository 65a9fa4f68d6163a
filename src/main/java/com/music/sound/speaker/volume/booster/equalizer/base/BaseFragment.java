/*
 * Base of the main screen's fragment pages: it keeps the attached context and activity and a
 * visibility flag fed by the pager, and it holds the equalizer every page shares through a static
 * field.
 */
package com.music.sound.speaker.volume.booster.equalizer.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.music.sound.speaker.volume.booster.equalizer.util.EqualizerService;

/** Fragment base of the main screen's pages. */
public abstract class BaseFragment extends Fragment {
    /** The equalizer of the audio output; set when the app starts. */
    public static EqualizerService service;

    public Context context;
    public Activity activity;
    /** Whether the page is the one shown, as the pager last reported it. */
    public boolean userVisible;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Both fields stay null until this runs, so constructors and field initialisers cannot use
        // them.
        activity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    /** Receives the clicks that the fragment's binding routes here. */
    public void onClickView(View view) {
    }
}
