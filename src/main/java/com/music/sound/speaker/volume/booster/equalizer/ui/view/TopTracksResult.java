/*
 * One page response. The constructor sets only the token, so items stays null until it is
 * assigned.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import java.util.List;

/** One page of a playlist: its videos and the token of the next page ("" on the last page). */
public class TopTracksResult {
    public String nextPageToken;
    public List<VideoItem> items;

    public TopTracksResult(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
