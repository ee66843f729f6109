// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview): one dot per page of the nearest ViewPager, the selected one in the theme's colorAccent.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View {

    private static final int COUNT_DEFAULT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor = accentColor(getContext());
    private int selection;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The position is kept as given, so one outside 0 to count-1 selects no dot; the library's
     * view clamps it into that range.
     */
    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    // The dots switch without animation, whatever the type.
    public void setAnimationType(AnimationType type) {
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(
                context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName()), value, true);
        return value.data;
    }

    // The count comes from the adapter of the ViewPager nearest in the view tree.
    private int getCount() {
        // Any pager in an ancestor's subtree counts, whereas the library's view uses the pager
        // named by its piv_viewPager attribute.
        for (ViewParent parent = getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewPager pager = findPager((ViewGroup) parent);
            if (pager != null)
                return pager.getAdapter() != null ? pager.getAdapter().getCount() : COUNT_DEFAULT;
        }
        return COUNT_DEFAULT;
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) return (ViewPager) child;
            if (child instanceof ViewGroup) {
                ViewPager pager = findPager((ViewGroup) child);
                if (pager != null) return pager;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int count = getCount();
        int width = (int) ((count * 12 + (count - 1) * 8) * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (12 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float radius = 6 * density, step = 20 * density;
        int count = getCount();
        float x = (getWidth() - (count * step - 8 * density)) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : 0x80808080);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
