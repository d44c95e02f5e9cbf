/*
 * Two badge kinds: a plain dot, or an unread count.
 */
package com.quarenia.trade.widget.compose.common

sealed interface BadgeType {
    data object Dot : BadgeType
    data class UnreadCount(val count: Int) : BadgeType
}
