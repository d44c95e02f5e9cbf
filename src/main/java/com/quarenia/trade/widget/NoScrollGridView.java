/*
 * Makes the GridView report its full content height when placed inside a scrolling parent, so
 * every row shows instead of the grid scrolling internally. Both public constructors pass straight
 * to GridView.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    /**
     * Measures with an effectively unbounded height so that all rows are laid out.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec stores the mode in the two high bits, so the size is shifted down to stay
        // inside the remaining size field.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    protected NoScrollGridView() {
        super(null);
    }

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
