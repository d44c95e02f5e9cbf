/*
 * Shows either a bid panel or a countdown panel for the current market name, each with a ticker
 * that updates every 1000 ms, and reports to a listener when a panel appears or goes away. Each
 * time the fragment's view starts, refreshState looks up the market infos for the name, picks one
 * entry and hands it to updateStatus, which chooses a panel from that entry's status string.
 * onStop disposes both tickers. The title and participate clicks act on whatever marketInfo was
 * last picked, so they see null once no panel is shown. setMarketName only stores the name, so a
 * new name is used from the next onStart.
 */
package com.quarenia.trade.modules.coin

import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.IncludeCoinDetailBidBinding
import com.quarenia.trade.databinding.IncludeCoinDetailCountdownBinding
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.coin.fragment.CoinDetailQuotationFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.StringResources
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat

class BiddingCountdownController(
    private val fragment: CoinDetailQuotationFragment,
    private val countdownBinding: IncludeCoinDetailCountdownBinding,
    private val bidBinding: IncludeCoinDetailBidBinding,
    private var marketName: String,
    private val visibilityListener: VisibilityListener
) : DefaultLifecycleObserver {

    /**
     * Holds the entry last picked by refreshState, or null when nothing is shown. Going from
     * non-null to null is what triggers the single false notification in refreshState.
     */
    private var marketInfo: MarketInfoItem? = null
    private val timeFormat: DecimalFormat by lazy { createTimeFormat() }

    private var biddingTimer: Disposable? = null
    private var countdownTimer: Disposable? = null

    init {
        bidBinding.tvTitle.setOnSafeClick { showMarketDialog() }
        bidBinding.tvParticipate.setOnSafeClick { openMarketPage() }
        // The observer is tied to the view lifecycle, so this must be built after the fragment has
        // a view, and onStart and onStop follow that view.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    private fun refreshState() {
        val marketInfoList = MarketConfigUtils.getMarketInfoListBySellAssetType(marketName)
        if (!marketInfoList.isNullOrEmpty()) {
            // 存在状态不正常时，视为未竞拍
            val abnormalMarketInfo = marketInfoList.firstOrNull {
                // One entry that is neither bidding nor in countdown is enough to skip the whole
                // list, so everything is hidden below.
                !MarketConfigUtils.isBidding(it) && !MarketConfigUtils.isCountdown(it)
            }

            if (abnormalMarketInfo == null) {
                // 找到结束时间最早的竞拍或者倒计时
                val latestMarketInfo = MarketConfigUtils.getMarketInfoListBySellAssetType(marketName)!!.filter {
                    MarketConfigUtils.isBidding(it) || MarketConfigUtils.isCountdown(it)
                }.sortedBy { maxOf(it.countdownEndTime, it.biddingEndTime) }.firstOrNull()
                if (latestMarketInfo != null) {
                    marketInfo = latestMarketInfo
                    updateStatus()
                    // The early return skips the hide path below. updateStatus can still hide both
                    // panels if the status string matches neither case.
                    return
                }
            }
        }

        hideBidding()
        hideCountdown()
        // False is sent only when a market had been shown, so repeated refreshes with nothing to
        // show do not repeat the notification.
        if (marketInfo != null) {
            marketInfo = null
            visibilityListener.onVisibilityChanged(false)
        }
    }

    private fun showMarketDialog() {
        DialogUtil.showBiddingDialog(fragment.requireContext(), marketInfo)
    }

    // 跳转到交易页面
    private fun openMarketPage() {
        MainActivity.jumpToTradeBuy(fragment.requireContext(), marketInfo)
    }

    private fun updateStatus() {
        // The status string picks the panel, and the isBidding or isCountdown check confirms it.
        // The other panel is hidden in every branch, so at most one panel is visible.
        when (marketInfo?.status) {
            "bidding" -> {
                if (MarketConfigUtils.isBidding(marketInfo)) {
                    showBidding()
                } else {
                    hideBidding()
                }
                hideCountdown()
            }

            "countdown" -> {
                if (MarketConfigUtils.isCountdown(marketInfo)) {
                    showCountdown()
                } else {
                    hideCountdown()
                }
                hideBidding()
            }

            else -> {
                hideBidding()
                hideCountdown()
            }
        }
    }

    private fun createTimeFormat(): DecimalFormat {
        // The pattern pads to at least two digits, so 5 becomes "05" and 123 stays "123".
        return DecimalFormat("00")
    }

    @JvmName("getTimeFormatOf")
    private fun getTimeFormat(): DecimalFormat {
        return timeFormat
    }

    private fun hideBidding() {
        bidBinding.root.visibility = View.GONE
        stopBiddingTimer()
    }

    private fun hideCountdown() {
        countdownBinding.root.visibility = View.GONE
        stopCountdownTimer()
    }

    private fun showBidding() {
        bidBinding.run {
            root.visibility = View.VISIBLE
            val remainingTime = MarketConfigUtils.getBiddingRemainingMillis(marketInfo)
            // Each show starts the ticker from a remaining time computed now, so a restart after
            // onStop resumes with the correct value.
            startBiddingTimer(remainingTime)
        }
        visibilityListener.onVisibilityChanged(true)
    }

    private fun showCountdown() {
        countdownBinding.run {
            root.visibility = View.VISIBLE
            dateTimeText.text =
                TimeUtils.formatWithUtcOffset(marketInfo!!.countdownEndTime, "yyyy-MM-dd\nHH:mm:ss")
            val remainingTime = MarketConfigUtils.getCountdownRemainingMillis(marketInfo)
            startCountdownTimer(remainingTime)
        }
        visibilityListener.onVisibilityChanged(true)
    }

    private fun updateTimeText(time: Long, textView: TextView) {
        // Days are folded into the hour field. For example, 1 d 2 h 3 m 4 s gives "26", "03", "04"
        // for the hour_minute_second string.
        val (day, hour, minute, second) = TimeUtils.splitDuration(time)
        val timeStr = StringResources.getFormattedString(
            R.string.hour_minute_second,
            getTimeFormat().format(day * 24 + hour),
            getTimeFormat().format(minute),
            getTimeFormat().format(second)
        )
        textView.text = timeStr
    }

    private fun startBiddingTimer(time: Long) {
        // The previous ticker is disposed first, so only one bidding ticker is live at a time.
        stopBiddingTimer()
        biddingTimer = RxTimers.createTicker(
            fragment,
            time,
            1000L,
            { onBiddingTick(it) },
            { onBiddingFinished() }
        )
    }

    private fun onBiddingTick(remaining: Long) {
        updateTimeText(remaining, bidBinding.tvCountDownTime)
    }

    private fun onBiddingFinished() {
        // Finishing hides the panel and reports false but keeps marketInfo. The next onStart
        // re-evaluates the markets.
        hideBidding()
        visibilityListener.onVisibilityChanged(false)
    }

    private fun startCountdownTimer(time: Long) {
        stopCountdownTimer()
        countdownTimer = RxTimers.createTicker(
            fragment,
            time,
            1000L,
            { onCountdownTick(it) },
            { onCountdownFinished() }
        )
    }

    private fun onCountdownTick(remaining: Long) {
        updateTimeText(remaining, countdownBinding.countDownTimeText)
    }

    private fun onCountdownFinished() {
        hideCountdown()
        visibilityListener.onVisibilityChanged(false)
    }

    private fun stopBiddingTimer() {
        biddingTimer?.dispose()
        // Clearing the reference lets stop be called again with no effect, as onStop and the hide
        // methods do.
        biddingTimer = null
    }

    private fun stopCountdownTimer() {
        countdownTimer?.dispose()
        countdownTimer = null
    }

    fun setMarketName(marketName: String) {
        this.marketName = marketName
    }

    override fun onStart(owner: LifecycleOwner) {
        refreshState()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Only the tickers stop and the panels keep their visibility. onStart calls refreshState,
        // which recomputes what to show and restarts the tickers.
        stopBiddingTimer()
        stopCountdownTimer()
    }

    fun interface VisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }
}
