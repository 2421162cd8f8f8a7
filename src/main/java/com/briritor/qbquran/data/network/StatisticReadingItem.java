package com.briritor.qbquran.data.network;

/**
 * Type of StatisticReading's "total" and "average" values. Nothing in the module reads one, so its
 * keys are not known here and none are declared.
 */
public class StatisticReadingItem {
}
