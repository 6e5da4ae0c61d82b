// Stand-in for the TSnackbar (top snackbar) library (not served by any registry): only the members this app calls.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A bar at the top of the screen holding one message TextView (id R.id.snackbar_text); show() adds
 * it to the nearest content FrameLayout or CoordinatorLayout, and it removes itself after its duration.
 */
public final class TSnackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ViewGroup parent;
    private final LinearLayout view;
    private final int duration;
    private final Runnable hide = this::dismiss;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        Context context = parent.getContext();
        int pad = Math.round(14 * context.getResources().getDisplayMetrics().density);
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(context);
        view.setBackgroundColor(0xFF323232);
        view.setElevation(pad / 2f);
        view.setClickable(true);
        TextView message = new TextView(context);
        message.setId(R.id.snackbar_text);
        message.setTextColor(Color.WHITE);
        message.setText(text);
        message.setPadding(pad, pad, pad, pad);
        view.addView(message, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Throws IllegalArgumentException when the view has no FrameLayout or CoordinatorLayout above it. */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view");
        }
        return new TSnackbar(parent, text, duration);
    }

    public View getView() {
        return view;
    }

    public void show() {
        if (view.getParent() != null) {
            return;
        }
        ViewGroup.LayoutParams params;
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams c = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            c.gravity = Gravity.TOP;
            params = c;
        } else {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        }
        parent.addView(view, params);
        MAIN.postDelayed(hide, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
    }

    private void dismiss() {
        MAIN.removeCallbacks(hide);
        parent.removeView(view);
    }

    /** The first CoordinatorLayout or the content frame going up from view, else the topmost FrameLayout. */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            ViewParent next = view.getParent();
            view = next instanceof View ? (View) next : null;
        }
        return fallback;
    }
}
