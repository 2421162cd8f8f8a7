/*
 * Stores the user's position and place names, with getters that replace missing names by defaults
 * so callers always get a non-empty label or code. A null or zero-length value counts as missing,
 * while a string of spaces does not. autoLocate starts true for both constructors.
 */
package com.briritor.qbquran.data;

import com.briritor.qbquran.Constants;

public class LocationUser {

    private double latitude;
    private double longitude;
    private double altitude;
    private int timezone;
    private String negara;
    private String kota;
    private String kabupaten;
    private String countryCode;
    private boolean autoLocate = true;

    public LocationUser() {
    }

    /**
     * Leaves altitude and timezone at 0 and autoLocate at true.
     */
    public LocationUser(double latitude, double longitude, String kota, String kabupaten, String countryCode, String negara) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.kota = kota;
        this.kabupaten = kabupaten;
        this.countryCode = countryCode;
        this.negara = negara;
    }

    public String getNegara() {
        if(negara != null && negara.length() > 0) {
            return negara;
        } else {
            return Constants.DEFAULT_COUNTRY;
        }
    }

    public void setNegara(String negara) {
        this.negara = negara;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    /**
     * Falls back to the fixed label "Lokasi Anda" when kota is null or empty.
     */
    public String getKota() {

        if(kota != null && kota.length() > 0) {
            return kota;
        } else {
            return "Lokasi Anda";
        }

    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    /**
     * Checks kabupaten first, then the raw kota field, then the same fixed label as getKota. For
     * example, with kabupaten empty and kota set, it returns kota.
     */
    public String getKabupaten() {
        if(kabupaten != null && kabupaten.length() > 0) {
            return kabupaten;
        } else if(kota != null && kota.length() > 0) {
            return kota;
        } else {
            return "Lokasi Anda";
        }
    }

    public void setKabupaten(String kabupaten) {
        this.kabupaten = kabupaten;
    }

    /**
     * The setters store values as given, including null or empty. The fallback applies only on
     * read, so the field itself may stay empty while the getter returns
     * Constants.DEFAULT_COUNTRY_CODE.
     */
    public String getCountryCode() {
        if(countryCode != null && countryCode.length() > 0) {
            return countryCode;
        } else {
            return Constants.DEFAULT_COUNTRY_CODE;
        }
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isAutoLocate() {
        return autoLocate;
    }

    public void setAutoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }
}
