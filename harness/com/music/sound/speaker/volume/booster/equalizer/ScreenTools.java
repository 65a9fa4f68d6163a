/*
 * Gives two read-only views of the open windows for the harness reports. visibleText walks a
 * root's tree and prints each visible, non-empty TextView with its class, id name and depth.
 * screenshot draws every window root into one bitmap, at the screen origin that origin and place
 * compute from its WindowManager parameters. Host uses origin too, to turn screen points into
 * window coordinates, so touches and screenshots agree on where a dialog sits.
 */
package com.music.sound.speaker.volume.booster.equalizer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/** Helpers of the start harness: dump the visible text of a window, draw the windows into a PNG. */
public final class ScreenTools {
    private ScreenTools() {}

    /** Visible text of the view tree, one line per TextView (Buttons and tabs included), indented by depth. */
    public static String visibleText(View root) {
        StringBuilder sb = new StringBuilder();
        // The root's clip is its own size in window coordinates.
        walk(root, 0, sb, new Rect(0, 0, root.getWidth(), root.getHeight()));
        return sb.toString();
    }

    /** Hidden views, and views outside their parents' visible part (e.g. a pager's other pages), are skipped. */
    private static void walk(View v, int depth, StringBuilder sb, Rect clip) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // shown is the view's rectangle in window coordinates; intersect both tests it against the
        // parent's visible part and shrinks it to that part, which becomes the children's clip.
        Rect shown = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        if (v.getVisibility() != View.VISIBLE || !shown.intersect(clip)) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                // Two spaces per level, starting at the root's depth of 0.
                sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(idName(v))
                        .append(": ").append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), depth + 1, sb, shown);
        }
    }

    /** " #name" for a view with a named id, else "". */
    public static String idName(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return ""; // id without a resource name
        }
    }

    /**
     * Draws the windows bottom to top (the activity first, then its dialogs and popups, each at the
     * place its window parameters give) into one ARGB bitmap and writes it as PNG.
     */
    public static void screenshot(List<View> windows, File png) throws IOException {
        View base = windows.get(0);
        // The activity's decor sets the bitmap size, and a decor not yet measured still gets a 1×1
        // bitmap.
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View root : windows) {
            // Windows not yet measured are skipped.
            if (root.getWidth() <= 0 || root.getHeight() <= 0) continue;
            if (root != base && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if (lp.dimAmount > 0 && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    // Black with an alpha from dimAmount is laid over what is already drawn: 0.6
                    // gives alpha 153.
                    canvas.drawColor(((int) (lp.dimAmount * 255) << 24));
                }
            }
            int[] at = origin(root, base);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream os = new FileOutputStream(png)) {
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, os)) throw new IOException("PNG compress failed");
        }
    }

    /** Where a window's root stands on the screen: the activity at 0,0, a dialog or popup where its parameters put it. */
    public static int[] origin(View root, View base) {
        // The activity's decor and any root without WindowManager parameters sit at 0,0.
        if (root == base || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) return new int[2];
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        // Each axis is placed on its own from that axis's gravity bits.
        return new int[]{place(lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK, Gravity.LEFT, Gravity.RIGHT, lp.x, w, root.getWidth()),
                place(lp.gravity & Gravity.VERTICAL_GRAVITY_MASK, Gravity.TOP, Gravity.BOTTOM, lp.y, h, root.getHeight())};
    }

    private static int place(int gravity, int start, int end, int offset, int screen, int size) {
        if (gravity == start) return offset;
        // Right or bottom gravity counts the offset inward from the far edge: screen 1080, width
        // 400 and x 20 give 660.
        if (gravity == end) return screen - size - offset;
        // Any other gravity, centre or none, centres and then shifts: screen 1080, width 400 and x
        // 0 give 340.
        return (screen - size) / 2 + offset;
    }
}
