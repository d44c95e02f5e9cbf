/*
 * Chart data as raw string rows, which the view model filters to numeric pairs.
 */
package com.quarenia.trade.widget.dialog.assetshistory

data class AssetsHistorySection(
    val klineList: List<List<String>>,
)
