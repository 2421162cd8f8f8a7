/*
 * Immutable event holding a surah number and an ayah number. The constructor takes the surah
 * first, then the ayah.
 */
package com.briritor.qbquran.data.bus;

public class QuranMappingGotoEvent {
    private final int surah;
    private final int ayah;

    public QuranMappingGotoEvent(int surah, int ayah) {
        this.surah = surah;
        this.ayah = ayah;
    }

    public int getSurah() {
        return surah;
    }

    public int getAyah() {
        return ayah;
    }
}
