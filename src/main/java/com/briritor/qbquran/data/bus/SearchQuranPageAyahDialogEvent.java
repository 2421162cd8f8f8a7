package com.briritor.qbquran.data.bus;

import com.briritor.qbquran.data.database.QuranAyah;

public class SearchQuranPageAyahDialogEvent {

    private int eventType;
    /**
     * Holds the QuranAyah argument, and getQuranAyah returns that same ayah. eventType stays
     * mutable and unchecked.
     */
    private final QuranAyah quranAyah;

    public SearchQuranPageAyahDialogEvent(int eventType, QuranAyah quranAyah) {
        this.eventType = eventType;
        this.quranAyah = quranAyah;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public QuranAyah getQuranAyah() {
        return quranAyah;
    }
}
