package com.briritor.qbquran.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The translation pane shown beside the page images. Showing it splits the screen between the
 * pages and this pane; hiding it gives the pages the whole screen.
 */
public class SplitLayout extends LinearLayout {

    public SplitLayout(Context context) {
        super(context);
    }

    public SplitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the pane gives up its space.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
