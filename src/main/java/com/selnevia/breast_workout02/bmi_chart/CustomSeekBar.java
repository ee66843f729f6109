package com.selnevia.breast_workout02.bmi_chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;

/**
 * Seek bar whose track is painted as consecutive colored bands, one per ProgressItem, each as wide
 * as its share of the total set by adjustRanges.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    /**
     * It is the ArrayList, which will be contains the different colors and
     * length of seekbar
     */
    private ArrayList<ProgressItem> mProgressItemsList;

    private int maxLength = 0;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * It is the function, which is use for passing the array list which contains
     * colors and length
     *
     * @param data
     */
    public void initData(ArrayList<ProgressItem> data) {
        this.mProgressItemsList = data;
    }

    public void add(int color) {
        if (mProgressItemsList == null) {
            mProgressItemsList = new ArrayList<ProgressItem>();
        }
        ProgressItem temp = new ProgressItem();
        temp.color = color;
        mProgressItemsList.add(temp);
    }

    /**
     * Reads ranges by item index, so it needs at least as many entries as there are items, and
     * items must already exist. maxLength becomes their sum and is the divisor used in onDraw.
     */
    public void adjustRanges(int[] ranges) {
        maxLength = 0;
        for (int i = 0; i < mProgressItemsList.size(); i++) {
            mProgressItemsList.get(i).progressItemPercentage = ranges[i];
            maxLength += ranges[i];
        }
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * In this on draw method, first of all passed array list for the preference
     * of seekbar according to colors and length then creating object of Paint and
     * Rect including android.graphics file then dividing the seekbar according to
     * the length and allotting the color to the particular length
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // With an empty list neither the colored bands nor the default track and thumb are drawn.
        if (mProgressItemsList.size() > 0) {
            int thumbOffset = getThumbOffset();

            // Bands cover the width minus one thumb offset on each side, so the thumb center can
            // reach both ends.
            int width = getWidth() - thumbOffset * 2;
            int height = getHeight();
            int startAt = thumbOffset;
            int progress = 0;
            for (int i = 0; i < mProgressItemsList.size(); i++) {
                ProgressItem progressItem = mProgressItemsList.get(i);
                Paint progressPaint = new Paint();
                progressPaint.setColor(progressItem.color);
                // Example: width 900, share 25, maxLength 100 gives a band 225 px wide.
                progress = (int) (progressItem.progressItemPercentage * width / maxLength);
                progress += startAt;
                // The last band is stretched to the right edge so that rounding never leaves an
                // unpainted gap.
                if (i == mProgressItemsList.size() - 1 && progress != width) {
                    progress = width + thumbOffset;
                }
                Rect progressRect = new Rect();
                // Bands are inset vertically by half the thumb offset at the top and at the
                // bottom.
                progressRect.set(startAt, thumbOffset / 2, progress, height - thumbOffset / 2);
                canvas.drawRect(progressRect, progressPaint);
                startAt = progress;
            }
            // The default track and thumb are drawn after the bands so that they appear on top.
            super.onDraw(canvas);
        }

    }
}
