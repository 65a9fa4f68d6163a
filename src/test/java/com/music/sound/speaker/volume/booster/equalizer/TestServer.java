/*
 * Test support shared by the model tests: one static PlaylistServer read from a JSON file and
 * published through the playlist.server.url property. Polling helpers run the main looper until a
 * result lands.
 */
package com.music.sound.speaker.volume.booster.equalizer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.basic.mvp.BasicMvpModel;
import com.music.sound.speaker.volume.booster.equalizer.base.mvp.BaseMvpModel;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistServer;

import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

/** Test support: the stand-in playlist server on a free port, and waiting for main-thread results. */
public final class TestServer {
    private static PlaylistServer server;
    private static int port;

    private TestServer() {
    }

    /** Starts the server (on the port it had before, if any) and points the app's setting at it. */
    public static void start() throws IOException {
        // Repeated calls while the server runs do nothing, so every setUp may call it.
        if (server != null) return;
        server = new PlaylistServer(new FileReader("stubs/playlist-server-data.json"));
        // The first start passes 0. The chosen port is kept after stop, so a restart reuses it and
        // the published URL stays valid.
        port = server.start(port);
        System.setProperty("playlist.server.url", "http://127.0.0.1:" + port + "/");
    }

    /** The server goes away; requests fail until start. */
    public static void stop() {
        server.stop();
        server = null;
    }

    /** Runs the main looper until the reference is set, as results arrive from other threads. */
    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // At most 300 rounds of 10 ms, about three seconds; on timeout null is returned instead of
        // failing.
        for (int i = 0; i < 300 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    /** The value a model task reports (an error comes back as the Throwable). */
    public static Object run(BaseMvpModel model, BasicMvpModel.Task task) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // Success and error set the same reference, so callers tell them apart by type, and a task
        // yielding null looks like a timeout.
        model.execute(task, result::set, result::set, null);
        return await(result);
    }
}
