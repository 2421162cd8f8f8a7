/*
 * Log repository. Reads return the DAO's LiveData, while insert and the two deletes are wrapped in
 * Completables that run the DAO call only on subscription.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.QuranLog;
import com.briritor.qbquran.data.database.QuranLogDao;

import io.reactivex.Completable;

import java.util.List;

import javax.inject.Inject;

public class QuranLogDataSource implements QuranLogRepository {
    private final QuranLogDao quranLogDao;

    @Inject
    public QuranLogDataSource(QuranLogDao quranLogDao) {
        this.quranLogDao = quranLogDao;
    }

    /**
     * maxTime is passed through unchanged, and the DAO query applies it.
     */
    @Override
    public LiveData<List<QuranLog>> getAllLog(long maxTime) {
        return quranLogDao.getAllLog(maxTime);
    }

    @Override
    public LiveData<List<QuranLog>> getAllByStatus(String status) {
        return quranLogDao.getAllByStatus(status);
    }

    @Override
    public LiveData<QuranLog> getLogBySessionId(String id) {
        return quranLogDao.getLogBySessionId(id);
    }

    /**
     * Despite its name, this forwards to quranLogDao.insert, so whether an existing row is
     * replaced depends on that DAO method's conflict rule.
     */
    @Override
    public Completable insertOrReplace(QuranLog quranLog) {
        return Completable.fromAction(() -> quranLogDao.insert(quranLog));
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromAction(() -> quranLogDao.deleteAll());
    }

    /**
     * The lambda captures id when the Completable is created. A later subscription deletes that
     * same row, and subscribing twice repeats the delete.
     */
    @Override
    public Completable deleteById(int id) {
        return Completable.fromAction(() -> quranLogDao.deleteById(id));
    }
}
