/*
 * Read-only contract for ayah lookups. Every method returns LiveData, so callers observe results
 * rather than receive them directly, and no write operations are offered.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.QuranAyah;

import java.util.List;

public interface QuranAyahRepository {
    LiveData<List<QuranAyah>> getAllQuranAyahs();

    LiveData<QuranAyah> getQuranAyahById(int id);

    LiveData<List<QuranAyah>> getQuranAyahBySurah(int id_surat);

    LiveData<List<QuranAyah>> getQuranAyahBySurahNAyah(int id_surat, int id_ayah);

    /**
     * Ids arrive as strings rather than ints and are handed to the DAO's list query as given.
     */
    LiveData<List<QuranAyah>> getQuranAyahByListID(List<String> id);

    LiveData<List<QuranAyah>> getQuranAyahByPage(int page);

    LiveData<List<QuranAyah>> getQuranAyahByPageMadinah(int page);

    LiveData<List<QuranAyah>> getQuranAyahByPageDistinct();

    LiveData<List<QuranAyah>> getQuranAyahBySurahJuzDistinct();

    /**
     * In QuranAyahDataSource, every string in q must appear in the translation, and an empty array
     * yields all ayahs.
     */
    LiveData<List<QuranAyah>> getQuranAyahByTranslate(String[] q);

    LiveData<List<QuranAyah>> getQuranAyahByJuz(int id_juz);


}
