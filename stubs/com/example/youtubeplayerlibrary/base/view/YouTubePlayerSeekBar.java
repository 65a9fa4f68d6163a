package com.example.youtubeplayerlibrary.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.music.sound.speaker.volume.booster.equalizer.ui.view.ho;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.wo;

import java.util.Locale;

/**
 * Stand-in for the YouTube player library's seek bar: the current time, a bar whose progress is the
 * current second, and the duration. Video durations are not known here, so the bar spans an hour.
 */
public class YouTubePlayerSeekBar extends LinearLayout implements YouTubePlayerListener {
    private final TextView currentTime;
    private final SeekBar seekBar;
    private final TextView duration;

    public YouTubePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        currentTime = new TextView(context);
        seekBar = new SeekBar(context);
        seekBar.setMax(3600);
        duration = new TextView(context);
        currentTime.setText(format(0));
        duration.setText(format(seekBar.getMax()));
        addView(currentTime);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(duration);
    }

    public TextView getVideoCurrentTimeTextView() {
        return currentTime;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public TextView getVideoDurationTextView() {
        return duration;
    }

    @Override
    public void onReady(ho player) {
    }

    @Override
    public void onStateChange(ho player, wo state) {
    }

    @Override
    public void onCurrentSecond(ho player, float second) {
        seekBar.setProgress((int) second);
        currentTime.setText(format((int) second));
    }

    private static String format(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
