/*
 * Describes an available mapping update for one quran type: a base URL, the latest version number,
 * and a list of page numbers, all read by Gson.
 */
package com.briritor.qbquran.data.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdateMapping {

    @SerializedName("quran_type")
    private String quranType;

    @SerializedName("base_url")
    private String baseUrl;

    @SerializedName("last_version")
    private int mappingVersion;

    /**
     * A list of boxed Integer values, so entries can be null if the JSON array holds nulls. The
     * list itself is null when pages is absent.
     */
    @SerializedName("pages")
    private ArrayList<Integer> pages;

    public String getQuranType() {
        return quranType;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getMappingVersion() {
        return mappingVersion;
    }

    public ArrayList<Integer> getPages() {
        return pages;
    }
}
