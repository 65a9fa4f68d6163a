/*
 * Drives the equalizer page. It builds the genre list from the built-in names followed by the
 * custom genres saved as JSON in the settings, then applies the stored current genre. Each
 * slider's max is its band's level range, and slider progress is the band level minus the band's
 * offset. The static helpers ask the service for offsets and ranges and set levels, falling back
 * to 0 or to no change when there is no service or a remote call fails.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.fragment;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseFragment;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.CustomGenre;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenreNames;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PrefsUtil;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.TypeReference;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The equalizer page: a slider per band (moving one sets that band), the current genre (a tap opens
 * the genre list) and Save (asks a name and stores the sliders as a genre).
 */
public class EqFragment extends BaseFragment {
    /**
     * Bands 0 to 4 in order; sliders() returns them in that same order for index-based loops.
     */
    public SeekBar mVbEqualizer0, mVbEqualizer1, mVbEqualizer2, mVbEqualizer3, mVbEqualizer4;
    public TextView mTvMode;
    /** The built-in genre names, then the saved ones. */
    public ArrayList<String> genreNames;
    public ArrayList<CustomGenre> customGenres;
    /**
     * Reads the custom genre list from the settings; this page only reads it.
     */
    public Gson jsonConverter = new Gson();
    /**
     * The position in genreNames last applied, and also the value stored as current_genre.
     */
    public int currentGenre;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_eq, container, false);
        mVbEqualizer0 = root.findViewById(R.id.eq_band0);
        mVbEqualizer1 = root.findViewById(R.id.eq_band1);
        mVbEqualizer2 = root.findViewById(R.id.eq_band2);
        mVbEqualizer3 = root.findViewById(R.id.eq_band3);
        mVbEqualizer4 = root.findViewById(R.id.eq_band4);
        mTvMode = root.findViewById(R.id.eq_mode);
        // A missing or empty setting gives an empty list; otherwise Gson parses it as a list of
        // CustomGenre.
        String json = PrefsUtil.getString(context, "custom_genre_list", "");
        customGenres = TextUtils.isEmpty(json) ? new ArrayList<>()
                : jsonConverter.fromJson(json, new TypeReference<ArrayList<CustomGenre>>() {
                }.type);
        // Built-in names come first, so a position below DEFAULT_NAMES.length is a built-in genre
        // and later positions index customGenres from zero. With, say, 10 built-in names, position
        // 12 is customGenres index 2.
        genreNames = new ArrayList<>(Arrays.asList(GenreNames.DEFAULT_NAMES));
        for (CustomGenre genre : customGenres) genreNames.add(genre.name);
        SeekBar[] sliders = sliders();
        for (int band = 0; band < sliders.length; band++) {
            // A per-iteration copy of band, which the anonymous listener can capture.
            int index = band;
            // With no service the range is 0, so the slider has no travel.
            sliders[band].setMax(levelRange(band));
            sliders[band].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only moves made by the user set the band. For example, with an offset of
                    // -1500, progress 900 sets level -600. setProgress in applyGenre reaches here
                    // with fromUser false, which is why applyGenre sets the levels itself.
                    if (fromUser) setBandLevel(index, levelOffset(index) + progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        mTvMode.setOnClickListener(v -> {
            GenreListDialogFragment dialog = new GenreListDialogFragment();
            Bundle args = new Bundle();
            // The dialog gets the whole list, built-in names first, in the same positions
            // applyGenre uses.
            args.putStringArrayList("genre_list", genreNames);
            dialog.setArguments(args);
            dialog.show(getParentFragmentManager(), "genre_list");
        });
        // The save dialog is shown on the parent fragment manager, like the genre list.
        root.findViewById(R.id.eq_save).setOnClickListener(v -> new SaveDialogFragment().show(getParentFragmentManager(), "save_genre"));
        // A stored position at or past the end of the list falls back to 0, the first built-in
        // genre.
        int saved = PrefsUtil.getInt(context, "current_genre", 0);
        applyGenre(saved < genreNames.size() ? saved : 0);
        return root;
    }

    public SeekBar[] sliders() {
        return new SeekBar[]{mVbEqualizer0, mVbEqualizer1, mVbEqualizer2, mVbEqualizer3, mVbEqualizer4};
    }

    /** Makes the genre at position of genreNames current: sliders, equalizer, label and setting. */
    public void applyGenre(int position) {
        int defaults = GenreNames.DEFAULT_NAMES.length;
        // Positions past the built-in names are shifted down by their count to index customGenres.
        int[] levels = position < defaults ? GenreNames.DEFAULT_LEVELS[position]
                : customGenres.get(position - defaults).getLevels();
        SeekBar[] sliders = sliders();
        for (int band = 0; band < sliders.length; band++) {
            // Progress is the level minus the offset: an offset of -1500 and a level of 300 give
            // progress 1800.
            sliders[band].setProgress(levels[band] - levelOffset(band));
            // Sets the level directly, because the slider listener ignores changes that do not
            // come from the user.
            setBandLevel(band, levels[band]);
        }
        currentGenre = position;
        // Stored so that the next onCreateView restores this genre.
        PrefsUtil.putInt(context, "current_genre", position);
        mTvMode.setText(genreNames.get(position));
    }

    private static int levelOffset(int band) {
        try {
            // With no service or a remote failure the offset is 0, so progress and level are then
            // the same number.
            return service == null ? 0 : service.getLevelOffset(band);
        } catch (RemoteException e) {
            return 0;
        }
    }

    private static int levelRange(int band) {
        try {
            return service == null ? 0 : service.getLevelRange(band);
        } catch (RemoteException e) {
            return 0;
        }
    }

    private static void setBandLevel(int band, int level) {
        try {
            if (service != null) service.setBandLevel(band, level);
        } catch (RemoteException e) {
            // the level stays as it was
        }
    }
}
