/*
 * Room DAO implementation for GenresMoodsSelected. It prepares an insert-or-replace adapter and a
 * reusable delete-all statement against the given database. The bindText helper writes NULL for
 * null text fields.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoDaoImpl implements VideoDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<GenresMoodsSelected> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public VideoDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<GenresMoodsSelected>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds NULL for an id of 0, so the key is generated; a nonzero id
                // replaces any row that already has that id.
                return "INSERT OR REPLACE INTO `GenresMoodsSelected` (`id`,`parentPath`,`channelId`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GenresMoodsSelected entity) {
                // Positions 1 to 3 follow the column order of the query above.
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.parentPath);
                bindText(statement, 3, entity.channelId);
            }
        };
        // SharedSQLiteStatement compiles the delete once and reuses it across calls.
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM GenresMoodsSelected";
            }
        };
    }

    /** Binds text, or NULL for a null value. */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
