/*
 * Shows the summary block of an auto-invest plan: the pair, amount invested, profit with
 * percentage, and a status badge. showPlanDetail fills the views and stores the plan, which the
 * one-second countdown reads on each tick. Only a RUNNING plan that is not processing starts the
 * countdown. Processing, paused and any other status stop it, and the host can also stop it
 * through stopCountdown. When the next buy time has passed, the onCountdownExpired callback tells
 * the host.
 */
package com.quarenia.trade.modules.strategy.autoinvest.detail.controller

import android.view.View
import androidx.core.content.ContextCompat.getColor
import com.quarenia.trade.databinding.IncludeAutoInvestDetailBasicInfoBinding
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanDetail
import com.quarenia.trade.modules.strategy.autoinvest.detail.AutoInvestDetailActivity
import com.quarenia.trade.modules.strategy.autoinvest.dialog.TotalProfitTrendDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setCompoundDrawableTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setStartDrawableRes
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.SpanBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Tapping the profit label opens the profit trend dialog for planId. onCountdownExpired is invoked
 * from the main thread on any tick where the next buy time is already past.
 */
class BasicInfoController(
    private val activity: AutoInvestDetailActivity,
    private val binding: IncludeAutoInvestDetailBasicInfoBinding,
    private val planId: Long,
    private val onCountdownExpired: () -> Unit,
) {

    /**
     * Latest plan from showPlanDetail. It stays null until the first call, and ticks before then
     * do nothing.
     */
    private var planDetail: AutoInvestPlanDetail? = null
    /**
     * Non-null exactly while a countdown subscription is live. This is what lets startCountdown
     * skip a second subscription.
     */
    private var countdownDisposable: Disposable? = null

    init {
        binding.profitLabel.setOnSafeClick { openInfoDialog() }
    }

    private fun openInfoDialog() {
        TotalProfitTrendDialog.show(activity.supportFragmentManager, planId)
    }

    private fun startCountdown() {
        // Repeated showPlanDetail calls for a running plan would otherwise stack several timers on
        // the same text view.
        if (countdownDisposable != null) return
        // interval(0, 1, SECONDS) fires at once and then every second, so the text is filled
        // without a one-second blank. Ticks are delivered on the main thread because they touch
        // views.
        countdownDisposable = io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateCountdown() }
    }

    private fun updateCountdown() {
        val planDetail = planDetail ?: return
        // Both sides are in seconds, because the clock is divided down from milliseconds. For
        // example, nextEffectedAt 1000 with a current time of 990 s leaves 10 s.
        var lapsedTime = planDetail.nextEffectedAt - System.currentTimeMillis() / 1000
        // A past buy time is clamped to zero so the text never shows a negative span. The callback
        // runs on every such tick until the countdown is stopped.
        if (lapsedTime < 0) {
            lapsedTime = 0
            onCountdownExpired()
        }
        val countdownText = TimeUtils.formatCountdownWithSeconds(activity, lapsedTime)
        // Only the first occurrence of the countdown text inside the full sentence gets the bamboo
        // color.
        val spanTimeLeft = SpanBuilder(
            activity,
            activity.getString(R.string.buy_next_time_with_placeholder, countdownText)
        ).highlightFirst(countdownText).setColorRes(R.color.color_bamboo_500)
        binding.buyNextText.text = spanTimeLeft
    }

    fun stopCountdown() {
        // Clearing the reference after disposing lets a later startCountdown subscribe again.
        countdownDisposable?.dispose()
        countdownDisposable = null
    }

    fun showPlanDetail(planDetail: AutoInvestPlanDetail) {
        // Stored first, so a tick triggered by startCountdown below already sees this plan.
        this.planDetail = planDetail
        loadCoinIcon(binding.assetIcon, planDetail.targetAsset)
        binding.marketText.text = activity.getString(
            R.string.trade_pair_with_placeholders,
            planDetail.targetAsset,
            planDetail.sourceAsset
        )
        binding.investVolumeValue.text = planDetail.totalSourceAmount.roundDown(2)
        // Profit is rounded down to two places and trailing zeros are removed. A "+" is added only
        // when profitAmount is positive, so zero and negative values show as they are.
        val profitValue = planDetail.profitAmount.roundDown(2).stripTrailingZeros()
        val profitAmount = if (planDetail.profitAmount.isPositive()) "+$profitValue" else profitValue
        // The percentage is computed from the rounded profit string over totalSourceAmount. Its
        // "+" sign and the text color come from planDetail.profitRate instead.
        val profitRate = divide2(profitValue, planDetail.totalSourceAmount)
            .toPercent()
            .roundDown(2)
        val profitPercent = if (planDetail.profitRate.isPositive()) "+$profitRate%" else "$profitRate%"
        // Amount and percentage share one span, sized 18 and 12 by matching the first occurrence
        // of each string.
        val spanProfit = SpanBuilder(activity, "$profitAmount $profitPercent")
            .highlightFirst(profitAmount)
            .setAbsoluteSize(18)
            .highlightFirst(profitPercent)
            .setAbsoluteSize(12)
        binding.profitValue.text = spanProfit
        binding.profitValue.setTextColor(planDetail.profitRate.getValueColor(activity))
        // 更新状态相关信息
        when (planDetail.status) {
            "RUNNING" -> {
                // RUNNING badge: running icon and text in bamboo color.
                binding.statusText.apply {
                    setBackgroundResource(R.drawable.strategy_detail_status_running_bg)
                    setStartDrawableRes(R.drawable.ic_running_s20)
                    setCompoundDrawableTint(R.color.color_bamboo_500)
                    setText(R.string.running)
                    setTextColor(getColor(activity, R.color.color_bamboo_500))
                }
                // During a buy, "buying" replaces the countdown and the timer stops. Otherwise the
                // countdown line is shown and started.
                if (planDetail.isProcessing) {
                    binding.buyingText.visibility = View.VISIBLE
                    binding.buyNextText.visibility = View.GONE
                    stopCountdown()
                } else {
                    binding.buyingText.visibility = View.GONE
                    binding.buyNextText.visibility = View.VISIBLE
                    startCountdown()
                }
                binding.timeText.visibility = View.GONE
            }

            "PAUSED" -> {
                // PAUSED badge uses the sunset colors, and stopAt is shown as the pause time in
                // minute precision.
                binding.statusText.apply {
                    setBackgroundResource(R.drawable.strategy_detail_status_pause_bg)
                    setStartDrawableRes(R.drawable.ic_pause_s20)
                    setCompoundDrawableTint(R.color.color_sunset_500)
                    setText(R.string.already_paused)
                    setTextColor(getColor(activity, R.color.color_sunset_600))
                }
                binding.buyingText.visibility = View.GONE
                binding.buyNextText.visibility = View.GONE
                binding.timeText.visibility = View.VISIBLE
                binding.timeText.text =
                    TimeUtils.formatSeconds(planDetail.stopAt, "yyyy-MM-dd HH:mm")
                stopCountdown()
            }

            else -> {
                // Any status other than RUNNING or PAUSED gets the terminated badge, with stopAt
                // shown as the end time.
                binding.statusText.apply {
                    setBackgroundResource(R.drawable.strategy_detail_status_delete_bg)
                    setStartDrawableRes(R.drawable.ic_terminated_s20)
                    setCompoundDrawableTint(R.color.color_text_quaternary)
                    setText(R.string.already_terminated)
                    setTextColor(getColor(activity, R.color.color_text_quaternary))
                }
                binding.buyingText.visibility = View.GONE
                binding.buyNextText.visibility = View.GONE
                binding.timeText.visibility = View.VISIBLE
                binding.timeText.text =
                    TimeUtils.formatSeconds(planDetail.stopAt, "yyyy-MM-dd HH:mm")
                stopCountdown()
            }
        }
    }
}
