// Stand-in for AVLoadingIndicatorView (com.wang.avi:library): pulsing bars in the theme's colorAccent, animated while visible.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Unlike the library, which reads indicatorName and indicatorColor from its layout attributes,
 * this stub ignores both and always draws the same bars in one color.
 */
public class AVLoadingIndicatorView extends View {

    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color = accentColor(getContext());

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(
                context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName()), value, true);
        return value.data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        float barWidth = getWidth() / (BARS * 2f - 1);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < BARS; i++) {
            double phase = (time % 1000) / 1000.0 * 2 * Math.PI - Math.abs(i - BARS / 2) * 0.8;
            float height = getHeight() * (0.55f + 0.45f * (float) Math.sin(phase));
            float left = i * 2 * barWidth;
            canvas.drawRect(left, (getHeight() - height) / 2, left + barWidth, (getHeight() + height) / 2, paint);
        }
        postInvalidateDelayed(40);
    }
}
