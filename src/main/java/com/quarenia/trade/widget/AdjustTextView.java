/*
 * Text view that shrinks its font until the text fits the view's width. It trial-measures on a
 * private copy of the view's Paint, starting from the size read at construction and stepping down
 * one pixel at a time, and reruns this fitting whenever the width or the text changes.
 */
package com.quarenia.trade.widget;

import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarenia.uicommon.utils.DensityUtils;

public class AdjustTextView extends AppCompatTextView {

    private float minTextSize;
    private float maxTextSize;
    private Paint paint;

    private void fitTextToWidth(String text, int width) {
        // Before layout the width is 0, so text set that early is not fitted until onSizeChanged
        // runs.
        if (width <= 0) {
            return;
        }

        int targetWidth = width - getPaddingStart() - getPaddingEnd();
        float expectedTextSize = maxTextSize;
        paint.setTextSize(expectedTextSize);

        // With width 300 and padding 10 on each side, targetWidth is 280, and the size drops 1 px
        // per pass until the text measures 280 or less.
        while (paint.measureText(text) > targetWidth) {
            expectedTextSize -= 1;

            // Stops at minTextSize even if the text still overflows, so the loop always ends.
            if (expectedTextSize <= minTextSize) {
                expectedTextSize = minTextSize;
                break;
            }

            paint.setTextSize(expectedTextSize);
        }

        // The loop works in pixels while setTextSize(float) takes sp, hence the conversion.
        setTextSize(DensityUtils.pxToSp(getContext(), expectedTextSize));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height-only changes leave the fitted size as it is.
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Fits using the current width, before the superclass handles the new text.
        fitTextToWidth(text.toString(), getWidth());
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    protected AdjustTextView() {
        super(null);
        paint = new Paint(getPaint());
        maxTextSize = getTextSize();
    }

}
