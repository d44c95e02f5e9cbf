/*
 * Caps the ScrollView's height at a maximum read from attributes at construction. When that value
 * is positive, onMeasure swaps the parent's height spec for AT_MOST that maximum. Otherwise the
 * parent's spec passes through untouched.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.quarenia.trade.R;

public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);

        // getLayoutDimension yields pixels, or negative codes for match_parent and wrap_content.
        // Those codes and the absent-attribute default of 0 all fail the > 0 test, so no cap
        // applies.
        maxHeight = array.getLayoutDimension(0, maxHeight);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec;
        if (maxHeight > 0) {
            // This replaces the parent's height constraint instead of combining with it, so a
            // parent offering less than maxHeight is not respected here.
            expandSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else {
            expandSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
