/*
 * Shows the bid panel, the countdown panel or neither for one market item, and runs a timer per
 * panel that rewrites the remaining time until it ends. The constructor wires the bid button,
 * picks a panel once and registers with the activity lifecycle. onStart repeats that choice, and
 * onStop disposes both timers, so timers run only while the activity is started. Showing a panel
 * starts its timer and reports true to the listener. When a timer finishes, its panel is hidden
 * and false is reported. Hiding a panel always disposes its timer, so each panel has at most one
 * live timer.
 */
package com.quarenia.trade.modules.quotation.marketinfo.controller

import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.IncludeMarketInfoBidBinding
import com.quarenia.trade.databinding.IncludeMarketInfoCountdownBinding
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.StringResources
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat

/**
 * 竞价/倒計時控制器，根據市場狀態顯示竞价或倒計時視圖並運行計時器。
 *
 * 通過 [StateListener] 通知狀態變更。
 */
class BidCountdownController(
    private val activity: BaseActivity,
    private val countdownBinding: IncludeMarketInfoCountdownBinding,
    private val bidBinding: IncludeMarketInfoBidBinding,
    private val item: MarketInfoItem,
    private val listener: StateListener
) : DefaultLifecycleObserver {

    /**
     * Two-digit pattern used by both panels' time text, built on first use, so 5 shows as 05.
     */
    private val decimalFormat: DecimalFormat by lazy { createDecimalFormat() }
    /**
     * Timer handles; null whenever the matching panel is hidden or the activity is stopped.
     */
    private var bidDisposable: Disposable? = null
    private var countdownDisposable: Disposable? = null

    /**
     * updateVisibility runs before the observer is added; if the lifecycle is already started,
     * addObserver delivers onStart, which runs the choice again and restarts the timer.
     */
    init {
        bidBinding.btnBid.setOnSafeClick { showDetailDialog() }
        updateVisibility()
        activity.lifecycle.addObserver(this)
    }

    private fun showDetailDialog() {
        DialogUtil.showBiddingDialog(activity, item)
    }

    /**
     * The status string picks the candidate panel and MarketConfigUtils confirms it still applies;
     * the other panel is always hidden. For example, status "countdown" with isCountdown false
     * hides both panels.
     */
    private fun updateVisibility() {
        when {
            item.status == "bidding" -> {
                if (MarketConfigUtils.isBidding(item)) {
                    showBidView()
                } else {
                    hideBidView()
                }
                hideCountdownView()
            }
            item.status == "countdown" -> {
                if (MarketConfigUtils.isCountdown(item)) {
                    showCountdownView()
                } else {
                    hideCountdownView()
                }
                hideBidView()
            }
            else -> {
                hideBidView()
                hideCountdownView()
            }
        }
    }

    private fun hideBidView() {
        bidBinding.root.visibility = View.GONE
        disposeBidTimer()
    }

    private fun hideCountdownView() {
        countdownBinding.root.visibility = View.GONE
        disposeCountdownTimer()
    }

    private fun showBidView() {
        bidBinding.root.visibility = View.VISIBLE
        startBidTimer(MarketConfigUtils.getBiddingRemainingMillis(item))
        // Fires on every show, including each onStart, so the listener can receive true
        // repeatedly.
        listener.onStateChanged(true)
    }

    private fun showCountdownView() {
        countdownBinding.root.visibility = View.VISIBLE
        val endTime = item.countdownEndTime
        countdownBinding.tvEndTime.text =
            TimeUtils.formatWithUtcOffset(endTime, "yyyy/MM/dd HH:mm:ss")
        // End time and server time are in seconds and the difference is scaled to millis, e.g. end
        // 1000 and now 940 give 60000.
        val remaining = (endTime - TimeUtils.getServerTimeSeconds()) * 1000
        startCountdownTimer(remaining)
        listener.onStateChanged(true)
    }

    /**
     * Days are folded into hours so the text has only three fields, e.g. 1 day 2 h 3 min 4 s shows
     * 26, 03, 04.
     */
    private fun showRemaining(millis: Long, targetTextView: TextView) {
        val (days, hours, minutes, seconds) = TimeUtils.splitDuration(millis)
        targetTextView.text = StringResources.getFormattedString(
            R.string.hour_minute_second,
            decimalFormat.format((days * 24 + hours)),
            decimalFormat.format(minutes),
            decimalFormat.format(seconds)
        )
    }

    private fun createDecimalFormat(): DecimalFormat {
        return DecimalFormat("00")
    }

    /**
     * Disposes any previous bid timer first, so repeated onStart calls never stack timers on the
     * same view.
     */
    private fun startBidTimer(millis: Long) {
        disposeBidTimer()
        bidDisposable = RxTimers.countdownTicks(
            activity,
            millis,
            1000L,
            { showRemaining(it, bidBinding.tvTime) },
            {
                // The panel and its timer handle are cleared before false is reported.
                hideBidView()
                listener.onStateChanged(false)
            }
        )
    }

    /**
     * Same dispose-first rule as the bid timer, writing to the countdown panel's time view.
     */
    private fun startCountdownTimer(millis: Long) {
        disposeCountdownTimer()
        countdownDisposable = RxTimers.countdownTicks(
            activity,
            millis,
            1000L,
            { showRemaining(it, countdownBinding.tvTime) },
            {
                hideCountdownView()
                listener.onStateChanged(false)
            }
        )
    }

    private fun disposeBidTimer() {
        bidDisposable?.dispose()
        bidDisposable = null
    }

    private fun disposeCountdownTimer() {
        countdownDisposable?.dispose()
        countdownDisposable = null
    }

    override fun onStart(owner: LifecycleOwner) {
        updateVisibility()
    }

    /**
     * Only timers are stopped; visibility stays as is until onStart recomputes it.
     */
    override fun onStop(owner: LifecycleOwner) {
        disposeBidTimer()
        disposeCountdownTimer()
    }

    /**
     * 狀態變更監聽。
     *
     * @param active true=啟動，false=終止
     */
    fun interface StateListener {
        fun onStateChanged(active: Boolean)
    }

}
