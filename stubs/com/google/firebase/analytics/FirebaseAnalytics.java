/*
 * A plain stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not
 * served here. It is not the library: it sends nothing anywhere and only writes each event to the
 * Android log, so the calling code runs unchanged.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /**
     * The parameter names the code puts in an event's bundle.
     */
    public static final class Param {
        public static final String GROUP_ID = "group_id";
        public static final String ITEM_ID = "item_id";

        private Param() {
        }
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * params may be null.
     */
    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "logEvent " + name + (params != null ? " " + params : ""));
    }
}
