/*
 * Immutable holder of a single status string, set once in the constructor and read through
 * getStatus.
 */
package com.briritor.qbquran.data.bus;

public class TilawahkuActionEvent {
    private final String status;

    public TilawahkuActionEvent(String status ) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }
}
