/*
 * Contract for the reading log. Queries by time bound, status or session id return LiveData;
 * insert, delete by id and delete all return Completables.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.QuranLog;

import io.reactivex.Completable;

import java.util.List;

public interface QuranLogRepository {
    LiveData<List<QuranLog>> getAllLog(long maxTime);

    LiveData<List<QuranLog>> getAllByStatus(String status);

    /**
     * Sessions are looked up by a string id, while deleteById takes an int, so the two keys are
     * not interchangeable.
     */
    LiveData<QuranLog> getLogBySessionId(String id);

    Completable insertOrReplace(QuranLog quranLog);

    Completable deleteAll();

    Completable deleteById(int id);
}
