/*
 * Backs a comment detail screen by holding one parent comment, a paged list of its replies, the
 * tipping users, translations and votes. loadMore fetches pages by cursor. It handles a
 * highlighted reply once, drops replies marked as deleted or disabled, and rewrites the current
 * user's profile fields on loaded items. Failures that mean a comment is gone or blocked are sent
 * as ids on two shared flows for the UI to act on. EventBus login, logout and profile events keep
 * the cached VIP data and own-user fields current, so the instance must stay registered until
 * onCleared.
 */
package com.quarenia.trade.modules.comment.detail.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.event.UpdateBasicUserInfoEvent
import com.quarenia.trade.event.UpdateCommentUserInfoEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.account.vip.VipInfo
import com.quarenia.trade.model.comment.CommentTranslationBody
import com.quarenia.trade.model.comment.CommentUserStatus
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.comment.CommentUserStatusManager
import com.quarenia.trade.modules.comment.detail.state.CommentItemState
import com.quarenia.trade.modules.comment.detail.state.CommentListState
import com.quarenia.trade.modules.comment.detail.state.toReplyItemState
import com.quarenia.trade.modules.comment.primary.state.CommentItem
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.modules.comment.vote.CommentVoteManager
import com.quarenia.trade.modules.comment.vote.VoteCallback
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.unescapeHtml
import com.quarenia.uicommon.utils.toast.ToastUtils
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentDetailViewModel : ViewModel() {

    val replyListState: CommentListState = CommentListState()

    /** 指定需高亮评论的 ID，-1 表示未设置 */
    var highlightedReplyId: Long = -1L

    /**
     * Only this class's loadMore sets this, and only to true, after the highlighted reply was
     * found at the head of a refresh page. Later refreshes therefore do not reopen its input or
     * tip list.
     */
    var isTargetHandled: Boolean = false

    var isTipUsersVisible by mutableStateOf(false)
    /**
     * First is the tipping-user count returned by the server and second is the avatar URLs to
     * show, with null avatars turned into empty strings; null until fetchTipUsers succeeds.
     */
    var tipUsers by mutableStateOf<Pair<Int, List<String>>?>(null)

    /**
     * Neither flow replays, so an id emitted with no collector is dropped, and emit suspends until
     * active collectors take it.
     */
    private val deletedReplyIdsFlow = MutableSharedFlow<Long>()
    val deletedReplyIds: SharedFlow<Long> get() = deletedReplyIdsFlow
    private val disabledReplyIdsFlow = MutableSharedFlow<Long>()
    val disabledReplyIds: SharedFlow<Long> get() = disabledReplyIdsFlow

    /**
     * Status comes from the shared CommentUserStatusManager rather than being owned here, so other
     * screens see the same value.
     */
    private val userStatusFlow = CommentUserStatusManager.status

    val userStatus: StateFlow<CommentUserStatus?>
        get() = userStatusFlow

    private val mutableCommentState = MutableStateFlow<CommentItem?>(null)
    private val commentStateFlow = mutableCommentState.asStateFlow()

    val commentState: StateFlow<CommentItem?>
        get() = commentStateFlow

    /**
     * The callbacks are plain functions, so the two that emit launch a coroutine on viewModelScope
     * to call the suspending emit.
     */
    private val voteManager = CommentVoteManager(
        viewModelScope,
        object : VoteCallback {

            override fun onVoteFailed() {
                // A failed vote forces a fresh fetch of the user's comment status instead of a
                // cached one.
                CommentUserStatusManager.fetch(true)
            }

            override fun onCommentBlocked(id: Long) {
                viewModelScope.launch {
                    disabledReplyIdsFlow.emit(id)
                }
            }

            override fun onCommentNotFound(id: Long) {
                viewModelScope.launch {
                    deletedReplyIdsFlow.emit(id)
                }
            }
        },
    )

    /**
     * Cached from fetchMyInfo and the comment-user event so the own-user rewrite can fill VIP
     * fields; both are cleared on logout.
     */
    private var vipInfo: VipInfo? = null
    private var showVip: Int? = null
    private var loadMoreJob: Job? = null

    /**
     * Registration must happen before any event can be received, and onCleared undoes it.
     */
    init {
        EventBus.getDefault().register(this)
        if (UserSession.isDemoTradingEnabled()) {
            CommentUserStatusManager.fetch()
        }
    }

    /**
     * User ids are compared as strings, so a createdBy whose numeric id prints the same as
     * UserSession.getUserId() is treated as the current user and gets the session name, avatar and
     * cached VIP values.
     */
    private fun updateOwnCommentUser() {
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        val userId = UserSession.getUserId()
        mutableCommentState.value?.createdBy?.let { createdBy ->
            if (createdBy.userId.toString() == userId) {
                createdBy.userName = UserSession.getName()
                createdBy.accountName = UserSession.getAccountName()
                createdBy.avatarUrl = UserSession.getAvatar()
                createdBy.showVip = showVip
                createdBy.vip = vipInfo?.level
            }
        }
    }

    /**
     * Applies the same rewrite as for the parent comment to every loaded reply's userState;
     * replies loaded later are handled because loadMore calls this again.
     */
    private fun updateOwnReplyUsers() {
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        val userId = UserSession.getUserId()
        replyListState.items.forEach { reply ->
            val userState = reply.userState
            if (userState.userId.toString() == userId) {
                userState.userName = UserSession.getName()
                userState.accountName = UserSession.getAccountName()
                userState.avatarUrl = UserSession.getAvatar()
                userState.showVip = showVip
                userState.vip = vipInfo?.level
            }
        }
    }

    fun fetchMyInfo() {
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        // The two requests run one after the other. If the VIP request throws, the user-info
        // request and the rewrite are skipped, and exceptions other than ResponseException are not
        // caught.
        viewModelScope.launch {
            try {
                vipInfo = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchVipInfo())
                val userInfo = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchCommentUserInfo())
                showVip = userInfo.showVip
                updateOwnUserInfo()
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
        }
    }

    fun fetchTipUsers() {
        // The comment is captured when the call is made, so its isTipped flag at that moment
        // decides the ordering below.
        val comment = mutableCommentState.value ?: return
        val commentId = comment.id
        viewModelScope.launch {
            try {
                val result = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchCommentTipUsers(commentId, 12)
                )
                // When the user has tipped, their own avatar is taken out of the server list and
                // put first. For example, with users 5, 7 and 9 returned and the user being 7, the
                // result is the session avatar, then the avatars of 5 and 9.
                val tipUserAvatars = if (comment.isTipped) {
                    (result.items
                        .filter { it.userId.toString() != UserSession.getUserId() }
                        .map { it.avatarUrl }
                        .toMutableList()
                        .apply { add(0, UserSession.getAvatar()) }
                        .toList())
                } else {
                    result.items.map { it.avatarUrl }
                }
                tipUsers = result.userCount to tipUserAvatars.map { it.orEmpty() }
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
        }
    }

    fun setCommentState(commentItem: CommentItem?) {
        mutableCommentState.value = commentItem
    }

    /**
     * A call made while a previous load is still active is ignored, and nothing happens until
     * setCommentState has supplied a comment.
     */
    fun loadMore(isRefresh: Boolean) {
        if (loadMoreJob?.isActive == true) {
            return
        }
        val commentItem = mutableCommentState.value ?: return
        loadMoreJob = viewModelScope.launch {
            try {
                replyListState.insertIndex = 1
                if (isRefresh) {
                    replyListState.isLoading = true
                    replyListState.hasNewComment = false
                } else {
                    replyListState.isRefreshing = true
                }
                val pageSize = 30
                val lastItem = replyListState.items
                // A refresh or an empty list asks for the first page. Otherwise the last loaded
                // reply's commentId and excerpt serve as the cursor. The highlighted id is passed
                // only when it is not -1.
                val result = if (isRefresh || lastItem.isEmpty()) {
                    if (highlightedReplyId == -1L) {
                        QuareNiaApiKt.fetchCommentReplyFirstPageList(commentItem.id, pageSize)
                    } else {
                        QuareNiaApiKt.fetchCommentReplyFirstPageList(commentItem.id, pageSize, highlightedReplyId)
                    }
                } else {
                    val lastReply = lastItem.last()
                    if (highlightedReplyId == -1L) {
                        QuareNiaApiKt.fetchCommentReplyList(
                            commentItem.id,
                            lastReply.commentId,
                            lastReply.excerpt,
                            pageSize,
                        )
                    } else {
                        QuareNiaApiKt.fetchCommentReplyList(
                            commentItem.id,
                            lastReply.commentId,
                            lastReply.excerpt,
                            pageSize,
                            highlightedReplyId,
                        )
                    }
                }
                // The server total replaces the local reply count on every successful page, and
                // hasNewComment below is compared against it.
                commentItem.replyCount = result.total
                val list = result.replies.map { it.toReplyItemState(commentItem.lang) }
                // An empty page clears the list only when isRefresh is set.
                if (list.isEmpty()) {
                    if (isRefresh) {
                        replyListState.clearItems()
                    }
                } else {
                    // The target is only handled when it comes first on a refresh page. Its input
                    // and the tip users are opened, and a DELETED or DISABLED marker on it is
                    // reported before the filtering below drops it.
                    if (isRefresh && !isTargetHandled) {
                        val state = list.first()
                        if (state.commentId == highlightedReplyId) {
                            state.isReplyInputVisible = true
                            isTipUsersVisible = true
                            when (state.shareUrl) {
                                "DELETED" -> deletedReplyIdsFlow.emit(state.commentId)
                                "DISABLED" -> disabledReplyIdsFlow.emit(state.commentId)
                            }
                            isTargetHandled = true
                        }
                    }

                    val filterList = list.filter {
                        it.shareUrl != "DELETED" && it.shareUrl != "DISABLED"
                    }
                    // If every reply on a non-refresh page was filtered out, the list is left
                    // unchanged. On a refresh, it is cleared.
                    if (filterList.isEmpty() && isRefresh) {
                        replyListState.clearItems()
                    } else if (filterList.isNotEmpty()) {
                        replyListState.setItems(filterList, isRefresh)
                    }
                }
                // Runs after setItems so replies just added also get the current user's profile
                // fields.
                updateOwnUserInfo()
                // For example, with 30 items loaded and a total of 30 this becomes true, and with
                // a total of 45 it stays false.
                replyListState.hasNewComment = replyListState.items.size >= commentItem.replyCount
                replyListState.insertIndex = 0
            } catch (e: ResponseException) {
                replyListState.insertIndex = 2
                val errCode = e.responseError.code
                when {
                    CommentUtils.isDeleteRedirectCode(errCode) -> {
                        // These error codes report the parent comment's id, not a reply id, on the
                        // deleted and disabled flows.
                        deletedReplyIdsFlow.emit(commentItem.id)
                    }
                    CommentUtils.isProtocolErrorCode(errCode) -> {
                        disabledReplyIdsFlow.emit(commentItem.id)
                    }
                    else -> ToastUtils.showToast(e.message)
                }
            } finally {
                // Runs on success, on a caught error and on cancellation, so the loading flags
                // never stay set and the empty state always matches the list.
                replyListState.isLoading = false
                replyListState.isRefreshing = false
                replyListState.isEmptyState = replyListState.items.isEmpty()
            }
        }
    }

    fun updateOwnUserInfo() {
        updateOwnCommentUser()
        updateOwnReplyUsers()
    }

    /**
     * Runs only on the first expansion. It marks the comment tipped, bumps tipCount by one and
     * refetches so the user's own avatar is placed first.
     */
    fun expandTipUsers() {
        val commentItem = mutableCommentState.value ?: return
        if (!commentItem.isTipped) {
            commentItem.isTipped = true
            commentItem.tipCount += 1
            fetchTipUsers()
        }
    }

    fun markReplyVoted(replyId: Long) {
        // An unknown id is ignored. A reply already expanded is not counted again, so repeat calls
        // add to shareCount at most once.
        val reply = replyListState.items.find { it.commentId == replyId } ?: return
        if (!reply.isExpanded) {
            reply.isExpanded = true
            reply.shareCount += 1
        }
    }

    fun translateReply(replyState: CommentItemState) {
        // translation stage: 1 loading, 2 failed, 3 translated
        replyState.voteAnimator.progress = 1
        viewModelScope.launch {
            try {
                val translation = QuareNiaApiKt.translateComment(
                    replyState.commentId,
                    CommentTranslationBody(LanguageUtils.getLocaleKey().uppercase(Locale.ROOT)),
                )
                replyState.voteAnimator.text = translation.content.unescapeHtml()
                replyState.voteAnimator.progress = 3
                replyState.voteAnimator.isExpanded = true
            } catch (e: ResponseException) {
                // Failures with other error codes only set the failed stage, with no toast.
                replyState.voteAnimator.progress = 2
                when {
                    CommentUtils.isDeleteRedirectCode(e.responseError.code) ->
                        deletedReplyIdsFlow.emit(replyState.commentId)
                    CommentUtils.isProtocolErrorCode(e.responseError.code) ->
                        disabledReplyIdsFlow.emit(replyState.commentId)
                }
            }
        }
    }

    fun translateComment() {
        // Works like translateReply but stores stage and text on the parent comment's draft, and
        // emits the parent id on an error.
        val commentItem = mutableCommentState.value ?: return
        commentItem.draft.progress = 1
        viewModelScope.launch {
            try {
                val translation = QuareNiaApiKt.translateComment(
                    commentItem.id,
                    CommentTranslationBody(LanguageUtils.getLocaleKey().uppercase(Locale.ROOT)),
                )
                commentItem.draft.text = translation.content.unescapeHtml()
                commentItem.draft.progress = 3
                commentItem.draft.isExpanded = true
            } catch (e: ResponseException) {
                commentItem.draft.progress = 2
                when {
                    CommentUtils.isDeleteRedirectCode(e.responseError.code) ->
                        deletedReplyIdsFlow.emit(commentItem.id)
                    CommentUtils.isProtocolErrorCode(e.responseError.code) ->
                        disabledReplyIdsFlow.emit(commentItem.id)
                }
            }
        }
    }

    /**
     * Unregistering stops EventBus from holding this instance after it is cleared, and cancelAll
     * stops pending vote work.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        voteManager.cancelAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        fetchMyInfo()
        // The forced fetch replaces any status cached before login.
        CommentUserStatusManager.fetch(true)
    }

    /**
     * Profile fields already written onto loaded comments are not reset here; only the cached
     * values and the shared status are cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        vipInfo = null
        showVip = null
        CommentUserStatusManager.updateStatus(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBasicUserInfoEvent(event: UpdateBasicUserInfoEvent) {
        updateOwnUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCommentUserInfoEvent(event: UpdateCommentUserInfoEvent) {
        // The event's showVip is cached before the rewrite so own items pick up the new value.
        showVip = event.showVip
        updateOwnUserInfo()
    }

    @CheckLogin
    fun voteCommentUp() {
        mutableCommentState.value?.let { voteManager.voteUp(it) }
    }

    @CheckLogin
    fun voteCommentDown() {
        mutableCommentState.value?.let { voteManager.voteDown(it) }
    }

    @CheckLogin
    fun voteDown(replyState: CommentItemState) {
        voteManager.voteDown(replyState)
    }

    @CheckLogin
    fun voteUp(replyState: CommentItemState) {
        voteManager.voteUp(replyState)
    }
}
