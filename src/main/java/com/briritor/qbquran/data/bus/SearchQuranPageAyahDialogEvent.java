package com.briritor.qbquran.data.bus;

import com.briritor.qbquran.data.database.QuranAyah;

public class SearchQuranPageAyahDialogEvent {

    private int evenType;
    /**
     * Holds the QuranAyah argument, and getQuranSurah returns that same ayah. evenType stays
     * mutable and unchecked.
     */
    private final QuranAyah quranSurah;

    public SearchQuranPageAyahDialogEvent(int evenType, QuranAyah quranAyah) {
        this.evenType = evenType;
        this.quranSurah = quranAyah;
    }

    public int getEvenType() {
        return evenType;
    }

    public void setEvenType(int evenType) {
        this.evenType = evenType;
    }

    public QuranAyah getQuranSurah() {
        return quranSurah;
    }
}
