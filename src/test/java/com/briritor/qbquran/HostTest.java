package com.briritor.qbquran;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadata;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briritor.qbquran.injection.module.NetworkModule;
import com.briritor.qbquran.service.AudioPlayerService;
import com.briritor.qbquran.stubs.BackendStub;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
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

    /**
     * ButterKnife lets one click through per turn of the main looper and re-opens with a post; a
     * test that ended right after a click would leave its static flag shut for the next test.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Before
    public void startBackend() throws IOException {
        content = temp.newFolder("content");
        backend = new BackendStub(content).start();
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.url());
    }

    /** Screens the test started (see start), in the order they were started. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Destroys the screens the test left open first (their bus subscriptions would reach the next
     * test), then clears the bus and stops the backend.
     */
    @After
    public void stopBackend() {
        try {
            destroyStarted();
        } finally {
            EventBus bus = EventBus.getDefault();
            if (bus.isRegistered(RuntimeEnvironment.getApplication())) {
                bus.unregister(RuntimeEnvironment.getApplication());
            }
            bus.removeAllStickyEvents();
            backend.stop();
            System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
        }
    }

    /** Last started first; a screen the test destroyed itself is left alone. */
    private void destroyStarted() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = started.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds and sets up the screen (intent may be null) and records it, so it is destroyed after
     * the test. The main looper is not idled.
     */
    protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The controller of a screen started with start. */
    protected <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                @SuppressWarnings("unchecked") ActivityController<T> found = (ActivityController<T>) controller;
                return found;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    protected QbQuranApplication app() {
        return (QbQuranApplication) RuntimeEnvironment.getApplication();
    }

    /** The first column of the query's first row as a number (a count(*), say). */
    protected int count(String sql, Object... args) {
        return Integer.parseInt(text(sql, args));
    }

    /** The first column of the query's first row, or null when there is no row. */
    protected String text(String sql, Object... args) {
        try (Cursor cursor = app().provideQuranComponent().qbQuranDb().getOpenHelper()
                .getReadableDatabase().query(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Runs a statement that returns nothing (insert, update, delete) on the app's database. */
    protected void execute(String sql, Object... args) {
        app().provideQuranComponent().qbQuranDb().getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    /**
     * Lets the readers' MediaBrowserCompat reach a real AudioPlayerService, as the system would.
     * Robolectric's media session service is inert, so a stand-in for it is put in first (see
     * standInMediaSessionService).
     */
    protected AudioPlayerService bindAudioService() {
        ReflectionHelpers.setField(app().getSystemService(MediaSessionManager.class), "mService",
                standInMediaSessionService());
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), AudioPlayerService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        return service;
    }

    /** The metadata the audio session last published (see bindAudioService). */
    protected volatile MediaMetadata sessionMetadata;

    /**
     * The system's part of media sessions, as far as the app uses it: a controller's transport
     * calls (play, pause, stop, sendCustomAction...) reach the session's callback, as onPlay,
     * onPause, onStop, onCustomAction... and the metadata the session publishes is kept in
     * sessionMetadata. Anything else answers a default value.
     */
    private Object standInMediaSessionService() {
        Class<?> callbackType = ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "android.media.session.ISessionCallback");
        return standIn("android.media.session.ISessionManager", (method, args) -> {
            if (!method.getName().equals("createSession")) return null;
            Object callback = Arrays.stream(args).filter(callbackType::isInstance).findFirst().get();
            Object controller = standIn("android.media.session.ISessionController", (m, a) -> {
                String name = m.getName().equals("sendCustomAction") ? "onCustomAction"
                        : "on" + Character.toUpperCase(m.getName().charAt(0)) + m.getName().substring(1);
                for (Method target : callback.getClass().getMethods()) {
                    // (packageName, rest...) becomes (packageName, pid, uid, rest...)
                    if (target.getName().equals(name) && a != null && a.length > 0 && a[0] instanceof String
                            && target.getParameterCount() == a.length + 2) {
                        Object[] forwarded = new Object[a.length + 2];
                        forwarded[0] = a[0];
                        forwarded[1] = Process.myPid();
                        forwarded[2] = Process.myUid();
                        System.arraycopy(a, 1, forwarded, 3, a.length - 1);
                        target.setAccessible(true);
                        return target.invoke(callback, forwarded);
                    }
                }
                return null;
            });
            return standIn("android.media.session.ISession", (m, a) -> {
                if (m.getName().equals("setMetadata")) sessionMetadata = (MediaMetadata) a[0];
                return m.getName().equals("getController") ? controller : null;
            });
        });
    }

    private interface Answer {
        Object answer(Method method, Object[] args) throws Exception;
    }

    /** An implementation of a hidden binder interface: answer's result, else a default value. */
    private Object standIn(String interfaceName, Answer answer) {
        Class<?> type = ReflectionHelpers.loadClass(getClass().getClassLoader(), interfaceName);
        Binder binder = new Binder();
        InvocationHandler handler = (proxy, method, args) -> {
            switch (method.getName()) {
                case "asBinder": return binder;
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return interfaceName + " stand-in";
            }
            Object result = answer.answer(method, args);
            Class<?> returns = method.getReturnType();
            if (result != null || returns == void.class) return result;
            if (returns.isPrimitive()) return ReflectionHelpers.defaultValueForType(returns.getName());
            return returns.isInterface() ? ReflectionHelpers.createDeepProxy(returns) : null;
        };
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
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

    /** Runs the main looper's clock forward by millis, running what falls due. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 s: background work gets real
     * time, and the looper's clock moves on 20 ms each turn for delayed posts.
     */
    protected static void waitFor(BooleanSupplier condition, String what) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out: " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(20);
        }
    }

    /** Lays the list out tall enough that every row (and nested list) has a view holder. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    /** The row at this adapter position, the list laid out first (see laidOut). */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
