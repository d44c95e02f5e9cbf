package com.quarenia.trade.widget

/**
 * Each subtype declares its own public message. The base copy is private, so read message through
 * the subtype.
 */
sealed class ToastMessage(private val message: String) {
    data class NormalToast(val message: String) : ToastMessage(message)
    data class TopSuccessToast(val message: String) : ToastMessage(message)
    data class TopErrorToast(val message: String) : ToastMessage(message)
}
