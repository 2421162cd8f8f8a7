/*
 * Immutable event carrying a single boolean, isShow, fixed at construction.
 */
package com.briritor.qbquran.data.bus;

public class PopupEvent {

    private final boolean isShow;

    public PopupEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
