/*
 * Keeps one process-wide cached comment user status in a StateFlow that observers collect. fetch
 * loads the status from the API on the IO dispatcher unless a value is cached or force is set, and
 * cancels any earlier fetch still running. updateStatus overwrites the cache directly.
 */
package com.quarenia.trade.modules.comment

import com.quarenia.trade.model.comment.CommentUserStatus
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseExceptionHandler
import com.quarenia.trade.utils.HttpRequestUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object CommentUserStatusManager {

    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope for later fetches, and
     * failures go to ResponseExceptionHandler.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var fetchJob: Job? = null

    private val mutableStatus = MutableStateFlow<CommentUserStatus?>(null)
    val status: StateFlow<CommentUserStatus?> = mutableStatus.asStateFlow()

    fun fetch(force: Boolean = false) {
        // While the status is still null, each non-forced call cancels and restarts the request;
        // once a value is cached, only force reloads it.
        if (!force && mutableStatus.value != null) return
        fetchJob?.cancel()

        fetchJob = scope.launch(ResponseExceptionHandler()) {
            val response = QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().fetchCommentUserStatus()
            )
            mutableStatus.value = response
        }
    }

    /**
     * Passing null makes the next non-forced fetch load again.
     */
    fun updateStatus(status: CommentUserStatus?) {
        mutableStatus.value = status
    }

}
