package com.briritor.qbquran.data.bus;

import com.briritor.qbquran.data.database.QuranSurah;

/**
 * Event carrying a surah together with an int type code and, from one constructor only, a page.
 */
public class SearchQuranSurahDialogEvent {
    private QuranSurah quranSurah;
    private int evenType;
    private int page;

    /**
     * Leaves page at 0, so getPage cannot tell this form apart from an explicit page 0.
     */
    public SearchQuranSurahDialogEvent(int evenType,  QuranSurah quranSurah) {
        this.evenType = evenType;
        this.quranSurah = quranSurah;
    }

    public SearchQuranSurahDialogEvent(int evenType, int page, QuranSurah quranSurah) {
        this.evenType = evenType;
        this.page = page;
        this.quranSurah = quranSurah;
    }

    public int getPage() {
        return page;
    }

    public int getEvenType() {
        return evenType;
    }

    public void setEvenType(int evenType) {
        this.evenType = evenType;
    }

    public QuranSurah getQuranSurah() {
        return quranSurah;
    }

    public void setQuranSurah(QuranSurah quranSurah) {
        this.quranSurah = quranSurah;
    }
}
