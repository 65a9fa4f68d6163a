/*
 * Holds one genre or mood entry as plain public fields that presenters and the picker read and
 * write directly, with no behaviour of its own.
 */
package com.music.sound.speaker.volume.booster.equalizer.bean;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;

import java.util.List;

/** A genre or a mood of the bundled lists, with its playlists and whether the user chose it. */
public class GenresMoods {
    public String parentPath;
    public String channelId;
    public String title;
    public List<VideoList> playlistIds;
    public boolean selected;
}
