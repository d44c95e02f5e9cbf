/*
 * Holds the deposit, withdrawal and payment-received notice switches as a state flow seeded from
 * UserSession, and changes them through server requests. Each toggle method takes the opposite of
 * the current value and passes a suspend block to runToggle. runToggle drops the call if a request
 * is already loading, otherwise runs the block in viewModelScope and emits a success or error
 * message. Inside each block the server call comes first, so UserSession and the state flow change
 * only when it returns without throwing.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.account.DepositNoticeConfirmation
import com.quarenia.trade.model.account.FundsNoticeAllConfirmation
import com.quarenia.trade.model.account.PaymentReceivedNoticeConfirmation
import com.quarenia.trade.model.account.WithdrawalNoticeConfirmation
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.StringResources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FundsNotificationSettingsViewModel : BaseEventViewModel() {
    /**
     * Read from UserSession once, at construction; later session changes made elsewhere are not
     * picked up here.
     */
    private val settingsState = MutableStateFlow(createSettings())
    val settingsFlow = settingsState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    private fun createSettings(): FundsNotificationSettingsUiState {
        return FundsNotificationSettingsUiState(
            deposit = UserSession.isAppDepositNotice2(),
            withdrawal = UserSession.isAppWithdrawalNotice2(),
            paymentReceived = UserSession.isAppPaymentReceivedNotice2(),
        )
    }

    // Runs one toggle request at a time and reports the outcome as an event message.
    private fun runToggle(target: Boolean, action: suspend () -> Unit) {
        // A toggle made while a request is still running is dropped, not queued.
        if (loadingState.value) return
        viewModelScope.launch {
            loadingState.value = true
            try {
                action()
                // The message reflects the requested target, not a re-read of the state: a target
                // of true shows the already-opened text.
                emitFirstEvent(
                    if (target) {
                        StringResources.getString(R.string.already_opened)
                    } else {
                        StringResources.getString(R.string.already_closed)
                    }
                )
            } catch (exception: ResponseException) {
                // Only ResponseException is caught here. A non-blank server message is shown as
                // is, while a null or blank one such as "  " falls back to the generic failure
                // text.
                emitFirstEvent(exception.responseError.message?.takeIf { it.isNotBlank() }
                    ?: StringResources.getString(R.string.request_failed))
            } finally {
                // This runs on success, on a caught error, and on any other exception or
                // cancellation, so the loading flag never stays set.
                loadingState.value = false
            }
        }
    }

    fun toggleAllNotice() {
        // All three switches are sent and stored with this single target value, even when they
        // currently differ.
        val targetEnabled = !settingsState.value.isAllEnabled()
        runToggle(targetEnabled) {
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().confirmFundsNoticeAll(
                FundsNoticeAllConfirmation(targetEnabled, targetEnabled, targetEnabled)
            ))
            UserSession.setAppDepositWithdrawalNotices(targetEnabled)
            settingsState.update {
                it.copy(
                    deposit = targetEnabled,
                    withdrawal = targetEnabled,
                    paymentReceived = targetEnabled,
                )
            }
        }
    }

    fun toggleDeposit() {
        // The target is fixed before launch. For example, deposit true sends false, and on success
        // it shows the already-closed text.
        val targetEnabled = !settingsState.value.deposit
        runToggle(targetEnabled) {
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().confirmDepositNotice(
                DepositNoticeConfirmation(targetEnabled)
            ))
            UserSession.setAppDepositNotice2(targetEnabled)
            // Only the deposit field is replaced, so the other two switches keep their current
            // values.
            settingsState.update { it.copy(deposit = targetEnabled) }
        }
    }

    fun togglePaymentReceived() {
        val targetEnabled = !settingsState.value.paymentReceived
        runToggle(targetEnabled) {
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().confirmPaymentReceivedNotice(
                PaymentReceivedNoticeConfirmation(targetEnabled)
            ))
            UserSession.setAppPaymentReceivedNotice2(targetEnabled)
            settingsState.update { it.copy(paymentReceived = targetEnabled) }
        }
    }

    fun toggleWithdrawal() {
        val targetEnabled = !settingsState.value.withdrawal
        runToggle(targetEnabled) {
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().confirmWithdrawalNotice(
                WithdrawalNoticeConfirmation(targetEnabled)
            ))
            UserSession.setAppWithdrawalNotice2(targetEnabled)
            settingsState.update { it.copy(withdrawal = targetEnabled) }
        }
    }
}
