/*
 * Holds the app-level notification settings screen state: whether system notifications are
 * allowed, the user's role flags and two message-notice switches. The state is built once from
 * NotificationHelper, KaUserManager and UserSession. Each toggle computes the opposite of the
 * shown value and sends it to the server through runToggle. Only after the call returns does it
 * write the session flag and update the state. A separate loading flow blocks overlapping toggles
 * and turns the result into a user message.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.account.BigCustomerReceiveManagerMessageNoticeConfirmation
import com.quarenia.trade.model.account.ManagerReceiveBigCustomerMessageNoticeConfirmation
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KaUserManager
import com.quarenia.trade.utils.NotificationHelper
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.StringResources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppNotificationSettingsViewModel : BaseEventViewModel() {

    /**
     * Seeded once at construction; later only refreshSystemNotification re-reads anything, and
     * only the permission flag.
     */
    private val mutableState = MutableStateFlow(createInitialState())
    val state: StateFlow<AppNotificationSettingsUiState> = mutableState.asStateFlow()

    /**
     * True while a toggle request is in flight; runToggle reads it to drop new toggles, and
     * observers can use it to show progress.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    private fun createInitialState(): AppNotificationSettingsUiState {
        return AppNotificationSettingsUiState(
            notificationPermissionEnabled = NotificationHelper.areNotificationsEnabled(AppContext.getContext()),
            isManager = KaUserManager.isManager(),
            managerReceiveBigCustomerMessageNotice = UserSession.isAppManagerReceiveBigCustomerMessageNotice2(),
            isKeyAccount = KaUserManager.isKeyAccount(),
            bigCustomerReceiveManagerMessageNotice = UserSession.isAppBigCustomerReceiveManagerMessageNotice2(),
        )
    }

    fun refreshSystemNotification() {
        // Copies the current state and replaces only the permission field, so the role and notice
        // values are kept.
        mutableState.update {
            it.copy(
                notificationPermissionEnabled = NotificationHelper.areNotificationsEnabled(
                    AppContext.getContext()
                )
            )
        }
    }

    fun toggleBigCustomerReceiveManagerMessageNotice() {
        // The target is the inverse of what the state currently holds, e.g. a shown false sends
        // true to the server.
        val targetValue = !mutableState.value.bigCustomerReceiveManagerMessageNotice
        runToggle(targetValue) {
            QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().confirmBigCustomerReceiveManagerMessageNotice(
                    BigCustomerReceiveManagerMessageNoticeConfirmation(targetValue)
                )
            )
            // Reached only if executeSuspend returns without throwing, so a failed request leaves
            // both the stored session flag and the UI state at the old value.
            UserSession.setAppBigCustomerReceiveManagerMessageNotice2(targetValue)
            mutableState.update { it.copy(bigCustomerReceiveManagerMessageNotice = targetValue) }
        }
    }

    fun toggleManagerReceiveBigCustomerMessageNotice() {
        // Same flow as the other toggle, for the manager-side notice flag.
        val targetValue = !mutableState.value.managerReceiveBigCustomerMessageNotice
        runToggle(targetValue) {
            QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().confirmManagerReceiveBigCustomerMessageNotice(
                    ManagerReceiveBigCustomerMessageNoticeConfirmation(targetValue)
                )
            )
            UserSession.setAppManagerReceiveBigCustomerMessageNotice2(targetValue)
            mutableState.update { it.copy(managerReceiveBigCustomerMessageNotice = targetValue) }
        }
    }

    // Ignores new toggles while a previous request is still running.
    private fun runToggle(targetValue: Boolean, action: suspend () -> Unit) {
        if (mutableLoading.value) {
            return
        }
        viewModelScope.launch {
            mutableLoading.value = true
            try {
                action()
                // The success message follows the new value: true shows the opened string, false
                // the closed string.
                showMessage(if (targetValue) StringResources.getString(R.string.already_opened) else StringResources.getString(
                    R.string.already_closed
                )
                )
            } catch (throwable: ResponseException) {
                // Only ResponseException is caught here; its message is used when non-null and
                // non-blank, otherwise the generic request_failed string is shown.
                showMessage(throwable.responseError.message.orEmpty().ifBlank {
                    StringResources.getString(R.string.request_failed)
                })
            } finally {
                // Reset in finally so the guard reopens whether the action completed or threw.
                mutableLoading.value = false
            }
        }
    }
}
