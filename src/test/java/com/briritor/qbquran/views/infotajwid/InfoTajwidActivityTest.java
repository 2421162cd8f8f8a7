/*
 * Drives the tajwid screens end to end under Robolectric. The list activity is opened either from
 * the reader menu or with an "id" extra, and the intent it starts is captured and then used to
 * build the detail activity. Detail checks cover the text and the example image chosen by the
 * mushaf and filter preferences, the example audio being downloaded and played, and sharing from
 * the chooser result through to the posted share body. A create listener, set before each test,
 * collects every MediaPlayer made during the test, so playback checks read the first player made
 * after the list was cleared.
 */
package com.briritor.qbquran.views.infotajwid;

import static com.briritor.qbquran.views.InfoScreens.fromReaderMenu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briritor.qbquran.HostTest;
import com.briritor.qbquran.R;
import com.briritor.qbquran.data.TajwidLaw;
import com.briritor.qbquran.data.bus.QuranEvent;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoTajwidActivityTest extends HostTest {

    /**
     * Shadows of every MediaPlayer created during the test, in creation order. The playback checks
     * read index 0, so the list is cleared before the detail screen is built.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void watchPlayers() {
        // The create listener is set through a static ShadowMediaPlayer method, so it is
        // registered again before each test. Without it no player would be recorded and the
        // playback waits could never be met.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void readerMenuListsRulesAndRuleShowsPlaysAndShares() throws Exception {
        bindAudioService();
        // fromReaderMenu builds the intent that the reader menu's tajwid button fires for this
        // mushaf. The assertion below pins only which activity it targets.
        Intent listIntent = fromReaderMenu(app(), "INDONESIA TAJWID", R.id.btnTajwid);
        assertEquals(InfoTajwidActivity.class.getName(), listIntent.getComponent().getClassName());

        InfoTajwidActivity list = Robolectric.buildActivity(InfoTajwidActivity.class, listIntent).setup().get();
        RecyclerView groups = laidOut(list.findViewById(R.id.mRecycler));
        String[] names = {"Idzhar", "Idgam", "Ikhfa", "Iqlab", "Qalqalah", "Gunnah"};
        // Rule counts per group, in the same order as names. They add up to 2+4+4+2+2+9 = 23, the
        // total checked after the loop.
        int[] sizes = {2, 4, 4, 2, 2, 9};
        assertEquals(names.length, groups.getAdapter().getItemCount());
        int rules = 0;
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(groups, i), R.id.txtSound));
            // Each group row holds its own nested list of rules, so the count comes from that
            // inner adapter and not from the outer one.
            RecyclerView laws = row(groups, i).findViewById(R.id.mRecycler);
            assertEquals(sizes[i], laws.getAdapter().getItemCount());
            rules += laws.getAdapter().getItemCount();
        }
        assertEquals(23, rules);

        RecyclerView idzhar = row(groups, 0).findViewById(R.id.mRecycler);
        assertEquals("Idzhar", text(row(idzhar, 0), R.id.txtName));
        row(idzhar, 0).performClick();
        // The click only records a started intent. That intent is replayed below to build the
        // detail activity.
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(TajwidDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        // The example clip is served only after the list checks. The player is given a 3000 ms
        // length under the local path the download is expected to write, so preparing that file
        // succeeds.
        byte[] mp3 = "ID3 idzhar example".getBytes(StandardCharsets.UTF_8);
        serve("audio/tajwid/idzhar.mp3", mp3);
        String local = ContentUtils.getZikirFileName(app(), "idzhar.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local), new ShadowMediaPlayer.MediaInfo(3000, 0));

        // Cleared so that index 0 is the player the detail screen creates, not one left over from
        // earlier.
        players.clear();
        TajwidDetailActivity detail = Robolectric.buildActivity(TajwidDetailActivity.class, detailIntent).setup().get();
        assertEquals("Idzhar", text(detail.findViewById(R.id.lnTitle), R.id.txtLawName));
        assertTrue(text(detail.findViewById(R.id.lnTitle), R.id.txtDesc).startsWith("Idzhar adalah membaca huruf nun mati"));
        assertEquals("Huruf idzhar ada enam huruf yaitu:", text(detail.findViewById(R.id.lnMain), R.id.txtTitleSubDesc));
        assertEquals(R.drawable.idzhar_indo, imageRes(detail));

        detail.findViewById(R.id.icPlay).performClick();
        // Playback starts only after an asynchronous download, so the test polls until a player
        // has reached STARTED. The data source and the file bytes then show the clip was played
        // from the downloaded copy.
        waitFor(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED, "example playing");
        assertEquals(DataSource.toDataSource(local), players.get(0).getDataSource());
        assertArrayEquals(mp3, Files.readAllBytes(Paths.get(local)));

        EventBus.getDefault().postSticky(new QuranEvent(QuranEvent.Action.SHOW_LOGIN));
        shadowOf(Looper.getMainLooper()).idle();
        // Sharing goes through a chooser started for result with request code 300. The text inside
        // it is the rule name, a blank line, and then a link carrying the type, the id and the
        // user id.
        shadowOf(detail).clickMenuItem(R.id.shareDonasi);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult chooser = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(300, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Idzhar\n\n"));
        assertTrue(text, text.contains("type=tajwid&id=idzhar&user_id=local-user"));

        // The test answers the chooser with RESULT_OK and then waits for a share to be posted. The
        // posted body's content must equal the shared text exactly.
        shadowOf(detail).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        waitFor(() -> !backend.shares().isEmpty(), "share posted");
        JsonObject body = JsonParser.parseString(backend.shares().get(0)).getAsJsonObject();
        assertEquals("tajwid", body.get("content_type").getAsString());
        assertEquals(text, body.get("content").getAsString());
    }

    /** A shared tajwid link reaches the list with the rule's id: that rule opens at once. */
    @Test
    public void idExtraOpensThatRule() {
        // With an "id" extra, the list starts the matching rule's detail at once and passes the
        // TajwidLaw as a parcelable under EXTRA_DATA. Here "madd_farq" resolves to the rule named
        // Madd Farq.
        InfoTajwidActivity list = Robolectric.buildActivity(InfoTajwidActivity.class,
                new Intent(app(), InfoTajwidActivity.class).putExtra("id", "madd_farq")).setup().get();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TajwidDetailActivity.class.getName(), detail.getComponent().getClassName());
        TajwidLaw law = detail.getParcelableExtra(TajwidDetailActivity.EXTRA_DATA);
        assertEquals("Madd Farq", law.getLawName());

        // An id that matches no rule starts nothing, so the screen stays on the plain list.
        InfoTajwidActivity unknown = Robolectric.buildActivity(InfoTajwidActivity.class,
                new Intent(app(), InfoTajwidActivity.class).putExtra("id", "no_such_rule")).setup().get();
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    /**
     * The Madinah mushafs show the Madinah example, in its night form under Night Mode; the rule's
     * text keeps its line breaks beside the HTML tags.
     */
    @Test
    public void madinahNightShowsMadinahNightExample() {
        // Both preferences are set before the detail activity is built. The assertion shows that
        // this pair selects the ikhfa_madinah_night drawable.
        QuranImagePreference.setQuran(app(), "MADINAH TAJWID");
        QuranImagePreference.setFilterImage(app(), "Night Mode");
        TajwidDetailActivity detail = Robolectric.buildActivity(TajwidDetailActivity.class, detailOf("ikhfa")).setup().get();
        assertEquals(R.drawable.ikhfa_madinah_night, imageRes(detail));
        String letters = text(detail.findViewById(R.id.lnMain), R.id.txtSubDesc);
        // The letters line must end with one character, a newline, and then the reading
        // instruction. This shows the newline survives next to the HTML markup.
        assertTrue(letters, letters.endsWith("\u0643\nCara membacanya yaitu dengan samar-samar, dan dengungnya dipanjangkan 2 harakat"));
    }

    /** A failed download tells the user and leaves the next tap free to try again. */
    @Test
    public void failedDownloadIsRetriedOnNextTap() throws Exception {
        // The player is given the local path's length up front, but nothing is served yet. So the
        // first tap's download fails and shows the error_download_content toast.
        String local = ContentUtils.getZikirFileName(app(), "gunnah.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local), new ShadowMediaPlayer.MediaInfo(3000, 0));
        TajwidDetailActivity detail = Robolectric.buildActivity(TajwidDetailActivity.class, detailOf("gunnah")).setup().get();

        detail.findViewById(R.id.icPlay).performClick();
        String error = detail.getString(R.string.error_download_content);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), "download error shown");

        // Once the clip is served, a second tap downloads and plays it, which shows the failed
        // attempt left nothing blocking a retry. The local file then holds exactly the served
        // bytes.
        serve("audio/tajwid/gunnah.mp3", "ID3 gunnah");
        detail.findViewById(R.id.icPlay).performClick();
        waitFor(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED, "example playing");
        assertArrayEquals("ID3 gunnah".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(Paths.get(local)));
    }

    /**
     * Builds a list activity with the id extra and returns the detail intent it starts. The result
     * is null when the id matches no rule.
     */
    private Intent detailOf(String id) {
        InfoTajwidActivity list = Robolectric.buildActivity(InfoTajwidActivity.class,
                new Intent(app(), InfoTajwidActivity.class).putExtra("id", id)).setup().get();
        return shadowOf(list).getNextStartedActivity();
    }

    private static int imageRes(TajwidDetailActivity detail) {
        // Reads the resource id that the example ImageView's drawable was created from, so tests
        // compare drawables by resource and not by pixels.
        return shadowOf(((ImageView) detail.findViewById(R.id.imgExample)).getDrawable()).getCreatedFromResId();
    }

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
