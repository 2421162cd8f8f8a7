package com.briritor.qbquran.helper.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.briritor.qbquran.R;

/**
 * A RadioGroup drawn as a segmented control: every RadioButton child is a segment outlined in the
 * tint colour, and the checked segment is filled with it.
 */
public class SegmentedGroup extends RadioGroup {
    private int tintColor;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        tintColor = ContextCompat.getColor(context, R.color.colorAccent);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateBackground();
    }

    /**
     * Restyles every segment at once, so it can be called again when the theme changes.
     */
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        updateBackground();
    }

    private void updateBackground() {
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        // Checked text is white on the filled segment; unchecked text takes the tint colour.
        ColorStateList textColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{Color.WHITE, tintColor});
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                GradientDrawable checked = new GradientDrawable();
                checked.setColor(tintColor);
                checked.setStroke(stroke, tintColor);
                GradientDrawable unchecked = new GradientDrawable();
                unchecked.setColor(Color.TRANSPARENT);
                unchecked.setStroke(stroke, tintColor);
                StateListDrawable background = new StateListDrawable();
                background.addState(new int[]{android.R.attr.state_checked}, checked);
                background.addState(new int[]{}, unchecked);
                button.setBackground(background);
                button.setButtonDrawable(null);
                button.setTextColor(textColors);
            }
        }
    }
}
