/*
 * Shows a content view in a focusable PopupWindow laid over the activity's decor view. A subclass
 * calls createPopup once with its content, and callers then use show and dismissDialog. Size,
 * gravity and dim come from overridable getters that are read at those moments. show reads
 * popupWindow without a null check, so createPopup must come first.
 */
package com.basic.withoutbinding;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A dialog drawn in a PopupWindow over its activity. When it closes, by code or by the user,
 * onDismiss reports first and onClose follows.
 */
public class BasicPopDialogWithoutBinding<A extends Activity> {
    public Context context;
    public A activity;
    public PopupWindow popupWindow;

    public BasicPopDialogWithoutBinding(A activity) {
        this.activity = activity;
        this.context = activity;
    }

    /** Wraps the content in the popup, sized by getWidth/measureWidth and getHeight. */
    protected void createPopup(View content) {
        // Width and height are read only here, so overriding getWidth or getHeight after the popup
        // is built changes nothing. The last argument makes the popup focusable, so it takes key
        // input.
        popupWindow = new PopupWindow(content, measureWidth(), getHeight(), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            onDismiss();
            onClose();
        });
    }

    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** The popup's width; the plain width unless a subclass measures its content. */
    public int measureWidth() {
        return getWidth();
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** How much the screen behind darkens, 0 to 1; the dialog's layout may draw its own backdrop. */
    public float getDimAmount() {
        return 0f;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public void show() {
        // Returns without showing for a missing or finishing activity or a popup already up, so
        // repeated calls never stack windows.
        if (activity == null || activity.isFinishing() || popupWindow.isShowing()) return;
        View anchor = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, getGravity(), 0, 0);
        // The content's root view is the popup's own window view. Its window layout params exist
        // only once it is shown, so the dim flag and amount are set after showAtLocation and
        // pushed with updateViewLayout.
        View container = popupWindow.getContentView().getRootView();
        if (getDimAmount() > 0 && container.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = getDimAmount();
            activity.getWindowManager().updateViewLayout(container, params);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismissDialog() {
        if (isShowing()) popupWindow.dismiss();
    }

    /** The popup went away; called before onClose. */
    public void onDismiss() {
    }

    /** The dialog is closed. */
    public void onClose() {
    }
}
