package com.briritor.qbquran.data.network;

import com.google.gson.annotations.SerializedName;

/**
 * Base of server answers: the "error" object is null when the call succeeded.
 */
public class StatusResponse {

    @SerializedName("error")
    private ErrorResponse errorResponse;

    public StatusResponse() {
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }
}
