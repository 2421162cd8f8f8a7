/*
 * Declares the callbacks a view implements to receive loaded surahs, loaded ayahs, or a failure
 * message.
 */
package com.briritor.qbquran.views.setting;

import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranSurah;

import java.util.List;

public interface DownloadSettingMurotalView {
    void onLoadSurah(List<QuranSurah> result);

    void onLoadAyah(List<QuranAyah> result);

    void onLoadFailed(String message);
}
