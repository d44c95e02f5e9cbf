/*
 * Fetches an AI analysis per asset, keeps up to 20 recent results in an access-ordered cache, and
 * publishes the selected asset's analysis and vote through StateFlows. selectAsset must come
 * first: it sets the current asset, shows a cached result or an empty state, and cancels any
 * running fetch. loadAnalysis and vote use the current asset to drop stale results. vote updates
 * the state before the request and restores the earlier state on failure. The build functions turn
 * the analysis now in the UI state into HTML, share text or a short summary.
 */
package com.quarenia.trade.modules.quotation.aianalysis

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.aianalysis.AiAnalysisData
import com.quarenia.trade.model.aianalysis.AiAnalysisVoteBody
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.http.ResponseExceptionHandler
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AiAnalysisViewModel : ViewModel() {

    /**
     * At most one fetch runs; both loadAnalysis and selectAsset cancel the previous one.
     */
    private var analysisJob: Job? = null
    /**
     * A new vote cancels the vote request still in flight.
     */
    private var voteJob: Job? = null
    private val analysisCache = AnalysisCache()

    private val _uiState = MutableStateFlow(AiAnalysisUiState())
    val uiStateFlow: StateFlow<AiAnalysisUiState> = _uiState.asStateFlow()

    /**
     * Stays null until setEntryState is called.
     */
    private val _entryState = MutableStateFlow<MarketState?>(null)
    val entryStateFlow: StateFlow<MarketState?> = _entryState.asStateFlow()

    /**
     * The asset whose results may be written to the UI state; responses for any other asset are
     * not published.
     */
    private var currentAsset: String? = null

    // Access-ordered cache that keeps at most 20 analyses
    private class AnalysisCache : LinkedHashMap<String, AiAnalysisData>(
        16,
        0.75f,
        true
    ) {
        /**
         * Because the map is access-ordered, cache reads also count as use, so the 21st entry
         * evicts the least recently used one.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, AiAnalysisData>?): Boolean {
            return size > 20
        }
    }

    fun loadAnalysis(asset: String, onResult: (Boolean) -> Unit) {
        analysisJob?.cancel()
        // Retrying the same asset clears the failed flag so the UI leaves the failed state while
        // the new request runs.
        if (currentAsset == asset && _uiState.value.loadFailed) {
            _uiState.value = _uiState.value.copy(loadFailed = false)
        }
        analysisJob = viewModelScope.launch {
            var success = false
            // Stays true for a null response, an empty summary or a ResponseException; a
            // cancellation is not caught, so a cancelled fetch never reaches the failure step or
            // onResult.
            var shouldSetFailed = true
            try {
                val data = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchAiAnalysis(asset)
                )
                if (data?.summary?.isNotEmpty() == true) {
                    // Cached even if another asset is now current, so selecting this asset later
                    // is a cache hit.
                    analysisCache[asset] = data
                    if (currentAsset == asset) {
                        _uiState.value = AiAnalysisUiState(
                            data = data,
                            voteState = data.isUp,
                            loadFailed = false
                        )
                    }
                    success = true
                    shouldSetFailed = false
                }
            } catch (e: ResponseException) {
                // Error will be shown as failed state below via onResult
            }
            // Both the failed flag and the callback apply only while this asset is still current.
            if (currentAsset == asset) {
                if (shouldSetFailed) {
                    _uiState.value = _uiState.value.copy(loadFailed = true)
                }
                onResult(success)
            }
        }
    }

    fun vote(isUp: Boolean) {
        val asset = currentAsset ?: return
        // Taken before the optimistic change below so a failed request can restore it.
        val snapshotVoteState = _uiState.value.voteState
        val snapshot = _uiState.value
        voteJob?.cancel()
        // On failure the snapshot is restored only if the user has not switched assets; the error
        // message is shown either way.
        voteJob = viewModelScope.launch(ResponseExceptionHandler { e ->
            if (currentAsset == asset) {
                _uiState.value = snapshot
            }
            ToastUtils.showToast(e.message)
        }) {
            // If the current vote is the same as target, cancel it
            if (snapshotVoteState == isUp) {
                _uiState.value = _uiState.value.copy(voteState = null)
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().cancelVoteAiAnalysis(asset)
                )
            } else {
                _uiState.value = _uiState.value.copy(voteState = isUp)
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().voteAiAnalysis(asset, AiAnalysisVoteBody(isUp))
                )
            }
            // Runs only after the request succeeds and only if the asset is cached, applying the
            // same toggle so a later cache hit shows the server's vote.
            analysisCache[asset]?.let {
                analysisCache[asset] = it.copy(isUp = if (snapshotVoteState == isUp) null else isUp)
            }
        }
    }

    /**
     * Returns whether cached data was shown; on a miss the state is reset so the previous asset's
     * analysis does not linger.
     */
    fun selectAsset(asset: String): Boolean {
        analysisJob?.cancel()
        currentAsset = asset
        val cached = analysisCache[asset]
        if (cached != null) {
            _uiState.value = AiAnalysisUiState(
                data = cached,
                voteState = cached.isUp
            )
            return true
        } else {
            _uiState.value = AiAnalysisUiState()
            return false
        }
    }

    fun setEntryState(sellAsset: String, buyAsset: String, isSpot: Boolean) {
        _entryState.value = MarketState(sellAsset, buyAsset, isSpot)
    }

    /**
     * Returns null without data or a summary; reference tags are stripped from the content before
     * markdown rendering, while the summary and timestamp are HTML-encoded as plain text.
     */
    fun buildHtmlContent(timestamp: String, disclaimer: String): String? {
        val data = _uiState.value.data ?: return null
        val summary = data.summary ?: return null
        val displayContent =
            data.content?.let { AiAnalysisUtils.stripReferenceTags(it) }.orEmpty()
        val htmlContent =
            AiAnalysisUtils.renderMarkdownToHtml(displayContent)
        val trendHtml =
            AiAnalysisUtils.trendToHtml(data.trend)
        val disclaimerHtml =
            AiAnalysisUtils.renderMarkdownToHtml(disclaimer)
        return buildString {
            append("<div>")
            append("<h1>").append(TextUtils.htmlEncode(summary)).append("</h1>")
            // The timestamp paragraph is left out when the timestamp is empty.
            if (timestamp.isNotEmpty()) {
                append("<p>").append(TextUtils.htmlEncode(timestamp)).append("</p>")
            }
            append("<br>")
            append(trendHtml)
            append(htmlContent)
            append("<br>")
            append(disclaimerHtml)
            append("</div>")
        }
    }

    /**
     * Lines are summary, timestamp (dropped when empty), a blank line, trend and content joined by
     * a blank line (empty parts filtered out), another blank line, and the disclaimer.
     */
    fun buildShareText(timestamp: String, disclaimer: String): String? {
        val data = _uiState.value.data ?: return null
        val summary = data.summary ?: return null
        val displayContent =
            data.content?.let { AiAnalysisUtils.stripReferenceTags(it) }.orEmpty()
        val strippedMarkdown =
            AiAnalysisUtils.stripMarkdown(displayContent)
        val trendText =
            AiAnalysisUtils.trendToPlainText(data.trend)
        val strippedDisclaimer =
            AiAnalysisUtils.stripMarkdown(disclaimer)
        return listOfNotNull(
            summary,
            timestamp.ifEmpty { null },
            "",
            listOf(trendText, strippedMarkdown)
                .filter { it.isNotEmpty() }
                .joinToString("\n\n"),
            "",
            strippedDisclaimer
        ).joinToString("\n")
    }

    /**
     * Uses only the summary and the disclaimer, on two lines.
     */
    fun buildTextSummary(disclaimer: String): String? {
        val data = _uiState.value.data ?: return null
        val summary = data.summary ?: return null
        return "$summary\n$disclaimer"
    }
}
