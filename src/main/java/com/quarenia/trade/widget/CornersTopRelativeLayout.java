/*
 * A RelativeLayout that clips its children to a shape with rounded top corners and square bottom
 * corners, inside its padding. The radius comes from a styleable attribute, and a software layer
 * is used so the path clip can be drawn.
 */
package com.quarenia.trade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarenia.trade.R;

import com.quarenia.uicommon.utils.DensityUtils;

/**
 * 仅上侧有圆角的RelativeLayout
 */

public class CornersTopRelativeLayout extends RelativeLayout {

    /**
     * Corner radius in pixels, set from the attribute or its default when the view is constructed.
     */
    private int cornerRadius = 0;

    public CornersTopRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersTopRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads the radius from index 0 of the CornersTopRelativeLayout styleable, defaulting to
     * DensityUtils.dp2px(24.0F). The software layer is set because hardware-accelerated canvases
     * on older Android versions do not support clipPath.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornersTopRelativeLayout);
        cornerRadius = typedArray.getDimensionPixelSize(0, DensityUtils.dp2px(24.0F));
        typedArray.recycle();
        // 打开程序把渲染方式关闭
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        // The clip is applied only when there is room for both arcs. For example, with a radius of
        // 24 and a padded width of 300, 300 ≥ 48, so children are clipped. At a width of 40 they
        // are drawn with square corners.
        if ((right - left) >= 2 * cornerRadius) {
            path.moveTo(left, bottom);
            path.lineTo(left, top + cornerRadius);
            path.arcTo(new RectF(left, top, left + 2 * cornerRadius, top + 2 * cornerRadius), -180, 90);
            path.lineTo(right - cornerRadius, top);
            path.arcTo(new RectF(right - 2 * cornerRadius, top, right, top + 2 * cornerRadius), -90, 90);
            path.lineTo(right, bottom);
            path.lineTo(left, bottom);
            canvas.clipPath(path, Region.Op.INTERSECT);
        }
        // Children are always drawn, either clipped or not, and anything in the padding area is
        // cut off whenever the clip applies.
        super.dispatchDraw(canvas);
    }
}
