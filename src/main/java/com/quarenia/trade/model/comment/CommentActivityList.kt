/*
 * Wraps a list of CommentActivity entries under the JSON key items.
 */
package com.quarenia.trade.model.comment

data class CommentActivityList(val items: List<CommentActivity>)
