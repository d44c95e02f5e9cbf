/*
 * Holds one tab's title view, page index, fragment tag and lazy fragment factory.
 */
package com.quarenia.trade.modules.perpetual.orderlist

import android.widget.TextView
import androidx.fragment.app.Fragment

internal data class TabConfig(
    val primaryTitle: TextView, val primaryPage: Int, val fragmentTag: String, val createFragment: () -> Fragment
)
