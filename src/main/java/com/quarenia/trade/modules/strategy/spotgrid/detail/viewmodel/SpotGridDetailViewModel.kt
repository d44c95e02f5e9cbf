/*
 * Keeps a spot-grid detail and derives two display strings from it: the market's last price, read
 * from the trade data cache, and a profit/loss figure. setDetail leads to updateLastPrice, which
 * in turn calls updateTotalAssets. Each StateUpdateEvent delivered on the main thread repeats that
 * chain. The view model registers with the default EventBus when constructed and unregisters in
 * onCleared. gridId is only stored and exposed, and plays no part in the calculations.
 */
package com.quarenia.trade.modules.strategy.spotgrid.detail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.model.strategy.spotgrid.SpotGridDetail
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.extensions.LiveDataComposeHelper
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpotGridDetailViewModel : ViewModel() {

    private val mutableGridId = MutableLiveData<Long>()
    val gridId: LiveData<Long> = mutableGridId

    private val mutableDetail = MutableLiveData<SpotGridDetail>()
    val detail: LiveData<SpotGridDetail> = mutableDetail

    private val mutableLastPrice = MutableLiveData<String>()
    val lastPrice: LiveData<String> = mutableLastPrice

    private val mutableTotalAssets = MutableLiveData<String>()
    val totalAssets: LiveData<String> = mutableTotalAssets

    init {
        // Registering here means price updates arrive for the whole life of the view model; the
        // matching unregister in onCleared keeps the bus from holding it afterwards.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(event: StateUpdateEvent) {
        updateLastPrice()
    }

    private fun updateLastPrice() {
        // Each lookup returns early when data is missing, so lastPrice and totalAssets keep their
        // previous values until detail, market info and cached state all exist.
        val detail = this.detail.value ?: return
        val marketInfo = MarketConfigUtils.getMarketInfo(detail.market) ?: return
        val state = TradeDataCache.getInstance().getState(detail.market) ?: return

        // The price is rounded down to the buy asset's decimal places before being published.
        val last = roundDown(state.last, marketInfo.buyAssetTypePlaces)
        LiveDataComposeHelper.setValueIfChanged(mutableLastPrice, last)

        // Total assets are recomputed after every price refresh, including when the rounded price
        // did not change.
        updateTotalAssets()
    }

    fun setGridId(gridId: Long) {
        mutableGridId.value = gridId
    }

    fun setDetail(detail: SpotGridDetail) {
        // The callback passed here runs updateLastPrice, so a new detail gets a price and a P/L
        // straight away rather than waiting for the next state event.
        LiveDataComposeHelper.setValueIfChanged(mutableDetail, detail) {
            updateLastPrice()
        }
    }

    private fun updateTotalAssets() {
        val detail = this.detail.value ?: return
        val marketInfo = MarketConfigUtils.getMarketInfo(detail.market) ?: return
        // A missing price or balance counts as "0". For example, last 2, sell balance 3 and buy
        // balance 10 give 16; base 4 at begin price 1.5 plus quote 5 gives 11; the published value
        // is 5.
        val lastPrice = this.lastPrice.value ?: "0"

        val marginSellCurrencyValue = detail.balances[marketInfo.sellAssetType] ?: "0"
        val marginSellCurrencyValueWithLastPrice = lastPrice.multiply3(marginSellCurrencyValue)
        val marginBuyCurrencyValue = detail.balances[marketInfo.buyAssetType] ?: "0"
        val totalMarginValue = marginSellCurrencyValueWithLastPrice.add2(marginBuyCurrencyValue)

        val baseAmountWithBeginPrice = detail.baseAmount.multiply3(detail.beginPrice)
        val totalInvestmentValue: String =
            baseAmountWithBeginPrice.add2(detail.quoteAmount)

        val profitLossAmount = totalMarginValue.subtract2(totalInvestmentValue)
        val truncatedPl =
            roundDown(profitLossAmount, marketInfo.buyAssetTypePlaces)
        // This is a plain assignment, so observers are notified even when the value is unchanged.
        mutableTotalAssets.value = truncatedPl.stripTrailingZeros()
    }

    /**
     * 当前价格是否不在区间内
     */
    fun isPriceOutOfRange(): Boolean {
        // Both lastPrice and detail must already hold values before this is called.
        return lastPrice.value!!.isLessThan(detail.value!!.lowestPrice) || lastPrice.value!!.isGreaterThan(
            detail.value!!.highestPrice
        )
    }
}
