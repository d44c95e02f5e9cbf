/*
 * Immutable dialog state that holds the account context, the display mode, the selected range,
 * loaded sections cached per range, and the range now being fetched.
 */
package com.quarenia.trade.widget.dialog.assetshistory

data class AssetsHistoryUiState(
    val accountType: String,
    val asset: String = "",
    val market: String? = null,
    val accountId: String? = null,
    val displayMode: HistoryValueMode = HistoryValueMode.AssetAmount,
    val selectedTimeType: AssetsHistoryTimeType = AssetsHistoryTimeType.D30,
    val sectionByTimeType: Map<AssetsHistoryTimeType, AssetsHistorySection> = emptyMap(),
    val loadingTimeType: AssetsHistoryTimeType? = AssetsHistoryTimeType.D30,
) {
    /**
     * The section is looked up by the selected range, so switching back to a range shows its
     * cached data. isLoading is true in the default state, where D30 is loading and the map is
     * empty.
     */
    val section: AssetsHistorySection?
        get() = sectionByTimeType[selectedTimeType]

    /** Whether the current selected section is loading. */
    val isLoading: Boolean
        get() = loadingTimeType != null && section == null
}
