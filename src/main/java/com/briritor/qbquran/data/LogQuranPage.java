/*
 * Holds the time spent on one page of a reading session, with the surah name and whether murottal
 * was playing and the screen was on, under snake_case JSON keys. With no constructor declared, a
 * new object starts at page 0, duration 0, surah null and both flags false.
 */
package com.briritor.qbquran.data;

import com.google.gson.annotations.SerializedName;

public class LogQuranPage {

    @SerializedName("page")
    private int page;

    @SerializedName("duration")
    private long duration;

    @SerializedName("surah")
    private String surah;

    @SerializedName("is_playing_murottal")
    private boolean isPlayingMurottal;

    @SerializedName("is_screen_on")
    private boolean isScreenOn;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSurah() {
        return surah;
    }

    public void setSurah(String surah) {
        this.surah = surah;
    }

    public boolean isPlayingMurottal() {
        return isPlayingMurottal;
    }

    public void setPlayingMurottal(boolean playingMurottal) {
        isPlayingMurottal = playingMurottal;
    }

    public boolean isScreenOn() {
        return isScreenOn;
    }

    public void setScreenOn(boolean screenOn) {
        isScreenOn = screenOn;
    }

}
