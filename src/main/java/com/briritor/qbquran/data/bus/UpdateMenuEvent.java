package com.briritor.qbquran.data.bus;

/**
 * Immutable event saying the download state of a mushaf type changed, so menus showing it can
 * refresh. quranType is the type label, unchecked here.
 */
public class UpdateMenuEvent {
    private final String quranType;

    public UpdateMenuEvent(String quranType) {
        this.quranType = quranType;
    }

    public String getQuranType() {
        return quranType;
    }
}
