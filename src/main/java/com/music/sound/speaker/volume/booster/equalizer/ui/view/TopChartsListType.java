/*
 * Fixes ArrayList<VideoList> through TypeReference, so a chart list parses with its element type
 * intact; the model argument is not used.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;

import java.util.ArrayList;

/** The type of the top-charts asset. */
public class TopChartsListType extends TypeReference<ArrayList<VideoList>> {
    public TopChartsListType(ModelFreeMusic model) {
    }
}
