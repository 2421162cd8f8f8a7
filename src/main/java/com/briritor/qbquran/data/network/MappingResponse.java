/*
 * Gson target that pairs a viewport width and height, both kept as strings, with the list of
 * ImageAyahMapping blocks read from the data key. The list is null when data is absent.
 */
package com.briritor.qbquran.data.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MappingResponse {

    @SerializedName("viewportWidth")
    private String vpWidht;

    @SerializedName("viewportHeight")
    private String vpHeight;

    @SerializedName("data")
    private List<ImageAyahMapping> ayahMapping;

    public String getVpWidht() {
        return vpWidht;
    }

    public String getVpHeight() {
        return vpHeight;
    }

    public List<ImageAyahMapping> getAyahMapping() {
        return ayahMapping;
    }
}
