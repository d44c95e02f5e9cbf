/*
 * Renders one lazy-list row by taking the message at the given index and choosing the composable
 * that matches its subtype. The LazyItemScope argument is accepted but not used.
 */
package com.quarenia.trade.modules.support.aibot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quarenia.trade.model.support.AiBotMessageItem

class LazyMessageItemContent(private val messages: List<AiBotMessageItem>) {
    @Composable
    fun invoke(items: LazyItemScope, index: Int) {
        // The index must be within messages, or the lookup throws, so the list's item count has to
        // match this list's size.
        val message = messages[index]
        // Each of the five subtypes maps to exactly one composable call.
        when (message) {
            is AiBotMessageItem.SendTextMessageItem -> AiBotSendTextMessage(message)
            is AiBotMessageItem.ReceiveTextMessageItem -> AiBotReceiveTextMessage(message)
            is AiBotMessageItem.ReceiveLinkButtonMessageItem -> AiBotReceiveLinkButtonMessage(
                message
            )

            is AiBotMessageItem.ReceiveMarkdownMessageItem -> AiBotReceiveMarkdownMessage(
                message
            )

            is AiBotMessageItem.ThinkingMessageItem -> AiThingkingMessage(message)
        }
    }
}
