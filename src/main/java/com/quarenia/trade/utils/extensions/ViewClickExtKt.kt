package com.quarenia.trade.utils.extensions

import android.view.View
import com.quarenia.trade.utils.ClickThrottle

/** A click listener that drops taps repeated within the shared ClickThrottle window. */
fun View.setOnFastClickListener(onClick: (View) -> Unit) {
    setOnClickListener { view ->
        if (!ClickThrottle.isRapidRepeat()) {
            onClick(view)
        }
    }
}
