/*
 * Backs a quotation comment screen: it pages "COIN" comments through a CommentPageLoader and
 * PagingState, keeps the selected sort type and the comment language code, and shows activity,
 * unread and new-comment counts. Each loaded RemoteComment goes through toCommentState, which adds
 * cached change rates and, for the signed-in user, current profile and VIP fields. A timer
 * restarted on every page refresh refreshes change rates every ten seconds and, for "NEW"
 * ordering, checks for newer comments. EventBus login, logout and profile events update user
 * fields and trigger a light re-conversion, and onCleared unregisters and cancels the work started
 * here.
 */
package com.quarenia.trade.modules.quotation.comment

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.UpdateBasicUserInfoEvent
import com.quarenia.trade.event.UpdateCommentUserInfoEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.account.vip.VipInfo
import com.quarenia.trade.model.comment.CommentActivity
import com.quarenia.trade.model.comment.CommentTranslationBody
import com.quarenia.trade.model.comment.CommentUserStatus
import com.quarenia.trade.model.comment.RemoteComment
import com.quarenia.trade.model.comment.toQuotationCommentState
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.comment.CommentUserStatusManager
import com.quarenia.trade.modules.comment.primary.state.CommentItem
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.modules.comment.vote.CommentVoteManager
import com.quarenia.trade.modules.comment.vote.VoteCallback
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.unescapeHtml
import com.quarenia.trade.widget.compose.paging.PagingState
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class QuotationCommentViewModel : ViewModel() {

    /**
     * Shared with CommentUserStatusManager; this view model only asks it to fetch or clear the
     * status.
     */
    val userStatusFlow: StateFlow<CommentUserStatus?> = CommentUserStatusManager.status

    /**
     * 评论未读数量
     */
    private val unreadCount = mutableIntStateOf(0)

    /**
     * 新评论数量
     */
    private val newCount = mutableIntStateOf(0)

    /**
     * 涨跌幅信息
     */
    private val changeRates: MutableMap<String, String> = mutableMapOf()

    /**
     * 评论活动列表
     */
    private val activityListState = mutableStateOf(listOf<CommentActivity>())

    /**
     * 上次刷新新评论数的时间
     */
    private var lastNewCountTime = 0L

    /**
     * 排序类型
     */
    private val sortType = MutableStateFlow(getSavedSortType())

    val sortTypeFlow: StateFlow<String> = sortType

    private var timerJob: Job? = null

    /**
     * 上次检测新评论请求的 cursor
     */
    private var lastCheckedCoinCode: String = ""

    /**
     * 当前时的语言信息
     */
    private val languageCode = mutableStateOf(CommentUtils.getLocaleCode())

    private var vipInfo: VipInfo? = null
    private var showVip: Int? = null

    /**
     * Vote failures refetch the user status with true; a missing or blocked comment shows a toast
     * and refreshes the whole list.
     */
    private val voteManager = CommentVoteManager(
        viewModelScope,
        object : VoteCallback {
            override fun onVoteFailed() {
                CommentUserStatusManager.fetch(true)
            }

            override fun onCommentNotFound(commentId: Long) {
                ToastUtils.showToast(R.string.comment_content_not_show_with_disable)
                pagingState.refresh()
            }

            override fun onCommentBlocked(commentId: Long) {
                ToastUtils.showToast(R.string.comment_content_not_show_with_delete)
                pagingState.refresh()
            }
        },
    )

    /**
     * Both are lazy because they need each other: the loader's page size reads
     * pagingState.listState, and the paging state's converter reads pageLoader.loadedIds.
     */
    private val pageLoader: CommentPageLoader<QuotationCommentItem> by lazy { createPageLoader() }

    val pagingState: PagingState<QuotationCommentItem, RemoteComment> by lazy { createPagingState() }

    private fun refreshPageLoader() {
        // Converts the loaded comments again, so toCommentState applies the current user fields.
        pageLoader.refreshLight()
    }

    /**
     * Used as the page size, so a load covers what is on screen: first visible index 10 with 6
     * visible items gives 10 + 5 = 15. Returns 0 before a list state is attached.
     */
    private fun calculateLastVisibleIndex(): Int {
        val listState = pagingState.listState ?: return 0
        return listState.firstVisibleItemIndex +
            listState.layoutInfo.visibleItemsInfo.lastIndex
    }

    /**
     * Reuses the already-converted item with the same id unless the snapshot holds more items than
     * the loader has ids, in which case a fresh state is built with the current locale code.
     * Either way changeRate falls back to an empty string when no rate is cached.
     */
    private fun toCommentState(commentItem: RemoteComment): QuotationCommentItem {
        val snapshot = pagingState.snapshot
        val size = snapshot?.items?.size ?: 0
        val loadedIds = pageLoader.loadedIds
        val count = loadedIds.size
        val existItem = snapshot?.items?.find { it.id == commentItem.id }
        val comment = if (existItem == null || size > count) {
            commentItem.toQuotationCommentState(CommentUtils.getLocaleCode()).apply {
                this.changeRate = changeRates[this.extra] ?: ""
            }
        } else {
            existItem.apply {
                this.changeRate = changeRates[commentItem.businessCode] ?: ""
            }
        }
        // Only the signed-in user's own comments are patched, so edits to name, avatar or VIP
        // settings show without reloading from the server.
        if (UserSession.isDemoTradingEnabled() && comment.createdBy.userId.toString() == UserSession.getUserId()) {
            comment.createdBy.userName = UserSession.getName()
            comment.createdBy.accountName = UserSession.getAccountName()
            comment.createdBy.avatarUrl = UserSession.getAvatar()
            comment.createdBy.showVip = showVip
            comment.createdBy.vip = vipInfo?.level
        }
        return comment
    }

    val activityList: List<CommentActivity>
        get() = activityListState.value

    init {
        // Must be balanced by the unregister in onCleared, or the bus keeps a reference to this
        // view model.
        EventBus.getDefault().register(this)
        viewModelScope.launch {
            snapshotFlow { getSortType() }.collect { fetchActivityList(it) }
        }
        if (UserSession.isDemoTradingEnabled()) {
            CommentUserStatusManager.fetch()
        }
    }

    /**
     * The parameter is the language code the request was made for; a response or error is dropped
     * when the code changed while the request was in flight, so an older response cannot overwrite
     * a newer list.
     */
    private suspend fun fetchActivityList(languageCode: String) {
        try {
            val sessionList = QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().fetchCommentActivityList(languageCode),
            )
            val sessions = sessionList.items
            if (languageCode == getSortType()) {
                setActivityList(sessions)
            }
        } catch (e: ResponseException) {
            if (languageCode == getSortType()) {
                ToastUtils.showToast(e.message)
                setActivityList(emptyList())
            }
        }
    }

    private suspend fun fetchNewCount() {
        // An empty lastScore means no page has loaded yet, so there is no position to count newer
        // comments from.
        if (pageLoader.lastScore.isEmpty()) {
            return
        }
        try {
            val newCount = QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().fetchCommentNewCount(
                    "COIN",
                    getSortType(),
                    pageLoader.lastScore,
                ),
            )
            // The time and score are stored only on success; any exception is ignored and the next
            // timer tick may try again.
            setNewCount(newCount.count)
            lastCheckedCoinCode = pageLoader.lastScore
            lastNewCountTime = System.currentTimeMillis()
        } catch (e: Exception) {
        }
    }

    private fun getSortType(): String {
        return languageCode.value
    }

    private fun setSortType(languageCode: String) {
        this.languageCode.value = languageCode
    }

    private fun handleError(exception: ResponseException) {
        if (CommentUtils.isDeleteRedirectCode(R.string.comment_content_not_show_with_delete)) {
            ToastUtils.showToast(exception.message)
            pagingState.refresh()
        } else if (CommentUtils.isProtocolErrorCode(R.string.comment_content_not_show_with_disable)) {
            ToastUtils.showToast(exception.message)
            pagingState.refresh()
        }
    }

    /**
     * The fetcher reads the language code and sort type on every call, so a forceRefresh after
     * changing either loads with the new values.
     */
    private fun createPageLoader(): CommentPageLoader<QuotationCommentItem> {
        return CommentPageLoader(
            pageSizeProvider = ::calculateLastVisibleIndex,
            remoteFetcher = { topicId, scrollId, pageSize ->
                HttpRequestUtils.getApiService().fetchPrimaryCommentList(
                    "COIN",
                    null,
                    getSortType(),
                    sortType.value,
                    scrollId,
                    topicId,
                    pageSize,
                )
            },
        )
    }

    private fun createPagingState(): PagingState<QuotationCommentItem, RemoteComment> {
        return PagingState(
            loader = pageLoader,
            converter = { commentItem -> toCommentState(commentItem) },
            keyMapper = { commentState -> commentState.id },
        ).apply {
            setPageIndexListener { dataSize -> onPagingRefresh(dataSize) }
        }
    }

    /**
     * Every page refresh restarts the timer, so the first timer task runs 200 ms after the latest
     * load rather than on an older schedule.
     */
    private fun onPagingRefresh(dataSize: Int) {
        cancelTimer()
        startTimer()
        // When the loaded list already reaches beyond the score last checked for new comments, the
        // pending new-comment badge is out of date and is cleared.
        if (sortType.value == "NEW" && lastCheckedCoinCode.isLessThan(pageLoader.lastScore)) {
            setNewCount(0)
        }
    }

    /**
     * Runs only when UserSession.isDemoTradingEnabled(). The two requests run in order; if the
     * second fails, vipInfo has already changed but showVip and the list are not updated.
     */
    fun fetchMyInfo() {
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        viewModelScope.launch {
            try {
                vipInfo = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchVipInfo())
                val commentUserInfo = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchCommentUserInfo(),
                )
                showVip = commentUserInfo.showVip
                refreshPageLoader()
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.responseError.message)
            }
        }
    }

    fun getNewCount(): Int = newCount.value

    fun getUnreadCount(): Int = unreadCount.value

    fun upvoteComment(commentItem: CommentItem) {
        voteManager.voteDown(commentItem)
    }

    fun downvoteComment(commentItem: CommentItem) {
        voteManager.voteUp(commentItem)
    }

    private suspend fun performTimerTask() {
        // Skipped while refreshing or scrolling so list updates do not disturb either.
        if (pagingState.isRefreshing || pagingState.listState?.isScrollInProgress == true) {
            return
        }

        val refreshItems = pagingState.getPrefetchItems(5)
        val businessCodes = refreshItems.map { it.businessCode }
        // Duplicates are removed before the request, e.g. codes BTC, ETH, BTC become "BTC,ETH".
        // Any failure here propagates to the loop in startTimer.
        val businessCodesString = businessCodes.distinct().joinToString(",")
        val coinListObject = QuareNiaApiKt.executeSuspend(
            HttpRequestUtils.getApiService().fetchCoinRealTimeDataList(businessCodesString),
        )
        changeRates.putAll(coinListObject.mapValues { it.value.changeRate })

        pagingState.retry()
    }

    fun translateComment(commentItem: QuotationCommentItem) {
        // Draft status (the draft's progress) is set to 1 during the request, 3 on success and 2
        // on failure; its text holds the translation and isExpanded shows it.
        commentItem.draft.progress = 1
        viewModelScope.launch {
            try {
                val translatedComment = QuareNiaApiKt.translateComment(
                    id = commentItem.id,
                    body = CommentTranslationBody(
                        target = LanguageUtils.getLocaleKey().uppercase(),
                    ),
                )
                commentItem.draft.apply {
                    text = translatedComment.content.unescapeHtml()
                    progress = 3
                    isExpanded = true
                }
            } catch (e: ResponseException) {
                commentItem.draft.progress = 2
                handleError(e)
            }
        }
    }

    fun setNewCount(count: Int) {
        newCount.value = count
    }

    private fun setUnreadCount(count: Int) {
        unreadCount.value = count
    }

    fun setActivityList(sessions: List<CommentActivity>) {
        activityListState.value = sessions
    }

    private fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Reloads the list, user info, activity list and, when demo trading is enabled, the comment
     * user status together.
     */
    fun refresh() {
        pagingState.forceRefresh()
        fetchMyInfo()
        viewModelScope.launch {
            fetchActivityList(getSortType())
        }
        if (UserSession.isDemoTradingEnabled()) {
            CommentUserStatusManager.fetch(true)
        }
    }

    /**
     * Callers must cancel an existing job first, as onPagingRefresh does; otherwise the old loop
     * keeps running alongside the new one.
     */
    fun startTimer() {
        timerJob = viewModelScope.launch {
            delay(200)
            try {
                performTimerTask()
                delay(10_000)
                while (true) {
                    if (sortType.value == "NEW") {
                        val now = System.currentTimeMillis()
                        // New counts are requested at most once per minute even though the loop
                        // wakes every ten seconds.
                        if (now - lastNewCountTime > TimeUnit.MINUTES.toMillis(1)) {
                            fetchNewCount()
                        }
                    }
                    performTimerTask()
                    delay(10_000)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Without demo trading the badge is forced to zero without a request.
     */
    fun updateUnreadCount() {
        if (!UserSession.isDemoTradingEnabled()) {
            setUnreadCount(0)
            return
        }

        viewModelScope.launch {
            try {
                val unreadCount =
                    QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchCommentUnreadCount())
                setUnreadCount(unreadCount.unreadCount)
            } catch (e: ResponseException) {
                handleError(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelTimer()
        voteManager.cancelAll()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        fetchMyInfo()
        CommentUserStatusManager.fetch(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Clears the cached VIP fields and the shared status; list items keep the fields they
        // already carry until they are converted again.
        vipInfo = null
        showVip = null
        CommentUserStatusManager.updateStatus(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBasicUserInfoEvent(event: UpdateBasicUserInfoEvent) {
        refreshPageLoader()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCommentUserInfoEvent(event: UpdateCommentUserInfoEvent) {
        showVip = event.showVip
        refreshPageLoader()
    }

    fun onLanguageChanged() {
        // Changing the code also fires the snapshotFlow in init, which refetches the activity list
        // for the new language.
        if (getSortType() != CommentUtils.getLocaleCode()) {
            setSortType(CommentUtils.getLocaleCode())
            pagingState.forceRefresh()
        }
    }

    /**
     * 设置英文频道
     */
    fun setEnglish(isEnglish: Boolean) {
        CommentUtils.setEnglishChannel(isEnglish)
        // The new channel setting changes what CommentUtils.getLocaleCode() returns, which is why
        // the code is read again after it.
        setSortType(CommentUtils.getLocaleCode())
        pagingState.forceRefresh()
        viewModelScope.launch {
            MetricsUtil.recordCounter(626)
        }
    }

    /**
     * 切换排序类型
     */
    fun changeSortType(sortType: String) {
        if (this.sortType.value == sortType) {
            return
        }

        this.sortType.value = sortType
        // The new-comment badge only applies to "NEW" ordering, so any other choice clears it.
        if (this.sortType.value != "NEW") {
            setNewCount(0)
        }
        // Saved so getSavedSortType restores this choice when the view model is created again.
        saveSortType(sortType)
        pagingState.forceRefresh()
    }

    companion object {
        private const val SP_KEY_SORT_TYPE = "sp_quotation_comment_sort_type"

        /**
         * 读取保存的排序类型，默认 "HOT"
         */
        fun getSavedSortType(): String {
            return KvStore.getString2(SP_KEY_SORT_TYPE, "HOT")
        }

        private fun saveSortType(sortType: String) {
            KvStore.putString2(SP_KEY_SORT_TYPE, sortType)
        }
    }
}
