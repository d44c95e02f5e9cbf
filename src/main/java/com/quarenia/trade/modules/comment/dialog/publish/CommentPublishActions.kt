/*
 * Holds static helpers that take a publish listener with a published comment or reply; both bodies
 * are empty, so calling them has no effect.
 */
package com.quarenia.trade.modules.comment.dialog.publish

import com.quarenia.trade.model.comment.RemoteComment
import com.quarenia.trade.model.comment.RemoteCommentReply

/**
 * Default no-op implementations of the publish listener callbacks.
 */
object CommentPublishActions {
    @JvmStatic
    fun onCommentPublished(listener: CommentPublishDialogFragment.CommentPublishListener, comment: RemoteComment) {
    }

    @JvmStatic
    fun onReplyPublished(listener: CommentPublishDialogFragment.CommentPublishListener, reply: RemoteCommentReply) {
    }
}
