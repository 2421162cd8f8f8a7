/*
 * Marker event with no fields; its explicit no-argument constructor does nothing.
 */
package com.briritor.qbquran.data.bus;

public class QuranDownloadDone {

    public QuranDownloadDone() {

    }
}
