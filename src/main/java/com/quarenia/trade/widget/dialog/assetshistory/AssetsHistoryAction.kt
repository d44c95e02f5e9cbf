/*
 * Actions the history dialog emits: a close click or a time range selection.
 */
package com.quarenia.trade.widget.dialog.assetshistory

sealed interface AssetsHistoryAction {
    data object OnCloseClick : AssetsHistoryAction

    data class OnTimeTypeSelect(
        val timeType: AssetsHistoryTimeType
    ) : AssetsHistoryAction
}
