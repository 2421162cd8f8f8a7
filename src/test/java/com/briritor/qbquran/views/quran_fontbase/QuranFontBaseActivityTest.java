/*
 * Exercises the font-based Quran reader over the shipped ayah database, with the audio service
 * bound. open() starts the reader and waits for its first page. The helpers then read the current
 * page fragment's rows through the pager adapter, compare them with SQL over the same database,
 * and drive the settings panel, the ayah footer and the player spinners by clicking and idling the
 * main looper. Playback tests follow the most recently created MediaPlayer shadow and map each
 * data source back to a downloaded file name or a served URL. They end clips by advancing time
 * past the 1 s length.
 */
package com.briritor.qbquran.views.quran_fontbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadata;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briritor.qbquran.HostTest;
import com.briritor.qbquran.R;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.service.AudioPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuranFontBaseActivityTest extends HostTest {

    /**
     * Set by open(). Most helpers read the reader's pager, tabs, footers and spinners, so they can
     * only run after open().
     */
    private QuranFontBaseActivity reader;
    private AudioPlayerService service;
    /**
     * The most recently created player. A new clip may come with a new player, so the checks read
     * whichever one was created last.
     */
    private ShadowMediaPlayer player;

    /**
     * Opens the reader as the launcher does, over the shipped Quran text. The player prepares any
     * served or downloaded murotal file as a 1 s clip.
     */
    private void open() {
        service = bindAudioService();
        // The provider runs at prepare time and rebuilds sources() on each call, so files
        // downloaded during the test are covered too. Any other source gets no media info.
        ShadowMediaPlayer.setMediaInfoProvider(source ->
                sources().containsKey(source) ? new ShadowMediaPlayer.MediaInfo(1000, 0) : null);
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        reader = Robolectric.buildActivity(QuranFontBaseActivity.class,
                new Intent(app(), QuranFontBaseActivity.class)).setup().get();
        // The page adapter appears asynchronously. Waiting for it and for at least one Arabic row
        // makes every test start on a filled first page.
        waitFor(() -> reader.pageAdapter != null && arabic().size() > 0, "ayahs shown");
    }

    @Test
    public void showsAyahsBySurahPageAndJuzWithTranslationAndFontSettings() {
        open();
        // Expected texts come from the same database the reader shows, so the checks do not depend
        // on the Arabic content itself.
        List<String> fatihah = shipped("surah = 1");
        List<String> page2 = shipped("page = 2");
        int juz1 = shipped("juz = 1").size();
        assertEquals("1. Al-Fatihah", tabTitle());
        assertEquals(fatihah, arabic());
        assertEquals("Bismi Allahi alrrahmani alrraheemi", text(rows().get(0), R.id.txtLatin));
        assertEquals("Dengan nama Allah Yang Maha Pengasih, Maha Penyayang", text(rows().get(0), R.id.txtTranslate));

        shadowOf(reader).clickMenuItem(R.id.btnSetting);
        assertEquals(View.VISIBLE, reader.rlFooterSetting.getVisibility());
        click(R.id.rbPage);
        // In page mode the first page equals Al-Fatihah, because page 1 holds exactly surah 1.
        waitFor(() -> "Halaman 1".equals(tabTitle()) && arabic().equals(fatihah), "page 1 by page");
        // Tabs run right to left, so page 2 is reached through getActualPosition and not through
        // tab index 1.
        reader.tabSlider.getTabAt(ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, 2)).select();
        waitFor(() -> arabic().equals(page2), "page 2");
        assertEquals("Halaman 2", tabTitle());

        shadowOf(reader).clickMenuItem(R.id.btnSetting);
        click(R.id.rbJuz);
        // In juz mode the page lists every ayah of juz 1, counted from the database, and it opens
        // with the Fatihah's first ayah.
        waitFor(() -> "Juz 1".equals(tabTitle()) && ayahCount() == juz1, "juz 1");
        assertEquals(fatihah.get(0), arabic().get(0));

        // The translation switch hides txtTranslate while txtLatin stays visible. The second click
        // below brings the translation back.
        reader.switchTerjemah.performClick();
        reader.seekbarFontSize.setProgress(6);
        reader.seekbarFontSizeArabic.setProgress(4);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows().get(0);
        assertEquals(View.GONE, row.findViewById(R.id.txtTranslate).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtLatin).getVisibility());
        // The expected sizes read as the seek bar progress plus a base. Latin is progress + 16 sp,
        // so 6 gives 22 sp. Arabic is progress + 21 sp, so 4 gives 25 sp. The 0.01 tolerance
        // absorbs float rounding from the sp conversion.
        assertEquals(sp(6 + 14 + 2), ((TextView) row.findViewById(R.id.txtLatin)).getTextSize(), 0.01);
        assertEquals(sp(4 + 18 + 3), ((TextView) row.findViewById(R.id.txtArabic)).getTextSize(), 0.01);
        reader.switchTerjemah.performClick();
        assertEquals(View.VISIBLE, rows().get(0).findViewById(R.id.txtTranslate).getVisibility());
    }

    @Test
    public void marksAnAyahAsLastRead() {
        open();
        // Row 1 is ayah 1:2. Tapping it opens the footer titled with that reference.
        tap(rows().get(1));
        assertEquals(View.VISIBLE, reader.rlFooter.getVisibility());
        assertEquals("QS. Al-Fatihah (1): 2", reader.tvFooterSurah.getText().toString());
        click(R.id.tvBmLastr);
        waitFor(() -> reader.rlFooter.getVisibility() == View.GONE, "footer closed");
        // The last-read mark is stored in tilawahku as the row with pembatas_id 0, type font_ayat,
        // surah 1, ayah 2 and page 1. Exactly one such row must exist.
        try (Cursor c = app().provideQuranComponent().qbQuranDb().getOpenHelper().getReadableDatabase()
                .query("SELECT pembatas_id, type_quran, surah, ayah, page FROM tilawahku WHERE pembatas_id = 0")) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(Arrays.asList("0", "font_ayat", "1", "2", "1"), Arrays.asList(
                    c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
        }
        List<View> rows = rows();
        // After marking, the marker shows on the marked row and not on the row before it.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.imgMarker).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.imgMarker).getVisibility());
    }

    @Test
    public void playsFromAnAyahWithItsAudioAndTellsTheService() throws Exception {
        // A file is also served for another qari, so the assertions show that the clip of the
        // selected abdul_basit is the one fetched and played.
        serve("murotal/abdul_aziz/001002.mp3", "other qari");
        serve("murotal/abdul_basit/001002.mp3", "audio 1:2");
        open();
        waitFor(() -> "abdul_basit".equals(reader.txtSpinner.getText().toString()), "qari shown");
        tap(rows().get(1));
        click(R.id.tvPlay);
        assertEquals(Arrays.asList("abdul_basit_001002.mp3"), played(1));
        // The reader lists the qaris through GET /audios, fetches the ayah file, and keeps it at
        // the path getAudioFileName gives.
        assertTrue(backend.requests().contains("GET /audios"));
        assertTrue(backend.requests().contains("GET /murotal/abdul_basit/001002.mp3"));
        assertEquals("audio 1:2", new String(Files.readAllBytes(
                new File(ContentUtils.getAudioFileName(reader, "abdul_basit", 1, 2)).toPath())));
        waitFor(() -> sessionMetadata != null, "session metadata");
        assertEquals("Al-Fatihah : 2", sessionMetadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE));
        assertEquals("abdul_basit", sessionMetadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE));
        assertEquals(PlaybackStateCompat.STATE_PLAYING,
                new MediaControllerCompat(reader, service.getSessionToken()).getPlaybackState().getState());
        // While playing, the spinner label shows the surah name, the ayah and the qari.
        assertEquals("Al-Fatihah:2 - abdul_basit", reader.txtSpinner.getText().toString());
    }

    /**
     * The notification's buttons reach the session only while its published state offers them,
     * so they must stay offered while the reader moves to the next ayah.
     */
    @Test
    public void theNotificationsButtonsStillWorkAfterASkip() throws Exception {
        serveAudio("001002", "001003");
        open();
        waitFor(() -> "abdul_basit".equals(reader.txtSpinner.getText().toString()), "qari shown");
        tap(rows().get(1));
        click(R.id.tvPlay);
        played(1);
        // A controller on the service's session receives what the notification would. Each
        // published state is kept with its action bits, keyed by the state.
        MediaControllerCompat notification = new MediaControllerCompat(reader, service.getSessionToken());
        Map<Integer, Long> published = new HashMap<>();
        notification.registerCallback(new MediaControllerCompat.Callback() {
            @Override public void onPlaybackStateChanged(PlaybackStateCompat state) {
                published.put(state.getState(), state.getActions());
            }
        });
        notification.getTransportControls().skipToNext();
        waitFor(() -> "abdul_basit_001003.mp3".equals(sources().get(player.getDataSource()))
                && player.getState() == ShadowMediaPlayer.State.STARTED, "next ayah played");
        long buttons = PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        // Masking with the three buttons ignores every other action bit. While the state is
        // SKIPPING_TO_NEXT, pause, previous and next must all still be offered.
        assertEquals(buttons, published.get(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT) & buttons);
    }

    @Test
    public void bismillahPrecedesAyahOneExceptInSurahs1And9() throws Exception {
        serveAudio("001001", "001002", "002001", "002002", "009001");
        open();
        waitFor(() -> "abdul_basit".equals(reader.txtSpinner.getText().toString()), "qari shown");

        // Starting at 1:1 plays 001001 and then 001002, with no extra bismillah, because 1:1 is
        // itself the bismillah.
        tap(rows().get(0));
        click(R.id.tvPlay);
        assertEquals(files("001001", "001002"), played(2));

        // Surah 2 has 286 ayahs. Starting at 2:1 plays 001001 first as the bismillah, then 002001
        // and 002002.
        reader.tabSlider.getTabAt(ContentUtils.getActualPosition(ContentUtils.MODE_SURAH, 2)).select();
        waitFor(() -> ayahCount() == 286, "surah 2");
        tap(rows().get(0));
        click(R.id.tvPlay);
        assertEquals(files("001001", "002001", "002002"), played(3));

        // Surah 9 gets no bismillah. The range 9:1 to 9:1 plays only 009001, and playback stops
        // once that clip ends.
        playRange(9, 1, 9, 1);
        assertEquals(files("009001"), played(1));
        endClip();
        assertStopped();
    }

    @Test
    public void repeatsEachAyahAndLoopsTheRangeThenStops() throws Exception {
        serveAudio("001001", "002001", "002002");
        open();
        waitFor(() -> "abdul_basit".equals(reader.txtSpinner.getText().toString()), "qari shown");
        // As the expected list shows, position 1 of the repeat spinner plays each ayah twice and
        // position 1 of the loop spinner plays the whole range twice. One pass is the bismillah,
        // 2:1, 2:1, 2:2, 2:2, which is five clips, so ten clips play before playback stops.
        select(reader.spinnerRepeat, 1);
        select(reader.spinnerLoop, 1);
        playRange(2, 1, 2, 2);
        List<String> pass = files("001001", "002001", "002001", "002002", "002002");
        List<String> twice = new ArrayList<>(pass);
        twice.addAll(pass);
        assertEquals(twice, played(10));
        endClip();
        assertStopped();
    }

    @Test
    public void streamsTheAyahUrlWhenStreamingIsOn() throws Exception {
        serveAudio("001002");
        // With streaming on, the data source is the served URL and no local copy is written.
        UserPreference.setQuranStreaming(app(), true);
        open();
        waitFor(() -> "abdul_basit".equals(reader.txtSpinner.getText().toString()), "qari shown");
        tap(rows().get(1));
        click(R.id.tvPlay);
        assertEquals(Arrays.asList(backend.url() + "/murotal/abdul_basit/001002.mp3"), played(1));
        assertFalse(new File(ContentUtils.getAudioFileName(reader, "abdul_basit", 1, 2)).exists());
    }

    // --- helpers ---

    private void serveAudio(String... names) throws Exception {
        // Each served body is "audio " plus the ayah code. For example, 001002 becomes
        // murotal/abdul_basit/001002.mp3 holding "audio 001002".
        for (String name : names) serve("murotal/abdul_basit/" + name + ".mp3", "audio " + name);
    }

    private static List<String> files(String... names) {
        List<String> files = new ArrayList<>();
        // Expected names of downloaded files. For example, "001002" gives abdul_basit_001002.mp3,
        // which matches what sources() reports for the audio folder.
        for (String name : names) files.add("abdul_basit_" + name + ".mp3");
        return files;
    }

    /**
     * What the reader's player starts, clip after clip, each played to its end but the last: the
     * names of files of the audio folder, or the URLs of the murotal files served.
     */
    private List<String> played(int clips) {
        List<String> started = new ArrayList<>();
        for (int i = 0; i < clips; i++) {
            // Every clip but the first is ended before waiting for the next one to start. The last
            // clip started is left playing for the caller to end or interrupt.
            if (i > 0) endClip();
            waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED, "clip started");
            // The source is translated through sources(). A source that is neither a downloaded
            // file nor a served URL gives null here.
            started.add(sources().get(player.getDataSource()));
        }
        return started;
    }

    /** Lets the clip playing (1 s long) reach its end. */
    private void endClip() {
        // Advancing 1000 ms matches the 1 s clip length that the media info provider gives every
        // known source.
        idle(1000);
    }

    private void assertStopped() {
        // isPlaying changes asynchronously, so it is polled. The player must then be back in IDLE,
        // not merely paused.
        waitFor(() -> !reader.isPlaying, "playback stopped");
        assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
    }

    private Map<DataSource, String> sources() {
        Map<DataSource, String> sources = new HashMap<>();
        File[] files = ContentUtils.getFolderAudio(app()).listFiles();
        // listFiles returns null for a missing folder, which is treated as empty.
        for (File file : files != null ? files : new File[0]) {
            sources.put(DataSource.toDataSource(file.getAbsolutePath()), file.getName());
        }
        // Each file under content/murotal/<qari>/ is mapped to the URL the reader streams it from.
        File[] qaris = new File(content, "murotal").listFiles();
        for (File qari : qaris != null ? qaris : new File[0]) {
            for (File file : qari.listFiles()) {
                String url = backend.url() + "/murotal/" + qari.getName() + "/" + file.getName();
                sources.put(DataSource.toDataSource(url), url);
            }
        }
        return sources;
    }

    /** Plays surahFrom:ayahFrom to surahTo:ayahTo, set in the player settings panel. */
    private void playRange(int surahFrom, int ayahFrom, int surahTo, int ayahTo) {
        click(R.id.imgSetting);
        assertEquals(View.VISIBLE, reader.layerPlayer.getVisibility());
        // The spinners are zero-based, so surah and ayah numbers are shifted down by one. For
        // example, surah 9 is position 8.
        select(reader.spinnerSurahFrom, surahFrom - 1);
        select(reader.spinnerAyahFrom, ayahFrom - 1);
        select(reader.spinnerSurahTo, surahTo - 1);
        select(reader.spinnerAyahTo, ayahTo - 1);
        click(R.id.btnSave);
    }

    /** A spinner tells its listener of a selection when it is next laid out, as on a device. */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Without the idle, the selection listener would not yet have run when the next spinner is
        // set.
        idle(100);
    }

    private PageFragment current() {
        // The fragment is looked up by the pager's current item. It is null until the adapter
        // registers it.
        return (PageFragment) reader.pageAdapter.getRegisteredFragment(reader.mViewPager.getCurrentItem());
    }

    /** The rows of the page on screen, laid out tall enough to hold them all. */
    private List<View> rows() {
        List<View> rows = new ArrayList<>();
        PageFragment fragment = current();
        if (fragment == null || fragment.recycler == null) return rows;
        // laidOut is applied so that all rows are bound as children. Without it, rows beyond the
        // laid-out height would be missing from getChildAt.
        RecyclerView list = laidOut(fragment.recycler);
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private int ayahCount() {
        // Reads the adapter count and not the children, so every ayah of the page is counted. The
        // result is 0 while nothing is ready.
        PageFragment fragment = current();
        return fragment == null || fragment.recycler == null || fragment.recycler.getAdapter() == null
                ? 0 : fragment.recycler.getAdapter().getItemCount();
    }

    /** The shipped Arabic text of the ayahs the condition picks, in order. */
    private List<String> shipped(String where) {
        List<String> texts = new ArrayList<>();
        // where is appended to the SQL as it stands. Rows come back in id order, which is the
        // order the reader shows them in.
        try (Cursor c = app().provideQuranComponent().qbQuranDb().getOpenHelper().getReadableDatabase()
                .query("SELECT arabic FROM quran_ayah WHERE " + where + " ORDER BY id")) {
            while (c.moveToNext()) texts.add(c.getString(0));
        }
        return texts;
    }

    private List<String> arabic() {
        List<String> texts = new ArrayList<>();
        for (View row : rows()) texts.add(text(row, R.id.txtArabic));
        return texts;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String tabTitle() {
        // String.valueOf turns a missing tab text into "null" instead of throwing inside a waitFor
        // condition.
        return String.valueOf(reader.tabSlider.getTabAt(reader.tabSlider.getSelectedTabPosition()).getText());
    }

    private float sp(int value) {
        // Converts sp to pixels with the reader's display metrics, the unit that getTextSize
        // reports.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, reader.getResources().getDisplayMetrics());
    }

    private void click(int id) {
        tap(reader.findViewById(id));
    }

    /** A click, then the main looper idles (ButterKnife ignores a second click in the same frame). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
