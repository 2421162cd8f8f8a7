/*
 * Callback contract for a view that receives a fetched list of mappings, single successful content
 * or mapping updates, and separate failure messages for fetching and updating.
 */
package com.briritor.qbquran.views.quran_image;

import com.briritor.qbquran.base.BaseView;
import com.briritor.qbquran.data.network.UpdateMapping;

import java.util.List;

public interface UpdateMappingView extends BaseView {
    void onGetContents(List<UpdateMapping> updateMappings);

    void onUpdateContentSuccess(UpdateMapping updateMapping);

    void onFailed(String message);

    void onUpdateFailed(String message);

    void onUpdateMappingSuccess(UpdateMapping updateMapping);
}
