package com.quarenia.trade.utils

import android.content.Context
import android.text.Spannable
import com.quarenia.trade.utils.extensions.buildAsteriskSpannable

/** A form label marked as required: a red "* " before the text. */
object RequiredLabelUtils {
    @JvmStatic
    fun build(label: String, context: Context): Spannable = label.buildAsteriskSpannable(context)
}
