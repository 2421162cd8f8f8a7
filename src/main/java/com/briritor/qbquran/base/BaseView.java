/*
 * Screens implement these callbacks to show or hide progress and handle failed connections.
 */
package com.briritor.qbquran.base;

public interface BaseView {
    void showProgress();

    void dismissProgress();

    void onConnectionFailed();
}
