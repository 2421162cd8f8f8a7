/*
 * Tilawahku repository that forwards reads to the DAO as LiveData and wraps writes in
 * Completables, so nothing is written or deleted until the caller subscribes.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.Tilawahku;
import com.briritor.qbquran.data.database.TilawahkuDao;

import io.reactivex.Completable;

import java.util.List;

import javax.inject.Inject;

public class TilawahkuDataSource implements TilawahkuRepository {
    private final TilawahkuDao tilawahkuDao;

    @Inject
    public TilawahkuDataSource(TilawahkuDao tilawahkuDao) {
        this.tilawahkuDao = tilawahkuDao;
    }

    @Override
    public LiveData<List<Tilawahku>> getAllTilawahkus() {
        return tilawahkuDao.getAllTilawahkus();
    }

    /**
     * The filter that leaves out last-read rows lives in the DAO query; this method only passes
     * its LiveData on.
     */
    @Override
    public LiveData<List<Tilawahku>> getAllTilawahkuWithoutLastRead() {
        return tilawahkuDao.getAllTilawahkuWithoutLastRead();
    }

    @Override
    public LiveData<Tilawahku> getTilawahkuById(int id) {
        return tilawahkuDao.getTilawahkuById(id);
    }

    /**
     * Delegates to tilawahkuDao.insert, so replacing an existing row depends on that DAO method's
     * conflict rule.
     */
    @Override
    public Completable insertOrReplace(Tilawahku tilawahku) {
        return Completable.fromAction(() -> tilawahkuDao.insert(tilawahku));
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromAction(() -> tilawahkuDao.deleteAll());
    }

    /**
     * Deletes by the local int id. The server string id has its own method below, and the two keys
     * cannot be swapped.
     */
    @Override
    public Completable deleteByPembatasId(int id) {
        return Completable.fromAction(() -> tilawahkuDao.deleteByPembatasId(id));
    }

    /**
     * idServer is captured at creation, so a later subscription deletes by that value.
     */
    @Override
    public Completable deleteByPembatasIdServer(String idServer) {
        return Completable.fromAction(() -> tilawahkuDao.deleteByPembatasIdServer(idServer));
    }
}
