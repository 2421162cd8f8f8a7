package com.briritor.qbquran.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface QuranSurahDao {
    /**
     * Ordered by id, so position i holds surah i + 1.
     */
    @Query("SELECT * FROM quran_surah ORDER BY id ASC")
    LiveData<List<QuranSurah>> getAllQuranSurahs();

    /**
     * Surahs whose name contains search, in id order.
     */
    @Query("SELECT * FROM quran_surah WHERE surah_name LIKE '%' || :search || '%' ORDER BY id ASC")
    LiveData<List<QuranSurah>> getQuranSurahsByName(String search);

    @Query("SELECT * FROM quran_surah WHERE id == :id")
    LiveData<QuranSurah> getQuranSurahById(int id);
}
