/*
 * Shows the splash layout, then after SHOW_MILLIS starts the main screen and finishes itself.
 * onDestroy removes the pending start, so leaving early never opens the main screen.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.music.sound.speaker.volume.booster.equalizer.R;

/** Shows the app's name for a moment, then the main screen. */
public class SplashActivity extends AppCompatActivity {
    static final long SHOW_MILLIS = 1000;
    /**
     * Bound to the main looper, so the delayed start runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, SHOW_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // The null token removes every pending callback and message of this handler, including the
        // delayed start.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
