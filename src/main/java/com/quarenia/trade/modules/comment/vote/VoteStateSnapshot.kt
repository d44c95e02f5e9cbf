package com.quarenia.trade.modules.comment.vote

/**
 * 投票状态快照数据类
 * 用于在乐观更新失败时回滚到之前的状态
 */
internal data class VoteStateSnapshot(
    val voted: Int,    // 投票状态
    val upCount: Int,  // 赞成数
    val downCount: Int // 反对数
)
