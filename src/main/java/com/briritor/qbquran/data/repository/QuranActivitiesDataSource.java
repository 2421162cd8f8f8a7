/*
 * Activities repository that turns DAO work into RxJava Completables. Its only state is the DAO it
 * receives through constructor injection.
 */
package com.briritor.qbquran.data.repository;

import com.briritor.qbquran.data.database.QuranActivities;
import com.briritor.qbquran.data.database.QuranActivitiesDao;

import io.reactivex.Completable;

import javax.inject.Inject;

public class QuranActivitiesDataSource implements QuranActivitiesRepository {
    private final QuranActivitiesDao quranActivitiesDao;

    @Inject
    public QuranActivitiesDataSource(QuranActivitiesDao quranActivitiesDao) {
        this.quranActivitiesDao = quranActivitiesDao;
    }

    @Override
    public Completable insertOrReplace(QuranActivities quranActivities) {
        return null;
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromAction(() -> quranActivitiesDao.deleteAll());
    }
}
