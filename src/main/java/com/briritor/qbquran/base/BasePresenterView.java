package com.briritor.qbquran.base;

/**
 * V is the view type a presenter drives.
 */
public interface BasePresenterView<V> {
    /**
     * Set or attach the view to this presenter
     */
    void attachView(V view);

    /**
     * Reverses attachView.
     */
    void detachView();
}
