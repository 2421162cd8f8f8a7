/*
 * Opens the font reader and checks the ayah footer's share and copy actions. ayahRow returns a row
 * of the current page only once the adapter holds it, so it also serves as the wait condition.
 * Each action's text is the Arabic, the translation and the reference, separated by blank lines,
 * with the Arabic read from the shipped database.
 */
package com.briritor.qbquran.views.quran_fontbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.briritor.qbquran.HostTest;
import com.briritor.qbquran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuranFontBaseShareTest extends HostTest {

    @Test
    public void ayahSubMenuSharesAndCopiesTheAyah() {
        bindAudioService();
        QuranFontBaseActivity reader = Robolectric.buildActivity(QuranFontBaseActivity.class,
                new Intent(app(), QuranFontBaseActivity.class)).setup().get();
        waitFor(() -> ayahRow(reader, 1) != null, "ayahs shown");

        tap(ayahRow(reader, 1));
        tap(reader.findViewById(R.id.tvShare));
        // The chooser is read from the application's record of started activities.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Row 1 is quran_ayah id 2, that is ayah 1:2. The expected text joins its Arabic, its
        // translation and "QS. Al-Fatihah (1): 2" with blank lines.
        assertEquals(text("SELECT arabic FROM quran_ayah WHERE id = 2") + "\n\nSegala puji bagi Allah, Tuhan seluruh alam"
                + "\n\nQS. Al-Fatihah (1): 2", send.getStringExtra(Intent.EXTRA_TEXT));

        tap(ayahRow(reader, 2));
        // Copy puts the same three-part text, for row 2 (ayah 1:3), on the clipboard as the first
        // clip item.
        tap(reader.findViewById(R.id.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text("SELECT arabic FROM quran_ayah WHERE id = 3") + "\n\nYang Maha Pengasih, Maha Penyayang\n\nQS. Al-Fatihah (1): 3",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Each tap gets its own frame: the reader's click listeners ignore a second tap in the same one. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View ayahRow(QuranFontBaseActivity reader, int position) {
        // Returns null at each stage that is not ready yet, including when the page holds position
        // or fewer ayahs.
        if (reader.pageAdapter == null) return null;
        PageFragment page = (PageFragment) reader.pageAdapter.getRegisteredFragment(reader.mViewPager.getCurrentItem());
        if (page == null || page.recycler == null || page.recycler.getAdapter() == null
                || page.recycler.getAdapter().getItemCount() <= position) return null;
        return row(page.recycler, position);
    }
}
