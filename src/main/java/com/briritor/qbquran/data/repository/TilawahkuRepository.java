/*
 * Contract for tilawahku records: LiveData reads of all rows, rows without last-read entries or
 * one id, plus Completable insert and deletes.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.Tilawahku;

import io.reactivex.Completable;

import java.util.List;

public interface TilawahkuRepository {
    LiveData<List<Tilawahku>> getAllTilawahkus();

    LiveData<List<Tilawahku>> getAllTilawahkuWithoutLastRead();

    LiveData<Tilawahku> getTilawahkuById(int id);

    Completable insertOrReplace(Tilawahku tilawahku);

    /**
     * Two delete keys exist, a local int id and a server string id, so callers must pick the one
     * they hold.
     */
    Completable deleteByPembatasId(int id);

    Completable deleteByPembatasIdServer(String idServer);

    Completable deleteAll();
}
