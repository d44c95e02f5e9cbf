/*
 * Backs a comment user's info dialog. loadUser turns the given user into a mutable state object
 * and fetches that user's vote count; when the user is the signed-in one, it also fetches the VIP
 * display flag and VIP level. Each kind of request runs in viewModelScope under its own Job, so a
 * new request cancels the earlier one of that kind, and a ResponseException shows its message as a
 * toast. The view model registers with EventBus when constructed and unregisters in onCleared. It
 * refreshes the name and avatar fields from UserSession on basic-info events and posts an event
 * once the VIP display flag is saved.
 */
package com.quarenia.trade.modules.comment.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.UpdateBasicUserInfoEvent
import com.quarenia.trade.event.UpdateCommentUserInfoEvent
import com.quarenia.trade.model.comment.CommentUser
import com.quarenia.trade.model.comment.CommentUserInfoBody
import com.quarenia.trade.model.comment.CommentUserState
import com.quarenia.trade.model.comment.CommentUserVoteCountData
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentUserInfoViewModel : ViewModel() {

    /**
     * Throws if read before loadUser has run, because userState is lateinit.
     */
    fun getUserState(): CommentUserState = userState

    private lateinit var userState: CommentUserState

    fun getVoteCountState(): MutableState<CommentUserVoteCountData> = voteCountState

    /**
     * Holds a count of 0 until fetchVoteCount replaces it; Compose readers recompose when the
     * value is swapped.
     */
    private val voteCountState = mutableStateOf(CommentUserVoteCountData(0))

    private var voteCountJob: Job? = null
    private var vipInfoJob: Job? = null
    private var updateJob: Job? = null

    init {
        EventBus.getDefault().register(this)
    }

    fun loadUser(user: CommentUser) {
        userState = user.toState()
        fetchVoteCount()
        if (isCurrentUser()) {
            fetchVipInfo()
        }
    }

    /**
     * True only when demo trading is enabled and the loaded user's id, as a string, equals the
     * session id. For example, userId 42 matches session id "42".
     */
    fun isCurrentUser(): Boolean {
        return UserSession.isDemoTradingEnabled() && userState.userId.toString() == UserSession.getUserId()
    }

    fun updateCommentUserInfo(showVip: Boolean) {
        // Cancelling the earlier job means that after rapid toggles only the last request can
        // finish and post its result.
        updateJob?.cancel()

        updateJob = viewModelScope.launch {
            try {
                HttpRequestUtils.getApiService().modifierCommentUserInfo(CommentUserInfoBody(showVip)).executeSuspend()
                // Local state changes only after the server call returns without throwing, so a
                // failed save leaves showVip as it was; 1 means shown and 0 means hidden.
                userState.showVip = if (showVip) 1 else 0
                EventBus.getDefault().post(UpdateCommentUserInfoEvent(userState.showVip ?: 0))
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.responseError.message)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        voteCountJob?.cancel()
        vipInfoJob?.cancel()
        EventBus.getDefault().unregister(this)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBasicUserInfo(event: UpdateBasicUserInfoEvent) {
        // Only the signed-in user's own profile mirrors session changes; other users' data is left
        // as loaded.
        if (!isCurrentUser()) return
        userState.userName = UserSession.getName()
        userState.accountName = UserSession.getAccountName()
        userState.avatarUrl = UserSession.getAvatar()
    }

    private fun fetchVipInfo() {
        vipInfoJob?.cancel()

        vipInfoJob = viewModelScope.launch {
            try {
                // The two requests run one after another, so if the first throws, vip is not
                // updated either.
                userState.showVip = HttpRequestUtils.getApiService().fetchCommentUserInfo().executeSuspend().showVip
                userState.vip = HttpRequestUtils.getApiService().fetchVipInfo().executeSuspend()?.level
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.responseError.message)
            }
        }
    }

    private fun fetchVoteCount() {
        voteCountJob?.cancel()

        voteCountJob = viewModelScope.launch {
            try {
                // The id is sent as a string, and the whole returned object replaces the state
                // value.
                val data = HttpRequestUtils.getApiService().fetchCommentUserVoteCount(userState.userId.toString()).executeSuspend()
                voteCountState.value = data
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.responseError.message)
            }
        }
    }
}
