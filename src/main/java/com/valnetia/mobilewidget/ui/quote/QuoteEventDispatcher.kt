package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.CoroutineScope

/**
 * Hands the quote screen's user actions to its view model; [scope] is the view model's, so an
 * action keeps running after the click that sent it.
 */
class QuoteEventDispatcher(
    val scope: CoroutineScope,
    private val handler: suspend (Any) -> Unit,
) {
    suspend fun send(action: Any) {
        handler(action)
    }
}
