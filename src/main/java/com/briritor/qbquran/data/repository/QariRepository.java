/*
 * Contract for qari storage: LiveData queries, one of them filtered by a type string, and
 * Completable writes that run only when subscribed.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.Qari;

import io.reactivex.Completable;

import java.util.List;

public interface QariRepository {

    LiveData<List<Qari>> getAllQaris();

    LiveData<List<Qari>> getAllQaris(String type);

    LiveData<Qari> getQariById(int id);

    Completable insertOrReplace(Qari qari);

    Completable deleteAll();

    Completable deleteAllByIds(List<String> list);

}
