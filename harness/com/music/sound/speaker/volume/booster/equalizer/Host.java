/*
 * Drives the app inside Robolectric the way a device and a user would. As a JUnit rule it creates
 * the manifest's providers and sets the equalizer's level range before the run, and finishes every
 * activity after it. launch starts the launcher activity. step parses one command string, acts on
 * views found through windows() (the top activity's decor, then its attached dialogs and popups)
 * and ends with settle. settle idles the main looper, turns the activities the app started into
 * new entries of stack and drops finished ones. stack, outside and the main looper's clock are the
 * shared state, and launch must come before any step because top() and windows() need a non-empty
 * stack.
 */
package com.music.sound.speaker.volume.booster.equalizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Looper;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import org.robolectric.shadows.ShadowAudioManager;

/**
 * The Android host of the start harness: like Android it creates the manifest's content
 * providers, gives the device's equalizer its level range, launches the manifest's launcher
 * activity and from then on follows the newest started activity of the app (back finishes the top
 * one; an Intent with FLAG_ACTIVITY_SINGLE_TOP for the top activity's class goes to onNewIntent).
 * Intents to outside the app are kept in outside.
 */
public class Host extends ExternalResource {
    /**
     * Activity controllers in start order; the last one is the top that steps act on, and the list
     * is empty before launch and after finishAll.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Intents whose component is null or names another package, collected by settle in the order
     * the app started them and never launched.
     */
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
        // The equalizer is reached through BaseFragment.service, so that service must already
        // exist when before runs; setParameter is not public on AudioEffect, hence the reflection
        // and setAccessible.
        set.invoke(((AudioEqualizerService) BaseFragment.service).equalizer,
                new int[]{Equalizer.PARAM_LEVEL_RANGE}, new short[]{-1500, 1500});
    }

    /** Android creates every provider of the manifest when the process starts. */
    private void createProviders() throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // PackageInfo leaves providers null when the manifest declares none, so nothing is created
        // then.
        if (providers == null) return;
        for (ProviderInfo info : providers) {
            // Each class is loaded by its manifest name and registered under its manifest
            // authority, so a missing class or one that is not a ContentProvider fails the whole
            // setup.
            Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        }
    }

    public void launch() throws Exception {
        // Resolves the MAIN/LAUNCHER activity of this package, or null when the manifest has none.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("== no launcher: the manifest names no MAIN/LAUNCHER activity, so there is nothing to start");
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        // start creates and resumes the activity; settle then handles whatever it starts or
        // finishes while starting up.
        start(launch);
        settle();
    }

    /** Takes one step of the start command (README) and lets the app settle. */
    public void step(String step) throws Exception {
        // Prefixes are tested in order, and click:text: must come before click:, since every
        // click:text: step also starts with click:; click:text:Save looks for a TextView showing
        // exactly Save, click:save looks for the id save.
        if (step.startsWith("click:text:")) {
            click(findByText(step.substring("click:text:".length())), step);
        } else if (step.startsWith("click:")) {
            click(findById(step.substring("click:".length())), step);
        } else if (step.startsWith("type:")) {
            // Only the first = splits, so type:query=a=b puts a=b into the view with id query, and
            // type:query with no = sets empty text.
            String[] kv = step.substring(5).split("=", 2);
            View v = findById(kv[0]);
            // findById gives null when no shown view has the id, which also ends here.
            if (!(v instanceof EditText)) throw new IllegalArgumentException("no visible EditText for " + step);
            ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
        } else if (step.equals("back")) {
            // When back finishes the activity, the settle at the end of step removes it through
            // finishTop.
            top().get().onBackPressed();
        } else if (step.equals("home")) {
            // Home is played as leaving and coming back: two seconds of looper time pass while the
            // activity is stopped, so its delayed work runs in that state before it restarts and
            // resumes.
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            top.pause().stop();
            idleFor(2000);
            top.restart().resume();
        } else if (step.startsWith("scroll:")) {
            // The form is scroll:id:position; scroll:list:20 scrolls the view with id list to 20,
            // and a missing part throws an index or number error.
            String[] parts = step.split(":");
            scroll(findById(parts[1]), Integer.parseInt(parts[2]), step);
        } else if (step.startsWith("tap:")) {
            gesture(point(step.substring(4), step), 0, 0);
        } else if (step.startsWith("drag:")) {
            // The offset follows the last colon, so drag:text:a:b:0,300 keeps text:a:b as the
            // point and moves by 0, 300; the point starts after the five characters of drag:.
            int cut = step.lastIndexOf(':');
            String[] by = step.substring(cut + 1).split(",");
            gesture(point(step.substring(5, cut), step), Float.parseFloat(by[0]), Float.parseFloat(by[1]));
        } else if (step.startsWith("pull:")) {
            pull(findById(step.substring(5)), step);
        } else if (step.startsWith("focus:")) {
            audioFocus(step.substring(6));
        } else if (step.startsWith("wait:")) {
            idleFor(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("key:")) {
            mediaButton(step.substring(4));
        } else if (step.equals("restart")) {
            // Returns early because launch has already settled.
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
        // performClick runs the click handling directly, without touch events; its printed result
        // tells whether a listener ran.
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
            // Only a vertical list that can no longer scroll down counts as at its end.
            if (list.getLayoutManager().canScrollVertically() && !list.canScrollVertically(1)) {
                // Every SmartRefreshLayout among the ancestors is asked to load more, not only the
                // nearest one.
                for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                    if (p.getParent() instanceof SmartRefreshLayout) ((SmartRefreshLayout) p.getParent()).autoLoadMore();
                }
            }
        } else if (v instanceof SeekBar) {
            // a finger lifted on the slider at that value
            SeekBar slider = (SeekBar) v;
            // Maps the value onto the track between the paddings: width 1000, paddings 20 and 20,
            // max 100 and position 50 give 20 + 960 * 0.5 = 500.
            float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight())
                    * (float) position / slider.getMax();
            // Down then up at the same x with no move between them, so the slider sees a tap at
            // that point.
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
     * A finger down at the screen point, moved by dx, dy in a few steps (none for a tap), and up, as
     * real touch events to the top window that holds the point (a touch-modal dialog or popup takes
     * every touch). A drag prints the screen rectangle of the view that took the touch, before and after.
     */
    private void gesture(float[] at, float dx, float dy) throws Exception {
        List<View> windows = windows();
        View root = null;
        int[] origin = null;
        // Windows are tried from the top down. The first touchable one that holds the point takes
        // the gesture, and so does any window above the activity without FLAG_NOT_TOUCH_MODAL. The
        // loop ends once root is set.
        for (int i = windows.size() - 1; i >= 0 && root == null; i--) {
            View w = windows.get(i);
            // o is the window's screen origin, placed against the activity's decor at index 0.
            int[] o = ScreenTools.origin(w, windows.get(0));
            int flags = w.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) w.getLayoutParams()).flags : 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            boolean inside = at[0] >= o[0] && at[1] >= o[1] && at[0] < o[0] + w.getWidth() && at[1] < o[1] + w.getHeight();
            // Index 0 is the activity, which never counts as modal.
            boolean modal = i > 0 && (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0;
            if (inside || modal) {
                root = w;
                origin = o;
            }
        }
        if (root == null) throw new IllegalArgumentException("no window at " + at[0] + "," + at[1]);
        long down = SystemClock.uptimeMillis();
        touch(root, origin, down, MotionEvent.ACTION_DOWN, at[0], at[1]);
        // Read right after ACTION_DOWN, this chain holds the views the down event went to; their
        // rectangles are saved before the moves can shift them.
        List<View> path = touchPath(root);
        List<Rect> before = new ArrayList<>();
        for (View v : path) before.add(screenRect(v));
        boolean drag = dx != 0 || dy != 0;
        // A drag is five ACTION_MOVE events, 16 ms of looper time apart, each a fifth further on:
        // dy 300 moves to +60, +120, +180, +240, +300.
        int steps = drag ? 5 : 0;
        for (int i = 1; i <= steps; i++) {
            idleFor(16);
            touch(root, origin, down, MotionEvent.ACTION_MOVE, at[0] + dx * i / steps, at[1] + dy * i / steps);
        }
        // a parent that intercepted the moves (a list, a refresh layout) is the one that took the touch
        List<View> took = touchPath(root);
        View target = took.get(took.size() - 1);
        // A target that was on the down path keeps its rectangle from before the moves; a view
        // that only took the touch later is measured now.
        Rect from = path.contains(target) ? before.get(path.indexOf(target)) : screenRect(target);
        idleFor(drag ? 16 : 50);
        touch(root, origin, down, MotionEvent.ACTION_UP, at[0] + dx, at[1] + dy);
        idleFor(100);
        String name = target.getClass().getSimpleName() + ScreenTools.idName(target);
        System.out.println(drag ? "== drag " + name + " from " + from + " to " + screenRect(target)
                : "== tap " + Math.round(at[0]) + "," + Math.round(at[1]) + " -> " + name);
    }

    /** The views that the touch stream goes down to, from the window's root to the one that handles it. */
    private static List<View> touchPath(View root) throws Exception {
        List<View> path = new ArrayList<>();
        path.add(root);
        // ViewGroup keeps the child that holds the current touch stream in its private
        // mFirstTouchTarget. Following that entry's child field from the root gives the path,
        // which ends at a view that is not a group or has no target. Only the first target of each
        // level is followed.
        for (Object touchTarget; root instanceof ViewGroup && (touchTarget = field(root, "mFirstTouchTarget")) != null; path.add(root)) {
            root = (View) field(touchTarget, "child");
        }
        return path;
    }

    private static void touch(View root, int[] origin, long down, int action, float x, float y) {
        // All events of one gesture share the down time; coordinates arrive in screen pixels and
        // are moved into the window's own coordinates by subtracting its origin.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.offsetLocation(-origin[0], -origin[1]);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The view's rectangle on the screen, as in the screenshots. */
    private Rect screenRect(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Location in the view's window plus that window's screen origin, measured against the top
        // activity's decor.
        int[] o = ScreenTools.origin(v.getRootView(), activity().getWindow().getDecorView());
        return new Rect(o[0] + at[0], o[1] + at[1], o[0] + at[0] + v.getWidth(), o[1] + at[1] + v.getHeight());
    }

    /**
     * The screen point of a step: "x,y" in screen pixels, "text:..." where that text stands (also a
     * part of a view's text), or an id-name: the centre of the visible view with that id.
     */
    private float[] point(String where, String step) throws Exception {
        // Two integers, each optionally negative, joined by a comma, such as 540,1200, are screen
        // pixels.
        if (where.matches("-?\\d+,-?\\d+")) {
            String[] xy = where.split(",");
            return new float[]{Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
        }
        if (where.startsWith("text:")) {
            String text = where.substring(5);
            List<View> windows = windows();
            // An exact match in any window wins over a partial one: every window is searched top
            // down for equal text first, then again for text that contains it.
            for (boolean part : new boolean[]{false, true}) {
                for (int i = windows.size() - 1; i >= 0; i--) {
                    TextView v = textView(windows.get(i), text, part);
                    if (v != null) return textPoint(v, text);
                }
            }
            throw new IllegalArgumentException("no visible text for " + step);
        }
        // Any other string is an id name; findById throws when no id has that name.
        View v = findById(where);
        if (v == null) throw new IllegalArgumentException("no visible view for " + step);
        Rect r = screenRect(v);
        return new float[]{r.exactCenterX(), r.exactCenterY()};
    }

    private static TextView textView(View v, String text, boolean part) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped; the search is depth first in child order and returns the first match.
        if (!v.isShown()) return null;
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if (part ? shown.contains(text) : shown.equals(text)) return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) v).getChildAt(i), text, part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The middle of the text's first line within the view, on the screen. */
    private float[] textPoint(TextView v, String text) throws Exception {
        Rect r = screenRect(v);
        Layout layout = v.getLayout();
        // With no Layout yet, the view's centre is used.
        if (layout == null) return new float[]{r.exactCenterX(), r.exactCenterY()};
        // The first occurrence is used; for an exact match it is 0.
        int start = v.getText().toString().indexOf(text);
        int line = layout.getLineForOffset(start);
        // last is the text's final character on its first line, cut at the line end and never
        // before start: length 10 at start 4 on a line ending at 8 gives max(4, min(14, 8) - 1) =
        // 7.
        int last = Math.max(start, Math.min(start + text.length(), layout.getLineEnd(line)) - 1);
        float x = (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(last)) / 2;
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        // Layout coordinates are inside the text area, so the total padding (which includes
        // compound drawables) is added and the view's own scroll is taken off.
        return new float[]{r.left + v.getTotalPaddingLeft() - v.getScrollX() + x,
                r.top + v.getTotalPaddingTop() - v.getScrollY() + y};
    }

    /** A finger pulls the refresh layout down from near its top by most of its height and lets go. */
    private void pull(View v, String step) throws Exception {
        if (!(v instanceof SmartRefreshLayout)) throw new IllegalArgumentException("no visible refresh layout for " + step);
        Rect r = screenRect(v);
        // The finger starts a tenth of the height below the top and moves straight down by 70% of
        // it: for a layout at top 200 and 1000 high it goes from y 300 to y 1000.
        gesture(new float[]{r.exactCenterX(), r.top + r.height() / 10f}, 0, r.height() * 0.7f);
    }

    /**
     * Gives the focus change to the listener of the app's latest audio-focus request, as Android
     * does when another app takes focus or gives it back.
     */
    private void audioFocus(String name) throws Exception {
        // name is an AudioManager constant such as AUDIOFOCUS_LOSS_TRANSIENT; an unknown name
        // throws NoSuchFieldException.
        int change = AudioManager.class.getField(name).getInt(null);
        ShadowAudioManager.AudioFocusRequest last = shadowOf(app.getSystemService(AudioManager.class)).getLastAudioFocusRequest();
        if (last == null || last.listener == null) throw new IllegalStateException("no audio-focus request: the app never asked for focus");
        System.out.println("== audio focus " + name + " -> " + last.listener.getClass().getName());
        // Called directly on the calling thread, not through any handler the request named.
        last.listener.onAudioFocusChange(change);
    }

    /**
     * Delivers a media-button Intent to the app's media session, as Android does when a headset or
     * remote button is pressed: ACTION_MEDIA_BUTTON with the key-down event.
     */
    private void mediaButton(String keyName) throws Exception {
        // keyName is a KeyEvent constant such as KEYCODE_MEDIA_PAUSE.
        int code = KeyEvent.class.getField(keyName).getInt(null);
        // The player class is loaded by name from the app's util package, and its static instance
        // and its mediaSession field are read by reflection.
        Class<?> player = Class.forName(app.getPackageName() + ".util.YouTubePayerInstance");
        Object instance = player.getField("instance").get(null);
        if (instance == null) throw new IllegalStateException("no media session: the player was never created");
        Object session = player.getField("mediaSession").get(instance);
        // The session's private mCallback holds a wrapper whose own private mCallback is the app's
        // MediaSession.Callback.
        Object handler = field(session, "mCallback");
        android.media.session.MediaSession.Callback callback =
                (android.media.session.MediaSession.Callback) field(handler, "mCallback");
        long now = SystemClock.uptimeMillis();
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        // Only a key-down event is sent; no key-up follows.
        System.out.println("== media button " + keyName + " handled=" + callback.onMediaButtonEvent(intent));
    }

    private static Object field(Object target, String name) throws Exception {
        // Looks from the runtime class up to Object, so private fields of superclasses are found;
        // the first class that declares the name wins.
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

    /**
     * Throws IndexOutOfBoundsException when the stack is empty, as before launch or after
     * finishAll.
     */
    public ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity activity() {
        return top().get();
    }

    /**
     * Finishes from the top down, so each activity below comes back before the one above it is
     * destroyed.
     */
    public void finishAll() {
        while (!stack.isEmpty()) finishTop();
    }

    private void start(Intent intent) throws Exception {
        // The intent must name an explicit component, whose class is loaded by name.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : top();
        // Only a same-class top with FLAG_ACTIVITY_SINGLE_TOP is reused; any other intent,
        // including one for the same class without the flag, adds a new activity.
        if (previous != null && previous.get().getClass() == cls && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            previous.newIntent(intent);
            return;
        }
        // The order follows a device: the old top pauses, setup creates, starts and resumes the
        // new one, and only then does the old one stop.
        if (previous != null) previous.pause();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        if (previous != null) previous.stop();
    }

    /** As Android does: the top one pauses, the one below comes back, then the top one goes. */
    private void finishTop() {
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
        // finish is called only when the activity has not finished itself.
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
        // A round that starts or finishes anything resets the count, so settle returns only after
        // 30 rounds in a row with no change.
        for (int round = 0; round < 30; round++) {
            idleFor(100);
            // The real sleep gives background threads time to post to the main looper, whose queue
            // the next idleFor runs.
            Thread.sleep(20);
            boolean changed = false;
            Intent next;
            // Robolectric records startActivity calls instead of running them; each is taken from
            // the queue once, here.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                ComponentName component = next.getComponent();
                if (component != null && component.getPackageName().equals(app.getPackageName())) {
                    System.out.println("== starting " + component.getClassName());
                    start(next);
                    changed = true;
                } else {
                    System.out.println("== intent to outside the app: act=" + next.getAction() + " dat=" + next.getDataString());
                    outside.add(next);
                }
            }
            // Walks from the top down. A finishing top goes through finishTop, so the one below
            // resumes. A finishing activity lower down is only destroyed.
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
        // Moves the paused main looper's clock on by ms and runs everything due by then, delayed
        // posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The root views of the open windows, bottom to top: the activity, then its dialogs and popups. */
    @SuppressWarnings("unchecked")
    public List<View> windows() throws Exception {
        // WindowManagerGlobal is not public API, so its singleton and its mViews list of window
        // roots are reached by reflection; the list is copied before it is walked.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        List<View> views = new ArrayList<>((List<View>) field(instance, "mViews"));
        View decor = top().get().getWindow().getDecorView();
        List<View> result = new ArrayList<>();
        result.add(decor);
        for (View v : views) {
            // Roots keep their mViews order and must be attached, visible and not the decor of a
            // lower activity.
            if (v != decor && v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE
                    && v.getContext() != null && belongsToTop(v)) {
                result.add(v);
            }
        }
        return result;
    }

    private boolean belongsToTop(View v) {
        for (ActivityController<? extends Activity> c : stack) {
            // Decors of activities below the top are left out; any other window, even one a lower
            // activity opened, counts as the top's.
            if (c != top() && c.get().getWindow().getDecorView() == v) return false;
        }
        return true;
    }

    public View findById(String name) throws Exception {
        // An unknown name (id 0) is an error here, while a known id with no shown view gives null.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + name);
        List<View> windows = windows();
        // The top window is searched first, so a dialog's view wins over the same id in the
        // activity.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    public View findByText(String text) throws Exception {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            // Only exact text matches here.
            View v = textView(windows.get(i), text, false);
            if (v == null) continue;
            // click the nearest clickable ancestor (e.g. a row around its label)
            View p = v;
            while (p != null && !p.isClickable() && p.getParent() instanceof View) p = (View) p.getParent();
            // When no ancestor is clickable, the TextView itself is returned.
            return p != null && p.isClickable() ? p : v;
        }
        return null;
    }
}
