package com.example.youtubeplayerlibrary.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YouTube player library's view (YouTube is not reachable here). It has the
 * library's members that the app reaches: a (the inner view) with its player a and full-screen
 * helper e, and b (the same helper). The player reports ready once, then every state change, and
 * counts the seconds while it plays; no video is really fetched or shown.
 */
public class YouTubePlayerView extends FrameLayout {
    public final InnerView a;
    public final FullScreenHelper b;

    public YouTubePlayerView(Context context) {
        super(context);
        a = new InnerView(context);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        b = a.e;
    }

    public static class InnerView extends FrameLayout {
        public final Player a = new Player();
        public final FullScreenHelper e = new FullScreenHelper();

        public InnerView(Context context) {
            super(context);
        }

        /** Replaces the player's controls with the given layout. */
        public void a(int layoutId) {
            removeAllViews();
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }

        public Player getYouTubePlayer$YouTubePlayerlibrary_release() {
            return a;
        }
    }

    /** The player: it keeps the video, its state and the current second. */
    public static class Player implements YouTubePlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<YouTubePlayerListener> listeners = new ArrayList<>();
        private final Runnable tick = this::tick;
        private boolean ready;
        public boolean backgroundPlayback;
        public String videoId;
        public PlayerState state = PlayerState.UNSTARTED;
        public float currentSecond;

        public void setBackgroundPlaybackEnabled$YouTubePlayerlibrary_release(boolean enabled) {
            backgroundPlayback = enabled;
        }

        /** Adds a listener; it hears onReady (posted) once the player is ready. */
        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            handler.post(() -> {
                ready = true;
                listener.onReady(this);
            });
            return listeners.add(listener);
        }

        @Override
        public boolean removeListener(YouTubePlayerListener listener) {
            return listeners.remove(listener);
        }

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            // Only the start second and the PLAYING state are reported here; the library's player
            // also reports the video's id and duration once the video loads.
            start(videoId, startSeconds);
            setState(PlayerState.PLAYING);
        }

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            start(videoId, startSeconds);
            setState(PlayerState.VIDEO_CUED);
        }

        @Override
        public void play() {
            if (videoId != null) setState(PlayerState.PLAYING);
        }

        @Override
        public void pause() {
            if (state == PlayerState.PLAYING) setState(PlayerState.PAUSED);
        }

        // The app calls none of these player controls.
        @Override public void nextVideo() { }
        @Override public void previousVideo() { }
        @Override public void playVideoAt(int index) { }
        @Override public void setLoop(boolean loop) { }
        @Override public void setShuffle(boolean shuffle) { }
        @Override public void mute() { }
        @Override public void unMute() { }
        @Override public void setVolume(int volumePercent) { }
        /**
         * In this stub seekTo leaves currentSecond where it is, while the library's player moves
         * playback to the given time.
         */
        @Override public void seekTo(float time) { }
        @Override public void setPlaybackRate(PlayerConstants.PlaybackRate playbackRate) { }
        @Override public void toggleFullscreen() { }

        private void start(String videoId, float startSeconds) {
            this.videoId = videoId;
            currentSecond = startSeconds;
            for (YouTubePlayerListener listener : new ArrayList<>(listeners)) listener.onCurrentSecond(this, currentSecond);
        }

        private void setState(PlayerState newState) {
            state = newState;
            handler.removeCallbacks(tick);
            if (newState == PlayerState.PLAYING) handler.postDelayed(tick, 1000);
            if (!ready) return;
            for (YouTubePlayerListener listener : new ArrayList<>(listeners)) listener.onStateChange(this, newState);
        }

        private void tick() {
            currentSecond += 1;
            for (YouTubePlayerListener listener : new ArrayList<>(listeners)) listener.onCurrentSecond(this, currentSecond);
            handler.postDelayed(tick, 1000);
        }
    }

    /** Full screen: a tells whether it is on; its listeners hear each change. */
    public static class FullScreenHelper {
        public boolean a;
        private final List<Runnable> listeners = new ArrayList<>();

        public void addListener(Runnable onChange) {
            listeners.add(onChange);
        }

        public void enter() {
            set(true);
        }

        /** Leaves full screen. */
        public void b() {
            set(false);
        }

        /**
         * Only the flag and the listeners change here; the library's helper also makes the player
         * view fill its parent on entering full screen and resizes it back on leaving.
         */
        private void set(boolean fullScreen) {
            if (a == fullScreen) return;
            a = fullScreen;
            for (Runnable listener : listeners) listener.run();
        }
    }
}
