/*
 * Read-only Room queries on quran_ayah, all returning LiveData that re-emits when the table
 * changes. They filter by id, surah, verse, either page numbering, juz, or a caller-built raw
 * query, and two queries group rows by page or by surah and juz.
 */
package com.briritor.qbquran.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Ignore;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

@Dao
public interface QuranAyahDao {
    @Query("SELECT * FROM quran_ayah")
    LiveData<List<QuranAyah>> getAllQuranAyahs();

    @Query("SELECT * FROM quran_ayah WHERE id == :id")
    LiveData<QuranAyah> getQuranAyahById(int id);

    @Query("SELECT * FROM quran_ayah WHERE surah == :surah")
    LiveData<List<QuranAyah>> getQuranAyahBySurah(int surah);

    @Query("SELECT * FROM quran_ayah WHERE surah == :surah AND ayah == :ayah")
    LiveData<List<QuranAyah>> getQuranAyahBySurahNAyah(int surah, int ayah);

    @Query("SELECT * FROM quran_ayah WHERE page == :page")
    LiveData<List<QuranAyah>> getQuranAyahByPage(int page);

    @Query("SELECT * FROM quran_ayah WHERE page_madinah == :page")
    LiveData<List<QuranAyah>> getQuranAyahByPageMadinah(int page);

    @Query("SELECT * FROM quran_ayah WHERE id IN (:ids)")
    LiveData<List<QuranAyah>> getQuranAyahByListID(List<String> ids);

    /**
     * Groups rows by page and orders them by id. HAVING MIN(id) is a truth test, so it keeps every
     * group whose smallest id is non-zero.
     */
    @Ignore
    @Query("SELECT * FROM quran_ayah GROUP BY page HAVING MIN(id) ORDER BY id ASC")
    LiveData<List<QuranAyah>> getQuranByPageDistinct();

    /**
     * Returns one row per surah and juz pair, with page set to the lowest page in that group. A
     * surah that spans two juz therefore yields two rows.
     */
    @Query("SELECT id, surah, ayah, arabic, latin, translate, MIN(page) as page, page_madinah, juz" +
            " FROM quran_ayah GROUP BY surah, juz")
    LiveData<List<QuranAyah>> getQuranAyahBySurahJuzDistinct();

    /**
     * The caller supplies the whole SQL. observedEntities tells Room to re-run it when quran_ayah
     * changes, since Room cannot see which tables a raw query reads.
     */
    @RawQuery(observedEntities = QuranAyah.class)
    LiveData<List<QuranAyah>> getQuranAyahByTranslate(SupportSQLiteQuery query);

    @Query("SELECT * FROM quran_ayah WHERE juz == :juz")
    LiveData<List<QuranAyah>> getQuranAyahByJuz(int juz);
}
