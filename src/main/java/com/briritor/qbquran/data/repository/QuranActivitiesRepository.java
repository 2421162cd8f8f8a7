/*
 * Contract for writing and clearing activity records, with each operation returned as a
 * Completable for the caller to subscribe to.
 */
package com.briritor.qbquran.data.repository;

import com.briritor.qbquran.data.database.QuranActivities;

import io.reactivex.Completable;

public interface QuranActivitiesRepository {
    Completable insertOrReplace(QuranActivities quranActivities);

    Completable deleteAll();
}
