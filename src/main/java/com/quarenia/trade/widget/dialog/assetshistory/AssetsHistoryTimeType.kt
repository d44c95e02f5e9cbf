/*
 * Selectable history ranges, each holding a day count and a title resource, and their declaration
 * order sets the tab order.
 */
package com.quarenia.trade.widget.dialog.assetshistory

import androidx.annotation.StringRes
import com.quarenia.trade.play.R

enum class AssetsHistoryTimeType(
    val days: Int,
    @param:StringRes
    val titleRes: Int,
) {
    D30(days = 30, titleRes = R.string.last_1_month),
    D90(days = 90, titleRes = R.string.last_3_month),
    D180(days = 180, titleRes = R.string.last_6_month),
}
