/*
 * Gson target for a reading-position record that also carries the status fields inherited from
 * StatusResponse. It locates a spot by surah, ayah and page, names the quran type, and keeps a
 * note and raw timestamp strings. It links a marker in two ways: by markerCode and as a nested
 * PembatasResponse.
 */
package com.briritor.qbquran.data.network;

import com.google.gson.annotations.SerializedName;

public class TilawahResponse extends StatusResponse {

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("quran_type")
    private String typeQuran;

    /**
     * surah, ayah, page and markerCode are ints, so any that the JSON omits read as 0 rather than
     * null.
     */
    @SerializedName("surah")
    private int surah;

    @SerializedName("ayah")
    private int ayah;

    @SerializedName("page")
    private int page;

    @SerializedName("note")
    private String note;

    @SerializedName("created_at")
    private String createdDate;

    @SerializedName("modified_at")
    private String modifiedDate;

    @SerializedName("marker_code")
    private int markerCode;

    /**
     * Null when the marker key is absent, whatever value markerCode holds.
     */
    @SerializedName("marker")
    private PembatasResponse pembatasResponse;

    public String getId() {
        return id;
    }

    public int getMarkerCode() {
        return markerCode;
    }

    public String getName() {
        return name;
    }

    public String getTypeQuran() {
        return typeQuran;
    }

    public int getSurah() {
        return surah;
    }

    public int getAyah() {
        return ayah;
    }

    public int getPage() {
        return page;
    }

    public String getNote() {
        return note;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public PembatasResponse getPembatasResponse() {
        return pembatasResponse;
    }
}
