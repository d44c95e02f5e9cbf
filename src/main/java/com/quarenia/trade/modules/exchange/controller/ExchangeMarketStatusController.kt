/*
 * Shows or hides two market-status panels on the exchange screen: a bidding estimate in the order
 * book area and a countdown block with end time and day/hour/minute/second digits. updateStatus
 * derives the panels' state from the view model's current market info and trade type, and runs
 * whenever either live value changes and on every resume. Each shown panel owns one timer held in
 * a Disposable field; starting a timer first cancels its predecessor, and onPause cancels both so
 * that the next onResume rebuilds them from fresh remaining times.
 */
package com.quarenia.trade.modules.exchange.controller

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.databinding.FragmentExchangeBinding
import com.quarenia.trade.databinding.IncludeExchangeContentBinding
import com.quarenia.trade.databinding.IncludeExchangeCountDownBinding
import com.quarenia.trade.databinding.IncludeExchangeOrderBookAreaBinding
import com.quarenia.trade.play.R
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import com.quarenia.trade.utils.BiddingDialogs
import com.quarenia.trade.utils.CountDownTimers
import com.quarenia.trade.modules.exchange.controller.ExchangeFragment
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.utils.MarketInfoUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.onClick
import io.reactivex.disposables.Disposable

class ExchangeMarketStatusController(
    rootBinding: FragmentExchangeBinding,
    private val context: Context,
    private val exchangeFragment: ExchangeFragment,
    private val exchangeViewModel: ExchangeViewModel
) : DefaultLifecycleObserver {
    /**
     * Both bindings come from binding the same root view as the shared content layout, so they
     * refer to views inside the fragment's existing hierarchy.
     */
    private val countDownBinding: IncludeExchangeCountDownBinding =
        IncludeExchangeContentBinding.bind(rootBinding.root).includeExchangeCountDown
    private val orderBookBinding: IncludeExchangeOrderBookAreaBinding =
        IncludeExchangeContentBinding.bind(rootBinding.root).includeExchangeOrderBookArea

    /**
     * The "00" pattern pads each countdown unit to two digits; for example 5 becomes "05".
     */
    private val decimalFormat by lazy { DecimalFormat("00") }

    /**
     * Tracks whether the bidding panel is visible so that hideBiddingEstimate does nothing when
     * called repeatedly.
     */
    private var biddingEstimateShown = false
    private var biddingTimer: Disposable? = null
    private var countdownTimer: Disposable? = null

    init {
        // Both observers use the fragment's view lifecycle, so updates stop when the view is
        // destroyed.
        exchangeViewModel.marketInfoLiveData.observe(exchangeFragment.viewLifecycleOwner) { updateStatus() }
        exchangeViewModel.getTradeTypeLiveData().observe(exchangeFragment.viewLifecycleOwner) { updateStatus() }
        orderBookBinding.biddingTitle.onClick {
            BiddingDialogs.show(context, exchangeViewModel.marketInfoLiveData.value)
        }
        // Registering this controller is what makes onPause and onResume run.
        exchangeFragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    private fun cancelBiddingTimer() {
        biddingTimer?.dispose()
        biddingTimer = null
    }

    private fun cancelCountdownTimer() {
        countdownTimer?.dispose()
        countdownTimer = null
    }

    private fun updateStatus() {
        // If a trade type change or resume happens before market info has a value, both panels
        // are hidden.
        when (exchangeViewModel.marketInfoLiveData.value?.status) {
            "bidding" -> {
                // While the market is bidding, a spot trade has its order type reset to 0 on every
                // status update.
                if (exchangeViewModel.isSpotTrade()) {
                    exchangeViewModel.setSpotOrderType(0)
                }

                // The panel needs both the status string and MarketInfoUtils.isBidding to agree,
                // and it is shown only for spot trades.
                if (MarketInfoUtils.isBidding(exchangeViewModel.marketInfoLiveData.value)
                    && exchangeViewModel.isSpotTrade()
                ) {
                    showBiddingEstimate()
                } else {
                    hideBiddingEstimate()
                }
                hideCountdown()
            }
            "countdown" -> {
                if (MarketInfoUtils.isCountdown(exchangeViewModel.marketInfoLiveData.value)) {
                    showCountdown()
                } else {
                    hideCountdown()
                }

                hideBiddingEstimate()
            }
            else -> {
                hideBiddingEstimate()
                hideCountdown()
            }
        }
    }

    private fun hideBiddingEstimate() {
        // Only the visibility flag is checked here; the bidding timer is left as it is.
        if (!biddingEstimateShown) return
        biddingEstimateShown = false

        orderBookBinding.tvBiddingEstPrice.text = ""
        orderBookBinding.biddingTitle.visibility = View.GONE
        orderBookBinding.viewBiddingInfo.visibility = View.GONE
    }

    private fun hideCountdown() {
        countDownBinding.countDownContainer.visibility = View.GONE
        cancelCountdownTimer()
    }

    private fun showBiddingEstimate() {
        biddingEstimateShown = true

        orderBookBinding.tvBiddingEstLabel.setTextColor(
            ContextCompat.getColor(context, R.color.color_bamboo_500)
        )
        orderBookBinding.tvBiddingEstPrice.setText(R.string.bidding_est_price)
        orderBookBinding.biddingTitle.visibility = View.VISIBLE
        orderBookBinding.viewBiddingInfo.visibility = View.VISIBLE

        // Each show restarts the bidding timer from the remaining time reported by
        // MarketInfoUtils.
        startBiddingTimer(MarketInfoUtils.biddingRemaining(exchangeViewModel.marketInfoLiveData.value))
    }

    private fun showCountdown() {
        countDownBinding.countDownContainer.visibility = View.VISIBLE

        // This branch is reached only when the market info value had a countdown status, so the
        // value was non-null when updateStatus read it.
        val countdownEndTime = exchangeViewModel.marketInfoLiveData.value!!.countdownEndTime
        val endTime = TimeUtils.format(countdownEndTime, "yyyy-MM-dd\nHH:mm:ss")
        countDownBinding.tvEndTime.text = endTime

        // The difference between end time and now is treated as seconds and multiplied by 1000 to
        // give the milliseconds the timer expects.
        val countdownRemaining = (countdownEndTime - TimeUtils.now()) * 1000
        startCountdownTimer(countdownRemaining)
    }

    private fun startBiddingTimer(remainingMills: Long) {
        // Cancelling first keeps at most one bidding timer alive.
        cancelBiddingTimer()
        biddingTimer = CountDownTimers.start(
            tag = exchangeFragment,
            millisInFuture = remainingMills,
            countDownInterval = TimeUnit.SECONDS.toMillis(1),
            onTick = {
                onBiddingTick(it)
            },
            onFinish = {
                onBiddingFinished()
            }
        )
    }

    private fun onBiddingTick(remainingMills: Long?) {
    }

    private fun onBiddingFinished() {
        hideBiddingEstimate()
    }

    private fun startCountdownTimer(remainingMills: Long) {
        // Cancelling first keeps at most one countdown timer alive.
        cancelCountdownTimer()
        countdownTimer = CountDownTimers.start(
            tag = exchangeFragment,
            millisInFuture = remainingMills,
            countDownInterval = TimeUnit.SECONDS.toMillis(1),
            onTick = {
                onCountdownTick(it)
            },
            onFinish = {
                onCountdownFinished()
            }
        )
    }

    private fun onCountdownTick(remainingMills: Long) {
        updateCountdownText(remainingMills)
    }

    /**
     * Breaks the remaining milliseconds into whole days, hours, minutes and seconds by dividing,
     * then subtracting each larger unit before dividing by the next. For example 90,061,000 ms
     * gives day 1, then 3,661,000 left gives hour 1, then 61,000 gives minute 1, then 1,000 gives
     * second 1, shown as 01:01:01:01.
     */
    private fun updateCountdownText(remainingMills: Long) {
        val day = remainingMills / TimeUnit.DAYS.toMillis(1)
        val dayRemain = remainingMills - TimeUnit.DAYS.toMillis(day)

        val hour = dayRemain / TimeUnit.HOURS.toMillis(1)
        val hourRemain = remainingMills - TimeUnit.DAYS.toMillis(day) -
                TimeUnit.HOURS.toMillis(hour)

        val minute = hourRemain / TimeUnit.MINUTES.toMillis(1)
        val minuteRemain = remainingMills - TimeUnit.DAYS.toMillis(day) -
                TimeUnit.HOURS.toMillis(hour) - TimeUnit.MINUTES.toMillis(minute)

        val second = minuteRemain / TimeUnit.SECONDS.toMillis(1)

        countDownBinding.let {
            it.tvDay.text = decimalFormat.format(day)
            it.tvHour.text = decimalFormat.format(hour)
            it.tvMinute.text = decimalFormat.format(minute)
            it.tvSecond.text = decimalFormat.format(second)
        }
    }

    private fun onCountdownFinished() {
        hideCountdown()
    }

    /**
     * Timers are cancelled, but the panels keep their visibility until the next resume calls
     * updateStatus.
     */
    override fun onPause(owner: LifecycleOwner) {
        cancelBiddingTimer()
        cancelCountdownTimer()
    }

    /**
     * Rebuilding the state here restarts any timer with the time remaining as of the resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        updateStatus()
    }
}
