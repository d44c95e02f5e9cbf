/*
 * Holds the four interaction-notice switches (up, reply, at, tip) as observable UI state and flips
 * them one at a time or all together. Each toggle computes the opposite of the current value, then
 * hands runToggle a suspend action. The action sends that value to the server, stores it in
 * UserSession and only then updates the state flow. runToggle runs one action at a time, exposes
 * that through toggling, and reports the outcome as a message.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.comment.CommentInteractiveAllNoticeBody
import com.quarenia.trade.model.comment.CommentInteractiveAtNoticeBody
import com.quarenia.trade.model.comment.CommentInteractiveReplyNoticeBody
import com.quarenia.trade.model.comment.CommentInteractiveTipNoticeBody
import com.quarenia.trade.model.comment.CommentInteractiveUpNoticeBody
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.getString
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InteractiveMessageSettingsViewModel : BaseEventViewModel() {

    /**
     * Seeded from UserSession once, when the view model is created. After that it changes only
     * through the toggle methods, so edits made to UserSession elsewhere are not picked up.
     */
    private val mutableSettings = MutableStateFlow(loadSettings())
    val settings = mutableSettings.asStateFlow()

    /**
     * Set to true while a toggle request is in flight and back to false when it ends. runToggle
     * reads it to turn away overlapping taps.
     */
    private val mutableToggling = MutableStateFlow(false)
    val toggling = mutableToggling.asStateFlow()

    private fun loadSettings() = InteractiveMessageSettingsUiState(
        upNotice = UserSession.isAppCommentMessageUpNotice2(),
        replyNotice = UserSession.isAppCommentMessageReplyNotice2(),
        atNotice = UserSession.isAppCommentMessageAtNotice2(),
        tipNotice = UserSession.isAppCommentMessageTipNotice2()
    )

    fun toggleUp() {
        // Read before the request starts. If upNotice is currently true, target is false, and
        // false is sent, stored and shown.
        val target = !settings.value.upNotice
        runToggle(target) {
            QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().putCommentUpNotice(
                    CommentInteractiveUpNoticeBody(appCommentMessageUpNotice = target)
                )
            )
            // Runs only after the server call returns normally. A ResponseException thrown by
            // executeSuspend skips both the local save and the state update, so the switch keeps
            // its old value.
            UserSession.setAppCommentMessageUpNotice2(target)
            mutableSettings.update { it.copy(upNotice = target) }
        }
    }

    fun toggleReply() {
        val target = !settings.value.replyNotice
        runToggle(target) {
            QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().putCommentReplyNotice(
                    CommentInteractiveReplyNoticeBody(appCommentMessageReplyNotice = target)
                )
            )
            UserSession.setAppCommentMessageReplyNotice2(target)
            mutableSettings.update { it.copy(replyNotice = target) }
        }
    }

    fun toggleAt() {
        val target = !settings.value.atNotice
        runToggle(target) {
            QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().putCommentAtNotice(
                    CommentInteractiveAtNoticeBody(appCommentMessageAtNotice = target)
                )
            )
            UserSession.setAppCommentMessageAtNotice2(target)
            mutableSettings.update { it.copy(atNotice = target) }
        }
    }

    fun toggleTip() {
        val target = !settings.value.tipNotice
        runToggle(target) {
            QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().putCommentTipNotice(
                    CommentInteractiveTipNoticeBody(appCommentMessageTipNotice = target)
                )
            )
            UserSession.setAppCommentMessageTipNotice2(target)
            mutableSettings.update { it.copy(tipNotice = target) }
        }
    }

    fun toggleAllNotice() {
        // Inverts the combined isAllEnabled flag rather than any single switch. Whatever that
        // yields is applied to all four switches in one request.
        val target = !settings.value.isAllEnabled
        runToggle(target) {
            QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().putCommentNoticeAll(
                    CommentInteractiveAllNoticeBody(
                        appCommentMessageUpNotice = target,
                        appCommentMessageReplyNotice = target,
                        appCommentMessageAtNotice = target,
                        appCommentMessageTipNotice = target
                    )
                )
            )
            // A single setter covers all four stored flags. The same value is then copied into
            // every field of the state.
            UserSession.setAppCommentNotices(target)
            mutableSettings.update {
                it.copy(
                    upNotice = target,
                    replyNotice = target,
                    atNotice = target,
                    tipNotice = target
                )
            }
        }
    }

    /**
     * The target value is used only to choose the success message. The action itself does the
     * network and storage work.
     */
    private fun runToggle(target: Boolean, action: suspend () -> Unit) {
        // Ignore new toggles while one is still running.
        if (mutableToggling.value) {
            return
        }
        viewModelScope.launch {
            // Set inside the coroutine, so the UI sees the busy state for the whole request.
            mutableToggling.value = true
            try {
                action()
                showMessage(
                    if (target) {
                        R.string.already_opened.getString()
                    } else {
                        R.string.already_closed.getString()
                    }
                )
            } catch (exception: ResponseException) {
                // Uses the server's error message when it has text. If that message is null or
                // blank, it falls back to the generic request-failed string.
                showMessage(
                    exception.responseError.message.takeUnless { it.isNullOrBlank() }
                        ?: R.string.request_failed.getString()
                )
            } finally {
                // Cleared in finally, so toggling is re-enabled after a success, a handled error
                // or cancellation.
                mutableToggling.value = false
            }
        }
    }

}
