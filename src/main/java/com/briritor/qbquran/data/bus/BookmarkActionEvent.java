/*
 * Immutable event holding a single status string, set in the constructor and never changed.
 */
package com.briritor.qbquran.data.bus;

public class BookmarkActionEvent {
    private final String status;

    public BookmarkActionEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
