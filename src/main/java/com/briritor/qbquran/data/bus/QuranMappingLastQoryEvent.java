/*
 * Event holding page, surah and ayah numbers. Surah and ayah are final, while page alone has a
 * setter and can be replaced after construction.
 */
package com.briritor.qbquran.data.bus;

public class QuranMappingLastQoryEvent {
    private int page;
    private final int surah;
    private final int ayah;

    public QuranMappingLastQoryEvent(int page, int surah, int ayah) {
        this.page = page;
        this.surah = surah;
        this.ayah = ayah;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSurah() {
        return surah;
    }

    public int getAyah() {
        return ayah;
    }
}
