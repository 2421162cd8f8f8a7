/*
 * Checks what the Application's component finds in the database on a first open and on a reopen:
 * the 114 shipped surahs, two seeded bookmark folders and one default ribbon, and user rows that
 * survive a close and a fresh component without a second seeding. Also holds the static helpers
 * the DAO tests import. value turns a LiveData into its first emitted value by pumping the
 * Robolectric main looper, await repeats a query until a predicate holds, and write blocks on a
 * repository Completable run on the io scheduler.
 */
package com.briritor.qbquran.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.briritor.qbquran.HostTest;
import com.briritor.qbquran.data.database.BookmarkFolder;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.data.database.Tilawahku;
import com.briritor.qbquran.injection.component.DaggerQuranComponent;
import com.briritor.qbquran.injection.component.QuranComponent;
import com.briritor.qbquran.injection.module.QuranDatabaseModule;
import com.briritor.qbquran.injection.module.QuranModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * The database as the Application's component opens it from the shipped asset.
 */
@RunWith(RobolectricTestRunner.class)
public class QuranDatabaseTest extends HostTest {

    /**
     * Sentinel for "no answer yet", distinct from anything an observer can store, null included.
     */
    private static final Object NONE = new Object();

    /** The value a LiveData gives its first observer (null included), waiting a few seconds at most. */
    @SuppressWarnings("unchecked")
    static <T> T value(LiveData<T> live) {
        // A one-slot array lets the lambda hand the value back to this frame.
        Object[] box = {NONE};
        Observer<T> observer = v -> box[0] = v;
        // observeForever needs no lifecycle owner; the observer is removed in finally so it never
        // outlives the call.
        live.observeForever(observer);
        try {
            long deadline = System.currentTimeMillis() + 5000;
            while (box[0] == NONE && System.currentTimeMillis() < deadline) {
                // Robolectric holds main-looper tasks until idled, so the observer's callback runs
                // only here; the short sleep gives background work time to post.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            live.removeObserver(observer);
        }
        // After five seconds with nothing delivered, the test fails instead of returning the
        // sentinel.
        if (box[0] == NONE) fail("no value from " + live);
        return (T) box[0];
    }

    /** Asks again until the answer meets the condition, for at most five seconds. */
    static <T> T await(Supplier<LiveData<T>> query, Predicate<T> done) {
        // Each round builds a fresh LiveData from the supplier and may itself wait up to five
        // seconds in value(), so the whole wait can run past this deadline by one query.
        long deadline = System.currentTimeMillis() + 5000;
        T last;
        do {
            last = value(query.get());
            if (done.test(last)) return last;
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError("gave up waiting, last answer " + last);
    }

    /** Runs a repository write off the main thread, as the presenters do, and waits for it. */
    static void write(Completable write) {
        // A failed write, or one still running after five seconds, surfaces as an exception from
        // blockingAwait and fails the test.
        write.subscribeOn(Schedulers.io()).timeout(5, TimeUnit.SECONDS).blockingAwait();
    }

    @Test
    public void firstOpenGivesShippedSurahsSeededFoldersAndDefaultRibbon() {
        QuranComponent component = app().provideQuranComponent();

        List<QuranSurah> surahs = value(component.quranSurahRepository().getAllQuranSurahs());
        assertEquals(114, surahs.size());
        assertEquals("Al-Fatihah", surahs.get(0).getSurahName());
        assertEquals(7, surahs.get(0).getNumAyah());
        assertEquals(114, surahs.get(113).getId());

        // Seeded rows may be missing from the first answer, so the query repeats until both
        // folders show up.
        List<BookmarkFolder> folders = await(() -> component.bookmarkFolderRepository().getAllBookmarkFolders(),
                list -> list.size() >= 2);
        assertEquals(2, folders.size());
        assertEquals(1, folders.get(0).getId());
        assertEquals("Favorit", folders.get(0).getName());
        assertEquals(2, folders.get(1).getId());
        assertEquals("Hafalan", folders.get(1).getName());

        List<Tilawahku> ribbons = await(() -> component.tilawahkuRepository().getAllTilawahkus(),
                list -> !list.isEmpty());
        assertEquals(1, ribbons.size());
        Tilawahku ribbon = ribbons.get(0);
        assertEquals("id_tajwid", ribbon.getTypeQuran());
        assertEquals(1, ribbon.getPembatasId());
        assertEquals(18, ribbon.getSurah());
        assertEquals(1, ribbon.getAyah());
        assertEquals(293, ribbon.getPage());
    }

    @Test
    public void secondOpenKeepsUserRowsAndDoesNotSeedAgain() {
        QuranComponent first = app().provideQuranComponent();
        // Waits for the seeding to finish before adding rows, so the counts below can separate
        // user rows from seeded ones.
        await(() -> first.tilawahkuRepository().getAllTilawahkus(), list -> !list.isEmpty());
        await(() -> first.bookmarkFolderRepository().getAllBookmarkFolders(), list -> list.size() >= 2);
        write(first.bookmarkFolderRepository().insertOrReplace(new BookmarkFolder("Mine", 1000L)));
        Tilawahku lastRead = new Tilawahku();
        lastRead.setTypeQuran("font_ayat");
        lastRead.setSurah(2);
        lastRead.setAyah(255);
        lastRead.setPage(42);
        write(first.tilawahkuRepository().insertOrReplace(lastRead));
        // Closed so the second component opens the file afresh rather than sharing this
        // connection.
        first.qbQuranDb().close();

        // As a new process would: a fresh component over the same files.
        QuranComponent second = DaggerQuranComponent.builder()
                .quranModule(new QuranModule(app()))
                .quranDatabaseModule(new QuranDatabaseModule(app()))
                .build();
        // Three folders means the two seeded ones plus "Mine" last; seeding again would give more.
        List<BookmarkFolder> folders = value(second.bookmarkFolderRepository().getAllBookmarkFolders());
        assertEquals(3, folders.size());
        assertEquals("Mine", folders.get(2).getName());
        List<Tilawahku> rows = value(second.tilawahkuRepository().getAllTilawahkus());
        // The seeded ribbon plus the last-read row written above, the one with ayah 255.
        assertEquals(2, rows.size());
        assertEquals(255, rows.get(1).getAyah());
        assertEquals(114, value(second.quranSurahRepository().getAllQuranSurahs()).size());
        second.qbQuranDb().close();
        // The database file stays under its own name and no quran_best.db.tmp is left beside it.
        assertTrue(app().getDatabasePath("quran_best.db").exists());
        assertFalse(app().getDatabasePath("quran_best.db.tmp").exists());
    }
}
