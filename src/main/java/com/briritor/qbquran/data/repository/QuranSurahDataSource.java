/*
 * Surah repository that forwards each lookup to the DAO and returns its LiveData unchanged. Its
 * only state is the injected DAO.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.data.database.QuranSurahDao;

import java.util.List;

import javax.inject.Inject;

public class QuranSurahDataSource implements QuranSurahRepository {
    private final QuranSurahDao quranSurahDao;

    @Inject
    public QuranSurahDataSource(QuranSurahDao quranSurahDao) {
        this.quranSurahDao = quranSurahDao;
    }

    @Override
    public LiveData<QuranSurah> getQuranSurahById(int id){
        return quranSurahDao.getQuranSurahById(id);
    }
    @Override
    public LiveData<List<QuranSurah>> getAllQuranSurahs(){
        return quranSurahDao.getAllQuranSurahs();
    }

    /**
     * search reaches the DAO untouched. Any wildcard or case rule comes from the DAO's query, not
     * from this method.
     */
    @Override
    public LiveData<List<QuranSurah>> getQuranSurahsByName(String search) {
        return quranSurahDao.getQuranSurahsByName(search);
    }
}
