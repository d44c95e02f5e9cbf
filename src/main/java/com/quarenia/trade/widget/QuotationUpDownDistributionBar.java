/*
 * Draws a horizontal bar split at upPercent of the width, with the left part in the positive
 * colour and the right part in the negative colour, and oval caps giving round ends. A value of -1
 * means no data and draws a full-width grey line. setUpPercent sets the value at once or animates
 * it over 200 ms through the "_upPercent" property.
 */
package com.quarenia.trade.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;

import com.quarenia.uicommon.utils.DensityUtils;

public final class QuotationUpDownDistributionBar extends View {

    private final Paint paint;
    private final float barWidth;
    private final int upColor;
    private final int downColor;
    private float upPercent;

    public QuotationUpDownDistributionBar(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Lines take this 8 dp stroke width even with FILL style. The default butt cap gives them
        // flat ends, which the ovals round off.
        paint.setStrokeWidth(DensityUtils.dpToPxInt(8));

        upColor = ContextCompat.getColor(context, R.color.color_positive);
        downColor = ContextCompat.getColor(context, R.color.color_negative);
        barWidth = DensityUtils.dpToPx(8f);

        upPercent = -1;
    }

    public QuotationUpDownDistributionBar(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    @Keep
    private void set_upPercent(float value) {
        upPercent = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        float pointX = getWidth() * upPercent;
        if (upPercent >= 0) {

            paint.setColor(upColor);
            float startX = 0;
            // A cap is drawn only when its segment is at least half a cap wide. For example, width
            // 200 px, barWidth 8 px and upPercent 0.25 give pointX 50, a left oval over 0..8 and a
            // line from 4 to 50.
            if (pointX >= barWidth / 2) {
                canvas.drawOval(0, 0, barWidth, getHeight(), paint);
                startX = barWidth / 2;
            }
            canvas.drawLine(startX, getHeight() / 2f, pointX, getHeight() / 2f, paint);

            paint.setColor(downColor);
            if (getWidth() - pointX >= barWidth / 2) {
                canvas.drawOval(getWidth(), 0, getWidth() - barWidth, getHeight(), paint);
            }
            // When there is room for the right cap, the negative line stops at the cap's centre
            // (196 in the example above); otherwise it runs to the edge.
            canvas.drawLine(pointX, getHeight() / 2f, getWidth() - pointX >= barWidth / 2
                    ? getWidth() - barWidth / 2 : getWidth(), getHeight() / 2f, paint);

        } else {

            paint.setColor(ContextCompat.getColor(getContext(), R.color.color_disable));
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);

        }
    }

    public void setUpPercent(float value) {
        float from = upPercent;
        if (value == -1 || from == -1) {
            set_upPercent(value);
        } else {
            ObjectAnimator.ofFloat(this, "_upPercent", from, value)
                    .setDuration(200)
                    .start();
        }
    }
}
