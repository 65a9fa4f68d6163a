/*
 * Bridges the genre list dialog to the equalizer page. The dialog's context is cast to
 * MainActivity, and page 1 of its pager adapter is cast to EqFragment. The chosen position is
 * applied there unchanged, and only then is the dialog dismissed.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.adapter.EqModeAdapter;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.MainActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.dialog.GenreListDialog;
import com.music.sound.speaker.volume.booster.equalizer.ui.fragment.EqFragment;

/** A genre picked in the genre list becomes the EQ page's current genre; the list closes. */
public class GenreSelectListener implements EqModeAdapter.ModeSelectListener {
    public final GenreListDialog dialog;

    public GenreSelectListener(GenreListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onModeSelected(int position) {
        EqFragment fragment = (EqFragment) ((MainActivity) dialog.context).pagerAdapter.getItem(1);
        fragment.applyGenre(position);
        dialog.dismiss();
    }
}
