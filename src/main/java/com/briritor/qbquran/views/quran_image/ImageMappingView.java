/*
 * Receives the outcome of a mapping request: the response on success, or an error message on
 * failure.
 */
package com.briritor.qbquran.views.quran_image;

import com.briritor.qbquran.base.BaseView;
import com.briritor.qbquran.data.network.MappingResponse;

public interface ImageMappingView extends BaseView {
    void onMappingSuccess(MappingResponse result);
    void onMappingFailed(String error);
}
