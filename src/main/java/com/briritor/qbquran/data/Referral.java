/*
 * Gson model of a pending referral, written and read under the keys "type" and "code".
 */
package com.briritor.qbquran.data;

import com.google.gson.annotations.SerializedName;

/**
 * A pending referral: its partner type and code.
 */
public class Referral {

    @SerializedName("type")
    private String type;

    @SerializedName("code")
    private String code;

    /**
     * There are no setters, so both values stay as given here; either may be null.
     */
    public Referral(String type, String code) {
        this.type = type;
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
