/*
 * Models the entries of an AI bot chat as a closed set of variants: sent text, received text,
 * received markdown, link buttons and a thinking placeholder. Each entry has a nullable sequence
 * number, an id and a send time.
 */
package com.quarenia.trade.model.support

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quarenia.trade.model.im.ImLinkButtonContent

sealed class AiBotMessageItem {
    abstract var seq: Long?
    abstract val messageId: String?
    abstract var sendTime: Long
    /**
     * Joins seq and id, with null shown as empty: seq 5 and id "a" give "5_a", and a null seq
     * gives "_a".
     */
    val lazyKey: String
        get() = "${seq ?: ""}_${messageId ?: ""}"
    /**
     * Declared in the base class body, so data class equals, hashCode and copy ignore it, and a
     * copy starts at false.
     */
    var isShowTime: Boolean = false

    data class SendTextMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
        val message: String
    ) : AiBotMessageItem()

    data class ReceiveTextMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
        val message: String
    ) : AiBotMessageItem()

    data class ReceiveMarkdownMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
    ) : AiBotMessageItem() {
        /**
         * Compose state outside the constructor, so composables reading it recompose when it
         * changes, and equality and copy ignore it.
         */
        var markdownText by mutableStateOf("")
    }

    data class ReceiveLinkButtonMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
        val text: String,
        val actions: List<ImLinkButtonContent.LinkAction>
    ) : AiBotMessageItem()


    data class ThinkingMessageItem(
        override var seq: Long?,
        override val messageId: String,
        override var sendTime: Long,
    ) : AiBotMessageItem()
}
