/*
 * Splits the view horizontally into a buy bar and a sell bar whose widths follow the ratio of buy
 * to sell order counts, and labels each side with its count. setOrderCounts is the only input: it
 * stores both counts, derives buyRatio and requests a redraw, after which dispatchDraw paints both
 * bars and then both labels. Paint colours are fixed at construction from
 * LanguageUtils.isRightToLeft(), while bar widths and which count each label shows follow the
 * view's own layout direction on every draw.
 */
package com.quarenia.trade.modules.perpetual.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.FontUtils;

/**
 * This component divides the entire view by percent horizontally.
 */
public class SpotGridBuySellBar extends LinearLayout {

    /**
     * Rounds only the left corners by 3dp; rightCornerRadii mirrors it, so the two bars together
     * form one rounded strip.
     */
    private static final float[] leftCornerRadii = new float[]{
            DensityUtils.dp(3), DensityUtils.dp(3), 0, 0, 0, 0, DensityUtils.dp(3), DensityUtils.dp(3)
    };

    private static final float[] rightCornerRadii = new float[]{
            0, 0, DensityUtils.dp(3), DensityUtils.dp(3), DensityUtils.dp(3), DensityUtils.dp(3), 0, 0
    };

    private static final int greenTint = Color.parseColor("#2900C0B3");
    private static final int redTint = Color.parseColor("#29E4525B");

    private RectF textBounds;
    private Paint leftBarPaint;
    private Paint rightBarPaint;
    private Paint leftTextPaint;
    private Paint rightTextPaint;
    /**
     * Starts at 0.5 so a bar with no counts set yet splits evenly.
     */
    private float buyRatio = 0.5f;

    private int buyCount = 0;
    private int sellCount = 0;

    public SpotGridBuySellBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpotGridBuySellBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    private void drawLeftBar(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: buyRatio 0.75 on a 400px view gives a 300px left bar in left-to-right; in
        // right-to-left the left bar is 100px and holds the sell share, and drawRightBar fills the
        // rest from there.
        float percent = isRtl() ? 1 - buyRatio : buyRatio;
        leftBarRect.set(0, 0, percent * width, height);
        Path path = new Path();
        path.addRoundRect(leftBarRect, leftCornerRadii, Path.Direction.CW);
        canvas.drawPath(path, leftBarPaint);
    }

    private void drawLeftText(Canvas canvas) {
        textBounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Paint.FontMetrics fontMetrics = leftTextPaint.getFontMetrics();
        float top = fontMetrics.top;
        float descent = fontMetrics.bottom;
        // Example: centerY 20 with font top -20 and bottom 6 gives baseline 20 + 10 - 3 = 27,
        // which centres the glyph box; the int cast truncates.
        float baseline = textBounds.centerY() - top / 2 - descent / 2;
        // The left label follows the same side swap as the bar under it: sell count in
        // right-to-left, buy count otherwise.
        String text = isRtl()
                ? getContext().getString(R.string.sell_order_count, sellCount)
                : getContext().getString(R.string.buy_order_count, buyCount);
        canvas.drawText(text, DensityUtils.dp(10), (int) baseline, leftTextPaint);
    }

    private void drawRightBar(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float percent = isRtl() ? 1 - buyRatio : buyRatio;
        rightBarRect.set(percent * width, 0, width, height);
        Path path = new Path();
        path.addRoundRect(rightBarRect, rightCornerRadii, Path.Direction.CW);
        canvas.drawPath(path, rightBarPaint);
    }

    private void drawRightText(Canvas canvas) {
        textBounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Paint.FontMetrics fontMetrics = rightTextPaint.getFontMetrics();
        float top = fontMetrics.top;
        float descent = fontMetrics.bottom;
        float baseline = textBounds.centerY() - top / 2 - descent / 2;
        String text = isRtl()
                ? getContext().getString(R.string.buy_order_count, buyCount)
                : getContext().getString(R.string.sell_order_count, sellCount);
        // rightTextPaint is right-aligned, so this x is where the text ends, 10dp in from the
        // right edge.
        canvas.drawText(text, getMeasuredWidth() - DensityUtils.dp(10), (int) baseline, rightTextPaint);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        textBounds = new RectF();
        leftBarRect = new RectF();
        rightBarRect = new RectF();
        leftBarPaint = new Paint();
        leftBarPaint.setAntiAlias(true);
        // In a right-to-left language the left bar takes redTint and its text the volcano colour,
        // otherwise greenTint and bamboo; the right side always takes the opposite pair, matching
        // the swapped shares.
        leftBarPaint.setColor(LanguageUtils.isRightToLeft() ? redTint : greenTint);
        rightBarPaint = new Paint();
        rightBarPaint.setAntiAlias(true);
        rightBarPaint.setColor(LanguageUtils.isRightToLeft() ? greenTint : redTint);
        leftTextPaint = new Paint();
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setColor(LanguageUtils.isRightToLeft()
                ? context.getResources().getColor(R.color.color_volcano_500)
                : context.getResources().getColor(R.color.color_bamboo_500));
        leftTextPaint.setTextSize(DensityUtils.sp(context, 14));
        leftTextPaint.setStyle(Paint.Style.FILL);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);
        leftTextPaint.setTypeface(FontUtils.getMediumTypeface(context));
        rightTextPaint = new Paint();
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setColor(LanguageUtils.isRightToLeft()
                ? context.getResources().getColor(R.color.color_bamboo_500)
                : context.getResources().getColor(R.color.color_volcano_500));
        rightTextPaint.setTextSize(DensityUtils.sp(context, 14));
        rightTextPaint.setStyle(Paint.Style.FILL);
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);
        rightTextPaint.setTypeface(FontUtils.getMediumTypeface(context));
    }

    private boolean isRtl() {
        return this.getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    private RectF leftBarRect, rightBarRect;


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawLeftBar(canvas);
        drawRightBar(canvas);
        drawLeftText(canvas);
        drawRightText(canvas);
    }

    /**
     * Set the order counts of buy and sell.
     *
     * @param buyCount  count of buy
     * @param sellCount count of sell
     */
    public void setOrderCounts(int buyCount, int sellCount) {
        this.buyCount = buyCount;
        this.sellCount = sellCount;

        // Zero buys with some sells gives 0, some buys with zero sells gives 1, both zero gives
        // 0.5, and otherwise the float share, e.g. 3 buys and 1 sell give 0.75; the sum is int
        // arithmetic, so counts totalling more than Integer.MAX_VALUE wrap before the division.
        if (buyCount == 0 && sellCount != 0) {
            buyRatio = 0;
        } else if (buyCount != 0 && sellCount == 0) {
            buyRatio = 1;
        } else if (buyCount == 0) {
            buyRatio = 0.5f;
        } else {
            buyRatio = (float) buyCount / (buyCount + sellCount);
        }
        invalidate();
    }
}
