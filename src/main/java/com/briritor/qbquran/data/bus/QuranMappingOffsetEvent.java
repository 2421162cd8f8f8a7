/*
 * Immutable event with two int layout measurements, a height and a top. The constructor takes the
 * height first, and swapping the two still compiles.
 */
package com.briritor.qbquran.data.bus;

public class QuranMappingOffsetEvent {
    private final int heightLayout;
    private final int topLayout;

    public QuranMappingOffsetEvent(int heightLayout, int topLayout) {
        this.heightLayout = heightLayout;
        this.topLayout = topLayout;
    }

    public int getHeightLayout() {
        return heightLayout;
    }

    public int getTopLayout() {
        return topLayout;
    }
}
