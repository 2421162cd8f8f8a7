/*
 * Immutable event pairing a QuranAyah with a QuranSurah. Both references are final and are stored
 * and returned exactly as passed, with no copy made here.
 */
package com.briritor.qbquran.data.bus;

import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranSurah;

public class SearchClickEvent {

    private final QuranAyah quranAyah;
    private final QuranSurah quranSurah;

    public SearchClickEvent(QuranAyah quranAyah, QuranSurah quranSurah) {
        this.quranAyah = quranAyah;
        this.quranSurah = quranSurah;
    }

    public QuranAyah getQuranAyah() {
        return quranAyah;
    }

    public QuranSurah getQuranSurah() {
        return quranSurah;
    }
}
