/*
 * Read-only contract for surah data: the full list, a name search and a single lookup by id, all
 * as LiveData.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.QuranSurah;

import java.util.List;

public interface QuranSurahRepository {
    LiveData<List<QuranSurah>> getAllQuranSurahs();
    LiveData<List<QuranSurah>> getQuranSurahsByName(String search);
    LiveData<QuranSurah> getQuranSurahById(int id);
}
