/*
 * Describes one positioned block, given by left, top, width and height, that is tied to a surah
 * and an ayah, as read by Gson. Every value is kept as a String, the coordinates included, so
 * callers must parse the numbers themselves.
 */
package com.briritor.qbquran.data.network;

import com.google.gson.annotations.SerializedName;

public class ImageAyahMapping {

    @SerializedName("surah")
    private String surah;

    @SerializedName("ayah")
    private String ayah;

    @SerializedName("block")
    private String block;

    @SerializedName("left")
    private String left;

    @SerializedName("top")
    private String top;

    /**
     * Read from the JSON key width, although the field and its getter are spelled widht.
     */
    @SerializedName("width")
    private String widht;

    @SerializedName("height")
    private String height;

    public String getAyah() {
        return ayah;
    }

    public String getBlock() {
        return block;
    }

    public String getLeft() {
        return left;
    }

    public String getTop() {
        return top;
    }

    public String getWidht() {
        return widht;
    }

    public String getHeight() {
        return height;
    }

    public String getSurah() {
        return surah;
    }
}
