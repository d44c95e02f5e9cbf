/*
 * Draws a text view whose background is a filled, rounded shape with a ripple, configured from the
 * fillButton styleable attributes. At construction the inner FillStyle reads corner radius,
 * insets, fill color and ripple settings into the shared ButtonStyle state. applyAttributes then
 * builds the background from them. Each layout pass resizes the ripple mask to the view's size.
 * The public setters forward to the style, so they change the live background after construction.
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

class FillButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Built once in init; every public setter delegates to it.
     */
    private val style: FillStyle

    init {
        // style is assigned inside run so the val is set during init, and recycle comes only after
        // applyAttributes has finished reading the TypedArray.
        context.obtainStyledAttributes(attrs, StyleableAttrs.fillButton).run {
            style = FillStyle().also { it.applyAttributes(this) }
            recycle()
        }
    }

    override fun onLayout(changedL: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changedL, l, t, r, b)
        // setMaskBounds takes height before width, so b - t goes first. The mask gets bounds from
        // 0,0 to the view's width and height: a 200 by 48 layout gives a 200 by 48 mask.
        style.setMaskBounds(b - t, r - l)
    }

    /**
     * Sets all four corners to one pixel value; the shape and mask are rebuilt only if any corner
     * differs from the stored one.
     */
    fun setCornerRadius(@Px cornerRadius: Int) {
        style.setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
    }

    fun setFillColor(@ColorInt color: Int) {
        setFillColor(ColorStateList.valueOf(color))
    }

    /**
     * Replaces the tint of the shape layer in the existing background, overriding the fillColor
     * attribute or its default.
     */
    fun setFillColor(color: ColorStateList) {
        style.setBackgroundTint(color)
    }

    private inner class FillStyle() : ButtonStyle(this@FillButton) {

        /**
         * Runs before the background exists, so each setter here only stores a value that
         * createRippleDrawable later reads. Attributes left unset keep ButtonStyle's starting
         * values, which are 0 for corners and insets.
         */
        override fun readAttributes(attributes: TypedArray) {
            with(attributes) {
                if (hasValue(StyleableAttrs.fillButtonCornerRadius)) {
                    val cornerRadius = getDimensionPixelSize(StyleableAttrs.fillButtonCornerRadius, 0)
                    setTopLeftCorner(cornerRadius)
                    setTopRightCorner(cornerRadius)
                    setBottomLeftCorner(cornerRadius)
                    setBottomRightCorner(cornerRadius)
                }
                // Insets go from general to specific, and later writes win: inset sets all sides,
                // then horizontal or vertical, then single sides. For example, inset 8px with
                // insetLeft 2px gives left 2 and top, right and bottom 8.
                if (hasValue(StyleableAttrs.fillButtonInset)) {
                    val inset = getDimensionPixelSize(StyleableAttrs.fillButtonInset, 0)
                    setInsetLeft(inset)
                    setInsetTop(inset)
                    setInsetRight(inset)
                    setInsetBottom(inset)
                }
                if (hasValue(StyleableAttrs.fillButtonInsetHorizontal)) {
                    val inset = getDimensionPixelSize(StyleableAttrs.fillButtonInsetHorizontal, 0)
                    setInsetLeft(inset)
                    setInsetRight(inset)
                }
                if (hasValue(StyleableAttrs.fillButtonInsetLeft)) {
                    val inset = getDimensionPixelSize(StyleableAttrs.fillButtonInsetLeft, 0)
                    setInsetLeft(inset)
                }
                if (hasValue(StyleableAttrs.fillButtonInsetRight)) {
                    val inset = getDimensionPixelSize(StyleableAttrs.fillButtonInsetRight, 0)
                    setInsetRight(inset)
                }
                if (hasValue(StyleableAttrs.fillButtonInsetVertical)) {
                    val inset = getDimensionPixelSize(StyleableAttrs.fillButtonInsetVertical, 0)
                    setInsetTop(inset)
                    setInsetBottom(inset)
                }
                if (hasValue(StyleableAttrs.fillButtonInsetTop)) {
                    val inset = getDimensionPixelSize(StyleableAttrs.fillButtonInsetTop, 0)
                    setInsetTop(inset)
                }
                if (hasValue(StyleableAttrs.fillButtonInsetBottom)) {
                    val inset = getDimensionPixelSize(StyleableAttrs.fillButtonInsetBottom, 0)
                    setInsetBottom(inset)
                }
                // Without a fillColor attribute the tint falls back to the defaultButtonColor
                // resource.
                setBackgroundTint(
                    getColorStateList(StyleableAttrs.fillButtonFillColor)
                        ?: ContextCompat.getColorStateList(context, ColorRes.defaultButtonColor)
                )
                // Controls only whether the ripple shows; false makes the ripple color transparent
                // and leaves the view's own enabled state alone.
                setEnabled(getBoolean(StyleableAttrs.fillButtonRippleEnabled, true))
                // The ripple color defaults to white. A rippleType equal to StateColors.DEFAULT,
                // which is also the default, picks the fill alphas; any other value picks the
                // surface alphas.
                setRippleColor(
                    StateColors.createStateColors(
                        getColor(StyleableAttrs.fillButtonRippleColor, Color.WHITE),
                        getInteger(StyleableAttrs.fillButtonRippleType, StateColors.DEFAULT)
                    )
                )
            }
        }
    }
}
