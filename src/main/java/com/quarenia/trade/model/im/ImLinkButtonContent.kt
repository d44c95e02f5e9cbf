/*
 * Link-button message content: type, text, and actions each holding type, text and URL.
 */
package com.quarenia.trade.model.im

data class ImLinkButtonContent(
    val type: String,
    val text: String,
    val actions: List<LinkAction>
) {
    data class LinkAction(
        val type: String,
        val text: String,
        val url: String
    )
}
