package com.briritor.qbquran.views.bookmark;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briritor.qbquran.HostTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the bookmark and translation-search tests share: screens that are destroyed after each test
 * (so their bus subscriptions don't reach the next one), dialog lookup and reads of the database.
 * Bounded waits and lay-out of lists come from HostTest.
 */
public abstract class ScreenHost extends HostTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = started.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    /** The database the shipped asset seeds: waits for the two folders of bookmark.json. */
    protected void seededDatabase() {
        waitFor(() -> count("SELECT count(*) FROM bookmark_folder") == 2, "bookmark.json folders");
    }

    /**
     * A few ayahs with their Indonesian translation: Al-Fatihah 1-3, Al-Baqarah 1, 2 and 163 and
     * Al-Isra 110 (ids as in the full table).
     */
    protected void insertAyahs() {
        insertAyah(1, 1, 1, 1, 1, "arab 1:1", "Dengan nama Allah Yang Maha Pengasih, Maha Penyayang.");
        insertAyah(2, 1, 2, 1, 1, "arab 1:2", "Segala puji bagi Allah, Tuhan seluruh alam,");
        insertAyah(3, 1, 3, 1, 1, "arab 1:3", "Yang Maha Pengasih, Maha Penyayang,");
        insertAyah(8, 2, 1, 2, 1, "arab 2:1", "Alif Lam Mim.");
        insertAyah(9, 2, 2, 2, 1, "arab 2:2",
                "Kitab (Al-Qur'an) ini tidak ada keraguan padanya; petunjuk bagi mereka yang bertakwa,");
        insertAyah(170, 2, 163, 25, 2, "arab 2:163", "Dan Tuhan kamu adalah Tuhan Yang Maha Esa; tidak ada"
                + " tuhan selain Dia, Yang Maha Pengasih, Maha Penyayang.");
        insertAyah(2139, 17, 110, 293, 15, "arab 17:110",
                "Katakanlah (Muhammad), \"Serulah Allah atau serulah Ar-Rahman (Yang Maha Pengasih).\"");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                @SuppressWarnings("unchecked") ActivityController<T> found = (ActivityController<T>) controller;
                return found;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The showing dialog fragment of this type, once the transaction that shows it has run. */
    protected static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    protected static <T extends View> T in(DialogFragment dialog, int id) {
        T view = dialog.getDialog().findViewById(id);
        assertNotNull(view);
        return view;
    }

    protected int count(String sql, Object... args) {
        return Integer.parseInt(text(sql, args));
    }

    protected String text(String sql, Object... args) {
        try (Cursor cursor = app().provideQuranComponent().qbQuranDb().getOpenHelper()
                .getReadableDatabase().query(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    protected void execute(String sql, Object... args) {
        app().provideQuranComponent().qbQuranDb().getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }
}
