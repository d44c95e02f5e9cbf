/*
 * Holds the form state for setting up an auto-invest plan in LiveData: the selected market, period
 * index, schedule start times, status, last price and available USDT. The view model registers
 * with EventBus in init and unregisters in onCleared. Ticker events refresh the price and asset
 * events refresh the balance. Changing the market refreshes both. Changing the period index resets
 * the schedule field that depends on it. The period queries map the index to hours and to period
 * kinds.
 */
package com.quarenia.trade.modules.strategy.autoinvest.viewmodel

import androidx.lifecycle.LiveData
import com.quarenia.trade.utils.extensions.LiveDataComposeHelper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestMarketList
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.uicommon.extension.roundDown
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AutoInvestViewModel : ViewModel() {
    private val mutableMarketList = MutableLiveData<AutoInvestMarketList>()
    val marketList: LiveData<AutoInvestMarketList> = mutableMarketList

    /**
     * Public flags that other classes read and write; nothing in this class sets them.
     */
    var isMarketsLoaded = false
    var isBalanceLoaded = false

    /**
     * Starts on "BTCUSDT" with period index 4, which periodHours maps to 24.
     */
    private val mutableSelectedMarket = MutableLiveData("BTCUSDT")
    val selectedMarket: LiveData<String> = mutableSelectedMarket

    private val mutableLastPrice = MutableLiveData<String>()
    val lastPrice: LiveData<String> = mutableLastPrice

    private val mutablePeriodIndex = MutableLiveData(4)
    val periodIndex: LiveData<Int> = mutablePeriodIndex

    private val mutableStatus = MutableLiveData(0)
    val status: LiveData<Int> = mutableStatus

    private val mutableWeekStart = MutableLiveData(WeekStartTime.default)
    val weekStart: LiveData<WeekStartTime> = mutableWeekStart

    private val mutableMonthStart = MutableLiveData(MonthStartTime.default)
    val monthStart: LiveData<MonthStartTime> = mutableMonthStart

    private val mutableAvailableUsdt = MutableLiveData<String>()
    val availableUsdt: LiveData<String> = mutableAvailableUsdt

    private val mutableEnabled = MutableLiveData(true)
    val enabled: LiveData<Boolean> = mutableEnabled

    init {
        EventBus.getDefault().register(this)
        refreshLastPrice()
        refreshAvailableUsdt()
    }

    val periodHours: Int
        get() = when (periodIndex.value!!) {
            0 -> {
                1
            }

            1 -> {
                4
            }

            2 -> {
                8
            }

            3 -> {
                12
            }

            else -> {
                24
            }
        }

    val maxUsdAmount: String
        get() = this.marketList.value?.markets?.firstOrNull { it.market == selectedMarket.value }?.maxUsd.let {
                    val maxUsd = it ?: "0"
                    ExchangeRateUtils.divideByFiatRate(maxUsd, "USDT").roundDown(2)
                }

    /**
     * Indices 0–4 count as hourly. Index 5 tests as weekly, 6 as daily and 7 as monthly.
     */
    val isHourlyPeriod: Boolean
        get() = when (periodIndex.value!!) {
            0, 1, 2, 3, 4 -> true
            else -> false
        }

    val isWeeklyPeriod: Boolean
        get() = periodIndex.value == 5

    val isMonthlyPeriod: Boolean
        get() = periodIndex.value == 7

    val isWeekOrMonthPeriod: Boolean
        get() = when (periodIndex.value!!) {
            5, 6 -> true
            else -> false
        }

    val isDailyPeriod: Boolean
        get() = periodIndex.value == 6

    /** Index 6 is BI_WEEKLY in R.array.auto_invest_periods, as the creation screen maps cycles. */
    fun isBiWeeklyPeriod(): Boolean = periodIndex.value == 6

    private fun refreshLastPrice() {
        val marketInfo = MarketConfigUtils.getMarketInfo(selectedMarket.value) ?: return
        val ticker = TradeDataCache.getInstance().getState(selectedMarket.value) ?: return
        val lastPrice =
            DecimalUtils.toPlainScaled(ticker.last, marketInfo.buyAssetTypePlaces)
        // setValueIfChanged keeps observers from being notified for a repeated price; if the
        // config or ticker is missing, the old price stays.
        mutableLastPrice.setValueIfChanged(lastPrice)
    }

    private fun refreshAvailableUsdt() {
        // The balance is rounded down to 2 decimals and set on every call, so observers are
        // notified even when it has not changed.
        val asset = TradeDataCache.getInstance().getAssets("0")?.get("USDT")?.available?.roundDown(2) ?: "0"
        mutableAvailableUsdt.value = asset
    }

    fun setEnabled(enabled: Boolean) {
        mutableEnabled.setValueIfChanged(enabled)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(event: StateUpdateEvent) {
        refreshLastPrice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        refreshAvailableUsdt()
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    fun setMarketList(marketList: AutoInvestMarketList) {
        mutableMarketList.setValueIfChanged(marketList)
    }

    fun setPeriodIndex(periodIndex: Int) {
        // The block reads periodIndex and takes the first matching branch: 0–4 reset the status to
        // 0, 5 and 6 reset the week start, and 7 reaches the month branch. The resets are forced,
        // so observers see them even when the value equals the default.
        LiveDataComposeHelper.setValueIfChanged(mutablePeriodIndex, periodIndex) {
            when {
                isHourlyPeriod -> {
                    setStatus(0, true)
                }

                isWeekOrMonthPeriod -> {
                    setWeekStart(WeekStartTime.default, true)
                }

                isMonthlyPeriod ->{
                    setMonthStart(MonthStartTime.default, true)
                }
            }
        }
    }

    /**
     * When force is true, the value is assigned directly, so LiveData notifies observers even if
     * the status is unchanged; otherwise equal values are skipped.
     */
    fun setStatus(status: Int, force: Boolean = false) {
        if (force) {
            this.mutableStatus.value = status
            return
        }
        this.mutableStatus.setValueIfChanged(status)
    }

    fun setWeekStart(weekStart: WeekStartTime, force: Boolean = false) {
        if (force) {
            mutableWeekStart.value = weekStart
            return
        }
        mutableWeekStart.setValueIfChanged(weekStart)
    }

    fun setMonthStart(derivationMonthStart: MonthStartTime, force: Boolean = false) {
        if (force) {
            mutableMonthStart.value = derivationMonthStart
            return
        }
        mutableMonthStart.setValueIfChanged(derivationMonthStart)
    }

    /**
     * The price and balance are refreshed for the newly selected market; both read selectedMarket,
     * so they depend on the new value already being stored.
     */
    fun setSelectedMarket(selectedMarket: String) {
        LiveDataComposeHelper.setValueIfChanged(mutableSelectedMarket, selectedMarket) {
            refreshLastPrice()
            refreshAvailableUsdt()
        }
    }
}
