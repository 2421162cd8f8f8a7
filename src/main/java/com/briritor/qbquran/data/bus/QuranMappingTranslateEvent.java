/*
 * Immutable event with an ayah, a surah, a position and a type string. This constructor takes the
 * ayah before the surah, the reverse of QuranGotoEvent and QuranMappingGotoEvent, so calls must
 * follow this order.
 */
package com.briritor.qbquran.data.bus;

public class QuranMappingTranslateEvent {
    private final int ayah;
    private final int surah;
    private final int position;
    private final String type;

    public QuranMappingTranslateEvent(int ayah, int surah, int position, String type) {
        this.ayah = ayah;
        this.surah = surah;
        this.position = position;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public int getAyah() {
        return ayah;
    }

    public int getSurah() {
        return surah;
    }

    public int getPosition() {
        return position;
    }
}
