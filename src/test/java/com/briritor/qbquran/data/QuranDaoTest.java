/*
 * Checks the queries behind the surah, ayah, tafsir and ribbon repositories against the database
 * the Application's component opens, each test taking its repository from
 * app().provideQuranComponent(). Results come back through the value, await and write helpers
 * imported from QuranDatabaseTest, so each read blocks until its first answer and each write until
 * it completes. The ayah test swaps the shipped quran_ayah rows for six of its own so every
 * expected id can be traced by hand. The ribbon test builds on the one default row seeded at first
 * open.
 */
package com.briritor.qbquran.data;

import static com.briritor.qbquran.data.QuranDatabaseTest.await;
import static com.briritor.qbquran.data.QuranDatabaseTest.value;
import static com.briritor.qbquran.data.QuranDatabaseTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.briritor.qbquran.HostTest;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.data.database.QuranTafsir;
import com.briritor.qbquran.data.database.Tilawahku;
import com.briritor.qbquran.data.repository.QuranAyahRepository;
import com.briritor.qbquran.data.repository.QuranSurahRepository;
import com.briritor.qbquran.data.repository.QuranTafsirRepository;
import com.briritor.qbquran.data.repository.TilawahkuRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The queries of each DAO, through the repositories the Application's component hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class QuranDaoTest extends HostTest {

    /**
     * Keeps the order the query returned, so the assertions below check ordering as well as
     * membership.
     */
    private static List<Integer> ids(List<QuranAyah> ayahs) {
        List<Integer> ids = new ArrayList<>();
        for (QuranAyah ayah : ayahs) ids.add(ayah.getId());
        return ids;
    }

    @Test
    public void surahLookupsByNameAndId() {
        QuranSurahRepository surahs = app().provideQuranComponent().quranSurahRepository();

        // The name query matches a fragment anywhere in the name: "baqa" finds "Al-Baqarah", and
        // "an-nas" finds two surahs, ids 110 and 114, in id order.
        List<QuranSurah> found = value(surahs.getQuranSurahsByName("baqa"));
        assertEquals(1, found.size());
        assertEquals("Al-Baqarah", found.get(0).getSurahName());
        List<QuranSurah> nas = value(surahs.getQuranSurahsByName("an-nas"));
        // toArray yields an Object[] of Integers, so the resulting list compares element by
        // element with the expected Integer list.
        assertEquals(Arrays.asList(110, 114), Arrays.asList(nas.stream().map(QuranSurah::getId).toArray()));

        QuranSurah baqarah = value(surahs.getQuranSurahById(2));
        assertEquals(286, baqarah.getNumAyah());
        assertEquals("Madaniyah", baqarah.getLocation());
        // There are 114 surahs, so id 115 yields a null LiveData value; value() still returns it
        // because its sentinel tells null apart from no answer.
        assertNull(value(surahs.getQuranSurahById(115)));
    }

    /** A quran_ayah row; both page columns get the same page. */
    private void insertAyah(int id, int surah, int ayah, int page, int juz, String arabic, String translate) {
        // Latin is left empty and the same page goes into page and page_madinah, so the page and
        // Madinah-page lookups see one numbering.
        execute("INSERT INTO quran_ayah (id, surah, ayah, arabic, latin, translate, page, page_madinah, juz)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                id, surah, ayah, arabic, "", translate, page, page, juz);
    }

    @Test
    public void ayahLookupsBySurahPageAndJuz() {
        // A few rows of their own in place of the shipped text.
        execute("DELETE FROM quran_ayah");
        // Rows as (id, surah, ayah, page, juz): surah 1 sits on page 1 in juz 1, while surah 2
        // spreads over pages 2, 3 and 22 and over juz 1 and 2.
        insertAyah(1, 1, 1, 1, 1, "a1", "t1");
        insertAyah(2, 1, 2, 1, 1, "a2", "t2");
        insertAyah(8, 2, 1, 2, 1, "a8", "t8");
        insertAyah(9, 2, 2, 3, 1, "a9", "t9");
        insertAyah(149, 2, 142, 22, 2, "a149", "t149");
        insertAyah(150, 2, 143, 22, 2, "a150", "t150");
        QuranAyahRepository ayahs = app().provideQuranComponent().quranAyahRepository();

        assertEquals(Arrays.asList(8, 9, 149, 150), ids(value(ayahs.getQuranAyahBySurah(2))));
        assertEquals(Arrays.asList(9), ids(value(ayahs.getQuranAyahBySurahNAyah(2, 2))));
        assertEquals(Arrays.asList(1, 2), ids(value(ayahs.getQuranAyahByPage(1))));
        assertEquals(Arrays.asList(149, 150), ids(value(ayahs.getQuranAyahByPageMadinah(22))));
        assertEquals(Arrays.asList(149, 150), ids(value(ayahs.getQuranAyahByJuz(2))));
        // Ids go in as strings and come back in id order, not list order: ["9", "2"] gives 2, then
        // 9.
        assertEquals(Arrays.asList(2, 9), ids(value(ayahs.getQuranAyahByListID(Arrays.asList("9", "2")))));

        // One row per surah and juz, carrying the first page and the ayah that starts there.
        List<QuranAyah> starts = value(ayahs.getQuranAyahBySurahJuzDistinct());
        // The groups (surah 1, juz 1), (surah 2, juz 1) and (surah 2, juz 2) give ids 1, 8 and
        // 149, the lowest id of each group, on pages 1, 2 and 22; the last one starts at ayah 142.
        assertEquals(Arrays.asList(1, 8, 149), ids(starts));
        assertEquals(Arrays.asList(1, 2, 22),
                Arrays.asList(starts.stream().map(QuranAyah::getPage).toArray()));
        assertEquals(142, starts.get(2).getAyah());
    }

    @Test
    public void tafsirRowsByCodeAndAyahIds() {
        QuranTafsirRepository tafsir = app().provideQuranComponent().quranTafsirRepository();
        // As the tafsir file parser builds them: id 0, ayah ids counted from 1 per file.
        write(tafsir.insertMany(Arrays.asList(
                new QuranTafsir(0, "kemenag", 1, 1, 1, "k1"),
                new QuranTafsir(0, "kemenag", 2, 1, 2, "k2"),
                new QuranTafsir(0, "kemenag", 3, 1, 3, "k3"),
                new QuranTafsir(0, "jalalain", 1, 1, 1, "j1"))));
        // A single insert adds to the rows from insertMany, so jalalain ends up with j1 and j3 and
        // no row between them.
        write(tafsir.insert(new QuranTafsir(0, "jalalain", 3, 1, 3, "j3")));

        // Id 9 has no row and is dropped; the two rows found come back k1 before k3, whatever
        // order was asked for.
        List<QuranTafsir> rows = value(tafsir.getAllTafsirByIds("kemenag", Arrays.asList("3", "1", "9")));
        assertEquals(Arrays.asList("k1", "k3"),
                Arrays.asList(rows.stream().map(QuranTafsir::getContent).toArray()));

        // Only the kemenag rows go; the jalalain rows must remain untouched.
        write(tafsir.deleteByCode("kemenag"));
        assertEquals(0, value(tafsir.getAllTafsirByIds("kemenag", Arrays.asList("1", "2", "3"))).size());
        rows = value(tafsir.getAllTafsirByIds("jalalain", Arrays.asList("1", "2", "3")));
        assertEquals(Arrays.asList("j1", "j3"),
                Arrays.asList(rows.stream().map(QuranTafsir::getContent).toArray()));
    }

    @Test
    public void ribbonsAndLastReadRows() {
        TilawahkuRepository tilawahku = app().provideQuranComponent().tilawahkuRepository();
        // The default ribbon seeded on first open.
        await(tilawahku::getAllTilawahkus, list -> !list.isEmpty());

        // Two rows with pembatasId 0 and one ribbon with pembatasId 4 join the seeded ribbon
        // (pembatasId 1), making four rows.
        write(tilawahku.insertOrReplace(row(0, 2, 255, 42)));
        write(tilawahku.insertOrReplace(row(0, 3, 7, 50)));
        write(tilawahku.insertOrReplace(row(4, 36, 1, 440)));
        assertEquals(4, value(tilawahku.getAllTilawahkus()).size());

        // Rows with pembatasId 0 are left out, which leaves ribbons 1 and 4 in that order.
        List<Tilawahku> ribbons = value(tilawahku.getAllTilawahkuWithoutLastRead());
        assertEquals(Arrays.asList(1, 4),
                Arrays.asList(ribbons.stream().map(Tilawahku::getPembatasId).toArray()));

        // A row read back keeps its id, so writing it again moves it instead of adding one.
        Tilawahku moved = ribbons.get(1);
        moved.setPage(441);
        write(tilawahku.insertOrReplace(moved));
        assertEquals(441, value(tilawahku.getTilawahkuById(moved.getId())).getPage());
        assertEquals(4, value(tilawahku.getAllTilawahkus()).size());

        // Only ribbon 4 goes; the seeded ribbon and both pembatasId 0 rows stay, in insertion
        // order.
        write(tilawahku.deleteByPembatasId(4));
        assertEquals(Arrays.asList(1, 0, 0), Arrays.asList(
                value(tilawahku.getAllTilawahkus()).stream().map(Tilawahku::getPembatasId).toArray()));
        // deleteAll also removes the seeded ribbon, leaving the table empty.
        write(tilawahku.deleteAll());
        assertEquals(0, value(tilawahku.getAllTilawahkus()).size());
    }

    /**
     * Builds a row with no id set, so each insertOrReplace of it adds a row; postDate is the
     * current time in milliseconds as text.
     */
    private static Tilawahku row(int pembatasId, int surah, int ayah, int page) {
        Tilawahku row = new Tilawahku();
        row.setName("");
        row.setPembatasId(pembatasId);
        row.setSurah(surah);
        row.setAyah(ayah);
        row.setPage(page);
        row.setTypeQuran("font_ayat");
        row.setPostDate(String.valueOf(System.currentTimeMillis()));
        return row;
    }
}
