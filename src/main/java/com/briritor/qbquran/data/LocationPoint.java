/*
 * Gson model of a point location: a fixed "Point" type plus the coordinate array the caller passes
 * in, extended by LocationLogQuran.
 */
package com.briritor.qbquran.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GeoJSON point: coordinates are {longitude, latitude}, in that order.
 */
public class LocationPoint {

    /**
     * Set by its initializer rather than the constructor, so every instance built here serializes
     * "Point".
     */
    @Expose
    @SerializedName("type")
    private final String type = "Point";

    @Expose
    @SerializedName("coordinates")
    private final double[] coordinates;

    public LocationPoint(double[] coordinates) {
        this.coordinates = coordinates;
    }
}
