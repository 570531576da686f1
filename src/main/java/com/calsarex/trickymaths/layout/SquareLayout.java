/*
 * Sizes a LinearLayout to the fixed width-to-height ratio mScale, which at 1 makes it square.
 * onMeasure picks the largest box of that ratio that fits the offered size, then passes both sides
 * as EXACTLY specs to the normal LinearLayout measure.
 */
package com.calsarex.trickymaths.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {

    private final double mScale = 1;


    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int width; int height;
        // Width drives the size when height is unbounded or the box would otherwise be too wide.
        // For example, w=600 and h=800 give 600x600, and w=800 and h=600 take the else branch and
        // also give 600x600. Adding 0.5 before the int cast rounds to the nearest pixel.
        if ((h * mScale) > w || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = (int)(w / mScale + 0.5);
            width = w;
        } else {
            width = (int)(h * mScale + 0.5);
            height = h;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
