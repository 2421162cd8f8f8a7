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
        // Surah 1 (translations with a tag, which shared and copied text leave out) and the first
        // ayah of surah 2, which the pager builds next to it.
        for (int i = 1; i <= 7; i++) insertAyah(i, 1, i, 1, 1, "arab 1:" + i, "terjemah <i>1:" + i + "</i>");
        insertAyah(8, 2, 1, 2, 1, "arab 2:1", "terjemah 2:1");
        bindAudioService();
        QuranFontBaseActivity reader = Robolectric.buildActivity(QuranFontBaseActivity.class,
                new Intent(app(), QuranFontBaseActivity.class)).setup().get();
        waitFor(() -> ayahRow(reader, 1) != null, "ayahs shown");

        tap(ayahRow(reader, 1));
        tap(reader.findViewById(R.id.tvShare));
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("arab 1:2\n\nterjemah 1:2\n\nQS. Al-Fatihah (1): 2", send.getStringExtra(Intent.EXTRA_TEXT));

        tap(ayahRow(reader, 2));
        tap(reader.findViewById(R.id.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("arab 1:3\n\nterjemah 1:3\n\nQS. Al-Fatihah (1): 3",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Each tap gets its own frame: the reader's click listeners ignore a second tap in the same one. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View ayahRow(QuranFontBaseActivity reader, int position) {
        if (reader.pageAdapter == null) return null;
        PageFragment page = (PageFragment) reader.pageAdapter.getRegisteredFragment(reader.mViewPager.getCurrentItem());
        if (page == null || page.recycler == null || page.recycler.getAdapter() == null
                || page.recycler.getAdapter().getItemCount() <= position) return null;
        return row(page.recycler, position);
    }
}
