/*
 * Draws a ring split into a buy share and a sell share. A stroked 360-degree arc is painted with a
 * sweep gradient whose colour stops jump from the positive to the negative colours at buyPercent.
 * A buyPercent of -1 means no data and draws a plain grey ring instead. setBuyPercent either sets
 * the value at once or animates it over 200 ms through the property "_buyPercent", and each change
 * triggers a redraw.
 */
package com.quarenia.trade.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;

import com.quarenia.trade.widget.quotation.PieDimens;

public final class QuotationBuySellDistributionPie extends View {

    private final Paint paint;
    /**
     * Fraction of the ring given to buy, or -1 for no data; it starts at -1.
     */
    private float buyPercent;

    public QuotationBuySellDistributionPie(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(PieDimens.INSTANCE.getStrokeWidth());
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);

        buyPercent = -1;
    }

    public QuotationBuySellDistributionPie(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }
    
    private SweepGradient getGradient() {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int[] colors = {
                ContextCompat.getColor(getContext(), R.color.color_positive_weight_300),
                ContextCompat.getColor(getContext(), R.color.color_positive),
                ContextCompat.getColor(getContext(), R.color.color_negative_weight_300),
                ContextCompat.getColor(getContext(), R.color.color_negative)
        };
        // Stops 2 and 3 share one position, which gives a hard edge. With buyPercent 0.6 the first
        // 60% of the sweep runs from the light to the full positive colour, and the last 40% is
        // negative.
        float[] positions = {0f, buyPercent * 360f / 360f, buyPercent * 360f / 360f, 1f};
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, colors, positions);
        Matrix matrix = new Matrix();
        // Rotating by 135 degrees moves the gradient's 0 position to the arc's 135-degree start,
        // so the colours begin where the arc does.
        matrix.preRotate(135f, getWidth() / 2f, getHeight() / 2f);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }
    

    @Keep
    private void set_buyPercent(float percent) {
        buyPercent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (buyPercent >= 0) {
            paint.setShader(getGradient());
            canvas.drawArc(PieDimens.INSTANCE.getStrokeInset(),
                    PieDimens.INSTANCE.getStrokeInset(),
                    getWidth() - PieDimens.INSTANCE.getStrokeInset(),
                    getHeight() - PieDimens.INSTANCE.getStrokeInset(),
                    135, 360, false, paint);
            // Clearing the shader lets the grey branch draw with its solid colour on a later
            // frame.
            paint.setShader(null);
        } else {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.color_disable));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - PieDimens.INSTANCE.getStrokeInset(), paint);
        }
    }

    public void setBuyPercent(float value) {
        // There is no animation into or out of the -1 state, so the ring never interpolates
        // between no data and a real share.
        if (value == -1 || buyPercent == -1) {
            set_buyPercent(value);
        } else {
            ObjectAnimator.ofFloat(this, "_buyPercent", buyPercent, value)
                    .setDuration(200)
                    .start();
        }
    }
}
