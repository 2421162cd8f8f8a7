/*
 * Tafsir repository. Lookups by code and ayah ids return the DAO's LiveData, and inserts and
 * deletes become Completables deferred until subscription.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.QuranTafsir;
import com.briritor.qbquran.data.database.QuranTafsirDao;

import io.reactivex.Completable;

import java.util.List;

import javax.inject.Inject;

public class QuranTafsirDataSource implements QuranTafsirRepository {
    /**
     * Unlike the other data sources, this field is package-private and not final, so same-package
     * code can read or reassign it.
     */
    QuranTafsirDao quranTafsirDao;

    @Inject
    public QuranTafsirDataSource(QuranTafsirDao quranTafsirDao) {
        this.quranTafsirDao = quranTafsirDao;
    }

    @Override
    public LiveData<List<QuranTafsir>> getAllTafsirByIds(String code, List<String> ids) {
        return quranTafsirDao.getAllTafsirByIds(code, ids);
    }

    @Override
    public Completable insert(QuranTafsir quranTafsir) {
        return Completable.fromAction(() -> quranTafsirDao.insert(quranTafsir));
    }

    /**
     * The whole list goes to the DAO in a single call once subscribed, and an empty list still
     * makes that call.
     */
    @Override
    public Completable insertMany(List<QuranTafsir> quranTafsirs) {
        return Completable.fromAction(() -> quranTafsirDao.insertMany(quranTafsirs));
    }

    /**
     * This Completable runs separately from insertMany. To replace one code's rows, the caller has
     * to chain the two, for example with andThen.
     */
    @Override
    public Completable deleteByCode(String code) {
        return Completable.fromAction(() -> quranTafsirDao.deleteByCode(code));
    }

}
