/*
 * One-off events kept apart from the UI state: show or hide progress, report success with both
 * amounts and symbols, report failure with remaining seconds, or show a toast.
 */
package com.quarenia.trade.modules.assets.marketmaking.remove

sealed interface RemoveSideEffect {

    data object ShowProgress : RemoveSideEffect

    data object DismissProgress : RemoveSideEffect

    data class ShowRemoveSuccess(
        val stockAmount: String,
        val moneyAmount: String,
        val stock: String,
        val money: String,
    ) : RemoveSideEffect

    data class ShowRemoveFailure(
        val remainSeconds: Long,
    ) : RemoveSideEffect

    data class ShowToast(
        val message: String,
    ) : RemoveSideEffect
}
