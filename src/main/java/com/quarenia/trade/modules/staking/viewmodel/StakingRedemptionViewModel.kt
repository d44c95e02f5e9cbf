/*
 * Holds the redemption screen's state in one StateFlow and changes it in response to screen
 * actions, account loads and the redemption call. The asset and limits set by
 * fetchStakingAccountData or applyAccount are what applyAmountInput checks typed amounts against.
 * deleteStaking reads the asset and formatted amount from that same state. It sends nothing while
 * the asset is empty, and on success moves the status to processing and posts an event on the
 * default EventBus.
 */
package com.quarenia.trade.modules.staking.viewmodel

import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.StakingRedemptionEvent
import com.quarenia.trade.model.assets.staking.StakingAccountData
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.staking.StakingRecordEvent
import com.quarenia.trade.modules.staking.StakingRedemptionUiState
import com.quarenia.trade.modules.staking.components.decimalRegex
import com.quarenia.trade.modules.staking.config.StakingInputError
import com.quarenia.trade.modules.staking.config.StakingStage
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.showSafeToast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus

class StakingRedemptionViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(StakingRedemptionUiState())
    val state: StateFlow<StakingRedemptionUiState> = mutableState.asStateFlow()

    fun handleAction(action: StakingRecordEvent) {
        when (action) {
            is StakingRecordEvent.InputAmountChange -> applyAmountInput(action.raw)

            // Runs the full redeemable amount, with trailing zeros stripped, through the same
            // trimming and checks as typed input.
            StakingRecordEvent.ClickAll -> applyAmountInput(
                state.value.canUnStakeAmount.stripTrailingZeros()
            )

            // These actions leave the state unchanged.
            StakingRecordEvent.ClickRedeem,
            StakingRecordEvent.ClickHelp,
            StakingRecordEvent.ClickRecord,
            StakingRecordEvent.ConfirmOrder -> Unit
        }
    }

    /**
     * Loads the staking accounts and applies the one whose asset is [asset].
     */
    suspend fun fetchStakingAccountData(asset: String) {
        try {
            // Only a ResponseException is caught. The first account whose asset matches is
            // applied, and state is left as it is when none matches.
            val response = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchStakingAccountData())
            response.accounts
                .firstOrNull { it.asset == asset }
                ?.let { applyAccount(it) }
        } catch (e: ResponseException) {
            showSafeToast(e.message)
        }
    }

    /**
     * Submits the redemption request for the current input amount.
     */
    suspend fun deleteStaking(): Boolean {
        val current = state.value
        // An empty asset means no account has been applied yet, so no request is sent.
        if (current.asset.isEmpty()) return false
        try {
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().deleteStaking(
                    current.formattedInputAmount, current.asset,
                )
            )
            // Status and event change only after executeSuspend returns. A ResponseException skips
            // them, shows its message and ends in false.
            mutableState.update { it.copy(status = StakingStage.STAKING_REDEMPTION_PROCESSING) }
            EventBus.getDefault().post(StakingRedemptionEvent())
            return true
        } catch (e: ResponseException) {
            showSafeToast(e.message)
        }
        return false
    }

    /** Trims the typed amount to a valid format and checks it against the account limits. */
    private fun applyAmountInput(raw: String) {
        var value = raw
        val current = state.value
        // When the input fails decimalRegex, only its last character is removed, and the result is
        // not matched again.
        if (!decimalRegex.matches(value)) {
            value = value.substring(0, value.length - 1)
        }
        if (value.isNotEmpty() && value.contains(".")) {
            // A leading dot is dropped. Otherwise the dot and its fraction are capped at 9
            // characters, which is 8 decimals, so '0.123456789' becomes '0.12345678'.
            if (value.startsWith(".")) value = value.substring(1, value.length)
            else if (value.substring(value.indexOf(".")).length > 9) {
                value = value.substring(0, value.indexOf(".") + 9)
            }
        }
        if (value.length > 30) value = value.substring(0, 30)
        // The first matching case wins, so a zero redeemable amount gives LIMIT_ERROR even for
        // empty input. Example: with 5 redeemable and minimum 1, '7' is replaced by '5' with no
        // error, while '0.5' is kept with LESS_ERROR.
        val newError = when {
            isZero(current.canUnStakeAmount) -> StakingInputError.LIMIT_ERROR
            value.isEmpty() -> StakingInputError.NONE
            value.isLessThan(current.minUnStakingAmount) -> StakingInputError.LESS_ERROR
            value.isGreaterThan(current.canUnStakeAmount) -> {
                value = current.canUnStakeAmount
                StakingInputError.NONE
            }
            else -> StakingInputError.NONE
        }
        mutableState.update { it.copy(inputAmount = value, inputError = newError) }
    }

    /**
     * The typed amount and its error are left as they are, so they are not rechecked against the
     * new limits.
     */
    fun applyAccount(account: StakingAccountData.StakingAccount) {
        mutableState.update {
            it.copy(
                asset = account.asset,
                canUnStakeAmount = account.canUnStakeAmount,
                minUnStakingAmount = account.minUnStakingAmount,
                unStakingPeriod = account.unStakingPeriod,
            )
        }
    }
}
