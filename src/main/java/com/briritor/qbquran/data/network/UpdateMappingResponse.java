/*
 * Wraps a single UpdateMapping read from the data key, alongside the status fields inherited from
 * StatusResponse.
 */
package com.briritor.qbquran.data.network;

import com.google.gson.annotations.SerializedName;

public class UpdateMappingResponse extends StatusResponse{

    @SerializedName("data")
    private UpdateMapping deviceApp;

    public UpdateMapping getDeviceApp() {
        return deviceApp;
    }
}
