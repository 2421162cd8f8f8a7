/*
 * Checks the launcher list under Robolectric: it builds the home screen, lays out its list, and
 * for each of the eleven rows in order compares the title, clicks the row and inspects the intent
 * it started. After each click it also reads the stored last mushaf, so the rows must be visited
 * in list order for the expected values to hold.
 */
package com.briritor.qbquran.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briritor.qbquran.HostTest;
import com.briritor.qbquran.R;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.views.bookmark.BookmarkFolderActivity;
import com.briritor.qbquran.views.quran_fontbase.QuranFontBaseActivity;
import com.briritor.qbquran.views.quran_image.QuranImageActivity;
import com.briritor.qbquran.views.setting.SettingDownloadMurotalActivity;
import com.briritor.qbquran.views.setting.SettingDownloadQuranActivity;
import com.briritor.qbquran.views.setting.SettingDownloadTafsirActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HostTest {

    @Test
    public void eachEntryStartsItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = laidOut(home.findViewById(R.id.mRecycler));

        // Each entry pairs a row title with the activity its click must start; the first seven
        // rows are mushaf types, and the last four take their titles from string resources.
        Object[][] expected = {
                {"PER AYAT", QuranFontBaseActivity.class},
                {"INDONESIA", QuranImageActivity.class},
                {"INDONESIA TAJWID", QuranImageActivity.class},
                {"PER KATA", QuranImageActivity.class},
                {"PER KATA TAJWID", QuranImageActivity.class},
                {"MADINAH", QuranImageActivity.class},
                {"MADINAH TAJWID", QuranImageActivity.class},
                {home.getString(R.string.home_bookmark), BookmarkFolderActivity.class},
                {home.getString(R.string.home_download_quran), SettingDownloadQuranActivity.class},
                {home.getString(R.string.home_download_murotal), SettingDownloadMurotalActivity.class},
                {home.getString(R.string.home_download_tafsir), SettingDownloadTafsirActivity.class},
        };
        // The adapter must hold exactly these rows, so an added or dropped entry fails here before
        // any click.
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View row = row(list, i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
            row.performClick();
            // Robolectric's getNextStartedActivity removes the intent it returns, so each pass
            // sees only the intent its own click started.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) expected[i][1]).getName(), started.getComponent().getClassName());
            // Every mushaf opened is recorded, "PER AYAT" too; the other entries leave it.
            assertEquals(i < 7 ? expected[i][0] : "MADINAH TAJWID", QuranImagePreference.getLastPosition(home));
            // Only the image reader gets the QURAN_LAST extra, and it carries the row title; every
            // other screen must get none.
            if (expected[i][1] == QuranImageActivity.class) {
                assertEquals(expected[i][0], started.getStringExtra("QURAN_LAST"));
            } else {
                assertNull(started.getStringExtra("QURAN_LAST"));
            }
        }
    }
}
