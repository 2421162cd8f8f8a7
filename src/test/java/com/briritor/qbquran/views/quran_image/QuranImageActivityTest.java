/*
 * Drives the image-based reader. open() sets the mushaf preference, starts the activity with the
 * mushaf in the QURAN_LAST extra, and waits for the 604-page adapter. Pager position p shows page
 * 604 - p, so page 1 sits at 603 and a swipe to the right moves to a lower position. Tests look up
 * page fragments by position for their image, reload and highlight views, and simulate touches
 * with hand-built MotionEvent sequences. They read ribbons straight from the tilawahku table,
 * where each ribbon is a row keyed by pembatas_id.
 */
package com.briritor.qbquran.views.quran_image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briritor.qbquran.HostTest;
import com.briritor.qbquran.R;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.views.SplitLayout;
import com.briritor.qbquran.views.adapters.QuranImageAdapter;
import com.briritor.qbquran.views.dialogs.SearchQuranAyahPageDialog;
import com.briritor.qbquran.views.dialogs.SearchQuranSurahDialog;
import com.briritor.qbquran.views.dialogs.YesNoDialog;
import com.google.android.material.tabs.TabLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * The image reader as the launcher's INDONESIA entry opens it, over the shipped 604 pages, with
 * page images and mappings served by the backend stand-in: reading and swiping, translation pane
 * and night mode, ribbons, the jumps of both dialogs, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class QuranImageActivityTest extends HostTest {

    @Test
    public void readsPagesAndSwipes() throws Exception {
        // servePages returns the bytes served for every page, so the cached file of page 1 can be
        // compared with them.
        byte[] png = servePages();

        QuranImageActivity reader = open().get();
        ViewPager pager = reader.findViewById(R.id.mPager);
        assertEquals(604, pager.getAdapter().getCount());
        // With no last page saved, the reader opens on position 603, which is page 1 (604 - 1).
        assertEquals(603, pager.getCurrentItem());
        // This is the cache file for mushaf INDONESIA, non-dark, page 1. It appears only after the
        // download finishes, hence the wait.
        File cached = new File(ContentUtils.getContentFileName(reader, "INDONESIA", false, 1));
        waitFor(() -> cached.exists() && pageImage(reader, 603) != null, "page 1 shown");
        assertArrayEquals(png, Files.readAllBytes(cached.toPath()));

        // Pages run right to left: a swipe to the right turns to page 2, one to the left back.
        swipe(pager, true);
        assertEquals(602, pager.getCurrentItem());
        waitFor(() -> pageImage(reader, 602) != null, "page 2 shown");
        // The label names the page and its juz. The last-page preference follows every turn, and
        // goes back to 1 after the swipe to the left.
        assertEquals("Halaman 2, juz 1", ((TextView) reader.findViewById(R.id.txtPage)).getText().toString());
        assertEquals(2, QuranImagePreference.getLastPage(reader, "INDONESIA"));
        swipe(pager, false);
        assertEquals(603, pager.getCurrentItem());
        assertEquals(1, QuranImagePreference.getLastPage(reader, "INDONESIA"));
    }

    @Test
    public void translationPaneShowsThePageAyahs() throws Exception {
        servePages();
        QuranImageActivity reader = open().get();
        waitFor(() -> pageImage(reader, 603) != null, "page 1 shown");

        // A tap on the page brings the toolbar, whose menu opens the pane.
        pageView(reader, 603).performClick();
        assertTrue(reader.findViewById(R.id.toolbar).isShown());
        shadowOf(reader).clickMenuItem(R.id.btnGlobal);
        idle(100);
        SplitLayout split = reader.findViewById(R.id.mSplit);
        assertTrue(split.isShowing());
        RecyclerView rows = reader.findViewById(R.id.mRecycler);
        // Page 1 lists the seven ayahs of Al-Fatihah. Each row's ayah number is prefixed with a
        // space, as " 1" shows.
        assertEquals(7, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dengan nama Allah Yang Maha Pengasih, Maha Penyayang", ((TextView) first.findViewById(R.id.txtTranslate)).getText().toString());
        assertEquals(" 1", ((TextView) first.findViewById(R.id.txtAyah)).getText().toString());

        // The pane follows the page.
        swipe(reader.findViewById(R.id.mPager), true);
        // Page 2 gives five rows, matching the 2:1 to 2:5 of its mapping.
        waitFor(() -> rows.getAdapter().getItemCount() == 5, "page 2 ayahs");
        // The extra idle lets the rebound rows be laid out before findViewHolderForAdapterPosition
        // is read.
        idle(100);
        assertEquals("Alif Lām Mīm", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.txtTranslate)).getText().toString());

        reader.findViewById(R.id.imgClose).performClick();
        assertFalse(split.isShowing());
    }

    @Test
    public void nightModeInvertsThePages() throws Exception {
        servePages();
        QuranImageActivity reader = open().get();
        waitFor(() -> pageImage(reader, 603) != null, "page 1 shown");
        // In Light Mode the page image has no color filter. Night Mode adds one and switches the
        // main background color.
        assertNull(pageView(reader, 603).getColorFilter());

        shadowOf(reader).clickMenuItem(R.id.btnNightMode);
        idle(100);
        // The toggle writes the filter preference as "Night Mode", and the second toggle writes
        // "Light Mode".
        assertEquals("Night Mode", QuranImagePreference.getFilterImage(reader));
        waitFor(() -> pageView(reader, 603) != null && pageView(reader, 603).getColorFilter() != null, "page 1 inverted");
        assertEquals(ContextCompat.getColor(reader, R.color.colorBlack5),
                ((ColorDrawable) reader.findViewById(R.id.rlMain).getBackground()).getColor());

        shadowOf(reader).clickMenuItem(R.id.btnNightMode);
        idle(100);
        assertEquals("Light Mode", QuranImagePreference.getFilterImage(reader));
        waitFor(() -> pageView(reader, 603) != null && pageView(reader, 603).getColorFilter() == null, "page 1 plain");
        assertEquals(ContextCompat.getColor(reader, R.color.colorPaper),
                ((ColorDrawable) reader.findViewById(R.id.rlMain).getBackground()).getColor());
    }

    @Test
    public void ribbonPlacedOnAPageIsFoundAfterReopening() throws Exception {
        servePages();
        // Waiting for ribbon 1 makes sure the database, with its default ribbon row, exists before
        // the reader loads ribbons.
        waitFor(() -> ribbon(1) != null, "the database's default ribbon");
        ActivityController<QuranImageActivity> controller = open();
        QuranImageActivity reader = controller.get();
        waitFor(() -> pageImage(reader, 603) != null, "page 1 shown");

        // Tap the page for the ribbon handle, pull it down: the ribbon picker opens. Ribbon 1 is
        // the default one the database places on page 293, so ribbon 2 comes selected.
        pageView(reader, 603).performClick();
        View handle = reader.findViewById(R.id.imgActionPembatas);
        assertTrue(handle.isShown());
        // A 60 px downward pull on the handle opens the picker of five ribbons.
        drag(handle, 60);
        assertTrue(reader.findViewById(R.id.layerOpsiPembatas).isShown());
        RecyclerView ribbons = reader.findViewById(R.id.mRecyclerPembatas);
        assertEquals(5, ribbons.getAdapter().getItemCount());
        assertTrue(ribbons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkList).isShown());

        // Position 2 is ribbon 3. Saving stores it as page 1, surah 1, ayah 1, type id.
        ribbons.findViewHolderForAdapterPosition(2).itemView.performClick();
        reader.findViewById(R.id.btnSimpan).performClick();
        waitFor(() -> !reader.findViewById(R.id.layerOpsiPembatas).isShown(), "ribbon saved");
        assertEquals("1 1 1 id", ribbon(3));

        // Elsewhere the ribbon is not shown; back on page 1 after reopening it is.
        swipe(reader.findViewById(R.id.mPager), true);
        assertFalse(reader.findViewById(R.id.imgPembatas).isShown());
        // The controller is torn down through pause, stop and destroy before reopening, so the
        // second reader builds its state from preferences and the database.
        controller.pause().stop().destroy();
        QuranImageActivity again = open().get();
        ViewPager pager = again.findViewById(R.id.mPager);
        // The reopened reader starts on position 602, which is page 2, the last page read before
        // closing.
        assertEquals(602, pager.getCurrentItem());
        assertFalse(again.findViewById(R.id.imgPembatas).isShown());
        swipe(pager, false);
        ImageView ribbon = again.findViewById(R.id.imgPembatas);
        assertTrue(ribbon.isShown());
        // The ribbon image's tag holds the pembatas id of the ribbon shown.
        assertEquals(3, ribbon.getTag());
    }

    @Test
    public void jumpsToASurahAndAJuz() throws Exception {
        servePages();
        QuranImageActivity reader = open().get();
        ViewPager pager = reader.findViewById(R.id.mPager);

        // Surah tab: the toolbar title opens the dialog; searching "3" leaves Ali 'Imran.
        SearchQuranSurahDialog dialog = openSurahDialog(reader);
        ((EditText) dialog.getDialog().findViewById(R.id.editSearch)).setText("3");
        idle(100);
        // The dialog's ViewPager holds the surah list as child 0 and the juz list as child 1.
        RecyclerView surahs = (RecyclerView) surahPages(dialog).getChildAt(0);
        assertEquals(1, surahs.getAdapter().getItemCount());
        surahs.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1000);
        // Ali 'Imran starts on page 50, so the pager lands on 604 - 50 = 554.
        assertEquals(604 - 50, pager.getCurrentItem());
        assertEquals("3. Ali 'Imran", ((TextView) reader.findViewById(R.id.txtSurah)).getText().toString());

        // Juz tab: juz 2 opens on its first page, 22.
        dialog = openSurahDialog(reader);
        ((TabLayout) dialog.getDialog().findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle(500);
        RecyclerView juzs = (RecyclerView) surahPages(dialog).getChildAt(1);
        View juz2 = juzs.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Juz' 2", ((TextView) juz2.findViewById(R.id.txtJuzName)).getText().toString());
        // Tapping a juz card expands its inner list of surahs. The first entry jumps to juz 2's
        // first page, 22, which is position 582.
        juz2.findViewById(R.id.cardview).performClick();
        idle(500);
        RecyclerView juz2Surahs = juzs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.innerRecyclerView);
        assertTrue(juz2Surahs.isShown());
        juz2Surahs.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1000);
        assertEquals(604 - 22, pager.getCurrentItem());
        assertEquals("Halaman 22, juz 2", ((TextView) reader.findViewById(R.id.txtPage)).getText().toString());
    }

    @Test
    public void jumpsToAnAyahAndAPage() throws Exception {
        servePages();
        QuranImageActivity reader = open().get();
        ViewPager pager = reader.findViewById(R.id.mPager);
        waitFor(() -> pageImage(reader, 603) != null, "page 1 shown");

        // Ayah: Al-Baqarah picked from the suggestions, ayah 7, which is on page 3.
        SearchQuranAyahPageDialog dialog = openAyahDialog(reader);
        AutoCompleteTextView surah = dialog.getDialog().findViewById(R.id.autoTxtSurah);
        assertEquals("1. Al-Fatihah", surah.getText().toString());
        TextView ayah = dialog.getDialog().findViewById(R.id.autoTxtAyah);
        waitFor(() -> "1".equals(ayah.getText().toString()), "Al-Fatihah's first ayah offered");
        ayah.setText("");
        surah.setText("Baqarah");
        idle(200);
        // The suggestion is taken by showing the drop-down, selecting its first entry and
        // completing. The text becomes "2. Al-Baqarah" and the ayah field resets to 1.
        surah.showDropDown();
        idle(100);
        surah.setListSelection(0);
        surah.performCompletion();
        assertEquals("2. Al-Baqarah", surah.getText().toString());
        waitFor(() -> "1".equals(ayah.getText().toString()), "Al-Baqarah's first ayah offered");
        ayah.setText("7");
        dialog.getDialog().findViewById(R.id.btnOk).performClick();
        idle(1000);
        // Ayah 2:7 is on page 3, whose position is 604 - 3 = 601.
        assertEquals(601, pager.getCurrentItem());
        // The ayah is highlighted on its page.
        waitFor(() -> pageRoot(reader, 601) != null && highlight(reader, 601) != null, "2:7 highlighted");

        // Page: page 300 from the page list.
        SearchQuranAyahPageDialog byPage = openAyahDialog(reader);
        byPage.getDialog().findViewById(R.id.txtHal).performClick();
        Spinner pages = byPage.getDialog().findViewById(R.id.mSpinnerPage);
        // Spinner index 299 is page 300. OK jumps to position 604 - 300 = 304, which is labeled
        // juz 15.
        pages.setSelection(299);
        idle(100);
        byPage.getDialog().findViewById(R.id.btnOk).performClick();
        idle(1000);
        assertEquals(604 - 300, pager.getCurrentItem());
        assertEquals("Halaman 300, juz 15", ((TextView) reader.findViewById(R.id.txtPage)).getText().toString());
    }

    /**
     * Five ribbons are all there are: with five placed, the picker says so and offers the last one,
     * which saving moves here (after a yes) rather than adding a sixth; swiping a ribbon up frees it.
     */
    @Test
    public void fiveRibbonsAtMostAndAUsedOneMoves() throws Exception {
        servePages();
        waitFor(() -> ribbon(1) != null, "the database's default ribbon");
        for (int id = 2; id <= 5; id++) {
            // Ribbons 2 to 5 are placed in surah 3 on pages 10 to 13 (8 + id). Together with
            // ribbon 1, all five are in use and none is on page 1.
            execute("INSERT INTO tilawahku (name, type_quran, pembatas_id, surah, ayah, page) VALUES ('', 'id', ?, 3, ?, ?)",
                    id, id, 8 + id);
        }
        QuranImageActivity reader = open().get();
        waitFor(() -> pageImage(reader, 603) != null, "page 1 shown");

        drag(reader.findViewById(R.id.imgActionPembatas), 60);
        // With all five placed, opening the picker shows the pembatas_is_full toast and preselects
        // position 4, which is ribbon 5.
        assertEquals(reader.getString(R.string.pembatas_is_full), ShadowToast.getTextOfLatestToast());
        RecyclerView ribbons = reader.findViewById(R.id.mRecyclerPembatas);
        assertTrue(ribbons.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.checkList).isShown());
        reader.findViewById(R.id.btnSimpan).performClick();
        idle(100);
        YesNoDialog confirm = (YesNoDialog) reader.getSupportFragmentManager().findFragmentByTag(YesNoDialog.class.getSimpleName());
        // Confirming moves ribbon 5 to page 1 instead of adding a row, so the count stays at 5.
        confirm.getDialog().findViewById(R.id.btnOk).performClick();
        waitFor(() -> "1 1 1 id".equals(ribbon(5)), "ribbon 5 moved to page 1");
        assertEquals(5, ribbonCount());

        // Ribbon 5 now hangs on this page; swiped up, it is taken off and offered again.
        ImageView ribbon = reader.findViewById(R.id.imgPembatas);
        assertTrue(ribbon.isShown());
        assertEquals(5, ribbon.getTag());
        // An upward fling of 200 px on the shown ribbon deletes its row. Afterwards the picker
        // offers ribbon 5 again and four ribbons remain.
        fling(ribbon, -200);
        waitFor(() -> ribbon(5) == null, "ribbon 5 removed");
        assertFalse(ribbon.isShown());
        drag(reader.findViewById(R.id.imgActionPembatas), 60);
        assertTrue(reader.findViewById(R.id.layerOpsiPembatas).isShown());
        assertTrue(ribbons.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.checkList).isShown());
        assertEquals(4, ribbonCount());
    }

    /** With two ribbons on a page, swiping the shown one up takes it off and shows the other. */
    @Test
    public void swipingAwayOneOfTwoRibbonsShowsTheOther() throws Exception {
        servePages();
        // Ribbons 2 and 3 both sit on page 1, on ayahs 2 and 3 of surah 1.
        for (int id = 2; id <= 3; id++) {
            execute("INSERT INTO tilawahku (name, type_quran, pembatas_id, surah, ayah, page) VALUES ('', 'id', ?, 1, ?, 1)", id, id);
        }
        QuranImageActivity reader = open().get();
        ImageView ribbon = reader.findViewById(R.id.imgPembatas);
        waitFor(ribbon::isShown, "a ribbon on page 1");
        int shown = (Integer) ribbon.getTag();
        fling(ribbon, -200);
        waitFor(() -> ribbon(shown) == null, "the shown ribbon removed");
        assertTrue(ribbon.isShown());
        // Whichever id was shown first, the other one must be shown after its removal.
        assertEquals(shown == 2 ? 3 : 2, ribbon.getTag());
    }

    /**
     * A page that failed to load offers "Muat ulang"; a loaded page can be fetched again from the
     * menu, which replaces the cached image with the server's current one.
     */
    @Test
    public void pageImageCanBeFetchedAgain() throws Exception {
        servePages();
        // Deleting the served file for page 1 makes its first download fail. That shows the reload
        // container and the toolbar.
        File missing = new File(content, "id/001.png");
        byte[] png = Files.readAllBytes(missing.toPath());
        missing.delete();
        QuranImageActivity reader = open().get();
        View reload = pageRoot(reader, 603).findViewById(R.id.containerReload);
        waitFor(reload::isShown, "reload offered");
        assertTrue(reader.findViewById(R.id.toolbar).isShown());

        serve("id/001.png", png);
        reload.findViewById(R.id.btnReload).performClick();
        waitFor(() -> pageImage(reader, 603) != null, "page 1 shown");
        assertFalse(reload.isShown());
        File cached = new File(ContentUtils.getContentFileName(reader, "INDONESIA", false, 1));
        assertArrayEquals(png, Files.readAllBytes(cached.toPath()));

        // The 60x91 image differs from the first one, so the final byte check shows the cached
        // copy was replaced by the new download.
        byte[] corrected = png(60, 91);
        serve("id/001.png", corrected);
        // The menu reload asks for confirmation through a YesNoDialog before fetching again.
        shadowOf(reader).clickMenuItem(R.id.btnReload);
        idle(100);
        YesNoDialog confirm = (YesNoDialog) reader.getSupportFragmentManager().findFragmentByTag(YesNoDialog.class.getSimpleName());
        confirm.getDialog().findViewById(R.id.btnOk).performClick();
        waitFor(() -> cached.exists() && cached.length() == corrected.length && pageImage(reader, 603) != null, "page 1 fetched again");
        assertArrayEquals(corrected, Files.readAllBytes(cached.toPath()));
    }

    /**
     * The mapping places each ayah on the image: a long press on the third band opens the menu of
     * 1:3; below the mapped ayahs a press is an ordinary tap.
     */
    @Test
    public void longPressOnAnAyahOpensItsMenu() throws Exception {
        servePages();
        QuranImageActivity reader = open().get();
        waitFor(() -> pageImage(reader, 603) != null, "page 1 shown");
        ImageView image = pageView(reader, 603);
        idle(500);

        // The mapping's viewport is 900 units tall with 100-unit bands, so one band is a ninth of
        // the image height. 2.5 bands down is the middle of the third band, which is ayah 1:3.
        float band = image.getHeight() / 9f;
        press(image, image.getWidth() / 2f, band * 2.5f);
        assertTrue(reader.findViewById(R.id.scrollFooter).isShown());
        assertEquals("QS. Al-Fatihah (1): 3", ((TextView) reader.findViewById(R.id.tvFooterSurah)).getText().toString());
        assertNotNull(pageRoot(reader, 603).<ImageView>findViewById(R.id.imgQuranHighLight).getDrawable());

        // Clicking the footer content closes it before the second press.
        reader.findViewById(R.id.contentFooter).performClick();
        assertFalse(reader.findViewById(R.id.scrollFooter).isShown());
        // 8.5 bands down lies in the ninth band, below the seven mapped ayahs. So the press acts
        // as a plain tap: no footer opens and the toolbar shows.
        press(image, image.getWidth() / 2f, band * 8.5f);
        assertFalse(reader.findViewById(R.id.scrollFooter).isShown());
        assertTrue(reader.findViewById(R.id.toolbar).isShown());
    }

    /** Tajwid types have night pages of their own, fetched and shown as they are. */
    @Test
    public void tajwidNightModeUsesTheDarkPages() throws Exception {
        byte[] dark = png(60, 90);
        // Tajwid night pages come from their own id_tajwid_dark folder and are shown without a
        // color filter.
        serve("id_tajwid_dark/001.png", dark);
        serve("id_tajwid_mapping/001.json", mapping(1, 1, 7));
        QuranImagePreference.setFilterImage(app(), "Night Mode");
        QuranImageActivity reader = open("INDONESIA TAJWID").get();
        waitFor(() -> pageImage(reader, 603) != null, "page 1 shown");
        assertNull(pageView(reader, 603).getColorFilter());
        File cached = new File(ContentUtils.getContentFileName(reader, "INDONESIA TAJWID", true, 1));
        // With dark set to true the cache name contains DARK_PAGE, so it differs from the name of
        // the light copy.
        assertEquals("INDONESIA TAJWID DARK_PAGE_001", cached.getName());
        assertArrayEquals(dark, Files.readAllBytes(cached.toPath()));
    }

    /** Pager positions run from page 604 down to page 1, surahs and juz likewise. */
    @Test
    public void positionsRunRightToLeft() {
        for (int page = 1; page <= 604; page++) {
            // Round trip over every page: for page mode, getActualPage undoes getActualPosition.
            assertEquals(page, ContentUtils.getActualPage(ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, page)));
        }
        // Each mode maps its last item to position 0: page p to 604 - p, surah s to 114 - s, and
        // juz j to 30 - j.
        assertEquals(603, ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, 1));
        assertEquals(0, ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, 604));
        assertEquals(113, ContentUtils.getActualPosition(ContentUtils.MODE_SURAH, 1));
        assertEquals(0, ContentUtils.getActualPosition(ContentUtils.MODE_SURAH, 114));
        assertEquals(29, ContentUtils.getActualPosition(ContentUtils.MODE_JUZ, 1));
        assertEquals(0, ContentUtils.getActualPosition(ContentUtils.MODE_JUZ, 30));
    }

    // ---------------------------------------------------------------------------------------------

    private static SearchQuranSurahDialog openSurahDialog(QuranImageActivity reader) {
        // The surah dialog opens from the surah title and is found using its class's simple name
        // as the fragment tag.
        reader.findViewById(R.id.txSurah).performClick();
        idle(100);
        SearchQuranSurahDialog dialog = (SearchQuranSurahDialog) reader.getSupportFragmentManager()
                .findFragmentByTag(SearchQuranSurahDialog.class.getSimpleName());
        // The lists arrive asynchronously. The extra idle lets their rows be laid out.
        waitFor(() -> surahPages(dialog).getAdapter() != null, "surahs listed");
        idle(100);
        return dialog;
    }

    private static ViewPager surahPages(SearchQuranSurahDialog dialog) {
        return dialog.getDialog().findViewById(R.id.viewPager);
    }

    private static SearchQuranAyahPageDialog openAyahDialog(QuranImageActivity reader) {
        // The ayah and page dialog opens from the btnPriority menu item. It counts as ready once
        // its page spinner lists all 604 pages.
        shadowOf(reader).clickMenuItem(R.id.btnPriority);
        idle(100);
        SearchQuranAyahPageDialog dialog = (SearchQuranAyahPageDialog) reader.getSupportFragmentManager()
                .findFragmentByTag(SearchQuranAyahPageDialog.class.getSimpleName());
        Spinner pages = dialog.getDialog().findViewById(R.id.mSpinnerPage);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 604, "pages listed");
        idle(100);
        return dialog;
    }

    private static Object highlight(QuranImageActivity reader, int position) {
        // Null until the ayah highlight is drawn. pageRoot must be non-null here, so callers check
        // it first.
        return pageRoot(reader, position).<ImageView>findViewById(R.id.imgHighlight).getDrawable();
    }

    private ActivityController<QuranImageActivity> open() {
        return open("INDONESIA");
    }

    /** Starts the reader as the launcher's entry for this mushaf does (destroyed after the test: see start). */
    private ActivityController<QuranImageActivity> open(String mushaf) {
        // The preference and the QURAN_LAST extra carry the same mushaf name. The served folders
        // used follow that name, id/ for INDONESIA.
        QuranImagePreference.setQuran(app(), mushaf);
        bindAudioService();
        Intent intent = new Intent(app(), QuranImageActivity.class).putExtra("QURAN_LAST", mushaf);
        ActivityController<QuranImageActivity> controller = start(QuranImageActivity.class, intent);
        ViewPager pager = controller.get().findViewById(R.id.mPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 604, "pages listed");
        // After the adapter is ready, the short idle lets the pager settle on its starting page.
        idle(250);
        return controller;
    }

    /** Page, surah, ayah and mushaf code of the stored ribbon, or null. */
    String ribbon(int pembatasId) {
        try (Cursor row = app().provideQuranComponent().qbQuranDb().getOpenHelper().getReadableDatabase()
                .query("SELECT page, surah, ayah, type_quran FROM tilawahku WHERE pembatas_id = ?", new Object[] {pembatasId})) {
            // For example, "1 1 1 id" means a ribbon on page 1, surah 1, ayah 1, type id. The
            // result is null when no row has that id.
            return row.moveToFirst() ? row.getInt(0) + " " + row.getInt(1) + " " + row.getInt(2) + " " + row.getString(3) : null;
        }
    }

    int ribbonCount() {
        // Rows with pembatas_id 0 are left out, so only the numbered ribbons are counted.
        return count("SELECT COUNT(*) FROM tilawahku WHERE pembatas_id != 0");
    }

    /** A quick finger stroke of dy pixels across the view. */
    static void fling(View view, float dy) {
        long down = SystemClock.uptimeMillis();
        // The start point is shifted so every point stays inside the view. For dy = -200, the
        // finger goes from y 210 up to 10.
        float y = dy < 0 ? -dy + 10 : 10;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves 10 ms apart and the lift at 50 ms make a short, fast stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, 10, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, y + dy, 0));
        idle(1000);
    }

    /** A finger resting on the view at (x, y) long enough for a long press, then lifted. */
    static void press(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger is held for 1000 ms of idled time before lifting, which is longer than the
        // platform's long-press timeout, so the view sees a long press and not a tap.
        idle(1000);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** A finger pulling the view down by dy pixels and letting go. */
    static void drag(View view, float dy) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // One move and a lift within 100 ms, starting at (5, 5) near the view's top-left corner.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 5, 5 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 5, 5 + dy, 0));
        idle(1000);
    }

    /** A finger drag across most of the pager, towards the right or the left. */
    static void swipe(ViewPager pager, boolean toRight) {
        int width = pager.getWidth();
        float y = pager.getHeight() / 2f;
        // A right swipe goes from 10% to 90% of the width in eight steps of 10%. A left swipe goes
        // the other way.
        float from = toRight ? width * 0.1f : width * 0.9f;
        float step = (toRight ? width : -width) * 0.1f;
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 8; i++) {
            // Idling between moves gives each event a later uptime, so the pager sees movement
            // over time.
            idle(10);
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from + step * i, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, from + step * 8, y, 0));
        idle(1000);
    }

    /** The view of the page fragment at this pager position, or null. */
    private static View pageRoot(QuranImageActivity reader, int position) {
        ViewPager pager = reader.findViewById(R.id.mPager);
        // Positions for which the adapter holds no registered fragment give null.
        QuranImageFragment fragment = (QuranImageFragment) ((QuranImageAdapter) pager.getAdapter()).getRegisteredFragment(position);
        return fragment == null ? null : fragment.getView();
    }

    private static ImageView pageView(QuranImageActivity reader, int position) {
        View root = pageRoot(reader, position);
        return root == null ? null : root.findViewById(R.id.imgQuran);
    }

    private static Object pageImage(QuranImageActivity reader, int position) {
        ImageView view = pageView(reader, position);
        return view == null ? null : view.getDrawable();
    }

    /**
     * Images and mappings of pages 1-3 and 603-604 (the pager starts on the last position before it
     * turns to the saved page) on the backend; returns the image.
     */
    byte[] servePages() throws IOException {
        byte[] png = png(60, 90);
        for (int page : new int[] {1, 2, 3, 603, 604}) {
            serve(String.format("id/%03d.png", page), png);
        }
        // Page 1 maps 1:1 to 1:7, page 2 maps 2:1 to 2:5, and page 3 maps 2:6 to 2:7. Pages 603
        // and 604 each map one ayah, of surahs 113 and 114.
        serve("id_mapping/001.json", mapping(1, 1, 7));
        serve("id_mapping/002.json", mapping(2, 1, 5));
        serve("id_mapping/003.json", mapping(2, 6, 7));
        serve("id_mapping/603.json", mapping(113, 1, 1));
        serve("id_mapping/604.json", mapping(114, 1, 1));
        return png;
    }

    /** A page image: a plain PNG of the given size. */
    static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image has every pixel black, so images made here differ only in size.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * A page mapping in the server's shape: a 600x900 viewport, each ayah from..to of the surah one
     * full-width band of 100 units, top to bottom.
     */
    static String mapping(int surah, int from, int to) {
        StringBuilder data = new StringBuilder();
        for (int ayah = from; ayah <= to; ayah++) {
            if (data.length() > 0) data.append(',');
            // Each band's top is its offset from the first ayah times 100. For example, mapping(2,
            // 6, 7) gives ayah 6 at top 0 and ayah 7 at top 100.
            data.append(String.format("{\"surah\":\"%d\",\"ayah\":\"%d\",\"block\":\"1\",\"left\":\"0\",\"top\":\"%d\",\"width\":\"600\",\"height\":\"100\"}",
                    surah, ayah, (ayah - from) * 100));
        }
        // Every number, the viewport size included, is written as a JSON string.
        return "{\"viewportWidth\":\"600\",\"viewportHeight\":\"900\",\"data\":[" + data + "]}";
    }
}
