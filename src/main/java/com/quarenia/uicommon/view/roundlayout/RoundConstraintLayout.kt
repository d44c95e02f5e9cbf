/*
 * A ConstraintLayout that hands its corner radii, insets, fill tint, enabled flag and ripple
 * colour to a ButtonStyle helper. The constructor reads the layout's styleable attributes into
 * that helper, and onLayout passes it the laid-out size after every layout pass. The public
 * setters forward corner radii and fill colours to the same helper. Radii and insets are pixel
 * values, and fill colours go in either as a ColorStateList or as a single colour int.
 */
package com.quarenia.uicommon.view.roundlayout

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quarenia.uicommon.ColorRes
import com.quarenia.uicommon.StyleableAttrs
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.view.common.ButtonStyle
import com.quarenia.uicommon.view.common.StateColors

class RoundConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val cornerHelper: CornerAttrs

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.RoundConstraintLayout)
        cornerHelper = CornerAttrs()
        // The TypedArray is recycled right after this call, so every read from it must finish
        // within applyAttributes.
        cornerHelper.applyAttributes(a)
        a.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after each layout pass, changed or not, with height first and width second. For
        // example, bounds from (0,0) to (300,120) pass (120, 300).
        cornerHelper.setMaskBounds(bottom - top, right - left)
    }

    fun setBottomLeftCornerRadius(px: Int) {
        cornerHelper.setCornerRadii(bottomLeft = px)
    }

    fun setBottomRightCornerRadius(px: Int) {
        cornerHelper.setCornerRadii(bottomRight = px)
    }

    /**
     * Sets all four corners to the same pixel radius in one call. The single-corner setters also
     * take pixels, not dp.
     */
    fun setCornerRadius(px: Int) {
        cornerHelper.setCornerRadii(px, px, px, px)
    }

    /**
     * ColorStateList.valueOf makes one colour for every state, then the ColorStateList overload
     * applies it.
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
     * Replaces the tint that readAttributes took from XML or from the default tint resource.
     */
    fun setFillColor(colorStates: ColorStateList) {
        cornerHelper.setBackgroundTint(colorStates)
    }

    /**
     * An inner class, so it can reach this layout's context and layout direction. It maps this
     * layout's styleable indices onto the helper's corner and inset fields.
     */
    private inner class CornerAttrs : ButtonStyle(this@RoundConstraintLayout) {
        override fun readAttributes(a: TypedArray) {
            // Later blocks override earlier ones: first the shared radius, then each physical
            // corner, then each start or end corner. For example, cornerRadius 8px,
            // topLeftCornerRadius 4px and cornerRadiusTopStart 12px in a right-to-left layout give
            // top-left 4, top-right 12 and both bottom corners 8.
            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_cornerRadius)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_cornerRadius, 0)
                topLeftCornerPx = radius
                topRightCornerPx = radius
                bottomLeftCornerPx = radius
                bottomRightCornerPx = radius
            }
            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_topLeftCornerRadius)) {
                topLeftCornerPx = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_topLeftCornerRadius, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_topRightCornerRadius)) {
                topRightCornerPx = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_topRightCornerRadius, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_bottomRightCornerRadius)) {
                bottomRightCornerPx = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_bottomRightCornerRadius, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_bottomLeftCornerRadius)) {
                bottomLeftCornerPx = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_bottomLeftCornerRadius, 0)
            }

            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_cornerRadiusTopStart)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_cornerRadiusTopStart, 0)
                // Start is the right edge in right-to-left layouts and the left edge otherwise.
                // The direction is taken at the moment these attributes are read.
                if (isRtl(this@RoundConstraintLayout)) {
                    topRightCornerPx = radius
                } else {
                    topLeftCornerPx = radius
                }
            }

            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_cornerRadiusTopEnd)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_cornerRadiusTopEnd, 0)
                if (isRtl(this@RoundConstraintLayout)) {
                    topLeftCornerPx = radius
                } else {
                    topRightCornerPx = radius
                }
            }

            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_cornerRadiusBottomStart)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_cornerRadiusBottomStart, 0)
                if (isRtl(this@RoundConstraintLayout)) {
                    bottomRightCornerPx = radius
                } else {
                    bottomLeftCornerPx = radius
                }
            }

            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_cornerRadiusBottomEnd)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_cornerRadiusBottomEnd, 0)
                if (isRtl(this@RoundConstraintLayout)) {
                    bottomLeftCornerPx = radius
                } else {
                    bottomRightCornerPx = radius
                }
            }

            // Insets follow the same order: one value for all sides, then an axis pair, then
            // single sides. So insetLeft beats insetHorizontal, which beats inset.
            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_inset)) {
                val inset = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_inset, 0)
                insetLeftPx = inset
                insetTopPx = inset
                insetRightPx = inset
                insetBottomPx = inset
            }
            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_insetHorizontal)) {
                val inset = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_insetHorizontal, 0)
                insetLeftPx = inset
                insetRightPx = inset
            }
            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_insetLeft)) {
                insetLeftPx = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_insetLeft, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_insetRight)) {
                insetRightPx = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_insetRight, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_insetVertical)) {
                val inset = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_insetVertical, 0)
                insetTopPx = inset
                insetBottomPx = inset
            }
            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_insetTop)) {
                insetTopPx = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_insetTop, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundConstraintLayout_insetBottom)) {
                insetBottomPx = a.getDimensionPixelSize(StyleableAttrs.RoundConstraintLayout_insetBottom, 0)
            }

            // getColorStateList gives null when the attribute is absent, so the library's default
            // tint resource is used instead.
            setBackgroundTint(a.getColorStateList(StyleableAttrs.RoundConstraintLayout_backgroundTint)
                ?: ContextCompat.getColorStateList(this@RoundConstraintLayout.context, ColorRes.defaultBackgroundTint))
            // Passes false when the enabled attribute is absent.
            setEnabled(a.getBoolean(StyleableAttrs.RoundConstraintLayout_enabled, false))
            // When absent, the ripple colour falls back to white and rippleAlpha to 1. Both values
            // go to StateColors.createStateColors.
            setRippleColor(StateColors.createStateColors(
                a.getColor(StyleableAttrs.RoundConstraintLayout_rippleColor, Color.WHITE),
                a.getInteger(StyleableAttrs.RoundConstraintLayout_rippleAlpha, 1)
            ))
        }
    }
}
