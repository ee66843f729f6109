// Stand-in for MPAndroidChart's CombinedChart: draws the bars and lines it is given, zoomable in x by code and dragged by touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class CombinedChart extends View {

    public enum DrawOrder {BAR, BUBBLE, LINE, CANDLE, SCATTER}

    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private CombinedData mData;
    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private float mScaleX = 1f, mScroll, mLastTouchX;
    private float xMin, xMax, yMin, yMax, left, top, bottom, contentWidth;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    // The stand-in draws no grid background, bar shadow or highlight, and has no pinch or double-tap zoom.
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawOrder(DrawOrder[] order) {
        mDrawOrder = order;
    }

    public void setData(CombinedData data) {
        mData = data;
        invalidate();
    }

    // Multiplies the x scale (never below 1); the view keeps its left edge.
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mScaleX = Math.max(1f, mScaleX * scaleX);
        invalidate();
    }

    public void fitScreen() {
        mScaleX = 1f;
        mScroll = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScaleX <= 1f) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float visible = getWidth() - 2 * left;
            mScroll = Math.max(0, Math.min(mScroll + mLastTouchX - event.getX(), visible * (mScaleX - 1)));
            invalidate();
        }
        mLastTouchX = event.getX();
        return true;
    }

    private float px(float x) {
        return left - mScroll + (x - xMin) / (xMax - xMin) * contentWidth;
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private static String format(float value) {
        return String.valueOf(Math.round(value * 10) / 10f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) return;
        left = 16 * density;
        top = 28 * density;
        bottom = getHeight() - 24 * density;
        contentWidth = (getWidth() - 2 * left) * mScaleX;
        xMin = mXAxis.getAxisMinimum() != null ? mXAxis.getAxisMinimum() : 0;
        xMax = mXAxis.getAxisMaximum() != null ? mXAxis.getAxisMaximum() : mData.getXMax();
        yMin = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : 0;
        yMax = Math.max(mData.getYMax() * 1.15f, yMin + 1);
        if (xMax <= xMin) xMax = xMin + 1;

        canvas.save();
        canvas.clipRect(0, 0, getWidth() - left / 2, getHeight());
        paint.setTypeface(mData.getValueTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.BAR && mData.getBarData() != null) drawBars(canvas, mData.getBarData());
            if (order == DrawOrder.LINE && mData.getLineData() != null) drawLines(canvas, mData.getLineData());
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF444444);
        paint.setTextSize(10 * density);
        boolean labelsOnTop = mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM;
        for (float x = (float) Math.ceil(xMin); x <= xMax; x += mXAxis.getGranularity()) {
            String label = mXAxis.getValueFormatter() != null ? mXAxis.getValueFormatter().getFormattedValue(x) : format(x);
            canvas.drawText(label, px(x), getHeight() - 8 * density, paint);
            if (labelsOnTop) canvas.drawText(label, px(x), 14 * density, paint);
        }
        canvas.restore();
    }

    private void drawBars(Canvas canvas, BarData data) {
        float half = data.getBarWidth() / 2;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(px(e.getX() - half), py(e.getY()), px(e.getX() + half), py(yMin), paint);
                if (set.isDrawValuesEnabled()) drawValue(canvas, set.getValueTextColor(), set.getValueTextSize(), e);
            }
        }
    }

    private void drawLines(Canvas canvas, LineData data) {
        for (LineDataSet set : data.getDataSets()) {
            path.reset();
            for (Entry e : set.getValues()) {
                if (path.isEmpty()) path.moveTo(px(e.getX()), py(e.getY()));
                else path.lineTo(px(e.getX()), py(e.getY()));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            for (Entry e : set.getValues()) {
                if (set.getCircleRadius() > 0) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px(e.getX()), py(e.getY()), set.getCircleRadius() * density, paint);
                }
                if (set.isDrawValuesEnabled()) drawValue(canvas, set.getValueTextColor(), set.getValueTextSize(), e);
            }
        }
    }

    private void drawValue(Canvas canvas, int color, float size, Entry e) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(size * density);
        canvas.drawText(format(e.getY()), px(e.getX()), py(e.getY()) - 4 * density, paint);
    }
}
