/*
 * Holds a link title's plain text, bold mode and optional source.
 */
package com.quarenia.trade.modules.keyaccount.chat

data class KaLinkTitleDraft(
    val plainText: String,
    val boldMode: KaChatSelectionState,
    val originalSource: String? = null,
)
