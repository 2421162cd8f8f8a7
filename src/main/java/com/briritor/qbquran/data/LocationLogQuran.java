package com.briritor.qbquran.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where a reading session took place: a GeoJSON point ({longitude, latitude}) plus the city name.
 */
public class LocationLogQuran extends LocationPoint {

    @Expose
    @SerializedName("city")
    private final String city;

    public LocationLogQuran(double[] coordinates, String city) {
        super(coordinates);
        this.city = city;
    }
}
