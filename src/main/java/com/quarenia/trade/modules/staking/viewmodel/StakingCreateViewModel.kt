/*
 * Holds the staking-creation state in one StateFlow and changes it in response to UI events passed
 * to handleEvent. Typed amounts pass through updateAmount, which trims the text and then validates
 * it against the asset's income rate, minimum and available balance. fetchStakingIntroduction
 * picks this asset's terms and hands them to applyIntroductionAsset, which also reads the balance
 * from TradeDataCache. postStaking needs that asset to be set first, and it moves status according
 * to the server's answer. EventBus registration lasts from init to onCleared, and in that time
 * asset updates refresh the available balance.
 */
package com.quarenia.trade.modules.staking.viewmodel

import androidx.lifecycle.ViewModel
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.model.assets.staking.StakingBody
import com.quarenia.trade.model.assets.staking.StakingIntroductionAsset
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.useragreement.UpdateUserGuideBody
import com.quarenia.trade.modules.staking.components.decimalRegex
import com.quarenia.trade.modules.staking.config.StakingInputError
import com.quarenia.trade.modules.staking.config.StakingStage
import com.quarenia.trade.modules.staking.StakingCreateEvent
import com.quarenia.trade.modules.staking.StakingCreateUiState
import com.quarenia.trade.modules.useragreement.UserAgreementStore
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.uicommon.extension.formatAmount
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StakingCreateViewModel : ViewModel() {

    /**
     * protocolAgree is read from UserAgreementStore only once, here; ToggleProtocol later changes
     * only this state, not the store.
     */
    private val mutableState = MutableStateFlow(
        StakingCreateUiState(
            protocolAgree = UserAgreementStore.isAgreed("staking")
        )
    )
    val state: StateFlow<StakingCreateUiState> = mutableState.asStateFlow()

    init {
        // Needed for onAssetsUpdate to receive AssetUpdateEvent; undone in onCleared.
        EventBus.getDefault().register(this)
    }

    fun handleEvent(event: StakingCreateEvent) {
        when (event) {
            is StakingCreateEvent.InputAmountChange -> updateAmount(event.raw)
            StakingCreateEvent.ClickAll -> {
                // Fills in the whole balance, which still goes through the same trimming and
                // validation as typed input.
                val maxAmount = mutableState.value.available.stripTrailingZeros()
                updateAmount(maxAmount)
            }
            is StakingCreateEvent.ToggleProtocol -> {
                mutableState.update { it.copy(protocolAgree = event.checked) }
            }
            StakingCreateEvent.ClickDeposit -> Unit
            StakingCreateEvent.ClickCreate -> Unit
            StakingCreateEvent.ClickProtocolLink -> Unit
            // Returns status to STAKING_CREATE, for example after a processing or finished result.
            StakingCreateEvent.ClickContinue -> {
                mutableState.update { it.copy(status = StakingStage.STAKING_CREATE) }
            }
            StakingCreateEvent.ConfirmOrder -> Unit
            StakingCreateEvent.ClickHelp -> Unit
        }
    }

    private fun updateAmount(input: String) {
        val state = mutableState.value
        var value = input
        // When decimalRegex rejects the text, only the last character is dropped, on the
        // assumption that the newest keystroke is the bad one.
        if (!decimalRegex.matches(input)) {
            value = input.substring(0, input.length - 1)
        }

        // Keep at most 8 decimal places
        if (value.isNotEmpty() && value.contains(".")) {
            // A leading dot is removed outright, so ".5" becomes "5".
            if (value.startsWith(".")) {
                value = value.substring(1, value.length)
            } else if (value.substring(value.indexOf(".")).length > 9) {
                val stop = value.indexOf(".") + 9
                value = value.substring(0, stop)
            }
        }

        // Hard cap of 30 characters, applied after the decimal trimming.
        if (value.length > 30) {
            value = value.substring(0, 30)
        }

        // Order matters. A zero income rate gives LIMIT_ERROR for any input, even empty. An amount
        // below the minimum gives LESS_ERROR. An amount above the balance is silently replaced by
        // the balance.
        val error = when {
            state.incomeRate.isZero() -> StakingInputError.LIMIT_ERROR
            value.isEmpty() -> StakingInputError.NONE
            value.isLessThan(state.minStakingAmount) -> StakingInputError.LESS_ERROR
            value.isGreaterThan(state.available) -> {
                value = state.available
                StakingInputError.NONE
            }
            else -> StakingInputError.NONE
        }

        // Writes back the trimmed or clamped text, so the field shows what was accepted.
        mutableState.update { it.copy(inputAmount = value, inputError = error) }
    }

    /**
     * Returns "0" when the cache is empty, the asset is absent or its available value is null;
     * otherwise the value is put into plain form without trailing zeros.
     */
    private fun getAvailableBalance(asset: String): String {
        val allAssets = TradeDataCache.getInstance().getAssets("0")
        if (allAssets.isNullOrEmpty()) return "0"

        var availableStr = "0"
        val coinAssets = allAssets[asset]
        if (coinAssets != null) {
            availableStr = coinAssets.available ?: "0"
        }
        return DecimalUtils.toPlainStringSafe(availableStr).stripTrailingZeros()
    }

    suspend fun postStaking(): Boolean {
        val currentState = mutableState.value
        val asset = currentState.asset
        // With no asset yet, for example before applyIntroductionAsset has run, no request is
        // sent.
        if (asset.isEmpty()) return false

        try {
            // Sends inputAmount as it stands in state; it is not validated again here.
            val stakingCreateStatus = HttpRequestUtils.getApiService().postStaking(
                StakingBody(currentState.inputAmount, asset)
            ).executeSuspend()
            mutableState.update {
                // Saved before inputAmount is cleared below, so the submitted amount can still be
                // shown.
                val submittedAmount = it.inputAmount.stripTrailingZeros().formatAmount()
                it.copy(
                    status = when {
                        stakingCreateStatus.isProcessing() -> StakingStage.STAKING_CREATE_PROCESSING
                        stakingCreateStatus.isFinished() -> StakingStage.STAKING_CREATE_FINISHED
                        else -> StakingStage.STAKING_CREATE
                    },
                    inputAmount = "",
                    inputError = StakingInputError.NONE,
                    submittedStakingAmount = submittedAmount
                )
            }
            return true
        } catch (e: ResponseException) {
            ToastUtils.showToast(e.message)
            return false
        }
    }

    fun applyIntroductionAsset(asset: StakingIntroductionAsset) {
        mutableState.update {
            it.copy(
                asset = asset.asset,
                available = getAvailableBalance(asset.asset),
                minStakingAmount = asset.minStakingAmount,
                incomeRate = asset.incomeRate,
                unStakingPeriod = asset.unStakingPeriod
            )
        }
    }

    suspend fun updateUserAgreement() {
        // The store is marked only after the server accepts, so a failed call leaves it unset and
        // a later call tries again.
        if (UserAgreementStore.isAgreed("staking")) return
        try {
            HttpRequestUtils.getApiService().updateUserGuide(
                UpdateUserGuideBody("staking", "USER_AGREEMENT")
            ).executeSuspend()
            UserAgreementStore.setAgreed("staking")
        } catch (e: ResponseException) {
            ToastUtils.showToast(e.message)
        }
    }

    suspend fun fetchStakingIntroduction(asset: String) {
        try {
            val data = HttpRequestUtils.getApiService().fetchStakingIntroduction().executeSuspend()
            val introductionAsset = data.assets.find { it.asset == asset }
            // If the list does not contain this asset, the state is left unchanged and no message
            // is shown.
            introductionAsset?.let {
                applyIntroductionAsset(it)
            }
        } catch (e: ResponseException) {
            ToastUtils.showToast(e.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsUpdate(assetUpdateEvent: AssetUpdateEvent) {
        val stateAsset = mutableState.value.asset
        // Events that arrive before an asset is set are ignored; otherwise the balance is re-read
        // whatever the event carries.
        if (stateAsset.isEmpty()) return
        mutableState.update {
            it.copy(available = getAvailableBalance(stateAsset))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, EventBus would keep a reference to the view model and keep delivering
        // events after it is cleared.
        EventBus.getDefault().unregister(this)
    }
}
