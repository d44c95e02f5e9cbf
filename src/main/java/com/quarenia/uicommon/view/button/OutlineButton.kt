/*
 * Draws a text view with a transparent, stroked and rounded background plus a surface-style
 * ripple, configured from the outlineButton styleable attributes. OutlineStyle reads corners,
 * stroke and ripple settings into ButtonStyle, and applyAttributes then builds the background from
 * them. The public setters change that live background afterwards.
 */
package com.quarenia.uicommon.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.quarenia.uicommon.ColorRes
import com.quarenia.uicommon.StyleableAttrs
import com.quarenia.uicommon.view.common.ButtonStyle
import com.quarenia.uicommon.view.common.StateColors

class OutlineButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val style: OutlineStyle

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.outlineButton).run {
            style = OutlineStyle().also { it.applyAttributes(this) }
            recycle()
        }
    }

    override fun onLayout(changedL: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changedL, l, t, r, b)
    }

    fun setCornerRadius(@Px cornerRadius: Int) {
        style.setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
    }

    fun setStrokeColor(@ColorInt color: Int) {
        setStrokeColor(ColorStateList.valueOf(color))
    }

    fun setStrokeWidth(@Px strokeWidth: Int) {
        // Redraws the stroke only when the width differs from the current one.
        style.setStrokeWidth2(strokeWidth)
    }

    /**
     * Changes the stroke color of the live shape; a value equal to the stored one does nothing.
     */
    fun setStrokeColor(color: ColorStateList) {
        style.setStrokeColor2(color)
    }

    private inner class OutlineStyle() : ButtonStyle(this@OutlineButton) {

        override fun readAttributes(attributes: TypedArray) {
            with(attributes) {
                // Without cornerRadius all corners stay 0, so the outline is square.
                if (hasValue(StyleableAttrs.outlineButtonCornerRadius)) {
                    val cornerRadius = getDimensionPixelSize(StyleableAttrs.outlineButtonCornerRadius, 0)
                    setTopLeftCorner(cornerRadius)
                    setTopRightCorner(cornerRadius)
                    setBottomLeftCorner(cornerRadius)
                    setBottomRightCorner(cornerRadius)
                }
                // Stroke color falls back to defaultButtonColor and stroke width to
                // DefaultStrokeWidth when the attributes are unset.
                setStrokeColor2(
                    getColorStateList(StyleableAttrs.outlineButtonStrokeColor)
                        ?: ContextCompat.getColorStateList(context, ColorRes.defaultButtonColor)
                )
                setStrokeWidth2(
                    getDimensionPixelSize(
                        StyleableAttrs.outlineButtonStrokeWidth, DefaultStrokeWidth.getStrokeWidth()
                    )
                )

                setEnabled(getBoolean(StyleableAttrs.outlineButtonRippleEnabled, true))
                // Surface alphas are always used here, applied to the rippleColor attribute or the
                // defaultRippleColor resource.
                setRippleColor(
                    StateColors.createSurfaceColors(
                        getColor(
                            StyleableAttrs.outlineButtonRippleColor,
                            ContextCompat.getColor(context, ColorRes.defaultRippleColor)
                        )
                    )
                )
                // A transparent tint leaves only the stroke and the ripple visible.
                setBackgroundTint(ColorStateList.valueOf(Color.TRANSPARENT))
            }
        }
    }
}
