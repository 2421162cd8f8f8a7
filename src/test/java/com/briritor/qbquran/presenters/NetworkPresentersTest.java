/*
 * Drives each backend-facing presenter as its screen does and checks both the callbacks and the
 * requests the server saw. A Recorder implementing all the view interfaces is attached and a
 * presenter method is called. Recorder.await then polls until the named callback is recorded and
 * hands back its argument. Most tests publish files through serve and read backend.requests() to
 * check the paths and query strings sent. The download tests start their own HTTP server through
 * pointAtSlowServer, which holds a response half written until a latch is released, so they can
 * act mid-transfer.
 */
package com.briritor.qbquran.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.briritor.qbquran.HostTest;
import com.briritor.qbquran.data.TafsirFile;
import com.briritor.qbquran.data.database.Qari;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranLog;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.data.database.QuranTafsir;
import com.briritor.qbquran.data.database.Tilawahku;
import com.briritor.qbquran.data.network.ErrorResponse;
import com.briritor.qbquran.data.network.MushafType;
import com.briritor.qbquran.data.network.PembatasResponse;
import com.briritor.qbquran.data.network.TilawahResponse;
import com.briritor.qbquran.data.network.UpdateMapping;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.injection.module.NetworkModule;
import com.briritor.qbquran.views.DownloaderView;
import com.briritor.qbquran.views.HomeActivity;
import com.briritor.qbquran.views.MushafView;
import com.briritor.qbquran.views.QuranCollectorView;
import com.briritor.qbquran.views.TilawahView;
import com.briritor.qbquran.views.quran_image.UpdateMappingView;
import com.briritor.qbquran.views.setting.DownloadTafsirView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The presenters that talk to the backend, each driven as its screen drives it: a recording view
 * attached, the screen's call made, the callback awaited on the main looper. The ApiService is the
 * one the Application's component builds; the backend is the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkPresentersTest extends HostTest {

    @Test
    public void updateMappingListsContentsAndChecksVersions() throws Exception {
        // Content type id has an image, a versions list and a mapping folder; md has an image only
        // and no versions list.
        serve("id/001.png", new byte[] {1});
        serve("id/versions.txt", "2 3 4\n3 7\n");
        serve("id_mapping/001.json", "{}");
        serve("id_mapping/versions.txt", "2 5\n");
        serve("md/001.png", new byte[] {1});
        // Stored content version 2 for id is the version the checkupdate request sends.
        QuranImagePreference.setLastVersionContent(app(), "id", 2);
        Recorder view = new Recorder();
        UpdateMappingPresenter presenter = new UpdateMappingPresenter(app());
        presenter.attachView(view);

        presenter.getContentUrl();
        List<UpdateMapping> contents = view.await("onGetContents");
        // Only id and md are listed; id_mapping is not a content of its own. The id entry carries
        // 3, the newest version in its versions.txt, and md, which has none, gets 1.
        assertEquals(2, contents.size());
        assertEquals("id", contents.get(0).getQuranType());
        assertEquals(backend.url(), contents.get(0).getBaseUrl());
        assertEquals(3, contents.get(0).getMappingVersion());
        assertEquals("md", contents.get(1).getQuranType());
        assertEquals(1, contents.get(1).getMappingVersion());

        // The stored content version (2) and the default mapping version (1) are what is asked about.
        presenter.getContentVersion("id");
        UpdateMapping content = view.await("onUpdateContentSuccess");
        // Lines "2 3 4" and "3 7" against stored version 2 give version 3 and pages [7].
        assertEquals(3, content.getMappingVersion());
        assertEquals(Collections.singletonList(7), content.getPages());
        presenter.getMappingVersion("id");
        UpdateMapping mapping = view.await("onUpdateMappingSuccess");
        assertEquals("id_mapping", mapping.getQuranType());
        // Mapping line "2 5" against the default version 1 gives pages [5].
        assertEquals(Collections.singletonList(5), mapping.getPages());
        assertTrue(backend.requests().contains("GET /app/content/checkupdate?type=id&version=2"));
        assertTrue(backend.requests().contains("GET /app/content/checkupdate?type=id_mapping&version=1"));
    }

    @Test
    public void updateCheckOfUnknownTypeOrUnreachableServerFails() {
        Recorder view = new Recorder();
        UpdateMappingPresenter presenter = new UpdateMappingPresenter(app());
        presenter.attachView(view);
        // An unserved type answers 404, and the message passed to onUpdateFailed carries that
        // code.
        presenter.getContentVersion("kata2");
        String message = view.await("onUpdateFailed");
        assertTrue(message, message.contains("404"));

        // With the server down, listing contents also ends in onUpdateFailed and no success
        // callback.
        backend.stop();
        presenter.getContentUrl();
        view.await("onUpdateFailed");
        assertFalse(view.calls.containsKey("onGetContents"));
        assertFalse(view.calls.containsKey("onUpdateContentSuccess"));
    }

    @Test
    public void tafsirListComesFromServer() throws Exception {
        // Two tafsir files: en with two lines, id with one.
        serve("tafsir/en.txt", "1|1|In the name of God\n1|2|Praise be to God\n");
        serve("tafsir/id.txt", "1|1|Dengan nama Allah\n");
        Recorder view = new Recorder();
        DownloadTafsirPresenter presenter = new DownloadTafsirPresenter(app());
        presenter.attachView(view);

        presenter.getTafsir();
        List<TafsirFile> files = view.await("onGetTafsir");
        assertEquals(2, files.size());
        TafsirFile en = files.get(0);
        assertEquals("en", en.getCode());
        // en has two lines and is described as "2 ayat".
        assertEquals("2 ayat", en.getDescription());
        assertEquals(backend.url() + "/tafsir/en.txt", en.getUrl());
        // The reported size matches the served file's length on disk.
        assertEquals(new File(content, "tafsir/en.txt").length(), en.getFilesize());
        assertFalse(en.isSecured());
        assertEquals("id", files.get(1).getCode());

        // With the server unreachable, the list request ends in onFailed.
        backend.stop();
        presenter.getTafsir();
        view.await("onFailed");
    }

    @Test
    public void qarisAreSyncedFromAudios() throws Exception {
        // The server lists audio under two codes.
        serve("murotal/alafasy/001001.mp3", new byte[] {1});
        serve("murotal/sudais/001001.mp3", new byte[] {1});
        // Local: one the server still lists, one it dropped, one it dropped but with downloaded audio.
        insertQari(5, "alafasy", "http://old.example");
        insertQari(6, "gone", "http://old.example");
        insertQari(7, "kept", "http://old.example");
        // One audio file on disk under "kept" is what lets a qari the server no longer lists stay.
        File kept = new File(ContentUtils.getAudioFileName(app(), "kept", 1, 1));
        Files.write(kept.toPath(), new byte[] {1});

        // The collector presenter is built from a set-up HomeActivity rather than from the
        // Application.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Recorder view = new Recorder();
        QuranCollectorPresenter presenter = new QuranCollectorPresenter(home);
        presenter.attachView(view);
        presenter.loadDataQaris();

        // Uses last, not await: the list can be delivered again as the qari table changes, and
        // only the final one settles. Names come from the name column, which insertQari fills with
        // the code.
        waitFor(() -> Arrays.asList("alafasy", "kept", "sudais").equals(names(view.<List<Qari>>last("onLoadQaris"))), "qaris listed");
        Map<String, String[]> rows = new LinkedHashMap<>();
        // Read straight from the table, ordered by code, to check ids, types, base URLs and the
        // secured flag.
        try (Cursor c = app().provideQuranComponent().qbQuranDb().getOpenHelper().getReadableDatabase()
                .query("SELECT code, id, type, base_url, secured FROM qari ORDER BY code")) {
            while (c.moveToNext()) {
                rows.put(c.getString(0), new String[] {c.getString(1), c.getString(2), c.getString(3), c.getString(4)});
            }
        }
        assertEquals(Arrays.asList("alafasy", "kept", "sudais"), new ArrayList<>(rows.keySet()));
        // Local id 5 survives, its base URL is replaced by the server's murotal URL, and secured
        // stays 0.
        assertArrayEquals(new String[] {"5", "murotal", backend.url() + "/murotal", "0"}, rows.get("alafasy"));
        // Dropped by the server but with audio on disk, "kept" stays with its id 7, while "gone"
        // is removed.
        assertEquals("7", rows.get("kept")[0]);
        assertEquals(backend.url() + "/murotal", rows.get("sudais")[2]);
        // The table changes re-fire the observer; the server is asked only once.
        assertEquals(1, backend.requests().stream().filter(r -> r.startsWith("GET /audios")).count());
    }

    @Test
    public void downloadSavesTheFileIntoTheAppFolder() throws Exception {
        // 10000 bytes of a repeating 0–255 pattern, so a truncated or reordered save fails the
        // byte comparison.
        byte[] audio = new byte[10000];
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) i;
        serve("murotal/alafasy/002255.mp3", audio);
        String url = ContentUtils.getAudioUrl(backend.url() + "/murotal", "alafasy", 2, 255);
        String target = ContentUtils.getAudioFileName(app(), "alafasy", 2, 255);
        Recorder view = new Recorder();
        DownloadPresenter presenter = new DownloadPresenter(app());
        presenter.attachView(view);

        // Success reports the target path through onComplete.
        presenter.downloadFileByUrl(url, target, "audio/*");
        assertEquals(target, view.await("onComplete"));
        assertArrayEquals(audio, Files.readAllBytes(new File(target).toPath()));
        // The file lands under the parent of the app's external files folder.
        assertTrue(target.startsWith(app().getExternalFilesDir(null).getParent()));

        // Ayah 256 of surah 2 is not served: the failure message carries the target path and
        // "Response unsuccessful", and no file exists afterwards.
        String missing = ContentUtils.getAudioFileName(app(), "alafasy", 2, 256);
        presenter.downloadFileByUrl(url.replace("002255", "002256"), missing, "audio/*");
        assertEquals(missing + ": Response unsuccessful", view.await("onFailure"));
        assertFalse(new File(missing).exists());
    }

    @Test
    public void aSecondDownloadLeavesTheFirstFilesProgressUnderItsOwnName() throws Exception {
        // Holds the /slow response half written until counted down.
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = pointAtSlowServer(release, Collections.synchronizedList(new ArrayList<>()));
        String a = ContentUtils.getAudioFileName(app(), "alafasy", 1, 1);
        String b = ContentUtils.getAudioFileName(app(), "alafasy", 1, 2);
        List<String> progress = new ArrayList<>();
        // Progress goes to a list in order instead of into calls, where each report would
        // overwrite the one before.
        Recorder view = new Recorder() {
            @Override public void onProgress(String file, int percent) { progress.add(file + ": " + percent); }
        };
        DownloadPresenter presenter = new DownloadPresenter(app());
        presenter.attachView(view);
        try {
            // File a starts on /slow and stalls at half its body.
            presenter.downloadFileByUrl("http://127.0.0.1/slow/001001.mp3", a, "audio/*");
            // 50 is the percent after the first 8192 of SLOW_BODY's 16384 bytes.
            waitFor(() -> progress.contains(a + ": 50"), "first file half saved");
            // The task for file a, kept so the wait below can see the second call replace it.
            Object first = presenter.downloaderTask;
            presenter.downloadFileByUrl("http://127.0.0.1/001002.mp3", b, "audio/*");
            // Waits until the presenter holds a new task for b, while a is still stalled.
            waitFor(() -> presenter.downloaderTask != first, "second file answered");
            release.countDown();
            // After release, a's progress still reaches 100 under a's own path, not b's, though b
            // started in the meantime.
            waitFor(() -> progress.contains(a + ": 100"), "first file saved under its own name");
            assertEquals(b, view.await("onComplete"));
            // a holds all 16384 bytes and b the single byte 2 the server sends.
            assertEquals(SLOW_BODY.length, new File(a).length());
            assertArrayEquals(new byte[] {2}, Files.readAllBytes(new File(b).toPath()));
        } finally {
            // Counted down again in finally so a failing wait cannot leave a server thread blocked
            // on the latch.
            release.countDown();
            server.stop(0);
        }
    }

    /**
     * A page download that fails after its screen let go of the presenter reports nothing; one
     * cancelled while saving, or before its queued save starts, reports the cancel once, on the
     * main thread.
     */
    @Test
    public void aDetachedOrCancelledPageDownloadReportsOnceOnTheMainThread() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        List<String> paths = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = pointAtSlowServer(release, paths);
        List<String> fails = Collections.synchronizedList(new ArrayList<>());
        Recorder view = new Recorder() {
            @Override public void onFailDownload(String message, int page) {
                fails.add(message + ": " + page + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
            }
        };
        String auth = ContentUtils.getAuthorization(app());
        try {
            DownloadPresenter detached = new DownloadPresenter(app());
            detached.attachView(view);
            // Page 5 under /missing/ answers 404, and the presenter is detached before that answer
            // can come back.
            detached.downloadFileByUrlMultiple(auth, "http://127.0.0.1/missing/005.png", temp.newFile().getPath(), 5);
            detached.detachView();
            // Waits until the server has seen the request and its callback has reached the main
            // looper; the detached presenter must have reported nothing.
            settle(() -> paths.contains("/missing/005.png"));
            assertEquals(Collections.emptyList(), fails);

            DownloadPresenter presenter = new DownloadPresenter(app());
            presenter.attachView(view);
            File saving = temp.newFile();
            // Page 3 stalls after 8192 bytes, and the wait below checks the file's length on disk.
            presenter.downloadFileByUrlMultiple(auth, "http://127.0.0.1/slow/003.png", saving.getPath(), 3);
            waitFor(() -> saving.length() == SLOW_BODY.length / 2, "page half saved");
            DownloadPresenter queued = new DownloadPresenter(app());
            queued.attachView(view);
            // A second presenter's page 4 gets its one-byte reply while page 3 is still stalled;
            // the wait treats a set downloaderContentTask as that reply having arrived.
            queued.downloadFileByUrlMultiple(auth, "http://127.0.0.1/004.png", temp.newFile().getPath(), 4);
            waitFor(() -> queued.downloaderContentTask != null, "queued page answered");
            // Both are cancelled while page 3 is mid-save and page 4 has not begun saving.
            presenter.cancelDownload();
            queued.cancelDownload();
            release.countDown();
            waitFor(() -> fails.size() >= 2, "cancels reported");
            // Runs the main looper once more so any repeated report would land in fails before the
            // check.
            settle(() -> true);
            // Exactly one cancel per page, 3 then 4, and neither carries the off-the-main-thread
            // suffix.
            assertEquals(Arrays.asList("cancel download: 3", "cancel download: 4"), fails);
        } finally {
            release.countDown();
            server.stop(0);
        }
    }

    @Test
    public void tilawahPostAndDeleteReportTheServersError() {
        Recorder view = new Recorder();
        TilawahPresenter presenter = new TilawahPresenter(app());
        presenter.attachView(view);
        // An empty list is enough: the server answers 405, and its code and message reach
        // onLoadTilawahFail as an ErrorResponse.
        presenter.postTilawah(new ArrayList<>());
        ErrorResponse posted = view.await("onLoadTilawahFail");
        assertEquals(405, posted.getCode());
        assertEquals("method not allowed", posted.getMessage());
        // The id "t1" ends up in the DELETE path; null is passed as the first argument.
        presenter.deleteTilawah(null, "t1");
        assertEquals(405, view.<ErrorResponse>await("onDeleteFailed").getCode());
        assertTrue(backend.requests().contains("DELETE /users/me/tilawah/t1"));
    }

    @Test
    public void mushafAccessIsRefusedByTheLicenceStandIn() {
        Recorder view = new Recorder();
        MushafPresenter presenter = new MushafPresenter(app());
        presenter.attachView(view);

        // The access check refuses, so onGetMushafListError gets the message; the started callback
        // fires and the succeeded one does not.
        presenter.getMushafList("app-id", "api-key", false);
        assertEquals("Anda tidak memiliki akses", view.await("onGetMushafListError"));
        assertTrue(view.calls.containsKey("onGetMushafListStarted"));
        assertFalse(view.calls.containsKey("onGetMushafListSucceeded"));
        assertTrue(backend.requests().contains("GET /apikeys/access"));
        // A refusal stores no access and no download entries.
        assertNull(UserPreference.getMushafAccess(app(), "app-id", "api-key"));
        assertTrue(QuranImagePreference.getQuranDownload(app()).isEmpty());
    }

    /**
     * 16384 zero bytes, which /slow sends in two halves of 8192.
     */
    private static final byte[] SLOW_BODY = new byte[16384];

    /**
     * Points the app at a server of the test's own, which keeps the paths asked for. It answers
     * /slow/... with the first half of SLOW_BODY and the rest after release, /missing/... with 404
     * and anything else with one byte.
     */
    private static HttpServer pointAtSlowServer(CountDownLatch release, List<String> paths) throws IOException {
        // Port 0 binds any free port on the loopback address; the real port is read back for the
        // base URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each exchange its own thread, so a /slow handler blocked on the
        // latch does not hold up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            try (OutputStream out = exchange.getResponseBody()) {
                if (path.startsWith("/missing/")) {
                    // A length of -1 sends the headers with no body.
                    exchange.sendResponseHeaders(404, -1);
                } else if (!path.startsWith("/slow/")) {
                    exchange.sendResponseHeaders(200, 1);
                    out.write(2);
                } else {
                    exchange.sendResponseHeaders(200, SLOW_BODY.length);
                    // Declares the full length, sends half and flushes, so the client sees 8192
                    // bytes and then waits.
                    out.write(SLOW_BODY, 0, SLOW_BODY.length / 2);
                    out.flush();
                    release.await();
                    out.write(SLOW_BODY, SLOW_BODY.length / 2, SLOW_BODY.length / 2);
                }
            } catch (InterruptedException e) {
                // The handler may only throw IOException, so an interrupt while waiting on the
                // latch is wrapped in one.
                throw new IOException(e);
            }
        });
        server.start();
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Waits for the condition, then lets what it set going (a response's callback) reach the main looper. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, "request made");
        // 300 ms lets a response already sent finish its background handling and post its callback
        // before the main looper is idled.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void insertQari(int id, String code, String baseUrl) {
        // Type murotal and secured 0 are fixed; the name column gets the code, which names() reads
        // back.
        execute("INSERT INTO qari (id, type, code, name, base_url, secured) VALUES (?, 'murotal', ?, ?, ?, 0)",
                id, code, code, baseUrl);
    }

    private static List<String> names(List<Qari> qaris) {
        List<String> names = new ArrayList<>();
        // A null list, before any onLoadQaris, gives an empty list, so the waiting comparison
        // fails and retries.
        if (qaris != null) for (Qari q : qaris) names.add(q.getName());
        return names;
    }

    /** Records each callback by name with its (last) argument. */
    static class Recorder implements UpdateMappingView, DownloadTafsirView, QuranCollectorView, DownloaderView, MushafView, TilawahView {
        /**
         * Insertion-ordered, with one entry per callback name holding only its latest argument.
         */
        final Map<String, Object> calls = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        <T> T last(String name) {
            // Neither waits nor removes, which suits callbacks delivered again and again.
            return (T) calls.get(name);
        }

        /** Waits for the callback, then returns its argument and forgets it. */
        @SuppressWarnings("unchecked")
        <T> T await(String name) {
            // Removing the entry means a later await on the same name waits for a new call instead
            // of returning this one.
            waitFor(() -> calls.containsKey(name), name);
            return (T) calls.remove(name);
        }

        private void on(String name, Object arg) {
            calls.put(name, arg);
        }

        @Override public void onGetContents(List<UpdateMapping> list) { on("onGetContents", list); }
        @Override public void onUpdateContentSuccess(UpdateMapping m) { on("onUpdateContentSuccess", m); }
        /**
         * Both onFailed overloads record under one key; the no-argument one stores null, so await
         * returns null for it.
         */
        @Override public void onFailed(String message) { on("onFailed", message); }
        @Override public void onUpdateFailed(String message) { on("onUpdateFailed", message); }
        @Override public void onUpdateMappingSuccess(UpdateMapping m) { on("onUpdateMappingSuccess", m); }
        /**
         * Callbacks with empty bodies are never recorded, so an await on one of them would time
         * out.
         */
        @Override public void showProgress() { }
        @Override public void dismissProgress() { }
        @Override public void onConnectionFailed() { on("onConnectionFailed", null); }
        @Override public void onGetTafsir(List<TafsirFile> files) { on("onGetTafsir", files); }
        @Override public void onFailed() { on("onFailed", null); }
        @Override public void onLoadQaris(List<Qari> qaris) { on("onLoadQaris", qaris); }
        @Override public void onLoadBySurah(List<QuranSurah> surahs) { }
        @Override public void onLoadByAyah(List<QuranAyah> ayahs) { }
        @Override public void onLoadByPage(List<QuranAyah> ayahs) { }
        @Override public void onLoadByAllPage(List<QuranAyah> ayahs) { }
        @Override public void onLoadAyahBySurah(List<QuranAyah> ayahs) { }
        @Override public void onLoadTafsirByIds(List<QuranTafsir> tafsirs) { }
        @Override public void onLoadAyahBySurahNAyah(List<QuranAyah> ayahs) { }
        @Override public void onQuranFailed(String message) { }
        @Override public void onLoadAyahBySurahJuzDistinct(List<QuranAyah> ayahs) { }
        @Override public void onLoadAyahByTranslate(List<QuranAyah> ayahs) { }
        @Override public void onLoadTilawahkus(List<Tilawahku> tilawahkus) { }
        @Override public void onLoadQuranLog(QuranLog quranLog) { }
        @Override public void onSuccessInsertOrReplaceTilawahku() { }
        @Override public void onErrorInsertOrReplaceTilawahku(String message) { }
        @Override public void onSuccessDeleteTilawahkuByPembatasId(int id) { }
        @Override public void onErrorDeleteTilawahkuByPembatasId(String error) { }
        @Override public void onErrorAyahBySurah(String message) { }
        @Override public void onLoadLog(List<QuranLog> list) { }
        /**
         * Kept as "file: percent", so only the latest report survives; tests that need every
         * report override this method.
         */
        @Override public void onProgress(String file, int progress) { on("onProgress", file + ": " + progress); }
        /**
         * Stored as "path: message", the form the download failure assertion compares.
         */
        @Override public void onFailure(String file, String message) { on("onFailure", file + ": " + message); }
        @Override public void onFailDownload(String tag, int page) { on("onFailDownload", tag + ": " + page); }
        @Override public void onComplete(String file) { on("onComplete", file); }
        @Override public void onProgressDownload(int page) { on("onProgressDownload", page); }
        @Override public void onGetMushafListStarted() { on("onGetMushafListStarted", null); }
        @Override public void onGetMushafListSucceeded(List<MushafType> list) { on("onGetMushafListSucceeded", list); }
        @Override public void onGetMushafListError(String message) { on("onGetMushafListError", message); }
        @Override public void onLoadTilawah(TilawahResponse response) { on("onLoadTilawah", response); }
        @Override public void onLoadTilawahFail(ErrorResponse error) { on("onLoadTilawahFail", error); }
        @Override public void onDeleteSuccess(String id) { on("onDeleteSuccess", id); }
        @Override public void onDeleteFailed(ErrorResponse error) { on("onDeleteFailed", error); }
        @Override public void onSyncPembatas(List<PembatasResponse> list) { }
    }
}
