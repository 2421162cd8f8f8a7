/*
 * Holds marker data (code, name, Quran type, surah, ayah, page, note and creation time) as a
 * Gson-mapped request object. Every field has a setter, so an instance can be filled step by step
 * after the no-arg constructor, or all at once through the full constructor.
 */
package com.briritor.qbquran.data.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TilawahRequest {

    @SerializedName(value = "marker_code")
    @Expose
    private int markerCode;

    @SerializedName(value = "name")
    @Expose
    private String name;

    /**
     * Sent under quran_type although the Java name is typeQuran, so renaming the field does not
     * change the JSON key.
     */
    @SerializedName(value = "quran_type")
    @Expose
    private String typeQuran;

    @SerializedName(value = "surah")
    @Expose
    private int surah;

    @SerializedName(value = "ayah")
    @Expose
    private int ayah;

    @SerializedName(value = "page")
    @Expose
    private int page;

    @SerializedName(value = "note")
    @Expose
    private String note;

    @SerializedName(value = "created_date")
    @Expose
    private long createdDate;

    /**
     * Leaves the ints and createdDate at 0 and the strings null until the setters run. A default
     * Gson omits the null strings from its output.
     */
    public TilawahRequest(){
    }

    public TilawahRequest(int markerCode, String name, String typeQuran, int surah, int ayah, int page, String note, long createdDate) {
        this.markerCode = markerCode;
        this.name = name;
        this.typeQuran = typeQuran;
        this.surah = surah;
        this.ayah = ayah;
        this.page = page;
        this.note = note;
        this.createdDate = createdDate;
    }

    public int getMarkerCode() {
        return markerCode;
    }

    public void setMarkerCode(int markerCode) {
        this.markerCode = markerCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeQuran() {
        return typeQuran;
    }

    public void setTypeQuran(String typeQuran) {
        this.typeQuran = typeQuran;
    }

    public int getSurah() {
        return surah;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }

    public int getAyah() {
        return ayah;
    }

    public void setAyah(int ayah) {
        this.ayah = ayah;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }


}
