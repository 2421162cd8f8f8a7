/*
 * Robolectric tests for the translation search screen. Each test opens the screen, types a query
 * and presses Enter, waits for the results to show, and taps a surah card to unfold its matching
 * ayahs. The tests then check the action bar title and count, the bold coloured highlights in the
 * translation text, and the keywords that KeywordManager keeps. The second test also opens
 * KeywordListActivity and passes the Intent it starts back into the same search screen as a new
 * intent.
 */
package com.briritor.qbquran.views.search_terjemah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briritor.qbquran.R;
import com.briritor.qbquran.helper.KeywordManager;
import com.briritor.qbquran.views.bookmark.ScreenHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Searching the translation by words, and searching a kept keyword again. */
@RunWith(RobolectricTestRunner.class)
public class SearchTerjemahActivityTest extends ScreenHost {

    @Test
    public void twoWordsFindTheAyahsHavingBothGroupedBySurahWithTheWordsHighlighted() {
        SearchTerjemahActivity search = show(SearchTerjemahActivity.class, new Intent(app(), SearchTerjemahActivity.class));
        type(search, "pengasih dan penyayang");

        RecyclerView results = search.findViewById(R.id.mRecycler);
        // Nine surah groups hold twelve matching ayahs in all. The results list holds one row per
        // surah, so the item count is 9, while the subtitle counts ayahs.
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 9, "results");
        assertEquals(View.GONE, search.findViewById(R.id.historyView).getVisibility());
        assertEquals("pengasih dan penyayang", search.getSupportActionBar().getTitle().toString());
        assertEquals("Ditemukan di 12 ayat", search.getSupportActionBar().getSubtitle().toString());
        assertGroup(results, 0, "1. Al-Fatihah - Makkiyah, 7 ayat", "Ditemukan di 2 ayat");
        assertGroup(results, 1, "2. Al-Baqarah - Madaniyah, 286 ayat", "Ditemukan di 2 ayat");

        // A group card starts folded; tapping the card shows its inner list of matching ayahs.
        click(row(results, 0).findViewById(R.id.cardview));
        RecyclerView ayahs = row(results, 0).findViewById(R.id.innerRecyclerView);
        assertEquals(View.VISIBLE, ayahs.getVisibility());
        assertEquals(2, ayahs.getAdapter().getItemCount());
        assertEquals("1", ((TextView) row(ayahs, 0).findViewById(R.id.txtAyahNum)).getText().toString());
        TextView translation = row(ayahs, 1).findViewById(R.id.txtTranslate);
        assertEquals("Yang Maha Pengasih, Maha Penyayang", translation.getText().toString());
        Map<String, Integer> expected = new LinkedHashMap<>();
        // The query words are coloured in order: the first word gets this colour and the second
        // gets the next. The stop word "dan" between them gets no highlight. The matched text
        // keeps the translation's capital letter even though the query was typed in lower case.
        expected.put("Pengasih", Color.parseColor("#E84567"));
        expected.put("Penyayang", Color.parseColor("#0A8E69"));
        assertEquals(expected, highlights(translation));

        // A query that finds results is kept as a keyword.
        assertEquals(Arrays.asList("pengasih dan penyayang"), KeywordManager.getAll(app()));
    }

    @Test
    public void aKeptKeywordIsSearchedAgainFromTheKeywordList() {
        // Four keywords are stored before the screen opens, so the new search makes five.
        for (String keyword : new String[] {"sapi", "puasa", "sabar", "Talut"}) {
            KeywordManager.addKeyword(app(), keyword);
        }
        SearchTerjemahActivity search = show(SearchTerjemahActivity.class, new Intent(app(), SearchTerjemahActivity.class));
        type(search, "Harut Marut");
        RecyclerView results = search.findViewById(R.id.mRecycler);
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 1, "results");
        assertGroup(results, 0, "2. Al-Baqarah - Madaniyah, 286 ayat", "Ditemukan di 1 ayat");
        click(row(results, 0).findViewById(R.id.cardview));
        assertEquals(View.VISIBLE, row(results, 0).findViewById(R.id.innerRecyclerView).getVisibility());
        // The inline keyword list on the search screen is expected to show four entries here,
        // while the full list opened from btnMore shows all five.
        assertEquals(4, ((RecyclerView) search.findViewById(R.id.recyclerKeyword)).getAdapter().getItemCount());

        click(search.findViewById(R.id.btnMore));
        Intent more = shadowOf(search).getNextStartedActivity();
        assertEquals(KeywordListActivity.class.getName(), more.getComponent().getClassName());
        KeywordListActivity kept = show(KeywordListActivity.class, more);
        RecyclerView list = kept.findViewById(R.id.mRecycler);
        String[] shown = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = ((TextView) row(list, i).findViewById(R.id.txtTitle)).getText().toString();
        }
        // The full list shows the newest keyword first: "Harut Marut" was searched last, and
        // "sapi" was added first.
        assertEquals(Arrays.asList("Harut Marut", "Talut", "sabar", "puasa", "sapi"), Arrays.asList(shown));

        // Row 1 is "Talut". Tapping it starts an ACTION_SEARCH Intent aimed at
        // SearchTerjemahActivity.
        click(row(list, 1));
        Intent again = shadowOf(kept).getNextStartedActivity();
        assertEquals(SearchTerjemahActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEARCH, again.getAction());
        // The Intent is delivered to the search screen that is already open, so the same results
        // view is reused and the test waits for the title to change.
        controller(search).newIntent(again);
        waitFor(() -> "Talut".equals(String.valueOf(search.getSupportActionBar().getTitle())), "new results");
        assertGroup(results, 0, "2. Al-Baqarah - Madaniyah, 286 ayat", "Ditemukan di 2 ayat");
        // The new results start folded; one tap unfolds them.
        assertEquals(View.GONE, row(results, 0).findViewById(R.id.innerRecyclerView).getVisibility());
        click(row(results, 0).findViewById(R.id.cardview));
        RecyclerView ayahs = row(results, 0).findViewById(R.id.innerRecyclerView);
        assertEquals(View.VISIBLE, ayahs.getVisibility());
        assertEquals(2, ayahs.getAdapter().getItemCount());
        assertEquals("247", ((TextView) row(ayahs, 0).findViewById(R.id.txtAyahNum)).getText().toString());
        // Searching a kept keyword again moves it to the front of the list; the other keywords
        // keep their order.
        assertEquals(Arrays.asList("Talut", "Harut Marut", "sabar", "puasa", "sapi"), KeywordManager.getAll(app()));
    }

    @Test
    public void stopWordsAloneAreRefusedAndAWordNobodyHasShowsNoResult() {
        SearchTerjemahActivity search = show(SearchTerjemahActivity.class, new Intent(app(), SearchTerjemahActivity.class));
        type(search, "Yang dan di");
        // A query made only of stop words raises the invalid-keyword toast and runs no search.
        assertEquals(search.getString(R.string.error_invalid_keyword), ShadowToast.getTextOfLatestToast());
        // Nothing was kept, and getAll returns null here rather than an empty list.
        assertNull(KeywordManager.getAll(app()));
        assertEquals(View.VISIBLE, search.findViewById(R.id.historyView).getVisibility());

        type(search, "komputer");
        waitFor(() -> search.findViewById(R.id.noResultLay).getVisibility() == View.VISIBLE, "no result");
        assertEquals(View.GONE, search.findViewById(R.id.mRecycler).getVisibility());
        // A query with no matches still counts as a search, so it is kept as a keyword even though
        // only the no-result layout shows.
        assertEquals(Arrays.asList("komputer"), KeywordManager.getAll(app()));
    }

    @Test
    public void aWordWithAnApostropheIsSearchedAsTyped() {
        SearchTerjemahActivity search = show(SearchTerjemahActivity.class, new Intent(app(), SearchTerjemahActivity.class));
        type(search, "masy'arilharam");
        RecyclerView results = search.findViewById(R.id.mRecycler);
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 1, "results");
        click(row(results, 0).findViewById(R.id.cardview));
        TextView translation = row(row(results, 0).findViewById(R.id.innerRecyclerView), 0).findViewById(R.id.txtTranslate);
        // The apostrophe stays part of the word. It is matched as one word, and highlighted with
        // the first colour.
        assertEquals(java.util.Collections.singletonMap("Masy'arilharam", Color.parseColor("#E84567")), highlights(translation));
    }

    /** Types the query and presses Enter, as the search field expects. */
    private static void type(SearchTerjemahActivity search, String query) {
        EditText field = search.findViewById(R.id.searchView);
        field.setText(query);
        // The field acts on the Enter key being released, so only an ACTION_UP event is sent.
        // idle() is called before returning so the caller checks the screen after the search has
        // run.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Each bold, coloured part of the text with its colour. */
    private static Map<String, Integer> highlights(TextView view) {
        Spanned text = (Spanned) view.getText();
        Map<String, Integer> found = new LinkedHashMap<>();
        // Only coloured spans are collected. A colour span counts only if a bold span covers the
        // whole of it.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            boolean bold = false;
            for (StyleSpan style : text.getSpans(start, end, StyleSpan.class)) {
                // A bold span that covers only part of the coloured range does not count. The |=
                // keeps the result true once any bold span qualifies.
                bold |= style.getStyle() == Typeface.BOLD && text.getSpanStart(style) <= start && text.getSpanEnd(style) >= end;
            }
            if (bold) {
                // Spans are keyed by their text, so the same word coloured twice keeps only the
                // last colour read. LinkedHashMap equality ignores order, so the assertions
                // compare only the pairs.
                found.put(text.subSequence(start, end).toString(), span.getForegroundColor());
            }
        }
        return found;
    }

    /**
     * Checks one surah group row: its heading, with surah number, name, place of revelation and
     * ayah count, and its "Ditemukan di N ayat" match count.
     */
    private static void assertGroup(RecyclerView results, int position, String surah, String count) {
        View group = row(results, position);
        assertEquals(surah, ((TextView) group.findViewById(R.id.txtSurahName)).getText().toString());
        assertEquals(count, ((TextView) group.findViewById(R.id.txtResult)).getText().toString());
    }
}
