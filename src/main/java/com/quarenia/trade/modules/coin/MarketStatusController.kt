/*
 * Shows a bidding panel or a countdown panel on the coin detail screen, with a per-second count of
 * the time left. It observes the activity lifecycle. Each resume re-reads the market info for the
 * asset and picks the open entry that ends latest, and each pause disposes both timers. Showing a
 * panel starts its timer and hiding it disposes the timer. The listener hears true when a panel is
 * shown, and false when a timer finishes or a tracked entry disappears. setAsset must run before
 * the first resume, because asset is lateinit.
 */
package com.quarenia.trade.modules.coin

import android.view.View
import android.widget.TextView

import com.quarenia.trade.databinding.IncludeCoinDetailBidBinding
import com.quarenia.trade.databinding.IncludeCoinDetailCountdownBinding
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.play.R

import java.text.DecimalFormat

import kotlin.math.max

import com.quarenia.trade.utils.RxTimers
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity
import com.quarenia.trade.utils.MarketInfoUtils
import com.quarenia.uicommon.utils.ResourceUtils
import com.quarenia.trade.utils.TimeUtils
import io.reactivex.disposables.Disposable
import com.quarenia.uicommon.utils.ViewClickUtils

class MarketStatusController(
    private val activity: CoinDetailActivity,
    private val countdownBinding: IncludeCoinDetailCountdownBinding,
    private val bidBinding: IncludeCoinDetailBidBinding,
    private val onStatusListener: OnStatusListener
) : DefaultLifecycleObserver {

    /**
     * A two-digit pattern pads small values, so 5 becomes "05", while 123 keeps every digit.
     */
    private val decimalFormat by lazy {
        DecimalFormat("00")
    }
    private var biddingTimer: Disposable? = null
    private var countdownTimer: Disposable? = null

    /**
     * The entry chosen by the last refresh, or null when none is tracked; the click handlers and
     * panel methods read it.
     */
    private var currentItem: MarketInfoItem? = null
    private lateinit var asset: String

    /**
     * Adding the observer here means the first onResume after construction performs the first
     * refresh. The title click does nothing without an entry, but the participate click passes
     * currentItem even when it is null.
     */
    init {
        ViewClickUtils.setOnClick(bidBinding.tvTitle) {
            currentItem?.let { MarketInfoActivity.start(activity, it) }
        }
        ViewClickUtils.setOnClick(bidBinding.tvParticipate) {
            MainActivity.openMarket(activity, currentItem)
        }
        activity.lifecycle.addObserver(this)
    }

    fun setAsset(asset: String) {
        this.asset = asset
    }

    override fun onResume(owner: LifecycleOwner) {
        refreshMarketStatus()
    }

    override fun onPause(owner: LifecycleOwner) {
        disposeBiddingTimer()
        disposeCountdownTimer()
    }

    private fun refreshMarketStatus() {
        val marketInfoList = MarketInfoUtils.getMarketInfoListByTradeCoin(asset)
        // Only open entries compete, and the one with the largest end time wins. For example, an
        // entry ending at 100 loses to one whose countdown ends at 200.
        val currentMarketInfo = marketInfoList.filter { marketInfo ->
            MarketInfoUtils.isBiddingOpen(marketInfo) || MarketInfoUtils.isCountdownOpen(marketInfo)
        }.maxByOrNull {
            max(it.countdownEndTime, it.biddingEndTime)
        }
        if (currentMarketInfo != null) {
            currentItem = currentMarketInfo
            updateStatusViews()
        } else {
            hideBidView()
            hideCountdownView()
            // False is reported only when the state changes from a tracked entry to none, so
            // repeated empty refreshes stay silent.
            if (currentItem != null) {
                currentItem = null
                onStatusListener.onStatusChanged(false)
            }
        }
    }

    private fun updateStatusViews() {
        // Only the "bidding" and "countdown" status strings can show a panel, and each branch
        // hides the other panel. Any other status hides both.
        when (currentItem?.status) {
            "bidding" -> {
                if (MarketInfoUtils.isBiddingOpen(currentItem)) {
                    showBidView()
                } else {
                    hideBidView()
                }
                hideCountdownView()
            }
            "countdown" -> {
                if (MarketInfoUtils.isCountdownOpen(currentItem)) {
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
        disposeBiddingTimer()
    }

    private fun hideCountdownView() {
        countdownBinding.root.visibility = View.GONE
        disposeCountdownTimer()
    }

    private fun showBidView() {
        bidBinding.root.visibility = View.VISIBLE
        startBiddingTimer(MarketInfoUtils.getBiddingRemainingTime(currentItem))
        onStatusListener.onStatusChanged(true)
    }

    private fun showCountdownView() {
        countdownBinding.root.visibility = View.VISIBLE
        // currentItem is non-null here, because this method is reached only after
        // refreshMarketStatus assigned it.
        countdownBinding.tvTime.text = TimeUtils.formatTime(currentItem!!.countdownEndTime, "yyyy-MM-dd\nHH:mm:ss")
        startCountdownTimer(MarketInfoUtils.getCountdownRemainingTime(currentItem))
        onStatusListener.onStatusChanged(true)
    }

    private fun setRemainingText(timestamp: Long, targetView: TextView) {
        val (first, second, third, fourth) = TimeUtils.splitDuration(timestamp)
        // Days are folded into the hour count
        val hours = decimalFormat.format(first * 24 + second)
        val minutes = decimalFormat.format(third)
        val seconds = decimalFormat.format(fourth)
        targetView.text =
            ResourceUtils.getString(R.string.hour_minute_second, hours, minutes, seconds)
    }

    private fun startBiddingTimer(duration: Long) {
        // Disposing first keeps a repeated resume from leaving two timers writing to the same
        // view.
        disposeBiddingTimer()
        // The first lambda formats each emitted remaining value into the bid view. The second
        // lambda runs at the end, hides the panel and reports false.
        biddingTimer = RxTimers.countDown(
            activity,
            duration,
            1000,
            {
                setRemainingText(it, bidBinding.tvCountDownTime)
            },
            {
                hideBidView()
                onStatusListener.onStatusChanged(false)
            }
        )
    }

    private fun disposeBiddingTimer() {
        biddingTimer?.dispose()
        // Clearing the field makes later hide or pause calls no-ops.
        biddingTimer = null
    }

    private fun startCountdownTimer(duration: Long) {
        // Same pattern as the bidding timer, applied to the countdown panel's view.
        disposeCountdownTimer()
        countdownTimer = RxTimers.countDown(
            activity,
            duration,
            1000,
            {
                setRemainingText(it, countdownBinding.tvCountDownTime)
            },
            {
                hideCountdownView()
                onStatusListener.onStatusChanged(false)
            }
        )
    }

    private fun disposeCountdownTimer() {
        countdownTimer?.dispose()
        countdownTimer = null
    }

    /**
     * Receives true each time a panel is shown, and false when a timer finishes or the tracked
     * entry disappears.
     */
    interface OnStatusListener {
        fun onStatusChanged(changed: Boolean)
    }
}
