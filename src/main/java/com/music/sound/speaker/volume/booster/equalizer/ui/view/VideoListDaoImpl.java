/*
 * Writes the Just For You lists and their order. Each list is stored through
 * GenresMoodsSelectedDao, then a GenresMoodsVideoList row for its channel id gets an index one
 * above the current maximum, so the newest write is on top. Both public methods run in one
 * transaction, so a failure rolls back the lists and the order together. The shared statements are
 * acquired for each use and released in finally blocks.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;

import java.util.List;

public final class VideoListDaoImpl implements VideoListDao {
    public final RoomDatabase database;
    /** Puts a list on top: its relation row gets an index above every other one. */
    public final SharedSQLiteStatement insertRelationStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public VideoListDaoImpl(RoomDatabase database) {
        this.database = database;
        insertRelationStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // Example: with indexes 1 and 2 present the new row gets 3; on an empty table MAX
                // is null, IFNULL makes it 0, and the row gets 1.
                return "INSERT OR REPLACE INTO `GenresMoodsVideoList` (`index`,`emp_id`) SELECT IFNULL(MAX(`index`), 0) + 1, ? FROM `GenresMoodsVideoList`";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM GenresMoodsVideoList";
            }
        };
    }

    /** Stores the list (a stored one is kept) and puts it first among the Just For You lists. */
    public void insertVideoList(VideoList videoList, GenresMoodsSelectedDao listDao) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertOnTop(videoList, listDao);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Replaces the Just For You lists with these; the last one comes first. */
    public void insertVideoLists(List<VideoList> videoLists, GenresMoodsSelectedDao listDao) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Clearing first restarts the indexes at 1, so [A, B, C] gets 1, 2 and 3 and the last
            // list, C, ends on top.
            SupportSQLiteStatement delete = deleteAllStatement.acquire();
            try {
                delete.executeUpdateDelete();
            } finally {
                deleteAllStatement.release(delete);
            }
            for (VideoList videoList : videoLists) {
                insertOnTop(videoList, listDao);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void insertOnTop(VideoList videoList, GenresMoodsSelectedDao listDao) {
        // The list row is written before the relation row that refers to it by channel id.
        listDao.insert(videoList);
        SupportSQLiteStatement statement = insertRelationStatement.acquire();
        try {
            statement.bindString(1, videoList.channelId);
            statement.executeInsert();
        } finally {
            insertRelationStatement.release(statement);
        }
    }
}
