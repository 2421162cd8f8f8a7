/*
 * Immutable event carrying only a page number, fixed at construction.
 */
package com.briritor.qbquran.data.bus;

public class QuranMappingEvent {

    private final int page;

    public QuranMappingEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
