/*
 * Immutable event with four int targets: page, surah, ayah and ayahId. All four are ints in one
 * constructor, so only their argument order tells them apart.
 */
package com.briritor.qbquran.data.bus;

public class QuranGotoEvent {
    private final int page;
    private final int surah;
    private final int ayah;
    private final int ayahId;

    public QuranGotoEvent(int page, int surah, int ayah, int ayahId) {
        this.page = page;
        this.surah = surah;
        this.ayah = ayah;
        this.ayahId = ayahId;
    }

    public int getPage() {
        return page;
    }

    public int getSurah() {
        return surah;
    }

    public int getAyah() {
        return ayah;
    }

    public int getAyahId() {
        return ayahId;
    }
}
