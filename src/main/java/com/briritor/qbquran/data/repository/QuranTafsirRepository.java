/*
 * Contract for tafsir text: a LiveData lookup by code and ayah ids, and Completable writes that
 * add one or many rows or delete all rows for a code.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.QuranTafsir;

import io.reactivex.Completable;

import java.util.List;

public interface QuranTafsirRepository {
    LiveData<List<QuranTafsir>> getAllTafsirByIds(String code, List<String> ids);
    Completable insert(QuranTafsir quranTafsir);
    Completable insertMany(List<QuranTafsir> quranTafsirs);
    Completable deleteByCode(String code);
}
