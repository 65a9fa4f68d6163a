/*
 * Hand-written Room DAO for the VideoList table. It has an insert adapter that skips an existing
 * channelId, an update adapter keyed on channelId, a single-row lookup, and an upsert that runs
 * update and insert inside one transaction. The adapters are built once in the constructor and
 * reused for every call. Both bind columns by position, so each bind order must match its SQL
 * text.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;

public final class GenresMoodsSelectedDaoImpl implements GenresMoodsSelectedDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<VideoList> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<VideoList> updateAdapter;

    public GenresMoodsSelectedDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<VideoList>(database) {
            @Override
            protected String createQuery() {
                // OR IGNORE turns a clash on channelId into a silent no-op, so the stored row and
                // anything linked to it stay as they are.
                return "INSERT OR IGNORE INTO `VideoList` (`channelId`,`parentPath`,`title`,`thumbUrl`,`favoriteTime`,`favorite`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, VideoList entity) {
                VideoDaoImpl.bindText(statement, 1, entity.channelId);
                VideoDaoImpl.bindText(statement, 2, entity.parentPath);
                VideoDaoImpl.bindText(statement, 3, entity.title);
                VideoDaoImpl.bindText(statement, 4, entity.thumbUrl);
                statement.bindLong(5, entity.favoriteTime);
                statement.bindLong(6, entity.favorite);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<VideoList>(database) {
            @Override
            protected String createQuery() {
                // channelId is the WHERE argument, so it is bound last as parameter 6, while the
                // other fields shift down to parameters 1 to 5.
                return "UPDATE OR ABORT `VideoList` SET `parentPath` = ?,`title` = ?,`thumbUrl` = ?,`favoriteTime` = ?,`favorite` = ? WHERE `channelId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, VideoList entity) {
                VideoDaoImpl.bindText(statement, 1, entity.parentPath);
                VideoDaoImpl.bindText(statement, 2, entity.title);
                VideoDaoImpl.bindText(statement, 3, entity.thumbUrl);
                statement.bindLong(4, entity.favoriteTime);
                statement.bindLong(5, entity.favorite);
                VideoDaoImpl.bindText(statement, 6, entity.channelId);
            }
        };
    }

    @Override
    public void insert(VideoList videoList) {
        insertionAdapter.insert(videoList);
    }

    /** The stored list with this channelId, or null. */
    public VideoList findById(String channelId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoList WHERE channelId = ?", 1);
        // A null id is bound as SQL NULL, and since = never matches NULL, the lookup then returns
        // null.
        if (channelId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, channelId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are looked up by name, so the table's column order does not matter; only the
            // first row is read.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new VideoList(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "channelId")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "parentPath")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "thumbUrl")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "favoriteTime")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "favorite")));
        } finally {
            // The cursor is closed and the pooled query released even when reading a column
            // throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Stores the list's fields. A list shown from the assets or the network has no row yet, so it
     * is inserted then; an update never replaces the row, which keeps its Just For You entry.
     */
    public void update(VideoList videoList) {
        database.assertNotSuspendingTransaction();
        // The transaction makes the update and any following insert commit together or not at all.
        database.beginTransaction();
        try {
            // handle returns the number of rows changed, so 0 means no row with this channelId
            // exists yet. Updating first, rather than inserting with REPLACE, avoids the delete
            // that would cascade to GenresMoodsVideoList.
            if (updateAdapter.handle(videoList) == 0) {
                insertionAdapter.insert(videoList);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
