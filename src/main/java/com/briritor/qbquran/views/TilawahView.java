/*
 * Network callbacks for tilawah: loading gives a TilawahResponse or an ErrorResponse, deleting
 * gives a message or an ErrorResponse, and pembatas sync gives a list of responses.
 */
package com.briritor.qbquran.views;

import com.briritor.qbquran.base.BaseView;
import com.briritor.qbquran.data.network.ErrorResponse;
import com.briritor.qbquran.data.network.PembatasResponse;
import com.briritor.qbquran.data.network.TilawahResponse;

import java.util.List;

/**
 * Network Responses ONLY
 * Tilawah Network Request Operations
 */
public interface TilawahView extends BaseView{
    void onLoadTilawah(TilawahResponse tilawahResponse);
    void onLoadTilawahFail(ErrorResponse errorResponse);
    void onDeleteSuccess(String message);
    void onDeleteFailed(ErrorResponse errorResponse);

    void onSyncPembatas(List<PembatasResponse> data);
}
