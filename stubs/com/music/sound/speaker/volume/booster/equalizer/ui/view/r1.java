package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Stand-in for the YouTube player library's load helper. */
public final class r1 {
    private r1() {
    }

    /** Loads (and plays) the video when canLoad, else only cues it. */
    public static void a(ho player, boolean canLoad, String videoId, float startSeconds) {
        if (canLoad) {
            player.loadVideo(videoId, startSeconds);
        } else {
            player.cueVideo(videoId, startSeconds);
        }
    }
}
