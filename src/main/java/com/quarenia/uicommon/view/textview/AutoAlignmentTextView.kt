/*
 * Switches the text between centred and start-aligned depending on how many lines it takes: one
 * line is centred, and more than one is aligned to the view start. The check runs after every
 * measurement while autoAlignment is true, which is also the default when the attribute is absent.
 */
package com.quarenia.uicommon.view.textview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.quarenia.uicommon.StyleableAttrs

class AutoAlignmentTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    var autoAlignment: Boolean = true
        set(value) {
            field = value
            requestLayout()
        }

    init {
        context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.AutoAlignmentTextView
        ).apply {
            autoAlignment = getBoolean(
                StyleableAttrs.AutoAlignmentTextView_autoAlignment,
                true
            )
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!autoAlignment) {
            // auto alignment is disabled, return directly
            return
        }
        // The inequality checks keep each pass from setting the same alignment and gravity again.
        if (layout.lineCount > 1) {
            if (textAlignment != TEXT_ALIGNMENT_VIEW_START) {
                textAlignment = TEXT_ALIGNMENT_VIEW_START
                gravity = Gravity.START
            }
        } else {
            if (textAlignment != TEXT_ALIGNMENT_CENTER) {
                textAlignment = TEXT_ALIGNMENT_CENTER
                gravity = Gravity.CENTER
            }
        }
    }
}
