/*
 * Drives a settings screen of nine on/off notice preferences. State starts from the values cached
 * in UserSession and is exposed read-only through settings. Each toggle method computes the
 * inverted value and hands a suspend block to runToggle. That block first sends the matching
 * confirm request, and only after it returns does it persist the value to UserSession and update
 * the state, so a failed request leaves both untouched. runToggle owns the busy flag, which drops
 * new toggles while one is in flight, and reports the outcome as a one-off event.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.account.InvestProfitArriveConfirmation
import com.quarenia.trade.model.account.PerpetualLimitOrderNoticeConfirmation
import com.quarenia.trade.model.account.PerpetualPlanOrderNoticeConfirmation
import com.quarenia.trade.model.account.PerpetualProfitLossNoticeConfirmation
import com.quarenia.trade.model.account.SpotGridExceedPriceConfirmation
import com.quarenia.trade.model.account.SpotGridStopLossConfirmation
import com.quarenia.trade.model.account.SpotGridStopProfitConfirmation
import com.quarenia.trade.model.account.SpotLimitOrderNoticeConfirmation
import com.quarenia.trade.model.account.SpotPlanOrderNoticeConfirmation
import com.quarenia.trade.model.account.TransactionOrderNoticeAllConfirmation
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

/**
 * Business logic for the 交易与委托设置 (transaction & order settings) screen. Each toggle issues
 * the matching confirm API call, persists the new value into [UserSession], updates the state
 * and emits a result message.
 */
class TransactionOrderSettingsViewModel : BaseEventViewModel() {

    /**
     * Seeded once at construction from UserSession and not re-read afterwards, so session values
     * changed elsewhere appear only in a new instance.
     */
    private val mutableSettings = MutableStateFlow(createSettings())
    val settings: StateFlow<TransactionOrderSettingsUiState> = mutableSettings.asStateFlow()

    /**
     * True from the start of a launched toggle until its finally block; runToggle reads it to
     * refuse overlapping toggles, and the UI can observe it through busy.
     */
    private val mutableBusy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = mutableBusy.asStateFlow()

    /**
     * Each field reads the getter paired with the setter its toggle calls. The plan-order fields
     * read the StopOrder getters, so keep read and write names in step when renaming either side.
     */
    private fun createSettings(): TransactionOrderSettingsUiState =
        TransactionOrderSettingsUiState(
            spotLimitOrder = UserSession.isSpotLimitOrderNotice2(),
            spotPlanOrder = UserSession.isSpotStopOrderNotice2(),
            perpetualLimitOrder = UserSession.isPerpetualLimitOrderNotice2(),
            perpetualPlanOrder = UserSession.isPerpetualStopOrderNotice2(),
            perpetualProfitLoss = UserSession.isPerpetualProfitLossNotice2(),
            spotGridTakeProfit = UserSession.isSpotGridTakeProfitNotice2(),
            spotGridStopLoss = UserSession.isSpotGridStopLossNotice2(),
            spotGridExceedPrice = UserSession.isSpotGridExceedPriceNotice2(),
            autoInvestProfitArrive = UserSession.isAutoInvestProfitArriveNotice2(),
        )

    /** Ignored while another toggle runs; runs the action with the busy flag set, then emits a result message. */
    private fun runToggle(target: Boolean, action: suspend () -> Unit) {
        // A call made while busy is dropped silently: no request is sent and no event is emitted.
        if (mutableBusy.value) return
        viewModelScope.launch {
            mutableBusy.value = true
            try {
                // If action throws ResponseException partway, the steps after the throwing call
                // inside it do not run and the success message is skipped.
                action()
                // The message follows target rather than a re-read of state: target true yields
                // already_opened, false yields already_closed.
                emitFirstEvent(
                    StringResources.getString(
                        if (target) R.string.already_opened else R.string.already_closed
                    )
                )
            } catch (e: ResponseException) {
                // A null or blank server message falls back to the generic request_failed string;
                // otherwise the server text is shown as is.
                val message = e.responseError.message
                emitFirstEvent(
                    if (message.isNullOrBlank()) StringResources.getString(R.string.request_failed) else message
                )
            } finally {
                // Reset in finally so the flag clears on success, on ResponseException and on any
                // other exception leaving the block.
                mutableBusy.value = false
            }
        }
    }

    /** Toggles all nine transaction/order notifications in one shot. */
    fun toggleAllNotice() {
        // When isAllEnabled is true the target is false and every switch is turned off; otherwise
        // every switch, including ones already on, is turned on.
        val target = !mutableSettings.value.isAllEnabled
        runToggle(target) {
            // One request carries the target in all nine positions of the confirmation, so the
            // server receives the same value for every notice.
            HttpRequestUtils.getApiService().confirmTransactionOrderNoticeAll(
                TransactionOrderNoticeAllConfirmation(
                    target, target, target, target, target,
                    target, target, target, target,
                )
            ).executeSuspend()
            // Persisted through a single combined setter rather than the nine individual setters
            // that the single toggles use.
            UserSession.setSpotAndPerpetualNotices(target)
            mutableSettings.update {
                it.copy(
                    spotLimitOrder = target,
                    spotPlanOrder = target,
                    perpetualLimitOrder = target,
                    perpetualPlanOrder = target,
                    perpetualProfitLoss = target,
                    spotGridTakeProfit = target,
                    spotGridStopLoss = target,
                    spotGridExceedPrice = target,
                    autoInvestProfitArrive = target,
                )
            }
        }
    }

    fun toggleAutoInvestProfitArrive() {
        // Inverts the current value: for example, false gives target true, which is sent, stored,
        // applied to state and reported as already_opened.
        val target = !mutableSettings.value.autoInvestProfitArrive
        runToggle(target) {
            HttpRequestUtils.getApiService()
                .confirmInvestProfitArrive(InvestProfitArriveConfirmation(target))
                .executeSuspend()
            // Runs only after executeSuspend returns without throwing, which keeps the cached
            // value in line with what the server accepted.
            UserSession.setAutoInvestProfitArriveNotice2(target)
            mutableSettings.update { it.copy(autoInvestProfitArrive = target) }
        }
    }

    fun togglePerpetualLimitOrder() {
        val target = !mutableSettings.value.perpetualLimitOrder
        runToggle(target) {
            HttpRequestUtils.getApiService()
                .confirmPerpetualLimitOrderNotice(PerpetualLimitOrderNoticeConfirmation(target))
                .executeSuspend()
            UserSession.setPerpetualLimitOrderNotice2(target)
            mutableSettings.update { it.copy(perpetualLimitOrder = target) }
            // Recorded after the state update, with a fixed item id and the new value. The id
            // differs per toggle, and only the spot and perpetual order toggles record one.
            MetricsUtil.addStatusMetricsItem(
                StatusMetricsItem(196, target)
            )
        }
    }

    fun togglePerpetualPlanOrder() {
        val target = !mutableSettings.value.perpetualPlanOrder
        runToggle(target) {
            HttpRequestUtils.getApiService()
                .confirmPerpetualPlanOrderNotice(PerpetualPlanOrderNoticeConfirmation(target))
                .executeSuspend()
            // The plan-order value is stored through the StopOrder setter, the same key that
            // createSettings reads for perpetualPlanOrder.
            UserSession.setPerpetualStopOrderNotice2(target)
            mutableSettings.update { it.copy(perpetualPlanOrder = target) }
            MetricsUtil.addStatusMetricsItem(
                StatusMetricsItem(197, target)
            )
        }
    }

    fun togglePerpetualProfitLoss() {
        val target = !mutableSettings.value.perpetualProfitLoss
        runToggle(target) {
            HttpRequestUtils.getApiService()
                .confirmPerpetualProfitLossNotice(PerpetualProfitLossNoticeConfirmation(target))
                .executeSuspend()
            UserSession.setPerpetualProfitLossNotice2(target)
            mutableSettings.update { it.copy(perpetualProfitLoss = target) }
            MetricsUtil.addStatusMetricsItem(
                StatusMetricsItem(198, target)
            )
        }
    }

    fun toggleSpotGridExceedPrice() {
        val target = !mutableSettings.value.spotGridExceedPrice
        runToggle(target) {
            HttpRequestUtils.getApiService()
                .confirmExceedPriceNotice(SpotGridExceedPriceConfirmation(target))
                .executeSuspend()
            UserSession.setSpotGridExceedPriceNotice2(target)
            mutableSettings.update { it.copy(spotGridExceedPrice = target) }
        }
    }

    fun toggleSpotGridStopLoss() {
        val target = !mutableSettings.value.spotGridStopLoss
        runToggle(target) {
            HttpRequestUtils.getApiService()
                .confirmSpotGridStopLossNotice(SpotGridStopLossConfirmation(target))
                .executeSuspend()
            UserSession.setSpotGridStopLossNotice2(target)
            mutableSettings.update { it.copy(spotGridStopLoss = target) }
        }
    }

    fun toggleSpotGridTakeProfit() {
        val target = !mutableSettings.value.spotGridTakeProfit
        runToggle(target) {
            // The take-profit switch is confirmed through the StopProfit endpoint and body; both
            // names refer to this one setting here.
            HttpRequestUtils.getApiService()
                .confirmSpotGridStopProfitNotice(SpotGridStopProfitConfirmation(target))
                .executeSuspend()
            UserSession.setSpotGridTakeProfitNotice2(target)
            mutableSettings.update { it.copy(spotGridTakeProfit = target) }
        }
    }

    fun toggleSpotLimitOrder() {
        val target = !mutableSettings.value.spotLimitOrder
        runToggle(target) {
            HttpRequestUtils.getApiService()
                .confirmSpotLimitOrderNotice(SpotLimitOrderNoticeConfirmation(target))
                .executeSuspend()
            UserSession.setSpotLimitOrderNotice2(target)
            mutableSettings.update { it.copy(spotLimitOrder = target) }
            MetricsUtil.addStatusMetricsItem(
                StatusMetricsItem(194, target)
            )
        }
    }

    fun toggleSpotPlanOrder() {
        val target = !mutableSettings.value.spotPlanOrder
        runToggle(target) {
            HttpRequestUtils.getApiService()
                .confirmSpotPlanOrderNotice(SpotPlanOrderNoticeConfirmation(target))
                .executeSuspend()
            // As with the perpetual pair, the spot plan-order flag goes through the StopOrder
            // setter that createSettings reads back.
            UserSession.setSpotStopOrderNotice2(target)
            mutableSettings.update { it.copy(spotPlanOrder = target) }
            MetricsUtil.addStatusMetricsItem(
                StatusMetricsItem(195, target)
            )
        }
    }
}
