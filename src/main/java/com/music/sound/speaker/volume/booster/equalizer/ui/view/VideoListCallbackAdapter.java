/*
 * A null result is forwarded like any other value. With no wrapped callback onResult does nothing,
 * so callers never need their own null check.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;

/** Forwards a playlist result to a callback that may be null. */
public class VideoListCallbackAdapter implements ResultCallback<VideoList> {
    public final ResultCallback<VideoList> callback;

    public VideoListCallbackAdapter(ResultCallback<VideoList> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(VideoList result) {
        if (callback != null) callback.onResult(result);
    }
}
