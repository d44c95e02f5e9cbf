/*
 * Drives the order-book bidding label and the pre-open countdown panel from the market info held
 * by ExchangeViewModel. Market-info updates, account-type updates and each view-lifecycle start
 * all go to refreshStatus, which picks a branch from marketInfo.status and shows or hides each
 * overlay. Showing an overlay starts an RxTimers countdown, kept in biddingTimer or
 * countdownTimer, and each timer start first disposes the previous one, so at most one of each
 * kind runs. When a timer finishes, it hides its own overlay; onStop disposes both timers, and the
 * next onStart rebuilds the state.
 */
package com.quarenia.trade.modules.exchange.controller

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.FragmentSpotExchangeBinding
import com.quarenia.trade.databinding.IncludeExchangeContentBinding
import com.quarenia.trade.databinding.IncludeExchangeCountDownBinding
import com.quarenia.trade.databinding.IncludeExchangeOrderBookAreaBinding
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.exchange.fragment.ExchangeSpotFragment
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat

/**
 * 现货交易页的"竞价倒计时 / 竞价预估价"覆盖层：
 *
 *  - 监听 ViewModel 的市场信息与状态信号，根据 marketInfo.status 切换三种画面：
 *    1. 普通交易：两个区域都隐藏
 *    2. bidding：盘口区域显示"竞价预估价"，竞价计时结束后隐藏
 *    3. countdown：显示开盘时间与距离开盘倒计时
 *  - 整个控制器在 Fragment 生命周期 onStart 时刷新、onStop 时清理计时器。
 *
 * 还承载了"点击 biddingTitle 弹出竞价说明"逻辑。
 */
class BiddingCountdownController(
    spotBinding: FragmentSpotExchangeBinding,
    private val context: Context,
    private val fragment: ExchangeSpotFragment,
    private val viewModel: ExchangeViewModel,
) : DefaultLifecycleObserver {

    /**
     * Both bindings come from the content include under the same root, so binding twice gives two
     * binding objects over the same views.
     */
    private val countdownBinding: IncludeExchangeCountDownBinding =
        IncludeExchangeContentBinding.bind(spotBinding.root).includeCountDown
    private val orderBookBinding: IncludeExchangeOrderBookAreaBinding =
        IncludeExchangeContentBinding.bind(spotBinding.root).includeOrderBookArea

    /**
     * These hold the running RxTimers subscriptions; null means no timer of that kind is active,
     * and the dispose helpers set the field back to null after disposing.
     */
    private var biddingTimer: Disposable? = null
    private var countdownTimer: Disposable? = null
    /**
     * 记录"竞价预估价"覆盖层是否正在显示，
     * 隐藏时仅在显示过的情况下复位相关视图。
     */
    private var biddingShown = false

    /**
     * The formatter is built on first use, at the first countdown tick; the pattern "00" pads to
     * at least two digits, so 5 becomes "05" while 120 stays "120".
     */
    private val decimalFormatLazy: Lazy<DecimalFormat> = lazy { createDecimalFormat() }
    private val decimalFormat: DecimalFormat by decimalFormatLazy

    init {
        // Both observers are tied to the view lifecycle and re-evaluate regardless of the emitted
        // value, reading the whole state back from marketInfoLiveData.
        viewModel.marketInfoLiveData.observe(fragment.viewLifecycleOwner) { marketInfoItem ->
            onMarketInfoChanged(marketInfoItem)
        }
        viewModel.accountType.observe(fragment.viewLifecycleOwner) { retryTime ->
            onBiddingStatusChanged(retryTime)
        }

        // 点击"竞价预估价"标签，弹出竞价说明 Dialog
        orderBookBinding.biddingTitle.setOnSafeClick {
            showMarketInfoDialog()
        }

        // This observes the view lifecycle, so it ends with the view. onStart redraws and
        // restarts timers, and onStop disposes them. If added after start, onStart is delivered at
        // once.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    /** 市场信息更新：刷新覆盖层显示与计时器状态 */
    private fun onMarketInfoChanged(item: MarketInfoItem) {
        refreshStatus()
    }

    /** 状态信号变化：刷新覆盖层显示与计时器状态 */
    private fun onBiddingStatusChanged(retryTime: Int) {
        refreshStatus()
    }

    private fun showMarketInfoDialog() {
        // The current market item is passed with !!, so marketInfoLiveData must hold a value by
        // the time biddingTitle is tapped.
        DialogUtil.showBiddingDialog(context, viewModel.marketInfoLiveData.value!!)
    }

    private fun refreshStatus() {
        // Every branch reads marketInfoLiveData with !!, so refreshStatus must only run after a
        // market item has been posted. Status "bidding" or "countdown" shows at most one overlay
        // and always hides the other; any other status hides both.
        val marketInfoItem = viewModel.marketInfoLiveData.value!!
        val countdownStatus = marketInfoItem.status

        if (countdownStatus == "bidding") {
            if (!viewModel.isSpotAccount()) {
                // For margin accounts, the account type is reset to 0 (spot) throughout bidding.
                viewModel.setAccountType(0)
            }
            // The estimate appears only when MarketConfigUtils confirms the bidding window and the
            // account is spot after the reset above; otherwise it is hidden even though the status
            // says bidding.
            if (MarketConfigUtils.isBidding(viewModel.marketInfoLiveData.value!!) && viewModel.isSpotAccount()) {
                showBiddingEstimate()
            } else {
                hideBiddingEstimate()
            }
            hideCountdown()
        } else if (countdownStatus == "countdown") {
            // A "countdown" status alone is not enough: the panel also needs
            // MarketConfigUtils.isCountdown to agree, otherwise it is hidden and its timer
            // disposed.
            if (MarketConfigUtils.isCountdown(viewModel.marketInfoLiveData.value!!)) {
                showCountdown()
            } else {
                hideCountdown()
            }
            hideBiddingEstimate()
        } else {
            hideBiddingEstimate()
            hideCountdown()
        }
    }

    private fun createDecimalFormat(): DecimalFormat = DecimalFormat("00")

    /**
     * 隐藏竞价预估价覆盖层；仅在覆盖层显示过时清空 lastRatePrice 文本并隐藏相关视图。
     */
    private fun hideBiddingEstimate() {
        // Only view state is reset here; the bidding timer is stopped by startBiddingTimer or
        // onStop, not by this method.
        if (biddingShown) {
            biddingShown = false
            orderBookBinding.lastRatePrice.setText("")
            orderBookBinding.biddingTitle.visibility = View.GONE
            orderBookBinding.dividerBidding.visibility = View.GONE
        }
    }

    /**
     * 隐藏开盘前倒计时覆盖层；无论是否之前显示过，都 dispose 一遍倒计时 timer。
     */
    private fun hideCountdown() {
        countdownBinding.countDownContainer.visibility = View.GONE
        disposeCountdownTimer()
    }

    private fun showBiddingEstimate() {
        biddingShown = true
        orderBookBinding.lastPrice.setTextColor(ContextCompat.getColor(context, R.color.color_bamboo_500))
        orderBookBinding.lastRatePrice.setText(R.string.bidding_est_price)
        orderBookBinding.biddingTitle.visibility = View.VISIBLE
        orderBookBinding.dividerBidding.visibility = View.VISIBLE

        // Each refresh in the bidding state recomputes the remaining time and restarts the timer,
        // so a new market update replaces the running timer instead of adding a second one.
        val biddingRemainingMillis = MarketConfigUtils.getBiddingRemainingMillis(viewModel.marketInfoLiveData.value!!)
        startBiddingTimer(biddingRemainingMillis)
    }

    override fun onStart(owner: LifecycleOwner) {
        refreshStatus()
    }

    override fun onStop(owner: LifecycleOwner) {
        disposeBiddingTimer()
        disposeCountdownTimer()
    }

    private fun showCountdown() {
        countdownBinding.countDownContainer.visibility = View.VISIBLE
        // 刷新覆盖层中的开盘时间文本
        val countdownEndTime = viewModel.marketInfoLiveData.value!!.countdownEndTime
        // The open time is shown on two lines, date and then time, with the UTC offset applied by
        // TimeUtils.
        val formatWithUtcOffset = TimeUtils.formatWithUtcOffset(countdownEndTime, "yyyy-MM-dd\nHH:mm:ss")
        countdownBinding.openTimeText.text = formatWithUtcOffset
        // countdownEndTime is in seconds: for example, an end of 1000 and a server time of 940
        // leave 60 s, passed as 60000 ms, with one tick every 1000 ms.
        startCountdownTimer((countdownEndTime - TimeUtils.getServerTimeSeconds()) * 1000)
    }

    private fun startBiddingTimer(duration: Long) {
        disposeBiddingTimer()
        // Ticks do nothing; only completion matters, and at completion onBiddingTimerFinished
        // hides the estimate.
        biddingTimer = RxTimers.countDown(fragment, duration, 1000L, { l -> onBiddingTick(l) }, { onBiddingTimerFinished() })
    }

    /** 竞价计时每次 tick 无需处理，只关心结束回调 */
    private fun onBiddingTick(l: Long) {
    }

    private fun onBiddingTimerFinished() {
        hideBiddingEstimate()
    }

    private fun startCountdownTimer(duration: Long) {
        disposeCountdownTimer()
        // Each tick value goes to updateCountdownText as remaining milliseconds; completion hides
        // the panel and clears countdownTimer.
        countdownTimer = RxTimers.countDown(fragment, duration, 1000L, { l -> updateCountdownText(l) }, { onCountdownFinished() })
    }

    private fun updateCountdownText(l: Long) {
        val ms = l
        // This splits the remaining milliseconds into days, hours, minutes and whole seconds, and
        // drops the sub-second part. For example, 90061500 ms gives 1 day (86400000); the 3661500
        // left gives 1 hour, the 61500 after that gives 1 minute, and the last 1500 gives 1
        // second, so the panel shows 01 01 01 01.
        val MILLIS_PER_DAY = 24 * 3600 * 1000L
        val day = ms / MILLIS_PER_DAY
        val hour = (ms - MILLIS_PER_DAY * day) / (3600 * 1000L)
        val minute = (ms - MILLIS_PER_DAY * day - 3600 * 1000L * hour) / (60 * 1000L)
        val second = (ms - MILLIS_PER_DAY * day - 3600 * 1000L * hour - 60 * 1000L * minute) / 1000L
        countdownBinding.dayText.setText(decimalFormat.format(day))
        countdownBinding.hourText.setText(decimalFormat.format(hour))
        countdownBinding.minuteText.setText(decimalFormat.format(minute))
        countdownBinding.secondText.setText(decimalFormat.format(second))
    }

    private fun onCountdownFinished() {
        hideCountdown()
    }

    /**
     * This can be called any number of times: a null timer is skipped and the field always ends as
     * null.
     */
    private fun disposeBiddingTimer() {
        if (biddingTimer != null) {
            biddingTimer!!.dispose()
        }
        biddingTimer = null
    }

    private fun disposeCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer!!.dispose()
        }
        countdownTimer = null
    }
}
