/*
 * Changes its text alignment during each measure: text with more than one line aligns to the view
 * start, and a single line is centered. The constructor reads the on/off switch from attribute
 * index 0, which defaults to on.
 */
package com.quarenia.trade.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarenia.trade.R;

public final class AutoAlignmentTextView extends AppCompatTextView {

    private boolean autoAlignment = true;

    public AutoAlignmentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoAlignmentTextView);
        setAutoAlignment(a.getBoolean(0, true));
        a.recycle();
    }

    public boolean getAutoAlignment() {
        return autoAlignment;
    }

    public void setAutoAlignment(boolean autoAlignment) {
        this.autoAlignment = autoAlignment;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!autoAlignment) {
            return;
        }

        // 多行时靠起始一侧对齐，单行时居中
        if (getLayout().getLineCount() > 1) {
            if (getTextAlignment() == TEXT_ALIGNMENT_VIEW_START) {
                return;
            }
            setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
            setGravity(Gravity.START);
        } else {
            if (getTextAlignment() == TEXT_ALIGNMENT_CENTER) {
                return;
            }
            setTextAlignment(TEXT_ALIGNMENT_CENTER);
            setGravity(Gravity.CENTER);
        }
    }

}
