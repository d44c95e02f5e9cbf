/*
 * Drives the amount-entry step of a flexible investment subscription: it takes an InvestSummary,
 * then re-checks the typed amount every time it changes. An edit to inputState.input is picked up
 * by snapshotFlow and passed to recalculateAmount, which cancels any pending preview request,
 * clears the interest values or fetches new ones, revalidates, and sets the ladder-limit flag.
 * updateIncEqInfo fills previewState from the available balance. applySummary must run before
 * anything that reads investSummary, because that getter force-unwraps the summary. An EventBus
 * registration in init, which onCleared removes, revalidates the amount on asset updates.
 */
package com.quarenia.trade.modules.invest.flexible.subscription

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.model.assets.invest.InvestInterestPreview
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.invest.InvestSummary
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.utils.StringResources
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InvestSubscriptionViewModel : ViewModel() {

    /**
     * Stays null until applySummary runs, so the first snapshotFlow emission and any early asset
     * events do nothing.
     */
    private val summaryState = mutableStateOf<InvestSummary?>(null)

    val inputState = SubscriptionInputState()
    val previewState = SubscriptionPreviewState()

    private var fetchJob: Job? = null

    /**
     * Throws if read before applySummary; recalculateAmount and onAssetUpdateEvent avoid this by
     * checking summaryState first.
     */
    val investSummary: InvestSummary get() = summaryState.value!!
    /**
     * Keyed by available balance and amount, so re-entering an amount already seen for the same
     * balance needs no request; entries are never removed.
     */
    private val interestCache = mutableMapOf<String, InvestInterestPreview>()

    var termsAccepted = false
    /**
     * When false, validateAmount only recomputes an error that is already showing and never raises
     * a new one.
     */
    var autoFetch = true

    init {
        EventBus.getDefault().register(this)
        viewModelScope.launch {
            // snapshotFlow emits the current input first and then each change, so this collector
            // handles every edit to the amount field.
            snapshotFlow { inputState.input }.collectLatest { recalculateAmount(it.text) }
        }
    }

    fun applySummary(info: InvestSummary) {
        summaryState.value = info
        // assetCode receives the spot-available amount, which validateAmount later compares with
        // the typed amount.
        inputState.assetCode = MarketAssetUtils.getSpotAvailable(info.asset)
        inputState.minAmount = info.minAmount
        recalculateAmount(inputState.input.text)
        updateIncEqInfo()
    }

    fun updateIncEqInfo() {

        // Rounded down to 8 decimals so the displayed balance never exceeds the real one.
        previewState.balance = MarketAssetUtils.getAvailableBalance(investSummary.asset).roundDown(8).stripTrailingZeros()
        if (investSummary.incEqStatus == "USING"){
            val principalAsset = investSummary.incEqInfo?.principalAsset ?: ""
            val principalAmountLimit = ExchangeRateUtils.convertAssetAmount(
                principalAsset,
                investSummary.asset,
                investSummary.incEqInfo?.principalAmountLimit ?: "0"
            )
            // Example: a limit of 500 and a balance of 120 give 380; a limit of 100 and a balance
            // of 120 give "0" instead of a negative value.
            previewState.incEqAmount = if (principalAmountLimit.isLessThan(previewState.balance)) {
                "0"
            } else {
                principalAmountLimit.subtract2(previewState.balance).roundDown(8).stripTrailingZeros()
            }
            // The equivalent is shown only when the invested asset differs from the principal
            // asset, and is rounded down to 2 decimals.
            previewState.equivalent = if (investSummary.asset != investSummary.incEqInfo?.principalAsset) {
                ExchangeRateUtils.convertAssetAmount(investSummary.asset, investSummary.incEqInfo?.principalAsset ?: "", previewState.balance)
                    .roundDown(2)
                    .stripTrailingZeros()
            } else ""
        } else {
            previewState.incEqAmount = ""
            previewState.equivalent = ""
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        // Refreshes the available amount and the error message, but not previewState.
        summaryState.value?.let {
            inputState.assetCode = MarketAssetUtils.getSpotAvailable(it.asset)
            validateAmount()
        }
    }

    private fun cancelFetch() {
        fetchJob?.takeIf { it.isActive }?.cancel()
    }

    private fun recalculateAmount(amount: String) {
        val summary = summaryState.value ?: return

        // Cancelling first stops an older request from writing interest values for an amount that
        // is no longer typed.
        cancelFetch()
        if (amount.isZero()) {
            inputState.dailyInterest = ""
            inputState.incEqInterest = ""
        } else {
            fetchDailyInterest(amount)
        }
        validateAmount()

        // The flag changes only when the summary has a ladder rule. Example: an amount of 30 plus
        // a balance of 80 is 110, which is over a limit of 100.
        summary.ladderRule?.let { rule ->
            inputState.exceedsLadderLimit = amount.isNotEmpty() &&
                amount.add2(MarketAssetUtils.getAvailableBalance(investSummary.asset)).isGreaterThan(rule.limit)
        }
    }

    private fun fetchDailyInterest(amount: String) {
        val availableBalance = MarketAssetUtils.getAvailableBalance(investSummary.asset).stripTrailingZeros()
        val amountValue = amount.stripTrailingZeros()
        // Stripping trailing zeros makes "1.50" and "1.5" share a key, for example "100_1.5".
        val cacheKey = "${availableBalance}_$amountValue"

        // A cache hit returns without launching anything, so fetchJob still refers to the previous
        // job.
        if (interestCache.containsKey(cacheKey)) {
            inputState.dailyInterest = interestCache[cacheKey]!!.dailyInterest
            inputState.incEqInterest = interestCache[cacheKey]!!.incEqInterest
            return
        }

        fetchJob = viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchInvestInterestPreview(investSummary.asset, availableBalance, amountValue)
                ).let {
                    inputState.dailyInterest = it.dailyInterest
                    inputState.incEqInterest = it.incEqInterest
                    interestCache[cacheKey] = it
                }
            } catch (e: ResponseException) {
                // A failed preview leaves the current values unchanged
            }
        }
    }

    private fun validateAmount() {
        // Returning here keeps an empty error empty while autoFetch is off.
        if (!autoFetch && inputState.errorMessage.isEmpty()) {
            return
        }
        inputState.apply {
            errorMessage = when {
                // The minimum-amount check comes first, so an amount that is both too small and
                // over the available amount shows only the minimum error.
                input.text.isNotEmpty() && minAmount.isNotEmpty() && input.text.isLessThan(minAmount) ->
                    StringResources.getFormattedString(R.string.invest_subscription_least_error, minAmount, investSummary.asset)

                input.text.isNotEmpty() && input.text.isGreaterThan(assetCode) ->
                    StringResources.getString(R.string.c_box_insufficient_balance)
                else -> ""
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
