/*
 * Pairs a prayer label with a time string and a boolean status, and turns itself into JSON through
 * Gson when converted to a string.
 */
package com.briritor.qbquran.data;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class PrayerTimes {

    /**
     * Distinct int codes from 0 to 6, one per named time. The class itself stores a label string,
     * not one of these codes.
     */
    public static final int SUBUH = 0;
    public static final int SYURUQ = 1;
    public static final int DHUHUR = 2;
    public static final int ASAR = 3;
    public static final int MAGHRIB = 4;
    public static final int ISYA = 5;
    public static final int IMSAK = 6;

    private String prayerTime;
    private String time;
    private boolean status;

    public PrayerTimes(String prayerTime, String time, boolean status) {
        this.prayerTime = prayerTime;
        this.time = time;
        this.status = status;
    }

    public String getPrayerTime() {
        return prayerTime;
    }

    public void setPrayerTime(String prayerTime) {
        this.prayerTime = prayerTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @NonNull
    @Override
    public String toString() {
        // Gson serialises the three fields by name, giving JSON with the keys prayerTime, time and
        // status. A new Gson instance is built on every call.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
