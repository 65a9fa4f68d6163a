/*
 * Robolectric tests for the EQ preset classes and their Room database. Bands are checked for
 * frequency labels, equality and parcelling, and presets for lookup by frequency, matching,
 * copying, display names and parcelling. The database is checked for its version and for clearing.
 * Two helpers build presets from gains and round-trip a value through a Parcel.
 */
package com.basic.vbeqlibrary.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.basic.vbeqlibrary.equalizer.db.EqParameterDataBase;
import com.basic.vbeqlibrary.equalizer.parameter.EqParameter;
import com.basic.vbeqlibrary.equalizer.parameter.EqParameterListPreset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EqPresetLibraryTest {

    /**
     * Writes the value, rewinds to position 0 and reads it back through the creator, so a field
     * missed by either side shows up as a difference.
     */
    private static <T> T parcelled(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static EqParameterListPreset preset(long id, String name, int type, float... gains) {
        List<EqParameter> bands = new ArrayList<>();
        // Gains are paired with these frequencies by position, so at most five fit; a sixth gain
        // would index past the array. Every band is enabled and the preset's final flag is false.
        float[] frequencies = {60, 230, 910, 3600, 14000};
        for (int i = 0; i < gains.length; i++) bands.add(new EqParameter(frequencies[i], gains[i], true));
        return new EqParameterListPreset(id, name, bands, type, false);
    }

    @Test
    public void aBandShowsItsFrequencyComparesByFrequencyAndGainAndSurvivesAParcel() {
        // Below 1000 the label is the plain integer; 2500 becomes 2.5k and 16000 becomes 16k.
        assertEquals(Arrays.asList("60", "910", "2.5k", "16k"), Arrays.asList(
                new EqParameter(60, 0, true).formatFrequency(), new EqParameter(910, 0, true).formatFrequency(),
                new EqParameter(2500, 0, true).formatFrequency(), new EqParameter(16000, 0, true).formatFrequency()));
        EqParameter band = new EqParameter(230, 3, true);
        // The enabled flag takes no part in equals or hashCode, yet the parcel keeps it, as the
        // copy's getEnabled check shows.
        assertEquals(band, new EqParameter(230, 3, false));
        assertEquals(band.hashCode(), new EqParameter(230, 3, false).hashCode());
        assertNotEquals(band, new EqParameter(230, 4, true));
        EqParameter copy = parcelled(band, EqParameter.CREATOR);
        assertEquals(band, copy);
        assertTrue(copy.getEnabled());
        assertEquals("EqParameter(cutoffFrequency=230.0, gain=3.0, enabled=true)", band.toString());
    }

    @Test
    public void presetsLookUpMatchCopyNameAndParcelTheirBands() {
        Context context = RuntimeEnvironment.getApplication();
        EqParameterListPreset rock = preset(1, "Rock", 0, 5, 3, -1, 3, 5);
        // Lookup is by exact frequency: 230 is one of rock's bands, while 100 is not and gives
        // null.
        assertEquals(3f, rock.getParameter(230).getGain(), 0);
        assertNull(rock.getParameter(100));
        // Matching compares the bands alone. Id, name and type differ here, while one changed gain
        // or a shorter band list fails.
        assertTrue(rock.matchesParameters(preset(2, "Mine", 1, 5, 3, -1, 3, 5)));
        assertFalse(rock.matchesParameters(preset(2, "Mine", 1, 5, 3, 0, 3, 5)));
        assertFalse(rock.matchesParameters(preset(2, "Mine", 1, 5, 3)));

        EqParameterListPreset mine = preset(2, "Mine", 1, 0, 0, 0, 0, 0);
        // Copying makes new band objects and replaces the whole list, so after copying a two-band
        // preset, 910 is gone.
        mine.copyParametersFrom(rock);
        assertTrue(mine.matchesParameters(rock));
        assertNotSame(rock.getData().get(0), mine.getData().get(0));
        mine.copyParametersFrom(preset(4, "Two", 1, 1, 2));
        assertNull(mine.getParameter(910));
        // sameId shares rock's id 1 and keeps its single band, so a copy between presets with the
        // same id changes nothing.
        EqParameterListPreset sameId = preset(1, "Other", 1, 0);
        sameId.copyParametersFrom(rock);
        assertEquals(1, sameId.getData().size());

        // For type 0 the name 'equalizer' shows the string resource, while type 1 keeps the stored
        // text; other names show as stored.
        assertEquals(context.getString(com.music.sound.speaker.volume.booster.equalizer.R.string.equalizer),
                preset(3, "equalizer", 0).getDisplayName(context));
        assertEquals("equalizer", preset(3, "equalizer", 1).getDisplayName(context));
        assertEquals("Rock", rock.getDisplayName(context));

        EqParameterListPreset copy = parcelled(rock, EqParameterListPreset.CREATOR);
        assertEquals(rock, copy);
        assertEquals("Rock", copy.getName());
        assertEquals(rock.getData(), copy.getData());
    }

    @Test
    public void thePresetDatabaseOpensAtItsSchemaAndClears() throws InterruptedException {
        EqParameterDataBase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), EqParameterDataBase.class, "eq_presets").build();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        assertEquals(1, db.getVersion());
        assertSame(database.getPresetDao(), database.getPresetDao());
        db.execSQL("INSERT INTO EqParameterListPreset (name, presetType, data, isAndroidP) VALUES ('Rock', 0, '[]', 0)");
        // Room rejects clearAllTables on the main thread, so it runs on a separate thread that the
        // test joins before counting.
        Thread clear = new Thread(database::clearAllTables);
        clear.start();
        clear.join();
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM EqParameterListPreset")) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
    }
}
