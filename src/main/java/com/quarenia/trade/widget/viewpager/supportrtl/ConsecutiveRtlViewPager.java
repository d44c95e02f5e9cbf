package com.quarenia.trade.widget.viewpager.supportrtl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The right-to-left aware pager used as the last child of a ConsecutiveScrollerLayout: it takes
 * the height of its tallest page, so the outer layout scrolls through the whole page.
 */
public class ConsecutiveRtlViewPager extends SupportRTLViewPager {

    public ConsecutiveRtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            // Pages are measured with at most the screen's height: a page that scrolls itself (a
            // lazy list) cannot be measured with an unbounded height.
            int pageHeight = MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, MeasureSpec.AT_MOST);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, pageHeight);
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
