package com.briritor.qbquran;

import com.briritor.qbquran.injection.module.NetworkModule;
import com.briritor.qbquran.stubs.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
