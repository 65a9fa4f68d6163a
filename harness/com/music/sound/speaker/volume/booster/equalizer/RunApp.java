/*
 * Runs as a single JUnit method under Robolectric with native graphics, so views really draw into
 * bitmaps. The Host rule prepares the process before run and finishes every activity after it. run
 * launches the app, reads the step file, and passes each trimmed non-blank line to host.step.
 * After each step, report prints the state and writes a numbered screenshot of host.windows().
 * shot and lastToast carry over from one report to the next.
 */
package com.music.sound.speaker.volume.booster.equalizer;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start harness: starts the app on its Host and takes the steps listed one per line in the
 * file named by -Drun.steps (run.sh writes it). After each step it prints the top activity, the
 * visible text of its screen and of any open dialog or popup, and writes target/run/NN.png.
 * Not a test: Surefire's default includes skip it; run.sh runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Rule
    public final Host host = new Host();
    /**
     * Counts screenshots; it is pre-incremented, so the launch screen is 01.png.
     */
    private int shot;
    /**
     * Compared by identity, so each toast is printed only by the first report after it appears.
     */
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        host.launch();
        report("start");
        // Without -Drun.steps only the launch is reported.
        String file = System.getProperty("run.steps", "");
        List<String> steps = file.isEmpty() ? new ArrayList<>()
                : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
        for (String step : steps) {
            if (step.trim().isEmpty()) continue;
            host.step(step.trim());
            report(step.trim());
        }
    }

    private void report(String step) throws Exception {
        System.out.println("== " + step);
        // Once every activity is finished, for example after back on the last one, nothing is
        // drawn and no screenshot number is used.
        if (host.stack.isEmpty()) {
            System.out.println("   (no activity)");
            return;
        }
        System.out.println("   activity: " + host.activity().getClass().getName());
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        lastToast = toast;
        List<View> windows = host.windows();
        // %02d pads to two digits: shot 7 gives 07.png, shot 100 gives 100.png.
        File png = new File(String.format("target/run/%02d.png", ++shot));
        ScreenTools.screenshot(windows, png);
        for (int i = 0; i < windows.size(); i++) {
            System.out.println(i == 0 ? "   -- screen" : "   -- window " + i + " (dialog or popup)");
            System.out.print(ScreenTools.visibleText(windows.get(i)));
        }
        System.out.println("   screenshot " + png.getPath());
    }
}
