/*
 * Draws a row of thin segments, totalCount in all, and colours the first currentCount of them by
 * how many are filled. onDraw paints every slot in the empty colour and then overlays the filled
 * ones, so the order of those two calls matters. Width comes from totalCount in onMeasure; height
 * follows the parent's spec while segments stay 10dp tall. Counts come from XML attributes and can
 * later be changed through the setters, which only trigger a redraw.
 */
package com.quarenia.trade.modules.perpetual.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.extension.ViewExtensionsKt;
import com.quarenia.uicommon.utils.DensityUtils;

public class PositionBar extends View {
    /**
     * All eight radius values are equal, so every corner of each segment is rounded by 1dp.
     */
    private static final float[] cornerRadii =
            new float[]{DensityUtils.dp(1), DensityUtils.dp(1), DensityUtils.dp(1), DensityUtils.dp(1), DensityUtils.dp(1),
                    DensityUtils.dp(1), DensityUtils.dp(1), DensityUtils.dp(1)};

    private int totalCount;
    private int currentCount;

    private int emptyColor;
    private int lowColor;
    private int midColor;
    private int highColor;

    private Paint segmentPaint;
    private RectF segmentRect;
    private RectF currentRect;
    private Path path;

    public PositionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    private void drawSegments(Canvas canvas) {
        float left = 0;
        float right = DensityUtils.dp(2);
        float top = 0;
        float bottom = DensityUtils.dp(10);
        segmentPaint.setColor(emptyColor);
        for (int i = 0; i < totalCount; i++) {
            segmentRect.set(left, top, right, bottom);
            path.reset();
            path.addRoundRect(segmentRect, cornerRadii, Path.Direction.CW);
            canvas.drawPath(path, segmentPaint);
            // Each slot is 2dp wide and followed by a 2dp gap, so slot i spans 4i to 4i+2 dp.
            left = DensityUtils.dp(2) + right;
            right = left + DensityUtils.dp(2);
        }
    }

    private void drawCurrentSegments(Canvas canvas) {
        float left = 0;
        if (ViewExtensionsKt.isRtl(this)) {
            // In right-to-left the filled run moves to the far end: with totalCount 5 and
            // currentCount 2 the offset is 12dp, so the filled segments land on slots 3 and 4, at
            // 12 to 14 and 16 to 18 dp.
            left = (totalCount - currentCount) * DensityUtils.dp(2) * 2;
        }
        float right = left + DensityUtils.dp(2);
        float top = 0;
        float bottom = DensityUtils.dp(10);
        // Fewer than three filled uses lowColor, exactly three midColor, and four or more
        // highColor; zero filled draws nothing, as the loop below never runs.
        if (currentCount < 3) {
            segmentPaint.setColor(lowColor);
        } else if (currentCount == 3) {
            segmentPaint.setColor(midColor);
        } else {
            segmentPaint.setColor(highColor);
        }
        for (int i = 0; i < currentCount; i++) {
            currentRect.set(left, top, right, bottom);
            path.reset();
            path.addRoundRect(currentRect, cornerRadii, Path.Direction.CW);
            canvas.drawPath(path, segmentPaint);
            left = DensityUtils.dp(2) + right;
            right = left + DensityUtils.dp(2);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.L2, defStyleAttr, 0);
        // Attribute index 3 gives the total (default 5), index 2 the filled count (default 0) and
        // index 0 the empty colour, falling back to the divider colour; the three fill colours
        // always come from resources.
        totalCount = typedArray.getInt(3, 5);
        currentCount = typedArray.getInt(2, 0);
        emptyColor = typedArray
                .getColor(0,
                        context.getResources().getColor(R.color.color_divider_line));
        lowColor = context.getResources().getColor(R.color.color_bamboo_500);
        midColor = context.getResources().getColor(R.color.color_sunset_500);
        highColor = context.getResources().getColor(R.color.color_volcano_500);
        typedArray.recycle();

        // initialize paint
        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        segmentRect = new RectF();
        currentRect = new RectF();
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSegments(canvas);
        drawCurrentSegments(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is totalCount segments plus totalCount - 1 gaps, e.g. 5 segments give 2*4 + 2*5 =
        // 18dp; the width spec is ignored.
        setMeasuredDimension(DensityUtils.dp(2) * (totalCount - 1) + DensityUtils.dp(2) * totalCount,
                MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        invalidate();
    }
}
