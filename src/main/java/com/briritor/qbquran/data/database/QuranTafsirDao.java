package com.briritor.qbquran.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface QuranTafsirDao {
    /**
     * ids are quran_ayah ids bound as text; the INTEGER column's affinity makes the comparison
     * numeric. Callers apply the rows by index, hence the ayah_id order.
     */
    @Query("SELECT * FROM quran_tafsir WHERE code == :code AND ayah_id IN (:ids) ORDER BY ayah_id ASC")
    LiveData<List<QuranTafsir>> getAllTafsirByIds(String code, List<String> ids);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(QuranTafsir quranTafsir);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMany(List<QuranTafsir> quranTafsirs);

    @Query("DELETE FROM quran_tafsir WHERE code == :code")
    void deleteByCode(String code);
}
