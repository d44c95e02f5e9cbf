/*
 * Holds the news and blog notification switches for a settings screen and changes them through the
 * server. Each toggle method reads the current state, then hands a suspend action to runToggle,
 * which runs it in viewModelScope while busyStateFlow is true and emits a short result message.
 * The action calls the API first and writes the new value to UserSession and settingsStateFlow
 * only after the call returns, so a failed request leaves both unchanged.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.event.ReportInfoEvent
import com.quarenia.trade.model.account.NewsNoticeAllConfirmation
import com.quarenia.trade.model.account.NewsNoticeConfirmation
import com.quarenia.trade.model.account.PushBlogConfirmation
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.NewsReadStore
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.StringResources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class NewsNotificationSettingsViewModel : BaseEventViewModel() {

    /**
     * Seeded once at construction from NewsReadStore and UserSession; later changes come only from
     * successful toggles.
     */
    private val settingsState = MutableStateFlow(createDefaultState())
    val settingsStateFlow = settingsState.asStateFlow()

    private val busyState = MutableStateFlow(false)
    val busyStateFlow = busyState.asStateFlow()

    private fun createDefaultState(): NewsNotificationSettingsUiState {
        return NewsNotificationSettingsUiState(
            supportQuickNews = NewsReadStore.isQuickNewsSupported(),
            news = UserSession.isAppInformationNotice2(),
            blog = UserSession.isAllowsBlogApp2(),
        )
    }

    /**
     * A call made while another toggle is running is dropped, not queued. target only picks the
     * success message; on a ResponseException the server's message is shown, or a generic one when
     * that message is null or blank.
     */
    private fun runToggle(target: Boolean, onSuccess: suspend () -> Unit) {
        if (busyState.value) {
            return
        }

        viewModelScope.launch {
            busyState.value = true
            try {
                onSuccess()
                emitFirstEvent(
                    if (target) {
                        StringResources.getString(R.string.already_opened)
                    } else {
                        StringResources.getString(R.string.already_closed)
                    }
                )
            } catch (e: ResponseException) {
                emitFirstEvent(
                    e.responseError.message?.takeIf { it.isNotBlank() }
                        ?: StringResources.getString(R.string.request_failed)
                )
            } finally {
                // Cleared in finally so the busy flag also resets when onSuccess throws.
                busyState.value = false
            }
        }
    }

    fun toggleAllNotice() {
        // These values are captured before the launch, so the action works with them even if the
        // state changes while the request is running.
        val supportQuickNews = settingsState.value.supportQuickNews
        val target = !settingsState.value.isNewsEnabled
        val previousNews = settingsState.value.news
        runToggle(target) {
            HttpRequestUtils.getApiService()
                .confirmNewsNoticeAll(
                    if (supportQuickNews) {
                        NewsNoticeAllConfirmation(target, target)
                    } else {
                        // Without quick news support only the blog flag is sent, and news is also
                        // left untouched locally.
                        NewsNoticeAllConfirmation(allowsBlogApp = target)
                    }
                )
                .executeSuspend()
            if (supportQuickNews) {
                UserSession.setAppInformationNotice2(target)
            }
            UserSession.setAllowsBlogApp2(target)
            settingsState.update {
                if (supportQuickNews) {
                    it.copy(news = target, blog = target)
                } else {
                    it.copy(blog = target)
                }
            }
            // Reports only when news goes from off to on: news false with target true posts the
            // event, while news already true posts nothing.
            if (supportQuickNews && !previousNews && target) {
                EventBus.getDefault().post(ReportInfoEvent())
            }
        }
    }

    fun toggleBlog() {
        val target = !settingsState.value.blog
        runToggle(target) {
            HttpRequestUtils.getApiService()
                .confirmPushBlog(PushBlogConfirmation(target))
                .executeSuspend()
            UserSession.setAllowsBlogApp2(target)
            settingsState.update { it.copy(blog = target) }
        }
    }

    fun toggleNews() {
        // News can't be toggled where quick news is unsupported.
        if (!settingsState.value.supportQuickNews) {
            return
        }
        val target = !settingsState.value.news
        runToggle(target) {
            HttpRequestUtils.getApiService()
                .confirmNewsNotice(NewsNoticeConfirmation(target))
                .executeSuspend()
            UserSession.setAppInformationNotice2(target)
            settingsState.update { it.copy(news = target) }
            // Unlike toggleAllNotice, this posts on every successful change, whether news was
            // turned on or off.
            EventBus.getDefault().post(ReportInfoEvent())
        }
    }
}
