/*
 * Measures as a LinearLayout whose width is at most 240dp. It always replaces the parent's width
 * spec, whatever its mode or size, while the height spec passes through unchanged.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quarenia.uicommon.utils.DensityUtils;

public class GuideMessageLinearLayout extends LinearLayout {

    public GuideMessageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidthSpec = MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(240), MeasureSpec.AT_MOST);
        super.onMeasure(newWidthSpec, heightMeasureSpec);
    }

}
