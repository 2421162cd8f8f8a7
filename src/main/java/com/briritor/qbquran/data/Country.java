package com.briritor.qbquran.data;

/**
 * Country kept by UserPreference.saveCountry or read from the country.json asset. Nothing in the
 * module builds or reads one's values, so its keys are not known here and none are declared.
 */
public class Country {
}
