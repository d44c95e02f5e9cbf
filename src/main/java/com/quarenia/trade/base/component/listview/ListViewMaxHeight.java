/*
 * ListView that caps its measured height. The cap is read from the first attribute of its
 * styleable and defaults to 350 dp converted with DensityUtils.
 */
package com.quarenia.trade.base.component.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.quarenia.trade.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.uicommon.utils.DensityUtils;

public class ListViewMaxHeight extends ListView {

    private final int maxHeight;

    public ListViewMaxHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListViewMaxHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ListViewMaxHeight);
            // Index 0 is the first attribute declared in the ListViewMaxHeight styleable. When
            // that attribute is absent, the 350 dp default is used.
            maxHeight = a.getDimensionPixelSize(0,
                    DensityUtils.dp2px(AppContext.getContext(), 350));

            a.recycle();
        } else {
            maxHeight = DensityUtils.dp2px(AppContext.getContext(), 350);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only the size is lowered; the mode is kept. With maxHeight 700 px, AT_MOST 1200 becomes
        // AT_MOST 700 and EXACTLY 1200 becomes EXACTLY 700, while a size of 700 or less is left
        // unchanged.
        if (maxHeight > 0 && maxHeight < heightSize) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                    heightMode);
        }


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
