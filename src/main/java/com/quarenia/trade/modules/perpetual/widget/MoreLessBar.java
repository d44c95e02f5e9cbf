/*
 * Draws two rounded bars across the full view width, split at the fraction held in percent, and
 * writes each side's share as a percentage near its outer edge. dispatchDraw sets the order:
 * children first, then both bars, then both labels so the text sits on top. The layout direction
 * is read on every draw, so in right-to-left the left bar and label switch to the complementary
 * share 1 - percent. setPercent is the only input and triggers a redraw.
 */
package com.quarenia.trade.modules.perpetual.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.uicommon.utils.DensityUtils;

/**
 * Horizontal bar split into two rounded parts by a percentage, each side labelled with its share.
 */
public class MoreLessBar extends LinearLayout {

    /**
     * Path.addRoundRect reads eight values as x/y radius pairs for top-left, top-right,
     * bottom-right and bottom-left, so this rounds only the left corners by 3dp; the right array
     * rounds only the right corners, and the two bars together read as one rounded strip.
     */
    private static final float[] leftCornerRadii =
            new float[]{DensityUtils.dp(3), DensityUtils.dp(3), 0, 0, 0, 0,
                    DensityUtils.dp(3), DensityUtils.dp(3)};

    private static final float[] rightCornerRadii =
            new float[]{0, 0, DensityUtils.dp(3), DensityUtils.dp(3), DensityUtils.dp(3),
                    DensityUtils.dp(3), 0, 0};

    private RectF textBounds;
    private Paint leftBarPaint;
    private Paint rightBarPaint;
    private Paint leftTextPaint;
    private Paint rightTextPaint;
    private float percent;// The percentage of one of the side

    private void drawLeftBar(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: percent 0.3 on a 200px view gives a left bar 60px wide in left-to-right and
        // 140px wide in right-to-left; drawRightBar starts exactly where this bar ends, so the two
        // always tile the width.
        float percent = isRtl() ? 1 - this.percent : this.percent;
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
        // Subtracting half of top (negative) and half of bottom (positive) from the centre line
        // centres the font's full glyph box vertically; the int cast truncates.
        float baseline = textBounds.centerY() - top / 2 - descent / 2;
        String leftPercent;
        if (isRtl()) {
            // In right-to-left the left label shows 1 - percent, matching the bar drawn under it;
            // the value travels as decimal strings through DecimalUtils with "100" and a scale of
            // 2.
            leftPercent = DecimalUtils.multiplyScaled(DecimalUtils.subtract("1", String.valueOf(percent))
                    .toPlainString(), "100", 2).toPlainString();
        } else {
            leftPercent = DecimalUtils.multiplyScaled(String.valueOf(percent), "100", 2).toPlainString();
        }

        canvas.drawText(getContext().getResources().getString(R.string.percent_with_placeholder,
                leftPercent), DensityUtils.dp(10), (int) baseline, leftTextPaint);
    }

    private void drawRightBar(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float percent = isRtl() ? 1 - this.percent : this.percent;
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
        String rightPercent;
        if (isRtl()) {
            rightPercent = DecimalUtils.multiplyScaled(String.valueOf(percent), "100", 2).toPlainString();
        } else {
            rightPercent = DecimalUtils.multiplyScaled(DecimalUtils.subtract("1", String.valueOf(percent))
                    .toPlainString(), "100", 2).toPlainString();
        }
        canvas.drawText(getContext().getResources().getString(R.string.percent_with_placeholder,
                rightPercent), getMeasuredWidth() - DensityUtils.dp(10), (int) baseline, rightTextPaint);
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

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    protected MoreLessBar() {
        super(null);
        textBounds = new RectF();
        leftBarRect = new RectF();
        rightBarRect = new RectF();
        leftBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
