/*
 * Holds only the EventType enum, with the three download states DOWNLOADING, DOWNLOADED and ERROR.
 */
package com.briritor.qbquran.data.bus;

public class MushafTypeDownloadEvent {
    public enum EventType {DOWNLOADING, DOWNLOADED, ERROR }
}
