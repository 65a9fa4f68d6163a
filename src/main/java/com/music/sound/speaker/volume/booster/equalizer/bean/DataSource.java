/*
 * Wraps the list from a data-source response, storing it as given, even null.
 */
package com.music.sound.speaker.volume.booster.equalizer.bean;

import java.util.List;

/** The server's answer to a data-source request. */
public class DataSource<T> {
    public List<T> dataSource;

    public DataSource(List<T> dataSource) {
        this.dataSource = dataSource;
    }
}
