/*
 * Reading statistics: total and average StatisticReadingItem values plus a ranking and a points
 * count, each with a getter and a setter.
 */
package com.briritor.qbquran.data.network;

import com.google.gson.annotations.SerializedName;

public class StatisticReading {
    /**
     * There is no SerializedName here, so Gson matches total, average and ranking by their field
     * names. Renaming these fields changes the JSON keys they read.
     */
    private StatisticReadingItem total;
    private StatisticReadingItem average;
    private long ranking;

    /**
     * point comes from the qbpoints key. As a long it is 0 when the key is missing.
     */
    @SerializedName("qbpoints")
    private long point;

    public StatisticReadingItem getTotal() {
        return total;
    }

    public void setTotal(StatisticReadingItem total) {
        this.total = total;
    }

    public StatisticReadingItem getAverage() {
        return average;
    }

    public void setAverage(StatisticReadingItem average) {
        this.average = average;
    }

    public long getRanking() {
        return ranking;
    }

    public void setRanking(long ranking) {
        this.ranking = ranking;
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }
}
