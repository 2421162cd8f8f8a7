/*
 * Tracks one surah as listed for a qari. The names, location, ayah count and qari name are given
 * at construction, while the progress fields change through setters. Equality depends on surahId
 * alone, so list lookups find the entry for a surah whatever its progress values are.
 */
package com.briritor.qbquran.data;

import androidx.annotation.Nullable;

public class QariSurahState {
    private int surahId;
    private String surahName;
    private String arabic;
    private String translate;
    private String location;
    private int numAyah;
    private String qariName;
    private int stateAyah;
    private int totalDownloaded;
    private boolean downloading;

    /**
     * stateAyah, totalDownloaded and downloading are not parameters; they keep their defaults of
     * 0, 0 and false until set.
     */
    public QariSurahState(int surahId, String surahName, String arabic, String translate, String location, int numAyah, String qariName) {
        this.surahId = surahId;
        this.surahName = surahName;
        this.arabic = arabic;
        this.translate = translate;
        this.location = location;
        this.numAyah = numAyah;
        this.qariName = qariName;
    }

    public int getSurahId() {
        return surahId;
    }

    public void setSurahId(int surahId) {
        this.surahId = surahId;
    }

    public String getSurahName() {
        return surahName;
    }

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getNumAyah() {
        return numAyah;
    }

    public void setNumAyah(int numAyah) {
        this.numAyah = numAyah;
    }

    public String getQariName() {
        return qariName;
    }

    public void setQariName(String qariName) {
        this.qariName = qariName;
    }

    public int getStateAyah() {
        return stateAyah;
    }

    public void setStateAyah(int stateAyah) {
        this.stateAyah = stateAyah;
    }

    public int getTotalDownloaded() {
        return totalDownloaded;
    }

    public void setTotalDownloaded(int totalDownloaded) {
        this.totalDownloaded = totalDownloaded;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Null or any other type fails instanceof and returns false. For two states whose surahId
        // is 5, equals is true even if one has totalDownloaded 3 and the other 0, so List.indexOf
        // or remove finds an entry by surah id alone.
        if (obj instanceof QariSurahState) {
            return ((QariSurahState) obj).getSurahId() == this.getSurahId();
        }

        return false;
    }
}
