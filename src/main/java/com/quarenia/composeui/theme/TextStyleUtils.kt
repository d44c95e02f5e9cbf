package com.quarenia.composeui.theme

import android.widget.TextView
import androidx.compose.ui.text.TextStyle
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.highlightText
import com.quarenia.uicommon.extension.setFontWeight

/** Text styling helpers for views and compose styles, in the object form some screens call. */
object TextStyleUtils {
    fun withMediumWeight(style: TextStyle): TextStyle = style.withMediumWeight()

    fun withDefaultWeight(style: TextStyle): TextStyle = style.withDefaultWeight()

    /** The view's text in the given weight. */
    fun setWeight(textView: TextView, weight: FontWeight) = textView.setFontWeight(weight)

    /** The <hl>-marked part of the view's text is highlighted and runs action when tapped. */
    fun setClickAction(textView: TextView, action: () -> Unit) = textView.highlightText(clickAction = action)
}
