/*
 * A RecyclerView that caps its own height. The cap comes from a styled attribute, or is 350dp when
 * none is given, and onMeasure shrinks the incoming height spec to that cap while keeping the
 * spec's mode.
 */
package com.quarenia.trade.base.component.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.uicommon.utils.DensityUtils;

public class RecyclerViewMaxHeight extends RecyclerView {

    private final int maxHeight;

    public RecyclerViewMaxHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewMaxHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RecyclerViewMaxHeight);
            // Index 0 is the first attribute of the RecyclerViewMaxHeight styleable; when the XML
            // leaves it unset, the same 350dp default as the no-attrs branch applies.
            maxHeight = typedArray.getDimensionPixelSize(0,
                    DensityUtils.dpToPx(350.0F));
            typedArray.recycle();
        } else {
            maxHeight = DensityUtils.dpToPx(350.0F);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = MeasureSpec.getSize(heightSpec);

        // Only a smaller cap replaces the offered size. If the parent offers 600px and the cap is
        // 400px, the spec becomes 400px; an offer of 300px passes through. A cap of zero or less
        // turns clamping off.
        if (maxHeight > 0 && maxHeight < height) {
            int mode = MeasureSpec.getMode(heightSpec);
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }

        super.onMeasure(widthSpec, heightSpec);
    }
}
