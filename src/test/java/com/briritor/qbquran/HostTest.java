package com.briritor.qbquran;

import android.content.ComponentName;
import android.content.Intent;

import androidx.media.MediaBrowserServiceCompat;

import com.briritor.qbquran.injection.module.NetworkModule;
import com.briritor.qbquran.service.AudioPlayerService;
import com.briritor.qbquran.stubs.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for every test: the backend stand-in on 127.0.0.1 serving a content folder the
 * test fills, the app pointed at it, and the event bus left clean for the next test.
 */
public abstract class HostTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    protected File content;
    protected BackendStub backend;

    @Before
    public void startBackend() throws IOException {
        content = temp.newFolder("content");
        backend = new BackendStub(content).start();
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.url());
    }

    @After
    public void stopBackend() {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(RuntimeEnvironment.getApplication())) {
            bus.unregister(RuntimeEnvironment.getApplication());
        }
        bus.removeAllStickyEvents();
        backend.stop();
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
    }

    protected QbQuranApplication app() {
        return (QbQuranApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Adds a row to quran_ayah, which the shipped database leaves empty. Both page columns get
     * the same page.
     */
    protected void insertAyah(int id, int surah, int ayah, int page, int juz, String arabic, String translate) {
        app().provideQuranComponent().qbQuranDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO quran_ayah (id, surah, ayah, arabic, latin, translate, page, page_madinah, juz)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {id, surah, ayah, arabic, "latin " + surah + ":" + ayah, translate, page, page, juz});
    }

    /** Lets the readers' MediaBrowserCompat reach a real AudioPlayerService, as the system would. */
    protected AudioPlayerService bindAudioService() {
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), AudioPlayerService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        return service;
    }

    /** Writes a file under the content folder, making its folders. */
    protected File serve(String path, byte[] data) throws IOException {
        File file = new File(content, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return file;
    }

    protected File serve(String path, String text) throws IOException {
        return serve(path, text.getBytes(StandardCharsets.UTF_8));
    }
}
