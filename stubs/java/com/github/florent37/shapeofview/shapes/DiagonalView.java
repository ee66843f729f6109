// Stand-in for ShapeOfView's old-coordinates DiagonalView: hands on to the served io.github.florent37.shapeofview.shapes.DiagonalView.
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.util.AttributeSet;

public class DiagonalView extends io.github.florent37.shapeofview.shapes.DiagonalView {

    public DiagonalView(Context context) {
        super(context);
    }

    public DiagonalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiagonalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
