/*
 * Holds the on/off state of five notification preferences, seeds it once from UserSession, and
 * exposes it as a StateFlow next to a busy flag. Each toggle negates the current value, sends it
 * to the server, and only after the request returns writes it to UserSession and to the state.
 * Every toggle goes through runToggle, which shares one busy flag, so only one request runs at a
 * time. The outcome is reported as a one-off message event.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.account.OperationNoticeAllConfirmation
import com.quarenia.trade.model.account.PerpetualNewAssetNoticeConfirmation
import com.quarenia.trade.model.account.ProductNewNoticeConfirmation
import com.quarenia.trade.model.account.PushActivityConfirmation
import com.quarenia.trade.model.account.RewardCenterNoticeConfirmation
import com.quarenia.trade.model.account.SpotMarginPredictionNewAssetNoticeConfirmation
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.metrics.StatusMetricsItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.StringResources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OperationStatusSettingsViewModel : BaseEventViewModel() {

    /**
     * The initial value is read from UserSession when the view model is built and is not re-read
     * later, so only the toggles below change it.
     */
    private val noticeSettingsState = MutableStateFlow(loadSettings())
    val noticeSettingsFlow: StateFlow<OperationStatusSettingsUiState> = noticeSettingsState.asStateFlow()

    /**
     * This one flag is shared by every toggle, so a running request for one preference blocks all
     * the others, not just a repeat of itself.
     */
    private val toggleInProgress = MutableStateFlow(false)
    val toggleInProgressFlow: StateFlow<Boolean> = toggleInProgress.asStateFlow()

    private fun loadSettings(): OperationStatusSettingsUiState {
        return OperationStatusSettingsUiState(
            spotMarginPredictionNewAsset = UserSession.isAppSpotMarginPredictionNewAssetNotice2(),
            perpetualNewAsset = UserSession.isAppPerpetualNewAssetNotice2(),
            productNew = UserSession.isAppProductNewNotice2(),
            welfareActivity = UserSession.isAllowsActivityApp2(),
            rewardCenter = UserSession.isAppRewardCenterNotice2(),
        )
    }

    /**
     * The target only picks the success message; the action does the request and the state change
     * itself.
     */
    private fun runToggle(target: Boolean, action: suspend () -> Unit) {
        // Ignore new toggles while a request is still running
        if (toggleInProgress.value) return
        // viewModelScope runs on the main dispatcher immediately, so a call from the main thread
        // sets the flag before launch returns.
        viewModelScope.launch {
            toggleInProgress.value = true
            try {
                action()
                // The message follows the new value: true gives already_opened, false gives
                // already_closed.
                emitFirstEvent(
                    if (target) {
                        StringResources.getString(R.string.already_opened)
                    } else {
                        StringResources.getString(R.string.already_closed)
                    }
                )
            } catch (e: ResponseException) {
                // Only ResponseException is turned into a message; other exceptions are not caught
                // here, but the finally block still clears the flag.
                val message = e.responseError.message
                // A null or blank server message falls back to the generic request_failed text.
                emitFirstEvent(if (message.isNullOrBlank()) StringResources.getString(R.string.request_failed) else message)
            } finally {
                // Clearing the flag in finally keeps toggles usable after success, a handled
                // failure or cancellation.
                toggleInProgress.value = false
            }
        }
    }

    fun toggleAllNotice() {
        // The target is fixed before the coroutine starts; for example, if isAllNew is true the
        // target is false and all five preferences are switched off.
        val target = !noticeSettingsState.value.isAllNew
        runToggle(target) {
            HttpRequestUtils.getApiService().confirmOperationNoticeAll(
                OperationNoticeAllConfirmation(target, target, target, target, target)
            ).executeSuspend()
            // This runs only after executeSuspend returns, so a failed request leaves both
            // UserSession and the state unchanged.
            UserSession.setNewAssetAndActivityNotices(target)
            noticeSettingsState.update {
                it.copy(
                    spotMarginPredictionNewAsset = target,
                    perpetualNewAsset = target,
                    productNew = target,
                    welfareActivity = target,
                    rewardCenter = target,
                )
            }
        }
    }

    fun togglePerpetualNewAsset() {
        // The single toggles follow the same order as the master toggle: request, then
        // UserSession, then state, each changing only its own field.
        val target = !noticeSettingsState.value.perpetualNewAsset
        runToggle(target) {
            HttpRequestUtils.getApiService().confirmPerpetualNewAssetNotice(
                PerpetualNewAssetNoticeConfirmation(target)
            ).executeSuspend()
            UserSession.setAppPerpetualNewAssetNotice2(target)
            noticeSettingsState.update { it.copy(perpetualNewAsset = target) }
        }
    }

    fun toggleProductNew() {
        val target = !noticeSettingsState.value.productNew
        runToggle(target) {
            HttpRequestUtils.getApiService().confirmProductNewNotice(
                ProductNewNoticeConfirmation(target)
            ).executeSuspend()
            UserSession.setAppProductNewNotice2(target)
            noticeSettingsState.update { it.copy(productNew = target) }
        }
    }

    fun toggleRewardCenter() {
        val target = !noticeSettingsState.value.rewardCenter
        runToggle(target) {
            HttpRequestUtils.getApiService().confirmRewardCenterNotice(
                RewardCenterNoticeConfirmation(target)
            ).executeSuspend()
            UserSession.setAppRewardCenterNotice2(target)
            noticeSettingsState.update { it.copy(rewardCenter = target) }
        }
    }

    fun toggleSpotMarginPredictionNewAsset() {
        val target = !noticeSettingsState.value.spotMarginPredictionNewAsset
        runToggle(target) {
            HttpRequestUtils.getApiService().confirmSpotMarginPredictionNewAssetNotice(
                SpotMarginPredictionNewAssetNoticeConfirmation(target)
            ).executeSuspend()
            UserSession.setAppSpotMarginPredictionNewAssetNotice2(target)
            noticeSettingsState.update { it.copy(spotMarginPredictionNewAsset = target) }
        }
    }

    fun toggleWelfareActivity() {
        val target = !noticeSettingsState.value.welfareActivity
        runToggle(target) {
            HttpRequestUtils.getApiService().confirmPushActivity(
                PushActivityConfirmation(target)
            ).executeSuspend()
            UserSession.setAllowsActivityApp2(target)
            noticeSettingsState.update { it.copy(welfareActivity = target) }
            // Only this toggle records a metrics item, and only after the request and both writes
            // have succeeded.
            MetricsUtil.addStatusMetricsItem(StatusMetricsItem(200, target))
        }
    }
}
