/*
 * Carries a QuranSurah together with an integer event type and, when built with the second
 * constructor, a page number. Only the surah and the event type can be changed after construction.
 */
package com.briritor.qbquran.data.bus;

import com.briritor.qbquran.data.database.QuranSurah;

public class SearchQuranSurahDialogEvent {
    private QuranSurah quranSurah;
    private int eventType;
    /**
     * Stays 0 when the two-argument constructor is used, so a reader cannot tell an unset page
     * from page 0.
     */
    private int page;

    public SearchQuranSurahDialogEvent(int eventType,  QuranSurah quranSurah) {
        this.eventType = eventType;
        this.quranSurah = quranSurah;
    }

    public SearchQuranSurahDialogEvent(int eventType, int page, QuranSurah quranSurah) {
        this.eventType = eventType;
        this.page = page;
        this.quranSurah = quranSurah;
    }

    public int getPage() {
        return page;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public QuranSurah getQuranSurah() {
        return quranSurah;
    }

    public void setQuranSurah(QuranSurah quranSurah) {
        this.quranSurah = quranSurah;
    }
}
