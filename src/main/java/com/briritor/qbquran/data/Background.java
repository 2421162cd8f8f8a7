package com.briritor.qbquran.data;

/**
 * Element of ApiService.getBackground (bookmark covers), kept by UserPreference.saveBookmarkBg.
 * Nothing in the module builds or reads one's values, so its keys are not known here and none are
 * declared.
 */
public class Background {
}
