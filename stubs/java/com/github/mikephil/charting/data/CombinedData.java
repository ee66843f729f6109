// Stand-in for MPAndroidChart's CombinedData: the line and bar data of a CombinedChart.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

public class CombinedData {

    private LineData mLineData;
    private BarData mBarData;
    private Typeface mValueTypeface;

    public void setData(LineData data) {
        mLineData = data;
    }

    public void setData(BarData data) {
        mBarData = data;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    /**
     * Only stored here; MPAndroidChart hands the typeface on to every data set.
     */
    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        if (mLineData != null) max = Math.max(max, mLineData.getXMax());
        if (mBarData != null) max = Math.max(max, mBarData.getXMax());
        return max;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        if (mLineData != null) max = Math.max(max, mLineData.getYMax());
        if (mBarData != null) max = Math.max(max, mBarData.getYMax());
        return max;
    }
}
