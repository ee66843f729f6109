/*
 * Reports when a horizontal scroll has come to rest by polling its position. startScrollerTask
 * samples getScrollX and posts scrollerTask 100 ms later. Each run compares the current position
 * with the last sample: if they match it tells the listener once, and otherwise it stores the new
 * sample and posts itself again.
 */
package com.selnevia.breast_workout02.modle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }

    private static final int delay = 100;
    private OnScrollStoppedListener onScrollStoppedListener;
    private int initialPosition;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            // Two equal samples 100 ms apart count as stopped: 0 then 0 fires the listener, while
            // 0 then 40 stores 40 and checks again.
            if (initialPosition - getScrollX() == 0) {
                if (onScrollStoppedListener != null)
                    onScrollStoppedListener.onScrollStopped();
            } else {
                initialPosition = getScrollX();
                postDelayed(scrollerTask, delay);
            }
        }
    };

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        onScrollStoppedListener = listener;
    }

    // polls the scroll position until it stops changing
    public void startScrollerTask() {
        initialPosition = getScrollX();
        // Drops any pending run so that repeated starts keep only one polling chain.
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, delay);
    }
}
