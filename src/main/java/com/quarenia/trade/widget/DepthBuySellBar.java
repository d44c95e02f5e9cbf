/*
 * Draws a horizontal buy/sell split over its children. The left share, width × percent, is filled
 * with a buy tint, and the remainder with a sell tint. A solid 3dp strip sits at each outer edge,
 * and a label pair reads buy and sell percentages. setPercent stores the fraction and invalidates.
 * dispatchDraw then draws the children first and, on top, the buy bar, the sell bar, the buy text
 * and the sell text in that order. Rects and paints are created once in initPaints, reset on every
 * draw, and shared between steps.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.FontUtils;

public class DepthBuySellBar extends LinearLayout {

    /**
     * Parsed as ARGB, with the alpha in the first byte pair.
     */
    private static final int buyBackgroundColor = Color.parseColor("#2900C0B3");
    private static final int sellBackgroundColor = Color.parseColor("#29E4525B");
    /**
     * Eight values are the x and y radii for the four corners. All zeros make addRoundRect trace a
     * plain rectangle.
     */
    private static final float[] leftRadii = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    private static final float[] rightRadii = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

    private RectF textRect, buyRect, sellRect, buyIndicatorRect, sellIndicatorRect;
    private Paint buyPaint, sellPaint, buyTextPaint, sellTextPaint;
    /**
     * Fraction of the width given to the buy side. It starts at an even split, and setPercent
     * stores any float without clamping.
     */
    private float percent = 0.5f;

    public DepthBuySellBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepthBuySellBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    private void drawBuyBar(Canvas canvas) {
        int actualWidth = getWidth();
        int actualHeight = getHeight();

        // The buy area runs from x = 0 to width × percent. Example: width 300 and percent 0.6 end
        // it at 180.
        buyRect.set(0, 0, actualWidth * percent, actualHeight);
        Path path = new Path();
        path.addRoundRect(buyRect, leftRadii, Path.Direction.CW);
        // The colour is reset here because the indicator step below leaves buyPaint holding the
        // positive colour from the previous frame.
        buyPaint.setColor(buyBackgroundColor);
        canvas.drawPath(path, buyPaint);

        // A 3dp strip at the left edge, drawn over the tinted area.
        buyIndicatorRect.set(0, 0, DensityUtils.dp2px(3), getHeight());
        buyPaint.setColor(getContext().getResources().getColor(R.color.color_positive));
        canvas.drawRect(buyIndicatorRect, buyPaint);
    }

    private void drawBuyText(Canvas canvas) {
        textRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

        Paint.FontMetrics fm = buyTextPaint.getFontMetrics();
        // Font top is negative and bottom positive, so -(top + bottom)/2 moves the baseline to
        // centre the glyph box vertically. Example: top -12 and bottom 3 give base 4.5, so the
        // baseline sits 4.5 px below centreY.
        float base = -fm.top / 2 - fm.bottom / 2;
        int baseLineY = (int) (textRect.centerY() + base);

        // The fraction goes through its decimal string into DecimalUtils to multiply by 100 with
        // scale argument 2. toPlainString keeps the result out of exponent notation.
        String percentValue = DecimalUtils.multiplyScaled(String.valueOf(percent), "100", 2)
                .toPlainString();
        canvas.drawText(getContext().getResources()
                        .getString(R.string.space_middle, getContext().getResources().getString(
                                R.string.trade_type_buy), getContext().getResources().getString(
                                R.string.percent_with_placeholder, percentValue)),
                DensityUtils.dp2px(16), baseLineY, buyTextPaint);
    }

    private void drawSellBar(Canvas canvas) {
        int actualWidth = getWidth();
        int actualHeight = getHeight();

        // Starts at the same x where the buy area ends, so the two areas tile the width with no
        // gap or overlap.
        sellRect.set(percent * actualWidth, 0, actualWidth, actualHeight);
        Path path = new Path();
        path.addRoundRect(sellRect, rightRadii, Path.Direction.CW);
        sellPaint.setColor(sellBackgroundColor);
        canvas.drawPath(path, sellPaint);

        sellIndicatorRect.set(getWidth() - DensityUtils.dp2px(3), 0, getWidth(), getHeight());
        sellPaint.setColor(getContext().getResources().getColor(R.color.color_negative));
        canvas.drawRect(sellIndicatorRect, sellPaint);
    }

    private void drawSellText(Canvas canvas) {
        textRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

        Paint.FontMetrics fm = sellTextPaint.getFontMetrics();
        float base = -fm.top / 2 - fm.bottom / 2;
        int baseLineY = (int) (textRect.centerY() + base);

        // Sell share is 1 - percent, computed on strings through DecimalUtils, then multiplied by
        // 100. Example: percent 0.6 gives 0.4, shown as 40.
        String sellPercentText = DecimalUtils.multiplyScaled(
                DecimalUtils.subtract("1", String.valueOf(percent)).toPlainString(), "100", 2)
                .toPlainString();
        canvas.drawText(getContext().getResources()
                .getString(R.string.space_middle, getContext().getResources().getString(
                        R.string.trade_type_sell), getContext().getResources().getString(
                        R.string.percent_with_placeholder, sellPercentText)),
                getMeasuredWidth() - DensityUtils.dp2px(16), baseLineY, sellTextPaint);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        textRect = new RectF();
        buyRect = new RectF();
        sellRect = new RectF();
        buyIndicatorRect = new RectF();
        sellIndicatorRect = new RectF();

        buyPaint = new Paint();
        buyPaint.setAntiAlias(true);
        buyPaint.setColor(buyBackgroundColor);

        sellPaint = new Paint();
        sellPaint.setAntiAlias(true);
        sellPaint.setColor(sellBackgroundColor);

        buyTextPaint = new Paint();
        buyTextPaint.setAntiAlias(true);
        buyTextPaint.setColor(context.getResources().getColor(R.color.color_positive));
        buyTextPaint.setTextSize(DensityUtils.sp2px(context, 10F));
        buyTextPaint.setStyle(Paint.Style.FILL);
        buyTextPaint.setTextAlign(Paint.Align.LEFT);
        buyTextPaint.setTypeface(FontUtils.getMediumTypeface(context));

        sellTextPaint = new Paint();
        sellTextPaint.setAntiAlias(true);
        sellTextPaint.setColor(context.getResources().getColor(R.color.color_negative));
        sellTextPaint.setTextSize(DensityUtils.sp2px(context, 10F));
        sellTextPaint.setStyle(Paint.Style.FILL);
        sellTextPaint.setTextAlign(Paint.Align.RIGHT);
        sellTextPaint.setTypeface(FontUtils.getMediumTypeface(context));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Calling super first puts the children beneath the bars and text painted below.
        super.dispatchDraw(canvas);

        drawBuyBar(canvas);
        drawSellBar(canvas);
        drawBuyText(canvas);
        drawSellText(canvas);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }
}
