/*
 * A checkbox that can force its start compound drawable to a fixed pixel size, set from styled
 * attributes at inflation or later through setIconSize, and that can ignore toggles when
 * disableClickCheck is true.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.quarenia.trade.R

class CommonCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {
    private var iconWidth = 0
    private var iconHeight = 0
    /**
     * The JVM names keep the property's generated setter from clashing with the explicit
     * setDisableClickCheck(Boolean) function below.
     */
    var disableClickCheck = false
        @JvmName("disableClickCheckValue") get
        @JvmName("assignDisableClickCheck") set

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CommonCheckBox)
        // Index 1 of the styleable array gives the width and index 0 gives the height; a missing
        // attribute yields 0, which makes applyIconBounds do nothing.
        iconWidth = typedArray.getDimensionPixelSize(1, 0)
        iconHeight = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()
        applyIconBounds()
    }

    private fun applyIconBounds() {
        if (iconWidth > 0 && iconHeight > 0) {
            val drawables = compoundDrawablesRelative
            val drawable = drawables[0]
            if (drawable != null) {
                drawable.setBounds(0, 0, iconWidth, iconHeight)
                // setCompoundDrawablesRelative keeps the bounds already on each drawable, so the
                // start drawable's new bounds take effect while the other three drawables are
                // passed back unchanged.
                setCompoundDrawablesRelative(
                    drawable,
                    drawables[1],
                    drawables[2],
                    drawables[3]
                )
            }
        }
    }

    fun setIconSize(iconWidth: Int, iconHeight: Int) {
        this.iconWidth = iconWidth
        this.iconHeight = iconHeight
        applyIconBounds()
    }

    fun setDisableClickCheck(disable: Boolean) {
        this.disableClickCheck = disable
    }

    /**
     * CompoundButton's click handling goes through toggle(), so clicks stop changing the state
     * while setChecked still works.
     */
    override fun toggle() {
        if (!disableClickCheck) {
            super.toggle()
        }
    }
}
