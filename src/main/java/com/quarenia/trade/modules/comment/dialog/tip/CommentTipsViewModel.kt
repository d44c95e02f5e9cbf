/*
 * Loads tip records page by page into state that Compose can observe. listState holds the records
 * and the loading flags, and summary is backed by mutableStateOf so assigning it triggers
 * recomposition. fetchData starts at most one request at a time: an empty list loads the first
 * page and sets the summary, and otherwise the last record's id is the cursor and new items are
 * appended. Failures set the failed state and emit the error message as an event.
 */
package com.quarenia.trade.modules.comment.dialog.tip

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.HttpRequestUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommentTipsViewModel : BaseEventViewModel() {

    /**
     * Sent unchanged as the first argument of every request; it stays -1 unless a caller sets it.
     */
    var lastId = -1L

    private var fetchJob: Job? = null

    val listState: CommentTipRecordStore = CommentTipRecordStore()

    private val summaryState = mutableStateOf(TipRecordSummary())
    var summary: TipRecordSummary
        get() = summaryState.value
        set(value) {
            summaryState.value = value
        }

    fun fetchData() {
        // A call made while a request is still running is dropped rather than queued, so repeated
        // triggers cannot send the same page twice.
        if (fetchJob?.isActive == true) {
            return
        }
        fetchJob = viewModelScope.launch {
            try {
                // An empty list means a first load or reload: it sends 0 as the cursor and
                // replaces the summary and records. Otherwise the last stored record's id is sent
                // and results are appended.
                val refresh = listState.records.isEmpty()
                // 1: loading, 0: loaded, 2: failed
                listState.loadState = 1
                // A first load only clears hasMore, while a later page also raises isLoading.
                if (refresh) {
                    listState.hasMore = false
                } else {
                    listState.isLoading = true
                }
                val response = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchCommentTipRecordList(
                        lastId,
                        if (refresh) 0L else listState.records.last().id,
                        FETCH_LIMIT
                    )
                )
                // An empty response changes neither the summary nor the records, even on a first
                // load.
                if (response.items.isNotEmpty()) {
                    if (refresh) {
                        summary = TipRecordSummary(
                            response.count,
                            response.userCount,
                            response.amount
                        )
                        listState.replaceRecords(response.items)
                    } else {
                        listState.addRecords(response.items)
                    }
                }
                // The flag is set when the page is empty or short: 30 of 50 items sets it true,
                // and a full 50-item page sets it false.
                listState.hasMore = response.items.isEmpty() || response.items.size < FETCH_LIMIT
                listState.loadState = 0
            } catch (e: ResponseException) {
                listState.loadState = 2
                emitFirstEvent(e.message)
            } finally {
                // Runs on success, failure and cancellation, so isLoading never stays raised after
                // a request ends.
                listState.isLoading = false
            }
        }
    }

    companion object {
        /**
         * Page size sent with every request, and also the threshold for a short page when hasMore
         * is computed.
         */
        private const val FETCH_LIMIT = 50
    }
}
