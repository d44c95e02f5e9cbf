/*
 * Lists the asset account tabs, pairing each with a numeric id from 1 to 5 and a string resource
 * for its label.
 */
package com.quarenia.trade.modules.assets.assethistory.screen

import androidx.annotation.StringRes
import com.quarenia.trade.play.R

/**
 * tab
 */
enum class AssetTab(
    val id: Int,
    @StringRes val labelRes: Int
) {
    Spot(
        id = 1,
        labelRes = R.string.assets_tab_spot
    ),
    Margin(
        id = 2,
        labelRes = R.string.assets_tab_margin
    ),
    Perpetual(
        id = 3,
        labelRes = R.string.assets_tab_perpetual
    ),
    /**
     * Its label uses the general borrowing string rather than a string named for its tab.
     */
    PLEDGE(
        id = 4,
        labelRes = R.string.borrowing
    ),
    Invest(
        id = 5,
        labelRes = R.string.assets_tab_invest
    )
}
