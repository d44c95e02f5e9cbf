/*
 * Draws a text view with a transparent, rounded background and a surface-style ripple, configured
 * from the textButton styleable attributes. Only the ripple settings come from attributes.
 * TextStyle fixes the corners before ButtonStyle.applyAttributes builds the background, and the
 * class offers no public setters.
 */
package com.quarenia.uicommon.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.quarenia.uicommon.ColorRes
import com.quarenia.uicommon.StyleableAttrs
import com.quarenia.uicommon.view.common.ButtonStyle
import com.quarenia.uicommon.view.common.StateColors

class TextButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val style: TextStyle

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.textButton).run {
            style = TextStyle().also { it.applyAttributes(this) }
            recycle()
        }
    }

    override fun onLayout(changedL: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changedL, l, t, r, b)
    }

    private inner class TextStyle() :
        ButtonStyle(this@TextButton) {

        override fun readAttributes(attributes: TypedArray) {
            with(attributes) {
                // Corners always use DefaultCornerRadius, since no corner attribute is read.
                setTopLeftCorner(DefaultCornerRadius.getCornerRadius())
                setTopRightCorner(DefaultCornerRadius.getCornerRadius())
                setBottomLeftCorner(DefaultCornerRadius.getCornerRadius())
                setBottomRightCorner(DefaultCornerRadius.getCornerRadius())
                setEnabled(getBoolean(StyleableAttrs.textButtonRippleEnabled, true))
                setRippleColor(
                    StateColors.createSurfaceColors(
                        getColor(
                            StyleableAttrs.textButtonRippleColor,
                            ContextCompat.getColor(context, ColorRes.defaultRippleColor)
                        )
                    )
                )
                // The transparent tint hides the shape, so only the ripple shows on press, hover
                // or focus.
                setBackgroundTint(ColorStateList.valueOf(Color.TRANSPARENT))
            }
        }
    }
}
