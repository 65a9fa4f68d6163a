/*
 * Robolectric tests that FreemusicDatabase opens a fresh file at version 3 and migrates files of
 * versions 1 and 2 to it. oldFile writes the Video table as such a version had it, with one row,
 * and sets the file's version before getInstance opens it. count reads a table's row count.
 */
package com.music.sound.speaker.volume.booster.equalizer.datasource.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FreemusicDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A database file as an older version of the app left it. */
    private void oldFile(int version) {
        context.deleteDatabase("freemusic_db");
        SQLiteDatabase db = context.openOrCreateDatabase("freemusic_db", Context.MODE_PRIVATE, null);
        // Version 2 differs only by the watchedTime column.
        db.execSQL("CREATE TABLE Video (videoYouTubeID TEXT NOT NULL, title TEXT, description TEXT, coverURL TEXT, channelTitle TEXT"
                + (version == 2 ? ", watchedTime INTEGER NOT NULL DEFAULT 0" : "") + ", PRIMARY KEY(videoYouTubeID))");
        db.execSQL("INSERT INTO Video (videoYouTubeID, title) VALUES ('old', 'Old song')");
        db.setVersion(version);
        db.close();
    }

    private static int count(SupportSQLiteDatabase db, String table) {
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM `" + table + "`")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private SupportSQLiteDatabase open() {
        return FreemusicDatabase.getInstance(context).getOpenHelper().getWritableDatabase();
    }

    @Test
    public void aNewDatabaseOpensAtVersionThreeAndClears() throws InterruptedException {
        context.deleteDatabase("freemusic_db");
        FreemusicDatabase database = FreemusicDatabase.getInstance(context);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        assertEquals(3, db.getVersion());
        // A list and a relation row pointing at it; the count below is 0 only if deleting the list
        // cascades to GenresMoodsVideoList.
        db.execSQL("INSERT INTO VideoList (channelId, favoriteTime, favorite) VALUES ('list', 0, 1)");
        db.execSQL("INSERT INTO GenresMoodsVideoList (`index`, emp_id) VALUES (1, 'list')");
        db.execSQL("DELETE FROM VideoList");
        assertEquals(0, count(db, "GenresMoodsVideoList"));
        db.execSQL("INSERT INTO GenresMoodsSelected (parentPath, channelId) VALUES ('GenresList', 'genre_pop')");
        // Room rejects clearAllTables on the main thread, hence the separate thread joined before
        // counting.
        Thread clear = new Thread(database::clearAllTables);
        clear.start();
        clear.join();
        assertEquals(0, count(db, "GenresMoodsSelected"));
    }

    @Test
    public void versionOneMigratesToThree() {
        oldFile(1);
        SupportSQLiteDatabase db = open();
        assertEquals(3, db.getVersion());
        // The version 1 row is gone, so migrating from version 1 does not keep Video data.
        assertEquals(0, count(db, "Video"));
        assertEquals(0, count(db, "GenresMoodsVideoList"));
    }

    @Test
    public void versionTwoMigratesToThreeAndTheNewTablesWork() {
        oldFile(2);
        SupportSQLiteDatabase db = open();
        assertEquals(3, db.getVersion());
        // favoriteTime and favorite are accepted, so the version 2 file gained these columns.
        db.execSQL("INSERT INTO Video (videoYouTubeID, watchedTime, favoriteTime, favorite) VALUES ('new', 0, 5, 1)");
        // Only the new row is counted, so the old row of the version 2 file was not kept either.
        assertEquals(1, count(db, "Video"));
        assertTrue(count(db, "VideoList") == 0 && count(db, "GenresMoodsSelected") == 0);
    }
}
