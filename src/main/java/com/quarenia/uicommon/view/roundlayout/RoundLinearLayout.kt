/*
 * A LinearLayout that passes its corner radii, insets, fill tint, enabled flag and ripple colour
 * to a ButtonStyle helper. Construction reads the styleable attributes into the helper. Each
 * onLayout reports the new height and width to it. The public setters forward pixel corner radii
 * and fill colours to the same helper, so nothing about rounding is stored in the layout itself.
 */
package com.quarenia.uicommon.view.roundlayout

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.quarenia.uicommon.ColorRes
import com.quarenia.uicommon.StyleableAttrs
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.view.common.ButtonStyle
import com.quarenia.uicommon.view.common.StateColors

class RoundLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val cornerHelper: CornerAttrs

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.RoundLinearLayout)
        cornerHelper = CornerAttrs()
        // The TypedArray is recycled on the next line, so every attribute has to be read before
        // this call returns.
        cornerHelper.applyAttributes(a)
        a.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Height first, then width, sent after every layout pass. For example, bounds from (0,0)
        // to (400,50) give (50, 400).
        cornerHelper.setMaskBounds(bottom - top, right - left)
    }

    fun setBottomLeftCornerRadius(px: Int) {
        cornerHelper.setCornerRadii(bottomLeft = px)
    }

    fun setBottomRightCornerRadius(px: Int) {
        cornerHelper.setCornerRadii(bottomRight = px)
    }

    /**
     * Sets all four corners to one pixel radius. The single-corner setters also take pixels.
     */
    fun setCornerRadius(px: Int) {
        cornerHelper.setCornerRadii(px, px, px, px)
    }

    /**
     * Wraps the colour with ColorStateList.valueOf, so it applies in every state, then goes
     * through the ColorStateList overload.
     */
    fun setFillColor(@ColorInt color: Int) {
        setFillColor(ColorStateList.valueOf(color))
    }

    fun setTopLeftCornerRadius(px: Int) {
        cornerHelper.setCornerRadii(topLeft = px)
    }

    fun setTopRightCornerRadius(px: Int) {
        cornerHelper.setCornerRadii(topRight = px)
    }

    /**
     * Replaces the tint chosen from XML or from the default tint resource.
     */
    fun setFillColor(colorStates: ColorStateList) {
        cornerHelper.setBackgroundTint(colorStates)
    }

    /**
     * An inner class, so it can read this layout's context and layout direction. It copies the
     * RoundLinearLayout attribute indices into the helper's corner and inset fields.
     */
    private inner class CornerAttrs : ButtonStyle(this@RoundLinearLayout) {
        override fun readAttributes(a: TypedArray) {
            // Each later block overrides earlier ones: the shared radius, then physical corners,
            // then start and end corners. For example, cornerRadius 8px and cornerRadiusTopEnd 0px
            // in a right-to-left layout give top-left 0 and the other corners 8.
            if (a.hasValue(StyleableAttrs.RoundLinearLayout_cornerRadius)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_cornerRadius, 0)
                topLeftCornerPx = radius
                topRightCornerPx = radius
                bottomLeftCornerPx = radius
                bottomRightCornerPx = radius
            }
            if (a.hasValue(StyleableAttrs.RoundLinearLayout_topLeftCornerRadius)) {
                topLeftCornerPx = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_topLeftCornerRadius, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundLinearLayout_topRightCornerRadius)) {
                topRightCornerPx = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_topRightCornerRadius, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundLinearLayout_bottomRightCornerRadius)) {
                bottomRightCornerPx = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_bottomRightCornerRadius, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundLinearLayout_bottomLeftCornerRadius)) {
                bottomLeftCornerPx = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_bottomLeftCornerRadius, 0)
            }

            if (a.hasValue(StyleableAttrs.RoundLinearLayout_cornerRadiusTopStart)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_cornerRadiusTopStart, 0)
                // Start means right in a right-to-left layout and left otherwise. The direction is
                // checked only when these attributes are read.
                if (isRtl(this@RoundLinearLayout)) {
                    topRightCornerPx = radius
                } else {
                    topLeftCornerPx = radius
                }
            }

            if (a.hasValue(StyleableAttrs.RoundLinearLayout_cornerRadiusTopEnd)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_cornerRadiusTopEnd, 0)
                if (isRtl(this@RoundLinearLayout)) {
                    topLeftCornerPx = radius
                } else {
                    topRightCornerPx = radius
                }
            }

            if (a.hasValue(StyleableAttrs.RoundLinearLayout_cornerRadiusBottomStart)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_cornerRadiusBottomStart, 0)
                if (isRtl(this@RoundLinearLayout)) {
                    bottomRightCornerPx = radius
                } else {
                    bottomLeftCornerPx = radius
                }
            }

            if (a.hasValue(StyleableAttrs.RoundLinearLayout_cornerRadiusBottomEnd)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_cornerRadiusBottomEnd, 0)
                if (isRtl(this@RoundLinearLayout)) {
                    bottomLeftCornerPx = radius
                } else {
                    bottomRightCornerPx = radius
                }
            }

            // Order gives precedence: inset, then insetHorizontal or insetVertical, then the
            // single sides. For example, insetHorizontal 6px with insetRight 1px gives left 6 and
            // right 1.
            if (a.hasValue(StyleableAttrs.RoundLinearLayout_inset)) {
                val inset = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_inset, 0)
                insetLeftPx = inset
                insetTopPx = inset
                insetRightPx = inset
                insetBottomPx = inset
            }
            if (a.hasValue(StyleableAttrs.RoundLinearLayout_insetHorizontal)) {
                val inset = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_insetHorizontal, 0)
                insetLeftPx = inset
                insetRightPx = inset
            }
            if (a.hasValue(StyleableAttrs.RoundLinearLayout_insetLeft)) {
                insetLeftPx = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_insetLeft, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundLinearLayout_insetRight)) {
                insetRightPx = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_insetRight, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundLinearLayout_insetVertical)) {
                val inset = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_insetVertical, 0)
                insetTopPx = inset
                insetBottomPx = inset
            }
            if (a.hasValue(StyleableAttrs.RoundLinearLayout_insetTop)) {
                insetTopPx = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_insetTop, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundLinearLayout_insetBottom)) {
                insetBottomPx = a.getDimensionPixelSize(StyleableAttrs.RoundLinearLayout_insetBottom, 0)
            }

            // When backgroundTint is absent, getColorStateList returns null and the default tint
            // resource is used.
            setBackgroundTint(a.getColorStateList(StyleableAttrs.RoundLinearLayout_backgroundTint)
                ?: ContextCompat.getColorStateList(this@RoundLinearLayout.context, ColorRes.defaultBackgroundTint))
            // Missing enabled attribute passes false.
            setEnabled(a.getBoolean(StyleableAttrs.RoundLinearLayout_enabled, false))
            // Defaults are white for rippleColor and 1 for rippleAlpha. Both are handed to
            // StateColors.createStateColors.
            setRippleColor(StateColors.createStateColors(
                a.getColor(StyleableAttrs.RoundLinearLayout_rippleColor, Color.WHITE),
                a.getInteger(StyleableAttrs.RoundLinearLayout_rippleAlpha, 1)
            ))
        }
    }
}
