package com.briritor.qbquran.data.network;

import com.google.gson.annotations.SerializedName;

/**
 * Error part of a server answer (StatusResponse's "error" object).
 */
public class ErrorResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
