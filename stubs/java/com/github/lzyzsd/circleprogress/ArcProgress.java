// Stand-in for CircleProgress's ArcProgress (com.github.lzyzsd:circleprogress): an open arc filled to progress/max; getProgress() returns what was set.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {

    private static final float ARC_ANGLE = 288f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private int max = 100;
    private int textColor = Color.WHITE;
    private float textSize;
    private String suffixText = "%";
    private int finishedStrokeColor = Color.WHITE;
    private final int unfinishedStrokeColor = Color.rgb(72, 106, 176);

    public ArcProgress(Context context) {
        this(context, null);
    }

    /**
     * attrs goes only to View and none of the arc_* attributes is read, so colors, sizes, suffix
     * and max keep these defaults unless a setter changes them; the library's view takes them from
     * XML.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 40 * getResources().getDisplayMetrics().scaledDensity;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (this.progress > max) this.progress %= max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 4 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight());
        rect.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        rect.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        float startAngle = 270 - ARC_ANGLE / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(rect, startAngle, ARC_ANGLE, false, paint);
        paint.setColor(finishedStrokeColor);
        canvas.drawArc(rect, startAngle, progress / max * ARC_ANGLE, false, paint);
        if (textSize > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText((int) progress + suffixText, getWidth() / 2f,
                    getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
