/*
 * Callbacks through which Quran data loads report results: surahs, ayahs, tafsir, qaris, tilawahku
 * entries and quran logs. Inserting or replacing a tilawahku entry and deleting one by pembatas id
 * each have a success callback and an error callback. Other failures arrive as message strings.
 */
package com.briritor.qbquran.views;

import com.briritor.qbquran.data.database.Qari;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranLog;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.data.database.QuranTafsir;
import com.briritor.qbquran.data.database.Tilawahku;

import java.util.List;

public interface QuranCollectorView {
    void onLoadBySurah(List<QuranSurah> surahs);

    void onLoadByAyah(List<QuranAyah> ayahs);

    void onLoadByPage(List<QuranAyah> ayahs);


    void onLoadByAllPage(List<QuranAyah> ayahs);

    void onLoadAyahBySurah(List<QuranAyah> quranAyahs);

    /**
     * Get Tafsir by ids of ayat
     */
    void onLoadTafsirByIds(List<QuranTafsir> tafsirs);


    void onLoadAyahBySurahNAyah(List<QuranAyah> quranAyahs);

    /**
     * Generic error message
     */
    void onQuranFailed(String message);

    /**
     * Load Ayah by Surah + Juz
     */
    void onLoadAyahBySurahJuzDistinct(List<QuranAyah> ayahs);


    void onLoadAyahByTranslate(List<QuranAyah> ayahs);

    void onLoadQaris(List<Qari> qaris);

    void onLoadTilawahkus(List<Tilawahku> tilawahkus);

    /**
     * Receives a single log, while onLoadLog below receives a list.
     */
    void onLoadQuranLog(QuranLog quranLog);

    void onSuccessInsertOrReplaceTilawahku();

    void onErrorInsertOrReplaceTilawahku(String message);

    /**
     * Success reports the int pembatas id, while the matching error reports a message string.
     */
    void onSuccessDeleteTilawahkuByPembatasId(int id);

    void onErrorDeleteTilawahkuByPembatasId(String error);

    /**
     * Error for loading ayahs by surah, kept apart from the generic onQuranFailed.
     */
    void onErrorAyahBySurah(String message);

    void onLoadLog(List<QuranLog> list);
}
