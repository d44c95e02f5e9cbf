/*
 * Linear layout manager that caps its measured height at maxHeight dp by replacing the incoming
 * height spec with an AT_MOST spec, so the list wraps its content up to that limit.
 */
package com.quarenia.trade.widget.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarenia.uicommon.utils.DensityUtils;

public class LimitHeightLayoutManager extends LinearLayoutManager {

    private int maxHeight;

    public LimitHeightLayoutManager(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // The parent's hSpec is ignored, so the cap applies even under an exact height.
        int h = View.MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(maxHeight),
                View.MeasureSpec.AT_MOST);
        super.setMeasuredDimension(childrenBounds, wSpec, h);
    }
}
