/*
 * Declares the callbacks for receiving the list of tafsir files or a failure.
 */
package com.briritor.qbquran.views.setting;

import com.briritor.qbquran.data.TafsirFile;

import java.util.List;

public interface DownloadTafsirView {
    void onGetTafsir(List<TafsirFile> files);

    void onFailed();
}
