/*
 * Callbacks a downloader reports through: per-file progress, failure and completion, plus per-page
 * progress and failure.
 */
package com.briritor.qbquran.views;

public interface DownloaderView {
    void onProgress(String filename, int progress);
    void onFailure(String filename, String errorMessage);
    void onFailDownload(String errorMessage, int page);
    void onComplete(String filename);

    void onProgressDownload(int page);
}
