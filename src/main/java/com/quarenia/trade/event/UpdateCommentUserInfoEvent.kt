/*
 * Declares a data class holding a single integer showVip value.
 */
package com.quarenia.trade.event

data class UpdateCommentUserInfoEvent(
    val showVip: Int,
)
