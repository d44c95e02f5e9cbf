/*
 * Clips its child views to the view's rectangle with rounded corners, rounding only the corners
 * whose bits are set in a mask. The constructor reads the radius and the mask from styled
 * attributes once. It also turns on a software layer so the path clip is honoured. On every
 * dispatchDraw a closed outline is built clockwise from the bottom-left, with a quarter arc for
 * each rounded corner and a sharp point for the others. The canvas is clipped to that outline
 * before super.dispatchDraw draws the children. When the view is narrower than two radii, no clip
 * is applied at all.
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

import androidx.annotation.NonNull;

import com.quarenia.trade.R;
import com.quarenia.uicommon.utils.DensityUtils;

public class CornersRelativeLayout extends RelativeLayout {

    /**
     * Single-bit flags, one per corner, so any set of corners fits in one int; cornerAll ORs all
     * four into 15.
     */
    private final int cornerTopLeft = 1;
    private final int cornerTopRight = 1 << 1;
    private final int cornerBottomLeft = 1 << 2;
    private final int cornerBottomRight = 1 << 3;
    private final int cornerAll =
            cornerTopLeft | cornerTopRight | cornerBottomLeft | cornerBottomRight;

    private int cornerRadius = 0;
    /**
     * Read with the flag bits above; until attributes are read, every corner is rounded.
     */
    private int cornerMask = cornerAll;

    public CornersRelativeLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersRelativeLayout(@NonNull Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * True only when every bit of corner is already in mask, because OR adds nothing then.
     * Example: mask 5 (top-left and bottom-left) with corner 2 gives 7, not 5, so false.
     */
    private boolean hasCorner(int mask, int corner){
        return (mask | corner) == mask;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CornersRelativeLayout);
        // Index 1 of the styleable array gives the radius in pixels, defaulting to 24dp converted
        // through DensityUtils; index 0 gives the corner mask.
        cornerRadius = attributes.getDimensionPixelSize(1,
                DensityUtils.dp2px(24));
        cornerMask = attributes.getInteger(0, cornerAll);
        attributes.recycle();

        // clipPath needs software rendering
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        // Android measures arc angles clockwise from the positive x axis, so -180 starts at the
        // oval's left point. The top-left arc therefore sweeps from (0, r) up to (r, 0).
        int startingAngle = -180;
        int width = getWidth();
        int height = getHeight();
        // Only the width is checked. With width below 2r the left and right arcs would overlap, so
        // the whole clip is skipped.
        if (width >= 2 * cornerRadius) {
            if (hasCorner(cornerMask, cornerBottomLeft)) {
                // The start point is where the final bottom-left arc ends, at angle 180, so the
                // outline closes on itself.
                path.moveTo(0, height - cornerRadius);
            } else {
                path.moveTo(0, height);
            }
            if (hasCorner(cornerMask, cornerTopLeft)) {
                path.lineTo(0, cornerRadius);
                path.arcTo(new RectF(0, 0, 2 * cornerRadius, 2 * cornerRadius), startingAngle,
                        90f);
            } else {
                path.lineTo(0, 0);
            }
            if (hasCorner(cornerMask, cornerTopRight)) {
                path.lineTo(width - cornerRadius, 0);
                // Starts at -90, the top of the oval, and ends at its right point (width, r),
                // ready for the right edge.
                path.arcTo(new RectF(width - 2 * cornerRadius, 0, width, 2 * cornerRadius),
                        startingAngle + 90f,
                        90f);
            } else {
                path.lineTo(width, 0);
            }
            if (hasCorner(cornerMask, cornerBottomRight)) {
                path.lineTo(width, height - cornerRadius);
                // Sweeps from 0 (right point) to 90 (bottom point), ending at (width - r, height).
                path.arcTo(new RectF(width - 2 * cornerRadius, height - 2 * cornerRadius,
                        width, height), 0,
                        90f);
            } else {
                path.lineTo(width, height);
            }
            if (hasCorner(cornerMask, cornerBottomLeft)) {
                path.lineTo(cornerRadius, height);
                path.arcTo(new RectF(0, height - 2 * cornerRadius, 2 * cornerRadius, height),
                        90f, 90f);
            } else {
                path.lineTo(0, height);
            }
            // INTERSECT limits everything drawn afterwards on this canvas, including the children
            // drawn by the next call, to the outline.
            canvas.clipPath(path, Region.Op.INTERSECT);
        }
        super.dispatchDraw(canvas);
    }

}
