package com.quarenia.trade.modules.comment.vote

/**
 * 投票回调接口
 * 用于通知外部投票操作的结果
 */
internal interface VoteCallback {
    /**
     * 投票失败时的回调
     */
    fun onVoteFailed()

    /**
     * 评论不存在时的回调
     * @param id 评论ID
     */
    fun onCommentNotFound(id: Long)

    /**
     * 评论被屏蔽时的回调
     * @param id 评论ID
     */
    fun onCommentBlocked(id: Long)
}
