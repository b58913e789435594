// Small replacement for the ArcLayout library (not served here): it lays its children out,
// centred and evenly spaced, on a half circle that rises from the middle of its bottom edge.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {

    /**
     * This stub reads no arc settings from attrs, unlike the ArcLayout library, which takes its
     * origin and radius from layout attributes.
     */
    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int width = right - left;
        int height = bottom - top;
        int childMax = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            childMax = Math.max(childMax, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        int radius = Math.max(0, Math.min(width / 2, height) - childMax / 2);
        int centerX = width / 2;
        int centerY = height - childMax / 2;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = Math.PI * (count == 1 ? 0.5 : (double) i / (count - 1));
            int x = centerX - (int) Math.round(radius * Math.cos(angle));
            int y = centerY - (int) Math.round(radius * Math.sin(angle));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }
}
