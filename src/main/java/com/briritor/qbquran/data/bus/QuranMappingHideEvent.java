/*
 * Marker event with no fields and an empty no-argument constructor.
 */
package com.briritor.qbquran.data.bus;

public class QuranMappingHideEvent {

    public QuranMappingHideEvent() {

    }
}
