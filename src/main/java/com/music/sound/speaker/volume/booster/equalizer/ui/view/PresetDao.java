package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/**
 * Data access for the EQ presets of EqParameterDataBase.
 */
public interface PresetDao {
}
