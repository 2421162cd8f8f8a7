package com.briritor.qbquran.data.network;

import com.google.gson.annotations.SerializedName;

/**
 * Plain answer of calls that return no data, e.g. a posted share.
 */
public class Result {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
