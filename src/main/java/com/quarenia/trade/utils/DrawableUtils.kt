package com.quarenia.trade.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Drawables for views: loading one, and putting one at the end of a text at a given size.
 */
object DrawableUtils {
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    /** The drawable at the end of the text, size x size px, tinted like the text. */
    @JvmStatic
    fun setDrawable(textView: TextView, resId: Int, size: Int) {
        val drawable = ContextCompat.getDrawable(textView.context, resId)?.mutate()?.apply {
            setTint(textView.currentTextColor)
            setBounds(0, 0, size, size)
        }
        textView.setCompoundDrawablesRelative(null, null, drawable, null)
    }
}
