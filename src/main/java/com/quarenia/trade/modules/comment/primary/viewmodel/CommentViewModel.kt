/*
 * Holds the state of one coin's comment page. It pages through the coin's comments by sort type
 * and language channel, and also shows the coin's price, an AI analysis entry, the activity list
 * and the unread count. The coin is read from assetState.asset, so loading does nothing until the
 * asset is set. Reloads go through loadMore, which lets only one load run at a time. Sort and
 * channel changes cancel the running load first so their first page is not dropped. Votes are
 * handled by CommentVoteManager. Both votes and translations report comments that are missing or
 * blocked through the deletedIds and disabledIds streams, which the screen collects to update its
 * list.
 */
package com.quarenia.trade.modules.comment.primary.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.comment.CommentActivity
import com.quarenia.trade.model.comment.CommentTranslationBody
import com.quarenia.trade.model.comment.CommentUserStatus
import com.quarenia.trade.model.comment.toCommentState
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.comment.CommentUserStatusManager
import com.quarenia.trade.modules.comment.primary.state.CoinInfoState
import com.quarenia.trade.modules.comment.primary.state.CommentItem
import com.quarenia.trade.modules.comment.primary.state.CommentListState
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.modules.comment.vote.CommentVoteManager
import com.quarenia.trade.modules.comment.vote.VoteCallback
import com.quarenia.trade.modules.quotation.aianalysis.AiAnalysisTarget
import com.quarenia.trade.modules.quotation.aianalysis.AiAnalysisUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.unescapeHtml
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The coin comment page: the comments of one coin in pages (by sort type and language channel),
 * the coin's price, the AI analysis entry, the unread message count and the votes, translations
 * and removals of its comments.
 */
class CommentViewModel : ViewModel() {

    /**
     * Compose state holders, which the screen reads directly.
     */
    val listState = CommentListState()
    val assetState = CoinInfoState()
    val aiAnalysis = AiAnalysisEntry()
    val activities = mutableStateListOf<CommentActivity>()

    /**
     * The list opens sorted by "HOT".
     */
    private val sortTypeState = MutableStateFlow("HOT")
    val sortType: StateFlow<String> get() = sortTypeState

    /**
     * Taken from the shared status manager, so every comment screen sees the same status.
     */
    val userStatus: StateFlow<CommentUserStatus?> get() = CommentUserStatusManager.status

    /** The language channel the list shows and new comments go to. */
    var language by mutableStateOf(CommentUtils.getLocaleCode())
        private set

    /**
     * Comes from UserSession.isDemoTradingEnabled. The unread count and the user status fetch both
     * check it before making a request.
     */
    val isLogin: Boolean
        get() = UserSession.isDemoTradingEnabled()

    /**
     * These flows have no replay, so an id emitted while nobody is collecting is lost.
     */
    private val deletedIdsFlow = MutableSharedFlow<Long>()
    val deletedIds: SharedFlow<Long> get() = deletedIdsFlow
    private val disabledIdsFlow = MutableSharedFlow<Long>()
    val disabledIds: SharedFlow<Long> get() = disabledIdsFlow

    private var loadJob: Job? = null

    /**
     * A failed vote forces a fresh status fetch, because the user's right to comment may have
     * changed. A missing comment or a blocked one is sent to the matching stream.
     */
    private val voteManager = CommentVoteManager(
        viewModelScope,
        object : VoteCallback {
            override fun onVoteFailed() {
                CommentUserStatusManager.fetch(true)
            }

            override fun onCommentNotFound(id: Long) {
                viewModelScope.launch { deletedIdsFlow.emit(id) }
            }

            override fun onCommentBlocked(id: Long) {
                viewModelScope.launch { disabledIdsFlow.emit(id) }
            }
        },
    )

    /** Whether the coin has an AI analysis page, and the market it opens. */
    class AiAnalysisEntry {
        var target by mutableStateOf<AiAnalysisTarget?>(null)
        val enabled: Boolean
            get() = target != null
    }

    /**
     * Starts all the refreshes at once. The refreshing flag is cleared in loadMore's finally
     * block, so it follows the list load only.
     */
    fun refresh() {
        listState.refreshing = true
        loadMore(true)
        refreshAssetPrice()
        fetchActivities()
    }

    /**
     * Loads the first page (refresh) or the page after the last comment shown. A load already
     * running drops the new request.
     */
    fun loadMore(refresh: Boolean) {
        // A load that is still running wins, so repeated bottom-reached events can't request the
        // same page twice.
        if (loadJob?.isActive == true) return
        val asset = assetState.asset
        if (asset.isEmpty()) return
        // Language and sort are read before launch, so the request and the mapping use the values
        // from the moment of the call.
        val lang = language
        val sort = sortTypeState.value
        loadJob = viewModelScope.launch {
            try {
                // The next page is found by the cursor of the last comment shown: its score and
                // its id.
                val last = listState.commentList.lastOrNull()
                // A refresh, or an empty list, always asks for the first page, even when called
                // with refresh = false.
                val page = if (refresh || last == null) {
                    QuareNiaApiKt.fetchCommentFirstPageList(asset, lang, sort, PAGE_SIZE)
                } else {
                    QuareNiaApiKt.fetchCommentList(asset, lang, sort, last.score, last.id, PAGE_SIZE)
                }
                val items = page.map { it.toCommentState(lang) }
                val firstPage = refresh || last == null
                listState.setComments(items, firstPage)
                // The count is reset on a first page and grows by each later page. For example, 20
                // comments then 20 more gives 40.
                listState.count = if (firstPage) items.size else listState.count + items.size
                listState.page = if (firstPage) 1 else listState.page + 1
                // A short page ends paging. A page of exactly 20 leaves noMore false, so one more
                // request runs and returns an empty page.
                listState.noMore = items.size < PAGE_SIZE
                listState.showLoading = listState.commentList.isEmpty()
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.responseError.message)
            } finally {
                // Runs on success, failure and cancellation, so the refresh spinner never stays
                // on. Only ResponseException is caught here.
                listState.refreshing = false
            }
        }
    }

    /** The coin's USD price in the user's currency and its change rate. */
    fun refreshAssetPrice() {
        val asset = assetState.asset
        if (asset.isEmpty()) return
        viewModelScope.launch {
            try {
                val data = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchCoinRealTimeDataList(asset)
                )
                // If the coin is missing from the response, the price and change rate keep their
                // current text.
                val coin = data[asset] ?: return@launch
                // The USD price is converted to the user's currency before it is formatted. The
                // spaces are then removed to fit the bar.
                val amount = ExchangeRateUtils.calcFiatAmount(coin.priceUsd, UserSession.getCurrencyUnit())
                assetState.price = DecimalUtils.formatAssetDisplay(amount).stripSpaces()
                assetState.changeRate = coin.changeRate.toPercent()
            } catch (e: ResponseException) {
                // The bar keeps its placeholders.
            }
        }
    }

    fun loadAiAnalysisEntry() {
        aiAnalysis.target = AiAnalysisUtils.findMarketTarget(assetState.asset)
    }

    fun fetchUnreadCount() {
        // Signed-out users get 0 and no request is made.
        if (!isLogin) {
            listState.unreadCount = 0
            return
        }
        viewModelScope.launch {
            try {
                listState.unreadCount = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchCommentUnreadCount()
                ).unreadCount
            } catch (e: ResponseException) {
                // The badge keeps its last count.
            }
        }
    }

    /** The user's comment status (allowed, banned, ...), which decides the publish bar. */
    fun fetchMyInfo() {
        if (isLogin) CommentUserStatusManager.fetch(false)
    }

    private fun fetchActivities() {
        val lang = language
        viewModelScope.launch {
            try {
                val list = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchCommentActivityList(lang)
                ).items
                // The result is dropped if the channel changed while the request ran, so one
                // channel's activities never show under another.
                if (lang == language) {
                    activities.clear()
                    activities.addAll(list)
                }
            } catch (e: ResponseException) {
                // On failure, activities from an earlier channel are cleared rather than left
                // showing.
                activities.clear()
            }
        }
    }

    /**
     * Choosing the current sort again does nothing.
     */
    fun updateSortType(sortType: String) {
        if (sortTypeState.value == sortType) return
        sortTypeState.value = sortType
        // Cancelled first, because loadMore ignores calls while a load is active and would
        // otherwise drop this first page.
        loadJob?.cancel()
        loadMore(true)
    }

    /** true switches to the English channel, false back to the app language's. */
    fun onChannelChanged(english: Boolean) {
        // The channel choice is stored first, so language then reads the new locale code.
        CommentUtils.setEnglishChannel(english)
        language = CommentUtils.getLocaleCode()
        loadJob?.cancel()
        loadMore(true)
        fetchActivities()
    }

    fun voteUp(item: CommentItem) = voteManager.voteUp(item)

    fun voteDown(item: CommentItem) = voteManager.voteDown(item)

    /** Translation stage in the item's draft: 1 loading, 2 failed, 3 translated. */
    fun translate(item: CommentItem) {
        // The progress values are 1 for loading, 2 for failed and 3 for translated. Loading is set
        // before the request.
        item.draft.progress = 1
        viewModelScope.launch {
            try {
                val translation = QuareNiaApiKt.translateComment(
                    item.id,
                    CommentTranslationBody(LanguageUtils.getLocaleKey().uppercase(Locale.ROOT)),
                )
                item.draft.text = translation.content.unescapeHtml()
                item.draft.progress = 3
                item.draft.isExpanded = true
            } catch (e: ResponseException) {
                item.draft.progress = 2
                when {
                    // Error codes are sorted into deleted or blocked comments. Any other error
                    // only marks the translation as failed.
                    CommentUtils.isDeleteRedirectCode(e.responseError.code) -> deletedIdsFlow.emit(item.id)
                    CommentUtils.isProtocolErrorCode(e.responseError.code) -> disabledIdsFlow.emit(item.id)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any vote work still running when the view model goes away.
        voteManager.cancelAll()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
