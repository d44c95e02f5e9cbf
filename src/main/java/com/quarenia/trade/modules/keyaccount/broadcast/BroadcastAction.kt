/*
 * Defines every user intent the broadcast screens report through one onAction callback. The
 * selection step sends Search, ToggleTag, ToggleCustomer, ToggleSelectAll, ProceedToEdit and
 * Close.
 */
package com.quarenia.trade.modules.keyaccount.broadcast

sealed interface BroadcastAction {
    data class Search(
        val keyword: String,
    ) : BroadcastAction

    data class ToggleTag(
        val key: String,
    ) : BroadcastAction

    data class ToggleCustomer(
        val id: String,
    ) : BroadcastAction

    /**
     * It carries no payload, so every ToggleSelectAll is equal to every other one.
     */
    data object ToggleSelectAll : BroadcastAction

    data object ProceedToEdit : BroadcastAction

    // 正文步骤
    data class RemoveSelected(
        val id: String,
    ) : BroadcastAction

    data object BackToSelect : BroadcastAction

    data object RequestSendText : BroadcastAction

    data object RequestAddMedia : BroadcastAction

    data object ConfirmSendText : BroadcastAction

    data object ConfirmSendMedia : BroadcastAction

    data object ReEditMedia : BroadcastAction

    data object Close : BroadcastAction
}
