package com.briritor.qbquran.views;

/**
 * Callbacks a download reports through: progress, failure and completion.
 */
public interface DownloaderView {
    void onProgress(String s, int progress);
    void onFailure(String s, String string);
    void onFailDownload(String tag, int resultCode);
    void onComplete(String s);

    void onProgressDownload(int progress);
}
