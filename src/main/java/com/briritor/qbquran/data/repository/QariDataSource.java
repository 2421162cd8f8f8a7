/*
 * Repository over the qari DAO. LiveData queries pass straight through. Inserts and deletes become
 * Completables that reach the DAO only when subscribed and report DAO exceptions through onError.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.Qari;
import com.briritor.qbquran.data.database.QariDao;

import io.reactivex.Completable;

import java.util.List;

import javax.inject.Inject;

public class QariDataSource implements QariRepository {

    private final QariDao qariDao;

    @Inject
    public QariDataSource(QariDao qariDao) {
        this.qariDao = qariDao;
    }

    @Override
    public LiveData<List<Qari>> getAllQaris() {
        return qariDao.getAllQaris();
    }

    @Override
    public LiveData<List<Qari>> getAllQaris(String type) {
        // Filters qaris by the given type string, unlike the no-argument overload.
        return qariDao.getAllQaris(type);
    }

    @Override
    public LiveData<Qari> getQariById(int id) {
        return qariDao.getQariById(id);
    }

    @Override
    public Completable insertOrReplace(Qari qari) {
        return Completable.fromAction(() -> qariDao.insert(qari));
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromAction(() -> qariDao.deleteAll());
    }

    @Override
    public Completable deleteAllByIds(List<String> list) {
        // The whole id list goes to the DAO in one call, held back until subscription like the
        // other writes.
        return Completable.fromAction(() -> qariDao.deleteAllByIds(list));
    }

}
