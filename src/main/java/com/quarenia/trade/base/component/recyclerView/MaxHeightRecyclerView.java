/*
 * A RecyclerView whose measured height is capped at a maximum read from its XML attributes, or 350
 * dp when none is given.
 */
package com.quarenia.trade.base.component.recyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.uicommon.utils.DensityUtils;

public class MaxHeightRecyclerView extends RecyclerView {

    private final int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With no attrs the 350 dp default is used directly.
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

            maxHeight = attributes.getDimensionPixelSize(1,
                    DensityUtils.dpToPx(350f));

            attributes.recycle();
        } else {
            maxHeight = DensityUtils.dpToPx(350f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only shrinks the offered height and keeps the measure mode. Example: an offer of AT_MOST
        // 900 px with a 700 px cap becomes AT_MOST 700; an offer of 500 px passes unchanged.
        if (maxHeight > 0 && maxHeight < height) {
            int measureMode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, measureMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
