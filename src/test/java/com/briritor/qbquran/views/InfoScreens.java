package com.briritor.qbquran.views;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.views.quran_image.QuranImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared step of the info-screen tests: the image reader's menu (lists and waits: see HostTest). */
public final class InfoScreens {
    private InfoScreens() {
    }

    /**
     * Opens the image reader of a mushaf type as the home screen does (the caller binds the audio
     * service first), selects a menu item and returns the intent the reader started. The reader
     * is closed then, so it does not answer the later sign-in.
     */
    public static Intent fromReaderMenu(Context app, String type, int itemId) {
        QuranImagePreference.setQuran(app, type);
        Intent intent = new Intent(app, QuranImageActivity.class).putExtra("QURAN_LAST", type);
        ActivityController<QuranImageActivity> reader = Robolectric.buildActivity(QuranImageActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(reader.get()).clickMenuItem(itemId);
        Intent started = shadowOf(reader.get()).getNextStartedActivity();
        reader.pause().stop().destroy();
        return started;
    }
}
