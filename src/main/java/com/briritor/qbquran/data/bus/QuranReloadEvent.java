package com.briritor.qbquran.data.bus;

/**
 * Immutable event asking the image page with this page number to load its content again.
 */
public class QuranReloadEvent {

    private final int page;

    public QuranReloadEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
