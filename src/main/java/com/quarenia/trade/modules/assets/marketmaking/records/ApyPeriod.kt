/*
 * Lists the selectable APY look-back periods, each pairing a period code string with a string
 * resource for its display label.
 */
package com.quarenia.trade.modules.assets.marketmaking.records

import androidx.annotation.StringRes
import com.quarenia.trade.play.R

enum class ApyPeriod(val value: String, @StringRes val labelRes: Int) {
    D30("30d", R.string.last_1_month),
    D90("90d", R.string.last_3_month),
    D180("180d", R.string.last_6_month),
    D365("365d", R.string.last_1_year),
}
