package com.talrator.hritik.ignite_quotes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// FrameLayout that measures its height with the width spec, so it stays square
public class SquareLayout extends FrameLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the measured height follows the width
        // and ignores the parent's height limit.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
