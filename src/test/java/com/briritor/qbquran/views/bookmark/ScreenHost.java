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
 * dialog lookup and the seeded database (the Quran text is the shipped one). Destroying the
 * screens after each test, reads and writes of the database, bounded waits and lay-out of lists
 * come from HostTest.
 */
public abstract class ScreenHost extends HostTest {
    /** The database the shipped asset seeds: waits for the two folders of bookmark.json. */
    protected void seededDatabase() {
        waitFor(() -> count("SELECT count(*) FROM bookmark_folder") == 2, "bookmark.json folders");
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
