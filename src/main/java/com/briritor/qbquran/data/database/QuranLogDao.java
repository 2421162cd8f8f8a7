/*
 * Room access to quran_log: LiveData reads filtered by start time, status or session id, plus a
 * replacing insert and deletes by id or of every row.
 */
package com.briritor.qbquran.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface QuranLogDao {
    /**
     * CAST makes the comparison numeric even when started_at is stored as text; matching rows come
     * newest id first.
     */
    @Query("SELECT * FROM quran_log WHERE CAST(started_at AS INTEGER) >= :maxTime ORDER BY id DESC")
    LiveData<List<QuranLog>> getAllLog(long maxTime);

    @Query("SELECT * FROM quran_log WHERE status = :status")
    LiveData<List<QuranLog>> getAllByStatus(String status);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(QuranLog log);

    @Query("DELETE FROM quran_log WHERE id = :id")
    void deleteById(int id);

    @Query("DELETE FROM quran_log")
    void deleteAll();

    /**
     * Emits a single row, or null when no row has that session id; if several rows share the id,
     * Room uses the first one the query returns.
     */
    @Query("SELECT * FROM quran_log WHERE session_id = :id")
    LiveData<QuranLog> getLogBySessionId(String id);


}
