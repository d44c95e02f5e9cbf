/*
 * Enumerates the invest product kinds, giving each an id from 1 to 3 and a short label string
 * resource.
 */
package com.quarenia.trade.modules.assets.assethistory.screen

import androidx.annotation.StringRes
import com.quarenia.trade.play.R

enum class InvestType(
    val id: Int,
    @StringRes val labelRes: Int
) {
    Flexible(
        id = 1,
        labelRes = R.string.current_invest_short
    ),
    Fixed(
        id = 2,
        labelRes = R.string.fixed_invest_short
    ),
    Staking(
        id = 3,
        labelRes = R.string.staking
    )
}
