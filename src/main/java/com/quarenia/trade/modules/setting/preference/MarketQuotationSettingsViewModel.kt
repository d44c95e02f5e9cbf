/*
 * Drives a settings screen with four market-quotation notice switches and a master switch. Each
 * toggle method works out the flipped value from the current state and passes a server call to
 * runToggle. Only after that call returns does it save the value to UserSession and copy it into
 * settingsState, so a rejected request leaves both unchanged. togglingFlow exposes the in-flight
 * flag, and each outcome reaches the UI as a one-shot message through emitFirstEvent.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.account.AssetLevelBreakConfirmation
import com.quarenia.trade.model.account.FavoriteAssetNoticeConfirmation
import com.quarenia.trade.model.account.HoldAssetNoticeConfirmation
import com.quarenia.trade.model.account.MarketQuotationAllConfirmation
import com.quarenia.trade.model.account.NewAssetRiseConfirmation
import com.quarenia.trade.model.http.QuareNiaApiKt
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

class MarketQuotationSettingsViewModel : BaseEventViewModel() {
    /**
     * Read from UserSession once, when the view model is built. After that it changes only through
     * the update calls below.
     */
    private val settingsState = MutableStateFlow(
        MarketQuotationSettingsUiState(
            UserSession.isAppAssetLevelBreakNotice2(),
            UserSession.isAppNewAssetRiseNotice2(),
            UserSession.isFavoriteAssetNotice2(),
            UserSession.isHoldingAssetNotice2()
        )
    )
    val settingsFlow: StateFlow<MarketQuotationSettingsUiState> = settingsState.asStateFlow()

    /**
     * One flag shared by all five toggle methods, so a request for one switch also blocks presses
     * on every other switch until it finishes.
     */
    private val togglingState = MutableStateFlow(false)
    val togglingFlow: StateFlow<Boolean> = togglingState.asStateFlow()

    // Ignores new toggles while a request is in flight; reports the outcome as an event.
    private fun runToggle(target: Boolean, action: suspend () -> Unit) {
        if (togglingState.value) return
        viewModelScope.launch {
            togglingState.value = true
            try {
                action()
                emitFirstEvent(
                    StringResources.getString(
                        if (target) R.string.already_opened else R.string.already_closed
                    )
                )
            } catch (e: ResponseException) {
                // If the server message is null, empty or only whitespace, the generic
                // request_failed text is shown instead.
                val message = e.responseError.message
                emitFirstEvent(
                    if (!message.isNullOrBlank()) message else
                        StringResources.getString(R.string.request_failed)
                )
            } finally {
                // Reset in finally so the switches unlock whether the request succeeded, failed
                // with a ResponseException or was ended by any other throw or cancellation.
                togglingState.value = false
            }
        }
    }

    fun toggleAllNotice() {
        // The target comes from the aggregate flag, not from each switch. For example, if
        // isAllEnabled is true, the target is false and one request turns all four notices off.
        // The four local fields are then set together.
        val target = !settingsState.value.isAllEnabled
        runToggle(target) {
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().confirmMarketQuotationAll(
                MarketQuotationAllConfirmation(target, target, target, target)
            ))
            // Reached only when executeSuspend returns without throwing. On a ResponseException
            // the local settings keep their old values.
            UserSession.setAssetNotices(target)
            settingsState.update {
                it.copy(
                    assetLevelBreak = target,
                    newAssetRise = target,
                    favoriteAsset = target,
                    holdingAsset = target
                )
            }
        }
    }

    fun toggleAssetLevelBreak() {
        // The target is captured before runToggle. If a request is already in flight, the press is
        // dropped and nothing is sent or stored.
        val target = !settingsState.value.assetLevelBreak
        runToggle(target) {
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().confirmAssetLevelBreakNotice(
                AssetLevelBreakConfirmation(target)
            ))
            UserSession.setAppAssetLevelBreakNotice2(target)
            settingsState.update { it.copy(assetLevelBreak = target) }
        }
    }

    fun toggleFavoriteAsset() {
        val target = !settingsState.value.favoriteAsset
        runToggle(target) {
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().confirmFavoriteAssetNotice(
                FavoriteAssetNoticeConfirmation(target)
            ))
            UserSession.setFavoriteAssetNotice2(target)
            settingsState.update { it.copy(favoriteAsset = target) }
            // Of the five toggles, only the favorite and holding ones record a status metric
            // carrying the new value. It is added after both the server and the local state have
            // been updated.
            MetricsUtil.addStatusMetricsItem(
                StatusMetricsItem(192, target)
            )
        }
    }

    fun toggleHoldingAsset() {
        val target = !settingsState.value.holdingAsset
        runToggle(target) {
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().confirmHoldingAssetNotice(
                HoldAssetNoticeConfirmation(target)
            ))
            UserSession.setHoldingAssetNotice2(target)
            settingsState.update { it.copy(holdingAsset = target) }
            MetricsUtil.addStatusMetricsItem(
                StatusMetricsItem(193, target)
            )
        }
    }

    fun toggleNewAssetRise() {
        val target = !settingsState.value.newAssetRise
        runToggle(target) {
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().confirmNewAssetRiseNotice(
                NewAssetRiseConfirmation(target)
            ))
            UserSession.setAppNewAssetRiseNotice2(target)
            settingsState.update { it.copy(newAssetRise = target) }
        }
    }
}
