/*
 * Fixed default location: decimal-degree coordinates, an altitude, a whole-number timezone offset
 * and the names of a city, locality and country.
 */
package com.briritor.qbquran;

public class Constants {

    public static final double DEFAULT_LATITUDE = -6.9147444;
    public static final double DEFAULT_LONGITUDE = 107.6098111;
    public static final double DEFAULT_ALTITUDE = 727;

    public static final int DEFAULT_TIMEZONE = 7;

    public static final String DEFAULT_CITY = "Kota Bandung";
    public static final String DEFAULT_LOCALITY = "Sumurbandung";
    public static final String DEFAULT_COUNTRY = "Indonesia";
    public static final String DEFAULT_COUNTRY_CODE = "ID";

}
