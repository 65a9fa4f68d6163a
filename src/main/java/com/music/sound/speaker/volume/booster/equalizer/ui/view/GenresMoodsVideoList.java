/*
 * Room entity that links a playlist into Just For You through its channelId in emp_id. The unique
 * index lets each playlist appear only once, and the cascade removes the entry when its VideoList
 * row is deleted.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;

/** Puts a VideoList in the Just For You lists; a higher index comes first. */
@Entity(foreignKeys = @ForeignKey(entity = VideoList.class, parentColumns = "channelId",
        childColumns = "emp_id", onDelete = ForeignKey.CASCADE),
        indices = @Index(value = "emp_id", unique = true))
public class GenresMoodsVideoList {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "index")
    public int index;
    public String emp_id;
}
