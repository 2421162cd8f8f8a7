package com.briritor.qbquran.views;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.views.quran_image.QuranImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Shared steps of the info-screen tests: the image reader's menu, list layout and bounded waits. */
public final class InfoScreens {
    private InfoScreens() {
    }

    /**
     * Opens the image reader of a mushaf type as the home screen does (the caller binds the audio
     * service and fills surah 1 first), selects a menu item and returns the intent the reader
     * started. The reader is closed then, so it does not answer the later sign-in.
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

    /** Lays the list out tall enough that every row (and nested list) has a view holder. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds; background work gets real time. */
    public static void waitFor(BooleanSupplier condition, String what) {
        long deadline = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out: " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
