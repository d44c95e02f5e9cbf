package com.quarenia.trade.modules.comment.vote

/**
 * 可投票评论接口
 * 定义评论对象的基本特性和操作
 */
interface VotableComment {
    val id: Long              // 评论唯一标识
    var voted: Int            // 投票状态：1=赞成，-1=反对，0=未投票
    /**
     * Changed in place by the vote manager's optimistic update and restored from a snapshot on
     * failure.
     */
    var upCount: Int          // 赞成数
    var downCount: Int        // 反对数
}
