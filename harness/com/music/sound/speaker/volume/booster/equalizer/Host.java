package com.music.sound.speaker.volume.booster.equalizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.music.sound.speaker.volume.booster.equalizer.base.BaseFragment;
import com.music.sound.speaker.volume.booster.equalizer.util.AudioEqualizerService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Android host of the start harness: like Android it creates the manifest's content
 * providers, gives the device's equalizer its level range, launches the manifest's launcher
 * activity and from then on follows the newest started activity of the app (back finishes the top
 * one; an Intent with FLAG_ACTIVITY_SINGLE_TOP for the top activity's class goes to onNewIntent).
 * Intents to outside the app are kept in outside.
 */
public class Host extends ExternalResource {
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<Intent> outside = new ArrayList<>();
    public final Application app = RuntimeEnvironment.getApplication();

    /** The process starts: providers first, as Android creates them. */
    @Override
    protected void before() throws Exception {
        createProviders();
        equalizerRange();
    }

    /** The app closes every screen, as a user leaving it does. */
    @Override
    protected void after() {
        finishAll();
    }

    /** A device's equalizer spans -15..15 dB; Robolectric's starts with no range. */
    private static void equalizerRange() throws Exception {
        Method set = AudioEffect.class.getDeclaredMethod("setParameter", int[].class, short[].class);
        set.setAccessible(true);
        set.invoke(((AudioEqualizerService) BaseFragment.service).equalizer,
                new int[]{Equalizer.PARAM_LEVEL_RANGE}, new short[]{-1500, 1500});
    }

    /** Android creates every provider of the manifest when the process starts. */
    private void createProviders() throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        for (ProviderInfo info : providers) {
            Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        }
    }

    public void launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("== no launcher: the manifest names no MAIN/LAUNCHER activity, so there is nothing to start");
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        start(launch);
        settle();
    }

    /** Takes one step of the start command (README) and lets the app settle. */
    public void step(String step) throws Exception {
        if (step.startsWith("click:text:")) {
            click(findByText(step.substring("click:text:".length())), step);
        } else if (step.startsWith("click:")) {
            click(findById(step.substring("click:".length())), step);
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            View v = findById(kv[0]);
            if (!(v instanceof EditText)) throw new IllegalArgumentException("no visible EditText for " + step);
            ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
        } else if (step.equals("back")) {
            top().get().onBackPressed();
        } else if (step.equals("home")) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            top.pause().stop();
            idleFor(2000);
            top.restart().resume();
        } else if (step.startsWith("scroll:")) {
            String[] parts = step.split(":");
            scroll(findById(parts[1]), Integer.parseInt(parts[2]), step);
        } else if (step.startsWith("wait:")) {
            idleFor(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("key:")) {
            mediaButton(step.substring(4));
        } else if (step.equals("restart")) {
            finishAll();
            launch();
            return;
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    private void click(View v, String step) {
        if (v == null) throw new IllegalArgumentException("no visible view for " + step);
        System.out.println("== click -> " + v.getClass().getSimpleName() + " performClick=" + v.performClick());
    }

    /**
     * A list scrolls to the item, a scroll view to the pixel, a slider is set to the value by a tap.
     * A list scrolled to its end and dragged on, as a user's fling does, makes the refresh layout
     * around it load more.
     */
    private void scroll(View v, int position, String step) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            list.scrollToPosition(position);
            idleFor(100);
            if (list.getLayoutManager().canScrollVertically() && !list.canScrollVertically(1)) {
                for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                    if (p.getParent() instanceof SmartRefreshLayout) ((SmartRefreshLayout) p.getParent()).autoLoadMore();
                }
            }
        } else if (v instanceof SeekBar) {
            // a finger lifted on the slider at that value
            SeekBar slider = (SeekBar) v;
            float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight())
                    * (float) position / slider.getMax();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                long now = SystemClock.uptimeMillis();
                slider.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, slider.getHeight() / 2f, 0));
            }
        } else if (v instanceof NestedScrollView) {
            ((NestedScrollView) v).scrollTo(0, position);
        } else if (v instanceof ScrollView) {
            ((ScrollView) v).scrollTo(0, position);
        } else {
            throw new IllegalArgumentException("no visible scrolling view for " + step);
        }
    }

    /**
     * Delivers a media-button Intent to the app's media session, as Android does when a headset or
     * remote button is pressed: ACTION_MEDIA_BUTTON with the key-down event.
     */
    private void mediaButton(String keyName) throws Exception {
        int code = KeyEvent.class.getField(keyName).getInt(null);
        Class<?> player = Class.forName(app.getPackageName() + ".util.YouTubePayerInstance");
        Object instance = player.getField("instance").get(null);
        if (instance == null) throw new IllegalStateException("no media session: the player was never created");
        Object session = player.getField("mediaSession").get(instance);
        Object handler = field(session, "mCallback");
        android.media.session.MediaSession.Callback callback =
                (android.media.session.MediaSession.Callback) field(handler, "mCallback");
        long now = SystemClock.uptimeMillis();
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        System.out.println("== media button " + keyName + " handled=" + callback.onMediaButtonEvent(intent));
    }

    private static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity activity() {
        return top().get();
    }

    public void finishAll() {
        while (!stack.isEmpty()) finishTop();
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : top();
        if (previous != null && previous.get().getClass() == cls && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            previous.newIntent(intent);
            return;
        }
        if (previous != null) previous.pause();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        if (previous != null) previous.stop();
    }

    /** As Android does: the top one pauses, the one below comes back, then the top one goes. */
    private void finishTop() {
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
        if (!top.get().isFinishing()) top.get().finish();
        top.pause();
        if (!stack.isEmpty()) top().restart().resume();
        top.stop().destroy();
    }

    /**
     * Runs what is due, lets background work post its results and the clock move on a little, then
     * starts the activities the app asked for and closes the ones it finished.
     */
    public void settle() throws Exception {
        for (int round = 0; round < 30; round++) {
            idleFor(100);
            Thread.sleep(20);
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                ComponentName component = next.getComponent();
                if (component != null && component.getPackageName().equals(app.getPackageName())) {
                    System.out.println("== starting " + component.getClassName());
                    start(next);
                    changed = true;
                } else {
                    System.out.println("== intent to outside the app: " + next);
                    outside.add(next);
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (!stack.get(i).get().isFinishing()) continue;
                if (i == stack.size() - 1) {
                    finishTop();
                } else {
                    stack.remove(i).destroy();
                }
                changed = true;
            }
            if (changed) round = 0;
        }
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The root views of the open windows, bottom to top: the activity, then its dialogs and popups. */
    @SuppressWarnings("unchecked")
    public List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        List<View> views = new ArrayList<>((List<View>) field(instance, "mViews"));
        View decor = top().get().getWindow().getDecorView();
        List<View> result = new ArrayList<>();
        result.add(decor);
        for (View v : views) {
            if (v != decor && v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE
                    && v.getContext() != null && belongsToTop(v)) {
                result.add(v);
            }
        }
        return result;
    }

    private boolean belongsToTop(View v) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c != top() && c.get().getWindow().getDecorView() == v) return false;
        }
        return true;
    }

    public View findById(String name) throws Exception {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + name);
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    public View findByText(String text) throws Exception {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = findByText(windows.get(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static View findByText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // click the nearest clickable ancestor (e.g. a row around its label)
            View p = v;
            while (p != null && !p.isClickable() && p.getParent() instanceof View) p = (View) p.getParent();
            return p != null && p.isClickable() ? p : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findByText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
