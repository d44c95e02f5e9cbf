/*
 * A FrameLayout whose rounded corners, insets, fill tint, enabled flag and ripple colour are all
 * given to a ButtonStyle helper. Its styleable attributes are read into the helper in the
 * constructor. Every layout pass then reports the view's height and width to it. The public
 * setters only forward pixel radii or fill colours to that same helper, so the helper is the one
 * place that turns these values into drawing.
 */
package com.quarenia.uicommon.view.roundlayout

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.quarenia.uicommon.ColorRes
import com.quarenia.uicommon.StyleableAttrs
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.view.common.ButtonStyle
import com.quarenia.uicommon.view.common.StateColors

class RoundFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val cornerHelper: CornerAttrs

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.RoundFrameLayout)
        cornerHelper = CornerAttrs()
        // Recycling follows immediately, so all attribute reads have to happen inside this call.
        cornerHelper.applyAttributes(a)
        a.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Height is passed before width. For example, a view laid out from (10,20) to (210,100)
        // passes (80, 200), even when changed is false.
        cornerHelper.setMaskBounds(bottom - top, right - left)
    }

    fun setBottomLeftCornerRadius(px: Int) {
        cornerHelper.setCornerRadii(bottomLeft = px)
    }

    fun setBottomRightCornerRadius(px: Int) {
        cornerHelper.setCornerRadii(bottomRight = px)
    }

    /**
     * Applies one pixel radius to every corner. The per-corner setters also expect pixels.
     */
    fun setCornerRadius(px: Int) {
        cornerHelper.setCornerRadii(px, px, px, px)
    }

    /**
     * Turns a single colour int into a list that shows it in every state, then uses the
     * ColorStateList overload.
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
     * Overrides whatever tint came from XML or from the default tint resource.
     */
    fun setFillColor(colorStates: ColorStateList) {
        cornerHelper.setBackgroundTint(colorStates)
    }

    /**
     * Declared inner so it can use this layout's context and direction. It copies the
     * RoundFrameLayout attribute indices into the helper's corner and inset fields.
     */
    private inner class CornerAttrs : ButtonStyle(this@RoundFrameLayout) {
        override fun readAttributes(a: TypedArray) {
            // Precedence comes from the order of the blocks: the all-corner radius, then physical
            // corners, then start and end corners. For example, cornerRadius 6px plus
            // cornerRadiusBottomEnd 10px in a left-to-right layout leaves bottom-right at 10 and
            // the other three at 6.
            if (a.hasValue(StyleableAttrs.RoundFrameLayout_cornerRadius)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_cornerRadius, 0)
                topLeftCornerPx = radius
                topRightCornerPx = radius
                bottomLeftCornerPx = radius
                bottomRightCornerPx = radius
            }
            if (a.hasValue(StyleableAttrs.RoundFrameLayout_topLeftCornerRadius)) {
                topLeftCornerPx = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_topLeftCornerRadius, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundFrameLayout_topRightCornerRadius)) {
                topRightCornerPx = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_topRightCornerRadius, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundFrameLayout_bottomRightCornerRadius)) {
                bottomRightCornerPx = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_bottomRightCornerRadius, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundFrameLayout_bottomLeftCornerRadius)) {
                bottomLeftCornerPx = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_bottomLeftCornerRadius, 0)
            }

            if (a.hasValue(StyleableAttrs.RoundFrameLayout_cornerRadiusTopStart)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_cornerRadiusTopStart, 0)
                // In right-to-left layouts start maps to the right side, otherwise to the left.
                // The direction is whatever isRtl reports when attributes are read.
                if (isRtl(this@RoundFrameLayout)) {
                    topRightCornerPx = radius
                } else {
                    topLeftCornerPx = radius
                }
            }

            if (a.hasValue(StyleableAttrs.RoundFrameLayout_cornerRadiusTopEnd)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_cornerRadiusTopEnd, 0)
                if (isRtl(this@RoundFrameLayout)) {
                    topLeftCornerPx = radius
                } else {
                    topRightCornerPx = radius
                }
            }

            if (a.hasValue(StyleableAttrs.RoundFrameLayout_cornerRadiusBottomStart)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_cornerRadiusBottomStart, 0)
                if (isRtl(this@RoundFrameLayout)) {
                    bottomRightCornerPx = radius
                } else {
                    bottomLeftCornerPx = radius
                }
            }

            if (a.hasValue(StyleableAttrs.RoundFrameLayout_cornerRadiusBottomEnd)) {
                val radius = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_cornerRadiusBottomEnd, 0)
                if (isRtl(this@RoundFrameLayout)) {
                    bottomLeftCornerPx = radius
                } else {
                    bottomRightCornerPx = radius
                }
            }

            // The general inset comes first, then the horizontal or vertical pair, then the single
            // side. For example, inset 4px with insetTop 2px gives top 2 and the other sides 4.
            if (a.hasValue(StyleableAttrs.RoundFrameLayout_inset)) {
                val inset = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_inset, 0)
                insetLeftPx = inset
                insetTopPx = inset
                insetRightPx = inset
                insetBottomPx = inset
            }
            if (a.hasValue(StyleableAttrs.RoundFrameLayout_insetHorizontal)) {
                val inset = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_insetHorizontal, 0)
                insetLeftPx = inset
                insetRightPx = inset
            }
            if (a.hasValue(StyleableAttrs.RoundFrameLayout_insetLeft)) {
                insetLeftPx = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_insetLeft, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundFrameLayout_insetRight)) {
                insetRightPx = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_insetRight, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundFrameLayout_insetVertical)) {
                val inset = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_insetVertical, 0)
                insetTopPx = inset
                insetBottomPx = inset
            }
            if (a.hasValue(StyleableAttrs.RoundFrameLayout_insetTop)) {
                insetTopPx = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_insetTop, 0)
            }
            if (a.hasValue(StyleableAttrs.RoundFrameLayout_insetBottom)) {
                insetBottomPx = a.getDimensionPixelSize(StyleableAttrs.RoundFrameLayout_insetBottom, 0)
            }

            // An absent backgroundTint attribute yields null, which selects the default tint
            // resource.
            setBackgroundTint(a.getColorStateList(StyleableAttrs.RoundFrameLayout_backgroundTint)
                ?: ContextCompat.getColorStateList(this@RoundFrameLayout.context, ColorRes.defaultBackgroundTint))
            // False unless the XML sets enabled.
            setEnabled(a.getBoolean(StyleableAttrs.RoundFrameLayout_enabled, false))
            // Missing attributes give a white ripple colour and a rippleAlpha of 1. Both are
            // passed to StateColors.createStateColors.
            setRippleColor(StateColors.createStateColors(
                a.getColor(StyleableAttrs.RoundFrameLayout_rippleColor, Color.WHITE),
                a.getInteger(StyleableAttrs.RoundFrameLayout_rippleAlpha, 1)
            ))
        }
    }
}
