/*
 * Applies up and down votes to a comment at once and then confirms them with the server in a
 * coroutine, undoing the local change on failure. performVote first snapshots the current values.
 * It then works out whether the click repeats the existing vote, changes the target's fields and
 * launches a job stored under the comment id. A second vote on the same comment cancels the
 * earlier job before starting its own. A ResponseException restores the snapshot and is routed to
 * the listener or a toast. Other exceptions restore the snapshot silently, and cancellation is
 * rethrown without restoring anything.
 */
package com.quarenia.trade.modules.comment.vote

import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 评论投票管理器
 * 负责管理评论的赞成/反对操作，包括乐观更新、状态回滚和错误处理
 */
internal class CommentVoteManager(
    private val scope: CoroutineScope,       // 协程作用域，用于管理异步投票任务
    private val listener: VoteCallback?      // 投票回调，用于通知投票结果
) {
    // 存储每条评论的进行中的投票任务，防止重复提交
    private val pendingJobs = mutableMapOf<Long, Job>()

    // 存储每条评论的状态快照，用于失败时回滚
    private val snapshots = mutableMapOf<Long, VoteStateSnapshot>()

    /**
     * 取消所有进行中的投票任务
     */
    fun cancelAll() {
        // A cancelled job rethrows CancellationException, so its optimistic values stay on the
        // comment and are not restored.
        pendingJobs.values.forEach { it.cancel() }
        pendingJobs.clear()
        snapshots.clear()
    }

    /**
     * 执行点赞操作
     * @param target 目标评论对象
     */
    fun voteUp(target: VotableComment) {
        performVote(target, true)
    }

    /**
     * 执行点踩操作
     * @param target 目标评论对象
     */
    fun voteDown(target: VotableComment) {
        performVote(target, false)
    }

    /**
     * 执行投票的核心逻辑
     * 1. 创建状态快照用于失败回滚
     * 2. 执行乐观更新
     * 3. 异步调用API，成功则完成，失败则回滚
     * @param target 目标评论对象
     * @param isVoteUp 是否为点赞操作
     */
    private fun performVote(target: VotableComment, isVoteUp: Boolean) {
        // 取消同一评论的现有投票任务，防止重复提交
        pendingJobs[target.id]?.cancel()

        // 保存当前状态用于失败回滚
        val snapshot = VoteStateSnapshot(
            voted = target.voted,
            upCount = target.upCount,
            downCount = target.downCount
        )
        // The snapshot holds the current values, which may already include an optimistic change
        // from a job that was just cancelled. For example, voted 0 with 5 up, then voteUp, gives 1
        // and 6. A quick voteDown then snapshots (1, 6), so a failure restores 1 and 6.
        snapshots[target.id] = snapshot

        // 判断是否为取消投票操作
        val isCancel = if (isVoteUp) target.voted == 1 else target.voted == -1

        // 执行乐观更新
        applyOptimisticUpdate(target, isVoteUp, isCancel)

        // 启动协程处理异步投票
        val job = scope.launch {
            // Any failure other than cancellation rolls back the optimistic values. Only
            // ResponseException is reported to the user.
            try {
                // 根据是否取消投票调用不同的API
                if (isCancel) {
                    // This branch runs when the click repeats the existing vote (up when voted is
                    // 1, down when voted is -1). The same direction value is sent to withdraw that
                    // vote.
                    QuareNiaApiKt.cancelVoteComment(
                        target.id,
                        if (isVoteUp) 1 else -1
                    )
                } else {
                    // Switching directly from down to up, or the reverse, goes through this call.
                    // The counter adjustment for the switch was already done locally.
                    QuareNiaApiKt.voteComment(
                        target.id,
                        if (isVoteUp) 1 else -1
                    )
                }
                // 投票成功，清理任务记录
                pendingJobs.remove(target.id)
                snapshots.remove(target.id)
            } catch (e: ResponseException) {
                // 投票失败，切换到主线程回滚状态
                withContext(Dispatchers.Main) { restoreState(target, snapshot) }
                // 处理错误并通知用户
                dispatchVoteError(e, target.id)
                // 清理任务记录
                pendingJobs.remove(target.id)
                snapshots.remove(target.id)
            } catch (e: CancellationException) {
                // Rethrown so cancellation propagates. The map entries are left for the replacing
                // call, which overwrites them, or for cancelAll, which clears them.
                throw e
            } catch (e: Exception) {
                // Non-response failures roll back on the main thread without a toast or listener
                // call.
                withContext(Dispatchers.Main) { restoreState(target, snapshot) }
                pendingJobs.remove(target.id)
                snapshots.remove(target.id)
            }
        }

        // 保存任务引用，用于后续管理
        pendingJobs[target.id] = job
    }

    /**
     * 执行乐观更新
     * 立即更新评论的投票状态和计数
     * @param target 目标评论对象
     * @param isVoteUp 是否为点赞操作
     * @param isCancel 是否为取消投票操作
     */
    private fun applyOptimisticUpdate(
        target: VotableComment,
        isVoteUp: Boolean,
        isCancel: Boolean
    ) {
        // For example, voted -1 with 3 up and 2 down, followed by voteUp, gives voted 1, 4 up and
        // 1 down. A second voteUp is a cancel and gives voted 0, 3 up and 1 down.
        if (isCancel) {
            // 取消投票：重置状态，减少对应计数
            target.voted = 0
            if (isVoteUp) {
                target.upCount -= 1      // 减少赞成数
            } else {
                target.downCount -= 1    // 减少反对数
            }
        } else if (isVoteUp) {
            // 点赞操作：如果之前是反对状态，先减少反对数
            if (target.voted == -1) {
                target.downCount -= 1
            }
            target.voted = 1             // 设置为赞成状态
            target.upCount += 1          // 增加赞成数
        } else {
            // 点踩操作：如果之前是赞成状态，先减少赞成数
            if (target.voted == 1) {
                target.upCount -= 1
            }
            target.voted = -1            // 设置为反对状态
            target.downCount += 1        // 增加反对数
        }
    }

    /**
     * 恢复到之前的投票状态
     * 当投票失败时使用，回滚乐观更新
     * @param target 目标评论对象
     * @param snapshot 状态快照
     */
    private fun restoreState(target: VotableComment, snapshot: VoteStateSnapshot) {
        // Called inside withContext(Dispatchers.Main) from the job, so the rollback writes happen
        // on the main thread.
        target.voted = snapshot.voted
        target.upCount = snapshot.upCount
        target.downCount = snapshot.downCount
    }

    /**
     * 分发投票错误
     * 根据错误码回调对应的监听方法，必要时向用户显示提示
     * @param exception 响应异常
     * @param commentId 评论ID
     */
    private fun dispatchVoteError(exception: ResponseException, commentId: Long) {
        // Codes are checked in order and the first match wins. Blocked and not-found results only
        // reach the listener, so they produce nothing when the listener is null.
        if (CommentUtils.isDeleteRedirectCode(exception.responseError.code)) {
            listener?.onCommentBlocked(commentId)
            return
        }

        if (CommentUtils.isProtocolErrorCode(exception.responseError.code)) {
            listener?.onCommentNotFound(commentId)
            return
        }

        if (CommentUtils.isSpecialErrorCode(exception.responseError.code)) {
            listener?.onVoteFailed()
            // Special codes both notify the listener and show an error toast. Any unmatched code
            // only gets a plain toast.
            ToastUtils.showErrorToast(exception.message)
            return
        }

        // 其他错误，直接显示错误信息
        ToastUtils.showToast(exception.message)
    }
}
