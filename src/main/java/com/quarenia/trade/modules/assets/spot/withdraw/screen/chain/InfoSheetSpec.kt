/*
 * Holds an info sheet's title and body, plus an optional confirm label and its action.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain

data class InfoSheetSpec(
    val title: String,
    val content: String,
    val confirmText: String? = null,
    val onConfirm: () -> Unit = {},
)
