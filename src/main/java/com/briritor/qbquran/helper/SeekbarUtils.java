/*
 * Tints a SeekBar's progress with one colour, through a ColorStateList on Lollipop and later and a
 * colour filter on the progress layer before that.
 */
package com.briritor.qbquran.helper;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.widget.SeekBar;

public class SeekbarUtils {

    public static void setProgressColor(SeekBar seekBar, int colorProgress) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // ColorStateList takes the first matching state set, so an enabled bar uses
            // colorProgress, a disabled one light grey, and the empty set gives black to anything
            // else.
            int[][] states = new int[][] {
                    new int[] { android.R.attr.state_enabled}, // enabled
                    new int[] { android.R.attr.state_pressed}, // pressed
                    new int[] {-android.R.attr.state_enabled}, // disabled
                    new int[] { } // default
            };

            int[] colorsProgress = new int[] {
                    colorProgress,
                    colorProgress,
                    0xFFCCCCCC,
                    Color.BLACK
            };

            ColorStateList mColorStateListProgress = new ColorStateList(states, colorsProgress);
            seekBar.setProgressTintList(mColorStateListProgress);
        }else {
            // The progress drawable must be a LayerDrawable whose progress layer is a
            // ClipDrawable; any other shape throws here and is caught.
            try {
                LayerDrawable ld = (LayerDrawable) seekBar.getProgressDrawable();
                ClipDrawable shape = (ClipDrawable)ld.findDrawableByLayerId(android.R.id.progress);
                shape.setColorFilter(colorProgress, PorterDuff.Mode.SRC_IN);
            }catch (Exception ignored){
                // keep the default progress color
            }
        }
    }
}
