package com.briritor.qbquran.views.bookmark;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briritor.qbquran.HostTest;

/**
 * What the bookmark and translation-search tests share: screens shown with the main looper idled,
 * dialog lookup and the seeded database. Destroying the screens after each test, reads and writes
 * of the database, bounded waits and lay-out of lists come from HostTest.
 */
public abstract class ScreenHost extends HostTest {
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

    /** Starts the screen (see HostTest.start, which destroys it after the test) and idles the main looper. */
    protected <T extends Activity> T show(Class<T> type, Intent intent) {
        T activity = start(type, intent).get();
        idle();
        return activity;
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
}
