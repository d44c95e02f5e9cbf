/*
 * Keeps the pledge section's display figures as LiveData strings and keeps them in step with
 * account data and global events. setPledgeAccounts stores the account list and recomputes the
 * derived values. EventBus handlers on the main thread recompute some or all of those values when
 * assets, currency, convert coin or exchange rates change. Every path that recomputes figures ends
 * in postAssetsTypeData, which sends the collateral and difference figures out as an
 * UpdateAssetsTypeDataEvent. The instance registers with the default EventBus when created and
 * unregisters in onCleared.
 */
package com.quarenia.trade.modules.assets.wallet.pagepledge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.event.wallet.UpdateAssetsConvertCoinEvent
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent
import com.quarenia.trade.event.assets.UpdateAssetsTypeDataEvent
import com.quarenia.trade.model.assets.typedata.AssetsTypeData
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.getCollateralAssets
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.subtract2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PledgeAssetsViewModel : ViewModel() {

    /**
     * Read once at construction under a key suffixed with the current user id; later changes
     * arrive only through onAssetsPrivacyConfigUpdateEvent.
     */
    private val hideAssetsState: MutableLiveData<Boolean> =
        MutableLiveData(KvStore.getBoolean2(KEY_HIDE_ASSETS_DATA + UserSession.getUserId(), false))

    private val currencyUnit: MutableLiveData<String> =
        MutableLiveData(UserSession.getCurrencyUnit())

    /**
     * Per-user stored coin that collateral amounts are converted into, with DEFAULT_CONVERT_COIN
     * passed as the fallback when nothing is stored.
     */
    private val convertCoinUnit: MutableLiveData<String> =
        MutableLiveData(
            KvStore.getString2(
                KEY_ASSETS_CONVERT_COIN + UserSession.getUserId(),
                DEFAULT_CONVERT_COIN
            )
        )

    /**
     * Stays null until setPledgeAccounts runs; every recalc that reads it treats null as no
     * accounts and yields "0".
     */
    private val pledgeAccounts = MutableLiveData<List<PledgeAccount>>()

    /**
     * Sum of each account's pendingAmount in the display currency, written by recalcTotalValue.
     */
    private val totalValue = MutableLiveData("0")

    /**
     * Sum of every account's collateral amounts in the display currency, written by
     * recalcPendingValue.
     */
    private val pendingValue = MutableLiveData("0")

    private val collateralValue = MutableLiveData("0")

    /**
     * Result of subtract2 on pendingValue and totalValue, written by recalcTotalPending.
     */
    private val totalPendingValue = MutableLiveData("0")

    /**
     * Registered at construction, so handlers can run before setPledgeAccounts; until then they
     * work from a null list and produce "0" values.
     */
    init {
        EventBus.getDefault().register(this)
    }

    val collateralValueLiveData: LiveData<String>
        get() = collateralValue

    val totalPendingValueLiveData: LiveData<String>
        get() = totalPendingValue

    val pendingValueLiveData: LiveData<String>
        get() = pendingValue

    val convertCoinUnitLiveData: LiveData<String>
        get() = convertCoinUnit

    val currencyUnitLiveData: LiveData<String>
        get() = currencyUnit

    val hideAssetsLiveData: LiveData<Boolean>
        get() = hideAssetsState

    val totalValueLiveData: LiveData<String>
        get() = totalValue

    val pledgeAccountsLiveData: LiveData<List<PledgeAccount>>
        get() = pledgeAccounts

    /**
     * A null figure is sent as "0", and ASSETS_TYPE_PLEDGE tags the event as this section's data.
     */
    private fun postAssetsTypeData() {
        EventBus.getDefault().post(
            UpdateAssetsTypeDataEvent(
                ASSETS_TYPE_PLEDGE,
                AssetsTypeData(
                    totalPendingValue.value ?: 0.toString(),
                    currencyUnit.value,
                    collateralValue.value ?: 0.toString(),
                    convertCoinUnit.value,
                )
            )
        )
    }

    /**
     * Converts every collateral asset into the convert coin, applies roundDown(8) to each
     * converted amount, and accumulates with add2 per account and then across accounts. With no
     * account list set the result is "0".
     */
    private fun recalcCollateralValue() {
        val value = pledgeAccounts.value?.let { accounts ->
            var sum = "0"
            accounts.forEach { pledgeAccount ->
                var pledgeSum = "0"
                pledgeAccount.getCollateralAssets()
                    .forEach { asset ->
                        pledgeSum = add2(
                            pledgeSum,
                            ExchangeRateUtils.convertAssetAmount(
                                asset.asset,
                                convertCoinUnitLiveData.value,
                                asset.amount,
                            ).roundDown(8)
                        )
                    }
                sum = add2(sum, pledgeSum)
            }
            // A second pass accumulates each account's pendingAmount in the same coin with the
            // same rounding, so the stored value is collateral minus pending, both in the convert
            // coin.
            var pendingSum = "0"
            accounts.forEach { pledgeAccount ->
                pendingSum = add2(
                    pendingSum,
                    ExchangeRateUtils.convertAssetAmount(
                        pledgeAccount.asset,
                        convertCoinUnitLiveData.value,
                        pledgeAccount.pendingAmount,
                    ).roundDown(8)
                )
            }
            subtract2(sum, pendingSum)
        } ?: "0"
        collateralValue.setValueIfChanged(value)
    }

    /**
     * Reads the values left by recalcPendingValue and recalcTotalValue, so it must run after both
     * or it works from stale figures; pendingValue is the first operand of subtract2.
     */
    private fun recalcTotalPending() {
        val pendingValue = pendingValueLiveData.value
        val totalPendingValue = totalValueLiveData.value
        val newTotalPendingValue = subtract2(pendingValue, totalPendingValue)
        this.totalPendingValue.value = newTotalPendingValue
    }

    /**
     * Unlike recalcCollateralValue, this converts with calcAmountByRate into the display currency
     * rather than the convert coin, still applying roundDown(8) per amount.
     */
    private fun recalcPendingValue() {
        var sum = "0"
        pledgeAccounts.value?.forEach { pledgeAccount ->
            var pledgeSum = "0"
            pledgeAccount.getCollateralAssets()
                .forEach { asset ->
                    pledgeSum = add2(
                        pledgeSum,
                        ExchangeRateUtils.calcAmountByRate(
                            asset.amount,
                            asset.asset,
                            currencyUnitLiveData.value
                        ).roundDown(8)
                    )
                }
            sum = add2(sum, pledgeSum)
        }
        pendingValue.setValueIfChanged(sum ?: "0")
    }

    /**
     * Only each account's pendingAmount is summed here, converted from the account's asset into
     * the display currency.
     */
    private fun recalcTotalValue() {
        var sum = "0"
        pledgeAccounts.value?.forEach { pledgeAccount ->
            sum = add2(
                sum,
                ExchangeRateUtils.calcAmountByRate(
                    pledgeAccount.pendingAmount,
                    pledgeAccount.asset,
                    currencyUnitLiveData.value
                ).roundDown(8)
            )
        }
        // recalcPendingValue is passed as the block of setValueIfChanged.
        totalValue.setValueIfChanged(sum ?: "0") {
            recalcPendingValue()
        }
    }

    /**
     * Must be called on the main thread because it writes LiveData.value directly. Order matters:
     * recalcTotalPending reads the two values computed just before it, and postAssetsTypeData
     * reads the collateral and difference values after they are updated.
     */
    fun setPledgeAccounts(pledgeAccounts: List<PledgeAccount>) {
        this.pledgeAccounts.value = pledgeAccounts
        recalcPendingValue()
        recalcTotalValue()
        recalcCollateralValue()
        recalcTotalPending()
        postAssetsTypeData()
    }

    /* events */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        // totalValue is not recomputed here, so recalcTotalPending uses the last stored
        // pending-amount sum.
        recalcPendingValue()
        recalcCollateralValue()
        recalcTotalPending()
        postAssetsTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsPrivacyConfigUpdateEvent(event: UpdateAssetsPrivacyConfigEvent) {
        // Only the hide flag changes; no figures are recomputed or posted.
        hideAssetsState.setValueIfChanged(event.isHideAssetsData)
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the register call in init so the bus stops delivering events to a cleared
        // model.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConvertCoinUpdate(event: UpdateAssetsConvertCoinEvent) {
        // Of the derived figures, only the collateral value uses the convert coin, so it is the
        // only one recomputed.
        convertCoinUnit.setValueIfChanged(event.convertCoin)
        recalcCollateralValue()
        postAssetsTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrencyUpdate(event: UpdateCurrencyEvent?) {
        // The new currency is read from UserSession, not from the event, which may be null.
        currencyUnit.setValueIfChanged(UserSession.getCurrencyUnit())
        recalcTotalValue()
        recalcPendingValue()
        recalcTotalPending()
        postAssetsTypeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateUpdateEvent(event: ExchangeRateUpdateEvent?) {
        // Recomputes every derived value, keeping the difference step after both of its inputs.
        recalcTotalValue()
        recalcPendingValue()
        recalcCollateralValue()
        recalcTotalPending()
        postAssetsTypeData()
    }

    companion object {
        private const val KEY_HIDE_ASSETS_DATA = "hide_assets_data"

        private const val KEY_ASSETS_CONVERT_COIN = "assets_convert_coin_unit"

        private const val DEFAULT_CONVERT_COIN = "USDT"

        private const val ASSETS_TYPE_PLEDGE = 4
    }
}
