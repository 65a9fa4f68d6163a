package com.example.youtubeplayerlibrary.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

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
        // No change listener is set on this bar, so dragging it seeks nothing; the library's seek
        // bar passes the released position on to its seek listener.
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
    public void onReady(YouTubePlayer player) {
    }

    @Override
    public void onStateChange(YouTubePlayer player, PlayerState state) {
    }

    @Override
    public void onCurrentSecond(YouTubePlayer player, float second) {
        seekBar.setProgress((int) second);
        currentTime.setText(format((int) second));
    }

    // Only the current second is shown here.
    @Override public void onPlaybackQualityChange(YouTubePlayer player, PlayerConstants.PlaybackQuality quality) { }
    @Override public void onPlaybackRateChange(YouTubePlayer player, PlayerConstants.PlaybackRate rate) { }
    @Override public void onError(YouTubePlayer player, PlayerConstants.PlayerError error) { }
    @Override public void onVideoDuration(YouTubePlayer player, float duration) { }
    /**
     * The loaded fraction is dropped here, while the library's seek bar shows it as the bar's
     * secondary progress.
     */
    @Override public void onVideoLoadedFraction(YouTubePlayer player, float loadedFraction) { }
    @Override public void onVideoId(YouTubePlayer player, String videoId) { }
    @Override public void onApiChange(YouTubePlayer player) { }

    private static String format(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
