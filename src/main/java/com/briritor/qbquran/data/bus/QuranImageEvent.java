/*
 * Immutable event pairing a page number with a status string. The constructor takes the page first
 * and the status second.
 */
package com.briritor.qbquran.data.bus;

public class QuranImageEvent {
    private final int page;
    private final String status;

    public QuranImageEvent(int page, String status) {
        this.page = page;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public int getPage() {
        return page;
    }
}
