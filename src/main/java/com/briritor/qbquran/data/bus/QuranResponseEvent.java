/*
 * Event with a Status of OK or ERROR and an optional message. The one-argument constructor sets
 * the message to null explicitly, and both fields are public and writable.
 */
package com.briritor.qbquran.data.bus;

import androidx.annotation.NonNull;

public class QuranResponseEvent {

    public enum Status { OK, ERROR }

    public Status status;
    public String message;

    public QuranResponseEvent(@NonNull Status status) {
        this.status = status;
        message = null;
    }

    public QuranResponseEvent(@NonNull Status status, String message) {
        this.status = status;
        this.message = message;
    }
}
