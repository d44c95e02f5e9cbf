/*
 * Shared string and integer codes for comment user permission, comment status, sort order,
 * business type and votes.
 */
package com.quarenia.trade.model.comment

object CommentConstants {
    const val USER_STATUS_ALLOWED = "allowed"
    const val USER_STATUS_BANNED = "banned"
    const val USER_STATUS_NO_PERMISSION = "no_permission"

    const val STATUS_CREATED = "CREATED"
    const val STATUS_PUBLISHED = "PUBLISHED"
    const val STATUS_DISABLED = "DISABLED"
    const val STATUS_DELETED = "DELETED"

    const val SORT_TYPE_NEW = "NEW"
    const val SORT_TYPE_HOT = "HOT"
    const val SORT_TYPE_TOP = "TOP"

    const val BUSINESS_COIN = "COIN"

    /**
     * Up and down votes have opposite signs, and zero means no vote.
     */
    const val VOTED_UP = 1
    const val VOTED_DOWN = -1
    const val VOTED_NONE = 0
}
