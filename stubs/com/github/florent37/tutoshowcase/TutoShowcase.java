/*
 * A plain stand-in for TutoShowcase (com.github.florent37:tutoshowcase), which is not served here.
 * It is not the library: it lays the tutorial layout over the whole screen, and a tap anywhere
 * removes it and calls the listener. There is no spotlight on the target view.
 */
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TutoShowcase {
    /**
     * showOnce keys are kept in this preferences file; the reader checks it for its own key.
     */
    private static final String SHARED_TUTO = "SHARED_TUTO";

    private final Activity activity;
    private Listener listener;
    private int contentLayout;

    public interface Listener {
        void onDismissed();
    }

    private TutoShowcase(Activity activity) {
        this.activity = activity;
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public TutoShowcase setContentView(int layout) {
        this.contentLayout = layout;
        return this;
    }

    /**
     * The target view id is accepted but not marked.
     */
    public ViewActions on(int viewId) {
        return new ViewActions(this);
    }

    private void show() {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(activity);
        // Half-transparent black keeps the page visible under the tutorial.
        overlay.setBackgroundColor(Color.argb(0xAA, 0, 0, 0));
        overlay.setClickable(true);
        LayoutInflater.from(activity).inflate(contentLayout, overlay, true);
        overlay.setOnClickListener(v -> {
            root.removeView(overlay);
            if (listener != null) {
                listener.onDismissed();
            }
        });
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static class ViewActions {
        private final TutoShowcase tutoShowcase;

        ViewActions(TutoShowcase tutoShowcase) {
            this.tutoShowcase = tutoShowcase;
        }

        public void show() {
            tutoShowcase.show();
        }

        /**
         * Shows only the first time for this key; later calls do nothing and call no listener.
         */
        public void showOnce(String key) {
            SharedPreferences prefs = tutoShowcase.activity.getSharedPreferences(SHARED_TUTO, Context.MODE_PRIVATE);
            if (!prefs.contains(key)) {
                prefs.edit().putBoolean(key, true).apply();
                show();
            }
        }
    }
}
