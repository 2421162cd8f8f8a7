/*
 * Robolectric tests that drive the download settings screens for mushaf pages, murotal audio per
 * surah and tafsir translations against a local HTTP backend, then check files on disk, preference
 * rows, database rows and list rows. Each test seeds content with serve and rows with the helpers
 * at the end, binds the needed download service by hand through the shadow application before
 * starting the screen that uses it, taps list rows, and polls with waitFor until background work
 * lands. The helpers carry the shared steps: openQari walks from the qari list to its detail
 * screen, confirm presses OK on a dialog fragment, and signIn posts the sticky SHOW_LOGIN that the
 * screens wait on.
 */
package com.briritor.qbquran.views.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.briritor.qbquran.HostTest;
import com.briritor.qbquran.R;
import com.briritor.qbquran.data.QariDownload;
import com.briritor.qbquran.data.QariDownloadState;
import com.briritor.qbquran.data.QuranDownload;
import com.briritor.qbquran.data.bus.QuranEvent;
import com.briritor.qbquran.data.bus.QuranResponseEvent;
import com.briritor.qbquran.data.database.Qari;
import com.briritor.qbquran.data.preference.QariDownloadPreference;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.service.DownloadMurotalService;
import com.briritor.qbquran.service.DownloadQuranService;
import com.briritor.qbquran.views.quran_fontbase.QuranFontBaseActivity;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every test reads results back from preferences, the database, the filesystem and the backend's
 * request log rather than from screen fields, since downloads finish on other threads.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingDownloadTest extends HostTest {
    /**
     * Until the host answers the sign-in request, a signed-out user's taps download nothing; a
     * failed answer shows its message, and the OK answer resumes each screen's stored tap.
     */
    @Test
    public void signedOutTapsWaitForTheSignInAnswer() throws Exception {
        // With the application unregistered, nothing answers the sticky SHOW_LOGIN, so this test
        // posts the QuranResponseEvent answers itself further down.
        EventBus.getDefault().unregister(app());
        // Content for all three screens is seeded so that one signed-out tap can be made on each.
        serveMushaf();
        seedMushafRow("INDONESIA", 1);
        serve("murotal/qari1/001001.mp3", new byte[] {1});
        insertQari("qari1");
        serve("tafsir/en.txt", "1|1|In the name\n");
        bindQuranService();

        SettingDownloadQuranActivity mushaf = start(SettingDownloadQuranActivity.class, null).get();
        // The download url only matches once the /app/content answer has been stored, so the tap
        // below cannot run before the screen knows where to download from.
        waitFor(() -> backend.url().equals(QuranImagePreference.getQuranDownloadUrl(app(), "INDONESIA")), "base url");
        row(mushaf, 0).performClick();
        SettingDownloadMurotalActivity qaris = start(SettingDownloadMurotalActivity.class, null).get();
        waitFor(() -> count(qaris) == 1, "qari listed");
        Thread.sleep(850); // the qari list drops taps in its first 800 ms
        row(qaris, 0).performClick();
        SettingDownloadTafsirActivity tafsir = start(SettingDownloadTafsirActivity.class, null).get();
        waitFor(() -> count(tafsir) == 1, "translation listed");
        // A tafsir row downloads through its imgDownload icon, not through a click on the row.
        row(tafsir, 0).findViewById(R.id.imgDownload).performClick();

        Thread.sleep(300); // time for any request a tap might have started
        idle(100);
        // The SHOW_LOGIN event is sticky, so it stays posted for any subscriber that registers
        // later.
        assertTrue(UserPreference.isAnonym(app()));
        assertEquals(QuranEvent.Action.SHOW_LOGIN, EventBus.getDefault().getStickyEvent(QuranEvent.class).action);
        // Only the two list requests reach the backend; the qari list comes from the database row
        // inserted above, so no /audios call appears, and no page, mp3 or tafsir file is fetched
        // while signed out.
        assertEquals(Arrays.asList("GET /app/content", "GET /contents"), backend.requests());
        assertNull(shadowOf(qaris).getNextStartedActivity());
        File page = new File(ContentUtils.getContentFileName(app(), "INDONESIA", false, 1));
        assertFalse(page.exists());
        assertEquals(0, tafsirRows("en"));

        // An ERROR answer shows its message as a toast and drops nothing that would start an
        // activity.
        EventBus.getDefault().postSticky(new QuranResponseEvent(QuranResponseEvent.Status.ERROR, "Gagal masuk"));
        idle(100);
        assertEquals("Gagal masuk", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(qaris).getNextStartedActivity());

        // The OK answer resumes every stored tap: the tafsir rows and page 1 are written, and the
        // qari tap now starts the detail screen rather than downloading audio.
        EventBus.getDefault().postSticky(new QuranResponseEvent(QuranResponseEvent.Status.OK));
        waitFor(() -> tafsirRows("en") == 1 && page.exists(), "translation and page 1 stored");
        assertEquals(SettingDownloadMurotalDetailActivity.class.getName(),
                shadowOf(qaris).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mushafDownloadFillsFoldersAndDeleteEmptiesThem() throws Exception {
        // Only pages 1 and 2 are served, so the download chain meets a 404 at page 3.
        serveMushaf();
        seedMushafRow("INDONESIA", 1);
        bindQuranService();
        SettingDownloadQuranActivity screen = start(SettingDownloadQuranActivity.class, null).get();
        waitFor(() -> backend.url().equals(QuranImagePreference.getQuranDownloadUrl(app(), "INDONESIA")), "base url from /app/content");
        assertEquals("Download Al-Quran", screen.getSupportActionBar().getTitle().toString());

        // Signed out: the tap signs in through the host's stand-in, then downloads.
        row(screen, 0).performClick();
        // Checked right after the click with no waiting, so the sign-in answer has already arrived
        // by the time performClick returns.
        assertFalse(UserPreference.isAnonym(app()));
        File images = app().getExternalFilesDir("/.images");
        File json = app().getExternalFilesDir("/.json");
        // The stand-in has two pages: the chain stops at page 3, whose mapping is a 404.
        waitFor(() -> QuranImagePreference.getQuranDownload(app()).get(0).getPage() == 3, "chain ends at page 3");
        // Two mapping files, one for each served page.
        waitFor(() -> json.list().length == 2, "mappings written");
        assertEquals(Arrays.asList("INDONESIA_PAGE_001", "INDONESIA_PAGE_002"), sorted(images.list()));
        assertEquals(Arrays.asList("INDONESIA_001.json", "INDONESIA_002.json"), sorted(json.list()));
        // Three bytes is the size served for id/002.png, so the stored image is the served file.
        assertEquals(3, new File(images, "INDONESIA_PAGE_002").length());
        assertTrue(backend.requests().contains("GET /id_mapping/003.json"));
        // The page 3 image is never requested, so each page's mapping is fetched before its image
        // and the mapping's 404 ends the chain.
        assertFalse(backend.requests().contains("GET /id/003.png"));
        View row = row(screen, 0);
        // The bar counts the two stored pages while the percent text still reads 0%.
        assertEquals(2, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
        assertEquals("0%", ((TextView) row.findViewById(R.id.txPercent)).getText().toString());
        // The screen is destroyed before the stored row is edited, so the next start reads the
        // edited row rather than a cached list.
        controller(screen).pause().stop().destroy();

        // Delete is offered only for a complete row: the test records the end of a full run
        // (page 604), the two files stand for the whole mushaf.
        List<QuranDownload> stored = QuranImagePreference.getQuranDownload(app());
        stored.get(0).setPage(604);
        QuranImagePreference.saveQuranDownload(app(), stored);
        // A fresh screen shows the row as complete, so its tap offers deletion instead of
        // downloading.
        screen = start(SettingDownloadQuranActivity.class, null).get();
        idle(100);
        row = row(screen, 0);
        assertEquals(2, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
        // On a complete row the tap opens the YesNoDialog rather than starting a download.
        row.performClick();
        idle(100);
        confirm(screen, "YesNoDialog");
        // Deletion resets the stored row to page 1 and empties both folders, and the bar drops
        // back to 0.
        waitFor(() -> QuranImagePreference.getQuranDownload(app()).get(0).getPage() == 1, "row reset");
        assertEquals(0, images.list().length);
        assertEquals(0, json.list().length);
        assertEquals(0, ((ProgressBar) row(screen, 0).findViewById(R.id.progressBar)).getProgress());
        // Pressing OK also closes the confirmation dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deletingANightRowRemovesItsNightPages() throws Exception {
        // A night row as the image reader records it, complete, with its files on disk: night
        // images under "<type> DARK", mappings shared under "<type>".
        seedMushafRow("INDONESIA TAJWID DARK", 604);
        // The third argument picks the night file name; the day image of the same type is written
        // too, to show that deleting the night row leaves it alone.
        File image = new File(ContentUtils.getContentFileName(app(), "INDONESIA TAJWID", true, 1));
        File mapping = new File(ContentUtils.getMappingFileName(app(), "INDONESIA TAJWID", 1));
        File dayImage = new File(ContentUtils.getContentFileName(app(), "INDONESIA TAJWID", false, 1));
        for (File file : Arrays.asList(image, mapping, dayImage)) Files.write(file.toPath(), new byte[] {1});
        // Signing in first makes the tap on the complete row go straight to the confirmation
        // dialog.
        signIn();
        bindQuranService();
        SettingDownloadQuranActivity screen = start(SettingDownloadQuranActivity.class, null).get();

        row(screen, 0).performClick();
        idle(100);
        confirm(screen, "YesNoDialog");
        waitFor(() -> QuranImagePreference.getQuranDownload(app()).get(0).getPage() == 1, "row reset");
        assertFalse(image.exists());
        assertFalse(mapping.exists());
        // Only the night images and the mappings go; the day image of the same type stays.
        assertTrue(dayImage.exists());
    }

    @Test
    public void murotalDetailDownloadsOneSurah() throws Exception {
        // Only ayahs 1 and 2 of surah 1 are served, so the request for ayah 3 gets a 404 and ends
        // the chain.
        serve("murotal/qari1/001001.mp3", new byte[] {1, 2, 3, 4, 5});
        serve("murotal/qari1/001002.mp3", new byte[] {6, 7, 8, 9});
        insertQari("qari1");
        SettingDownloadMurotalDetailActivity detail = openQari("qari1");

        row(detail, 0).performClick();
        File audio1 = new File(ContentUtils.getAudioFileName(app(), "qari1", 1, 1));
        File audio2 = new File(ContentUtils.getAudioFileName(app(), "qari1", 1, 2));
        waitFor(() -> backend.requests().contains("GET /murotal/qari1/001003.mp3"), "chain reaches ayah 3");
        // Lets the main thread take the last progress update before the row is read.
        idle(200);
        assertEquals(5, audio1.length());
        assertEquals(4, audio2.length());
        View row = row(detail, 0);
        // Two of the seven ayahs of surah 1 is 28.57 per cent, and the row shows it truncated to
        // 28%.
        assertEquals("28%", ((TextView) row.findViewById(R.id.txPercent)).getText().toString());
        assertEquals(2, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
        // The stored state records the surah, the last ayah written and how many ayahs were
        // stored.
        QariDownloadState state = QariDownloadPreference.getQariDownload(app()).get(0).getQariDownloadState().get(0);
        assertEquals(1, state.getSurah());
        assertEquals(2, state.getAyahId());
        assertEquals(2, state.getTotal());
    }

    @Test
    public void murotalCompleteSurahIsDeletedOnConfirm() throws Exception {
        // All three ayahs of surah 108 are served, under names built from surah 108 and ayah 1 to
        // 3.
        for (int ayah = 1; ayah <= 3; ayah++) serve("murotal/qari1/10800" + ayah + ".mp3", new byte[] {1, 2});
        insertQari("qari1");
        signIn();
        SettingDownloadMurotalDetailActivity detail = openQari("qari1");
        List<File> files = new ArrayList<>();
        for (int ayah = 1; ayah <= 3; ayah++) files.add(new File(ContentUtils.getAudioFileName(app(), "qari1", 108, ayah)));

        // List positions are zero-based, so position 107 is the row of surah 108.
        row(detail, 107).performClick();
        // A hidden percent text marks the surah as complete.
        waitFor(() -> row(detail, 107).findViewById(R.id.txPercent).getVisibility() == View.GONE, "surah 108 shown complete");
        assertTrue(files.stream().allMatch(f -> f.length() == 2));
        // No request for a fourth ayah: this chain ends at the surah's last ayah, not at a 404.
        assertFalse(backend.requests().contains("GET /murotal/qari1/108004.mp3"));

        // A complete surah asks before deleting its files.
        row(detail, 107).performClick();
        idle(100);
        confirm(detail, "YesNoDialog");
        waitFor(() -> row(detail, 107).findViewById(R.id.txPercent).getVisibility() == View.VISIBLE, "surah 108 shown deleted");
        assertTrue(files.stream().noneMatch(File::exists));
        TextView percent = row(detail, 107).findViewById(R.id.txPercent);
        // After deletion the row is back to 0%.
        assertEquals("0%", percent.getText().toString());
    }

    @Test
    public void translationIsParsedAndOfferedInTheReader() throws Exception {
        // Of the four lines only two split into exactly three fields; "not a row" has one and
        // "1|3|a|b" has four, so two rows are expected.
        serve("tafsir/en.txt", "1|1|In the name of God\n1|2|Praise be to God\nnot a row\n1|3|a|b\n");
        SettingDownloadTafsirActivity screen = start(SettingDownloadTafsirActivity.class, null).get();
        waitFor(() -> count(screen) == 1, "translation listed");
        // No dialog is left open once the list is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        row(screen, 0).findViewById(R.id.imgDownload).performClick();
        waitFor(() -> UserPreference.getTafsirList(app()).get(0).isDownloaded(), "translation marked downloaded");
        waitFor(() -> tafsirRows("en") == 2, "rows stored");
        try (Cursor c = db().query("SELECT surah, ayah, content FROM quran_tafsir WHERE code = ? ORDER BY ayah", new Object[] {"en"})) {
            c.moveToFirst();
            assertEquals("1 1 In the name of God", c.getInt(0) + " " + c.getInt(1) + " " + c.getString(2));
            c.moveToNext();
            assertEquals("1 2 Praise be to God", c.getInt(0) + " " + c.getInt(1) + " " + c.getString(2));
        }
        // The downloaded file is not kept in /.tafsir once its rows are in the database.
        assertEquals(0, app().getExternalFilesDir("/.tafsir").list().length);

        // The reader is started with the audio service bound.
        bindAudioService();
        QuranFontBaseActivity reader = start(QuranFontBaseActivity.class, null).get();
        idle(200);
        SpinnerAdapter spinner = ((Spinner) reader.findViewById(R.id.spinnerTerjemah)).getAdapter();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) items.add(spinner.getItem(i));
        // The downloaded code "en" appears between the two fixed string-resource items of the
        // spinner.
        assertEquals(Arrays.asList(reader.getString(R.string.terjemah_kemenag), "en", reader.getString(R.string.terjemah_lainnya)), items);
    }

    @Test
    public void downloadedTranslationIsDeletedOnConfirm() throws Exception {
        serve("tafsir/en.txt", "1|1|In the name of God\n");
        signIn();
        SettingDownloadTafsirActivity screen = start(SettingDownloadTafsirActivity.class, null).get();
        waitFor(() -> count(screen) == 1, "translation listed");
        row(screen, 0).findViewById(R.id.imgDownload).performClick();
        waitFor(() -> tafsirRows("en") == 1 && UserPreference.getTafsirList(app()).get(0).isDownloaded(), "downloaded");
        idle(100);

        row(screen, 0).findViewById(R.id.imgDownload).performClick();
        idle(100);
        confirm(screen, "");
        waitFor(() -> tafsirRows("en") == 0, "rows deleted");
        assertFalse(UserPreference.getTafsirList(app()).get(0).isDownloaded());
        // After deletion the subtitle is shown again on the row.
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.txSubtitle).getVisibility());
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Opens the qari list, taps the qari (signing in first if signed out) and opens the detail
     * screen it starts, its service bound.
     */
    private SettingDownloadMurotalDetailActivity openQari(String code) throws InterruptedException {
        SettingDownloadMurotalActivity qaris = start(SettingDownloadMurotalActivity.class, null).get();
        waitFor(() -> count(qaris) == 1, "qari listed");
        Thread.sleep(850); // the qari list drops taps in its first 800 ms
        row(qaris, 0).performClick();
        // The qari tap starts the detail activity; its Intent is taken here and started by hand
        // below.
        Intent started = shadowOf(qaris).getNextStartedActivity();
        QariDownload qari = started.getParcelableExtra(SettingDownloadMurotalDetailActivity.EXTRA_DATA);
        assertEquals(code, qari.getCode());
        // The bind Intent carries the same base url, code and secured flag as the parceled qari,
        // so the created service downloads for this qari.
        Intent bind = new Intent(app(), DownloadMurotalService.class)
                .putExtra(DownloadMurotalService.EXTRA_BASE_URL, qari.getBaseUrl())
                .putExtra(DownloadMurotalService.EXTRA_CODE, qari.getCode())
                .putExtra(DownloadMurotalService.EXTRA_SECURED, qari.isSecured());
        DownloadMurotalService service = Robolectric.buildService(DownloadMurotalService.class, bind).create().get();
        // Registers this instance's binder, so the detail screen's bindService reaches this
        // service and not a new one.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), DownloadMurotalService.class), service.onBind(bind));
        // Started with the captured Intent, so EXTRA_DATA reaches the detail screen.
        SettingDownloadMurotalDetailActivity detail = start(SettingDownloadMurotalDetailActivity.class, started).get();
        // The detail list has one row per surah, 114 in all.
        waitFor(() -> count(detail) == 114, "surahs listed");
        assertEquals(code, detail.getSupportActionBar().getTitle().toString());
        return detail;
    }

    /** A qari row as the readers store it from GET /audios. */
    private void insertQari(String code) {
        // blockingAwait holds the test until the row is stored; base_url has the same shape as the
        // /audios answer, backend url plus "/murotal".
        app().provideQuranComponent().qariRepository()
                .insertOrReplace(new Qari("murotal", code, code, backend.url() + "/murotal", false))
                .subscribeOn(Schedulers.io()).blockingAwait();
    }

    private SupportSQLiteDatabase db() {
        // A readable handle on the app's Room database, for raw SQL checks.
        return app().provideQuranComponent().qbQuranDb().getOpenHelper().getReadableDatabase();
    }

    private int tafsirRows(String code) {
        // Counts the stored tafsir rows of one code; zero when none have been written yet.
        return count("SELECT COUNT(*) FROM quran_tafsir WHERE code = ?", code);
    }

    /** Presses OK on the dialog fragment shown under the tag. */
    private static void confirm(FragmentActivity screen, String tag) {
        // If no fragment holds the tag, the cast gives null and the next line fails the test.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(R.id.btnOk).performClick();
        idle(100);
    }

    private static int count(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.mRecycler);
        // Reports 0 until the adapter is set, so waitFor can poll before the list has loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static List<String> sorted(String[] names) {
        // File.list gives names in no fixed order, so they are sorted before being compared.
        List<String> list = new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }

    private void serveMushaf() throws Exception {
        // Two pages with three bytes each and a mapping for each; nothing is served for page 3.
        serve("id/001.png", new byte[] {1, 2, 3});
        serve("id/002.png", new byte[] {4, 5, 6});
        serve("id_mapping/001.json", mapping(1));
        serve("id_mapping/002.json", mapping(2));
    }

    private static String mapping(int surah) {
        // One mapping block covering the page's top 100 units; the argument is written as the
        // surah of that block.
        return "{\"viewportWidth\":\"600\",\"viewportHeight\":\"900\",\"data\":[{\"surah\":\"" + surah
                + "\",\"ayah\":\"1\",\"block\":\"1\",\"left\":\"0\",\"top\":\"0\",\"width\":\"600\",\"height\":\"100\"}]}";
    }

    /** A download row as MushafPresenter seeds it from a granted mushaf type: page 1, nothing stored. */
    private void seedMushafRow(String status, int page) {
        // Appends to any rows already stored, so seeding more than one row keeps the earlier ones.
        List<QuranDownload> list = new ArrayList<>(QuranImagePreference.getQuranDownload(app()));
        // The given page is recorded as the last page reached; the other fields are passed as
        // shown.
        list.add(new QuranDownload(null, status, page, 0, false));
        QuranImagePreference.saveQuranDownload(app(), list);
    }

    /** Signs in as the screens ask for it: a sticky SHOW_LOGIN, answered by the Application. */
    private void signIn() {
        EventBus.getDefault().postSticky(new QuranEvent(QuranEvent.Action.SHOW_LOGIN));
        // The application answers within this short idle, so the user is signed in when the method
        // returns.
        idle(10);
        assertFalse(UserPreference.isAnonym(app()));
    }

    private DownloadQuranService bindQuranService() {
        // The binder is registered under this service's ComponentName, so a screen binding
        // DownloadQuranService gets this instance.
        DownloadQuranService service = Robolectric.buildService(DownloadQuranService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), DownloadQuranService.class),
                service.onBind(new Intent(app(), DownloadQuranService.class)));
        return service;
    }

    /** The row of the screen's list (mRecycler) at this position. */
    private static View row(android.app.Activity screen, int position) {
        // Looks up the list by id and hands it to the RecyclerView overload.
        return row((RecyclerView) screen.findViewById(R.id.mRecycler), position);
    }
}
