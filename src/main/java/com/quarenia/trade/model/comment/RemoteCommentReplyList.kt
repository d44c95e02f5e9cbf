/*
 * Pairs a list of replies with a total count held in a separate field.
 */
package com.quarenia.trade.model.comment

data class RemoteCommentReplyList(val total: Int, val replies: List<RemoteCommentReply>)
