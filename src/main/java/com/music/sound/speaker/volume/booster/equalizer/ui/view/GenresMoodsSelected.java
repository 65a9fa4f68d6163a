/*
 * Room entity for one chosen genre or mood, with a row id that Room generates on insert.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A genre or mood the user chose, by its list (parentPath) and its id. */
@Entity
public class GenresMoodsSelected {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String parentPath;
    public String channelId;

    public GenresMoodsSelected(String parentPath, String channelId) {
        this.parentPath = parentPath;
        this.channelId = channelId;
    }

    /**
     * Joins the two parts with a slash; for example, "p" and "c" give "p/c". A null part becomes
     * the text null.
     */
    public static String buildKey(String parentPath, String channelId) {
        return parentPath + "/" + channelId;
    }

    /** The key of the choice, as buildKey gives it. */
    @Override
    public String toString() {
        return buildKey(parentPath, channelId);
    }
}
