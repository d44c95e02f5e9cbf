/*
 * Shows one of two timed panels for a market item, a bid panel or a countdown panel, chosen from
 * the item's status string, and refreshes its remaining time every second as hours, minutes and
 * seconds. refreshStatus decides which panel is visible and hides the other. Showing a panel
 * starts its timer and reports true to the listener. When a timer runs out, its panel is hidden
 * and false is reported. The controller observes the activity lifecycle: onStart re-evaluates the
 * status, and onStop disposes both Disposable timers, which are also disposed before any
 * replacement is stored.
 */
package com.quarenia.trade.modules.quotation.marketinfo.controller

import android.view.View
import android.widget.TextView

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.databinding.IncludeMarketInfoBidBinding
import com.quarenia.trade.databinding.IncludeMarketInfoCountdownBinding
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.play.R

import java.text.DecimalFormat

import com.quarenia.trade.utils.ClickUtils
import com.quarenia.trade.utils.CountdownHelper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import com.quarenia.trade.utils.MarketInfoDialogs
import com.quarenia.trade.utils.MarketInfoStatus
import com.quarenia.uicommon.utils.ResourceUtils
import com.quarenia.trade.utils.TimeUtils
import io.reactivex.disposables.Disposable

class MarketStatusController(private val activity: BaseActivity,
                             private val countdownBinding: IncludeMarketInfoCountdownBinding,
                             private val bidBinding: IncludeMarketInfoBidBinding,
                             private val marketInfoItem: MarketInfoItem,
                             private val onStatusListener: StatusListener) : DefaultLifecycleObserver {

    /**
     * The "00" pattern pads to at least two digits, so 7 prints as "07", while 120 hours still
     * prints as "120".
     */
    private val decimalFormat: DecimalFormat by lazy { DecimalFormat("00") }
    private var countdownTimer: Disposable? = null
    private var bidTimer: Disposable? = null

    init {
        ClickUtils.setOnClick(bidBinding.tvTitle) {
            MarketInfoDialogs.showMarketStatusInfo(activity, marketInfoItem)
        }
        // If the activity is already started, addObserver also delivers onStart, so refreshStatus
        // runs a second time. The timers simply restart, because each start disposes the previous
        // timer.
        refreshStatus()
        activity.lifecycle.addObserver(this)
    }

    private fun refreshStatus() {
        when (marketInfoItem.status) {
            "bidding" -> {
                if (MarketInfoStatus.isBidInProgress(marketInfoItem)) {
                    showBidView()
                } else {
                    // False is reported only when the panel was visible, so the listener hears
                    // about the change once rather than on every refresh of an ended bid.
                    if (bidBinding.root.visibility == View.VISIBLE) onStatusListener.onStatusChanged(false)
                    hideBidView()
                }
                // Hiding the other panel keeps at most one of the two visible.
                hideCountdownView()
            }

            "countdown" -> {
                if (MarketInfoStatus.isCountdownInProgress(marketInfoItem)) {
                    showCountdownView()
                } else {
                    if (countdownBinding.root.visibility == View.VISIBLE) onStatusListener.onStatusChanged(false)
                    hideCountdownView()
                }
                hideBidView()
            }

            else -> {
                // Other statuses hide both panels without notifying the listener.
                hideBidView()
                hideCountdownView()
            }
        }
    }

    private fun showCountdownView() {
        countdownBinding.root.visibility = View.VISIBLE
        countdownBinding.tvEndTime.text = TimeUtils.formatTime(marketInfoItem.countdownEndTime, "yyyy/MM/dd HH:mm:ss")
        // end time is in seconds, the timer runs in milliseconds
        startCountdownTimer((marketInfoItem.countdownEndTime - TimeUtils.currentTimeSeconds()) * 1000)
        // True is reported on every show, including each refresh from onStart.
        onStatusListener.onStatusChanged(true)
    }

    private fun hideCountdownView() {
        countdownBinding.root.visibility = View.GONE
        disposeCountdownTimer()
    }

    private fun disposeCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer?.dispose()
            countdownTimer = null
        }
    }

    private fun updateCountdownText(remainTime: Long, textView: TextView) {
        val (day, hour, minute, second) = TimeUtils.splitDuration(remainTime)
        // Days are folded into hours, so 1 day 2 h 3 m 4 s renders as "26", "03", "04".
        val s1 = decimalFormat.format(day * 24 + hour)
        val s2 = decimalFormat.format(minute)
        val s3 = decimalFormat.format(second)
        textView.text = ResourceUtils.getString(R.string.hour_minute_second, s1, s2, s3)
    }

    private fun startCountdownTimer(remainTime: Long) {
        disposeCountdownTimer()
        // The 1000 is the tick interval in milliseconds, matching the millisecond remainTime, and
        // each tick passes the remaining millis on.
        countdownTimer = CountdownHelper.startCountdown(activity, remainTime, 1000, { remainTime -> onCountdownTick(remainTime) }, { onCountdownFinished() })
    }

    private fun onCountdownTick(remainTime: Long) {
        updateCountdownText(remainTime, countdownBinding.tvCountDownTime)
    }

    private fun onCountdownFinished() {
        // Hiding disposes this same timer and clears the field, so a later refresh starts a new
        // one.
        hideCountdownView()
        onStatusListener.onStatusChanged(false)
    }

    private fun showBidView() {
        bidBinding.root.visibility = View.VISIBLE
        // Unlike the countdown, the remaining time here comes straight from MarketInfoStatus in
        // milliseconds.
        startBidTimer(MarketInfoStatus.getBidRemainingMillis(marketInfoItem))
        onStatusListener.onStatusChanged(true)
    }

    private fun hideBidView() {
        bidBinding.root.visibility = View.GONE
        disposeBidTimer()
    }

    private fun disposeBidTimer() {
        if (bidTimer != null) {
            bidTimer?.dispose()
            bidTimer = null
        }
    }

    private fun startBidTimer(remainTime: Long) {
        disposeBidTimer()
        bidTimer = CountdownHelper.startCountdown(activity, remainTime, 1000, { remainTime -> onBidTick(remainTime) }, { onBidFinished() })
    }

    private fun onBidTick(remainTime: Long) {
        updateCountdownText(remainTime, bidBinding.tvCountDownTime)
    }

    private fun onBidFinished() {
        hideBidView()
        onStatusListener.onStatusChanged(false)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Time has passed while stopped, so a window that elapsed meanwhile is hidden here, and
        // false is reported if its panel was still visible.
        refreshStatus()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Visibility is left as is, so the displayed time freezes until onStart restarts the
        // timers.
        disposeBidTimer()
        disposeCountdownTimer()
    }

    /**
     * True arrives each time a panel is shown, and false arrives when a visible panel ends.
     */
    interface StatusListener {
        fun onStatusChanged(show: Boolean)
    }
}
