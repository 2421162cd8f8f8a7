/*
 * Ayah repository that passes most lookups straight to the DAO and returns its LiveData. The
 * translation search is different: it is built here as raw SQL and run through a
 * SimpleSQLiteQuery.
 */
package com.briritor.qbquran.data.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranAyahDao;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QuranAyahDataSource implements QuranAyahRepository {
    private final QuranAyahDao quranAyahDao;

    @Inject
    public QuranAyahDataSource (QuranAyahDao quranAyahDao){
        this.quranAyahDao = quranAyahDao;
    }

    @Override
    public LiveData<List<QuranAyah>> getAllQuranAyahs() {
        return quranAyahDao.getAllQuranAyahs();
    }

    @Override
    public LiveData<QuranAyah> getQuranAyahById(int id) {
        return quranAyahDao.getQuranAyahById(id);
    }

    @Override
    public LiveData<List<QuranAyah>> getQuranAyahByListID(List<String> id) {
        return quranAyahDao.getQuranAyahByListID(id);
    }

    @Override
    public LiveData<List<QuranAyah>> getQuranAyahBySurah(int id_surat) {
        return quranAyahDao.getQuranAyahBySurah(id_surat);
    }

    @Override
    public LiveData<List<QuranAyah>> getQuranAyahBySurahNAyah(int id_surat, int id_ayah) {
        return quranAyahDao.getQuranAyahBySurahNAyah(id_surat, id_ayah);
    }

    @Override
    public LiveData<List<QuranAyah>> getQuranAyahByPage(int page) {
        return quranAyahDao.getQuranAyahByPage(page);
    }

    @Override
    public LiveData<List<QuranAyah>> getQuranAyahByPageMadinah(int page) {
        return quranAyahDao.getQuranAyahByPageMadinah(page);
    }

    /**
     * Forwards to getQuranByPageDistinct; the DAO method name differs from this one.
     */
    @Override
    public LiveData<List<QuranAyah>> getQuranAyahByPageDistinct() {
        return quranAyahDao.getQuranByPageDistinct();
    }

    @Override
    public LiveData<List<QuranAyah>> getQuranAyahBySurahJuzDistinct() {
        return quranAyahDao.getQuranAyahBySurahJuzDistinct();
    }

    /**
     * Every keyword must appear in the translate column. For {"rahmat", "Allah's"} the query
     * becomes SELECT * FROM quran_ayah WHERE (translate LIKE '%rahmat%') AND (translate LIKE
     * '%Allah''s%'). An empty array keeps the bare SELECT and returns every ayah. A null array
     * throws on keywords.length.
     */
    @Override
    public LiveData<List<QuranAyah>> getQuranAyahByTranslate(String[] keywords) {
        String strQuery = "SELECT * FROM quran_ayah";
        List<String> params = new ArrayList<>();
        if (keywords.length > 0) {
            // Reassigning key below changes only the loop variable, so the caller's array keeps
            // its original strings.
            for (String key: keywords) {
                // escape single quotes for the SQL string literal
                key = key.replace("'", "''");
                // The surrounding % signs match the keyword anywhere in the text. SQLite's LIKE
                // ignores case only for ASCII letters.
                params.add("(translate LIKE '%" + key + "%')");
            }

            // TextUtils.join puts AND only between clauses, so a single keyword gives one clause
            // with no joiner.
            strQuery = strQuery + " WHERE " + TextUtils.join(" AND ", params);
        }

        // No bind arguments are supplied, since every value is already inlined in the SQL string.
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(strQuery);
        return quranAyahDao.getQuranAyahByTranslate(query);
    }

    @Override
    public LiveData<List<QuranAyah>> getQuranAyahByJuz(int juz) {
        return quranAyahDao.getQuranAyahByJuz(juz);
    }
}
