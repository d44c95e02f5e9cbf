/*
 * Draws a mask that fills the view with a color, leaving a rounded-rectangle hole inset from the
 * edges, and then outlines that hole with a 1 dp border.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.DensityUtils;

/**
 * 先画一个圆角矩形，再用 SRC_OUT 填充整个矩形挖掉圆角区域，最后画边框
 */
public class RoundRectCoverView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    private float inset;
    private float radius;
    private int strokeColor;
    private int fillColor;

    public RoundRectCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Software rendering gives the view its own pixel buffer, so the SRC_OUT pass in onDraw
        // composites only against this view's drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray array = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.RoundRectCoverView);
        // Attributes are read by styleable index. The defaults are inset 0, radius 4 dp, and the
        // primary background and line colors from resources.
        inset = array.getDimension(2, DensityUtils.dpToPx(0f));
        radius = array.getDimension(0, DensityUtils.dpToPx(4f));
        fillColor = array.getColor(1, context.getResources().getColor(R.color.color_bg_primary));
        strokeColor = array.getColor(3, context.getResources().getColor(R.color.color_line));
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 挖掉弹框区域, 并填充整个遮罩
        paint.setStyle(Paint.Style.FILL);
        // Only this shape's alpha matters. SRC_OUT keeps the fill where nothing was drawn and
        // clears it where the shape is opaque, which leaves the hole.
        canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, radius, radius, paint);
        paint.setColor(fillColor);
        paint.setXfermode(clearMode);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // 恢复并画 border
        paint.setXfermode(null);
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(1f));
        canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, radius, radius, paint);
    }
}
