/*
 * Robolectric tests of the equalizer page: the genre label and five band sliders, the genre picker
 * dialog, saving a custom genre and the cap on saved genres. openPage accepts the policy, closes
 * the explore prompt and returns main page 1 as an EqFragment. assertBands checks each band twice:
 * slider progress is the level plus 15, and the equalizer band level is the level times 100. The
 * page and the static BaseFragment.service equalizer therefore have to agree after every step.
 * Genre choices and custom genres are read back from PrefsUtil under "current_genre" and
 * "custom_genre_list".
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.audiofx.Equalizer;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.music.sound.speaker.volume.booster.equalizer.Host;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseFragment;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.MainActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.dialog.GenreListDialog;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.CustomGenre;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PrefsUtil;
import com.music.sound.speaker.volume.booster.equalizer.util.AudioEqualizerService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EqualizerPageTest {
    @Rule
    public final Host host = new Host();

    private EqFragment openPage() throws Exception {
        host.launch();
        host.step("click:policy_start");
        host.step("click:dialogExplore_IV_close");
        return (EqFragment) ((MainActivity) host.activity()).pagerAdapter.getItem(1);
    }

    private static Equalizer equalizer() {
        // The service is shared through a static field on BaseFragment, so it holds the equalizer
        // the page writes to.
        return ((AudioEqualizerService) BaseFragment.service).equalizer;
    }

    private static void assertBands(EqFragment page, int... levels) {
        for (int band = 0; band < 5; band++) {
            // For example, a level of 3 means progress 18 and band level 300.
            assertEquals(levels[band] + 15, page.sliders()[band].getProgress());
            assertEquals(levels[band] * 100, equalizer().getBandLevel((short) band));
        }
    }

    @Test
    public void theCurrentGenreShowsAndMovingASliderSetsItsBand() throws Exception {
        EqFragment page = openPage();
        assertEquals("Normal", page.mTvMode.getText().toString());
        // Normal applies 3, 0, 0, 0, 3.
        assertBands(page, 3, 0, 0, 0, 3);
        host.step("scroll:eq_band2:25");
        assertEquals(25, page.mVbEqualizer2.getProgress());
        // Progress 25 is level 10 (25 - 15), which sets 1000 on band 2.
        assertEquals(1000, equalizer().getBandLevel((short) 2));
    }

    @Test
    public void theGenreListOpensAtTheCurrentGenreAndAPickAppliesIt() throws Exception {
        EqFragment page = openPage();
        host.step("click:eq_mode");
        // Rock is at position 9 of the list, so the list is scrolled before its text can be
        // clicked.
        host.step("scroll:rv_bg:9");
        host.step("click:text:Rock");
        assertEquals("Rock", page.mTvMode.getText().toString());
        assertBands(page, 5, 3, -1, 3, 5);
        // The chosen genre's index is saved, and the dialog closes, leaving only the activity's
        // window.
        assertEquals(9, PrefsUtil.getInt(host.app, "current_genre", 0));
        assertEquals(1, host.windows().size());

        host.step("click:eq_mode");
        GenreListDialog list = (GenreListDialog) ShadowDialog.getLatestDialog();
        // Reopening the list scrolls it so the current genre, index 9, is in view.
        assertTrue(((LinearLayoutManager) list.mRvBg.getLayoutManager()).findLastVisibleItemPosition() >= 9);
    }

    @Test
    public void saveKeepsTheDialogForAnEmptyOrTakenNameAndStoresANewOneAsCurrent() throws Exception {
        EqFragment page = openPage();
        host.step("scroll:eq_band0:20");
        host.step("click:eq_save");
        host.step("click:tv_ok");
        // An empty name keeps the dialog open.
        assertEquals(2, host.windows().size());
        host.step("type:editText=Rock");
        host.step("click:tv_ok");
        // A built-in name such as Rock is refused with a toast, and the dialog stays.
        assertEquals(host.app.getString(R.string.exists_already), ShadowToast.getTextOfLatestToast());
        assertEquals(2, host.windows().size());

        host.step("type:editText=Mine");
        host.step("click:tv_ok");
        assertEquals(host.app.getString(R.string.save_done), ShadowToast.getTextOfLatestToast());
        assertEquals(1, host.windows().size());
        assertEquals("Mine", page.mTvMode.getText().toString());
        // The first custom genre gets index 10, after the ten built-in genres.
        assertEquals(10, PrefsUtil.getInt(host.app, "current_genre", 0));
        CustomGenre mine = new Gson().fromJson(PrefsUtil.getString(host.app, "custom_genre_list", ""), CustomGenre[].class)[0];
        // Band 0 holds 5 from the slider at 20 (20 - 15). Band 4 holds Normal's 3.
        assertEquals(5, mine.band0);
        assertEquals(3, mine.band4);

        host.step("click:eq_mode");
        host.step("scroll:rv_bg:0");
        host.step("click:text:Dance");
        host.step("click:eq_mode");
        host.step("scroll:rv_bg:10");
        host.step("click:text:Mine");
        // Choosing Dance and then Mine restores the stored levels, which shows they were saved
        // rather than left on the sliders.
        assertBands(page, 5, 0, 0, 0, 3);
    }

    @Test
    public void pastTenSavedGenresNoMoreAreSaved() throws Exception {
        ArrayList<CustomGenre> saved = new ArrayList<>();
        for (int i = 0; i < 10; i++) saved.add(new CustomGenre("Mine " + i, 0, 0, 0, 0, 0));
        // Ten custom genres are stored before launch so the page reads them on open.
        PrefsUtil.putString(host.app, "custom_genre_list", new Gson().toJson(saved));
        EqFragment page = openPage();
        // The list shows 20 names: ten built-in and ten custom.
        assertEquals(20, page.genreNames.size());
        host.step("click:eq_save");
        host.step("type:editText=One more");
        host.step("click:tv_ok");
        assertEquals(host.app.getString(R.string.save_notdone), ShadowToast.getTextOfLatestToast());
        // The eleventh save is refused with a toast, and the count stays at 20.
        assertEquals(20, page.genreNames.size());
    }
}
