/*
 * One-method contract that hands an implementer an int position to update for.
 */
package com.briritor.qbquran.views.quran_image;

public interface QuranImageInterUpdateable {
    void update(int position);
}
