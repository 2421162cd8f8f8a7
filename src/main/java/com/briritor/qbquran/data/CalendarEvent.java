package com.briritor.qbquran.data;

/**
 * Calendar event kept by UserPreference.saveEventCalendar. Nothing in the module builds or reads
 * one's values, so its keys are not known here and none are declared.
 */
public class CalendarEvent {
}
