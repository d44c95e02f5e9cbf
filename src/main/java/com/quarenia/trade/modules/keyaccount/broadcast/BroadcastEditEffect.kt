/*
 * Closed set of outcomes a broadcast edit flow can emit, each its own type: an error toast, a send
 * request, navigation steps, media picking and confirmations.
 */
package com.quarenia.trade.modules.keyaccount.broadcast

sealed interface BroadcastEditEffect {
    data class ToastError(val message: String) : BroadcastEditEffect
    data class Broadcast(
        val targets: List<String>,
        val contentType: Int,
        val content: String,
    ) : BroadcastEditEffect
    data object FinishToConversationList : BroadcastEditEffect
    data object PickMedia : BroadcastEditEffect
    data object NavigateToEdit : BroadcastEditEffect
    data object NavigateBackToSelect : BroadcastEditEffect
    /**
     * Text and media confirmations are separate types, so each carries only its own payload.
     */
    data class ShowTextConfirm(val text: String) : BroadcastEditEffect
    data class ShowMediaConfirm(val media: KaComposeMedia) : BroadcastEditEffect
}
