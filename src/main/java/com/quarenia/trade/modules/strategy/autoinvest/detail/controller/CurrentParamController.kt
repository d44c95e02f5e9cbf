/*
 * Shows a plan's current parameters in a block that can collapse: period, amount per buy, total
 * stop amount and profit notice. It also routes the edit action. The arrow toggle is wired once at
 * construction. bind refills the texts and rebinds the title click for each new plan.
 */
package com.quarenia.trade.modules.strategy.autoinvest.detail.controller

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import com.quarenia.trade.databinding.IncludeAutoInvestCurrentParamBinding
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanDetail
import com.quarenia.trade.modules.strategy.autoinvest.AutoInvestCreationActivity
import com.quarenia.trade.modules.strategy.autoinvest.detail.AutoInvestDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * 管理交易计划详情页的当前参数区块，包括折叠和编辑跳转
 */
class CurrentParamController(
    private val activity: AutoInvestDetailActivity,
    private val binding: IncludeAutoInvestCurrentParamBinding,
    private val planId: Long
) {

    init {
        // The arrow is the only control that expands or collapses the block.
        binding.arrowIcon.setOnClickListener { view ->
            toggleParamVisibility(binding, view)
        }
    }

    private fun toggleParamVisibility(
        binding: IncludeAutoInvestCurrentParamBinding,
        view: View
    ) {
        val root = binding.root
        val transition = AutoTransition().apply {
            duration = 100
        }
        // The transition must start before the visibility change so that the change animates over
        // 100 ms. The arrow turns down on collapse and up on expand.
        TransitionManager.beginDelayedTransition(root, transition)
        binding.groupCollapse.run {
            visibility = if (visibility == View.VISIBLE) {
                ArrowRotateAnimator.rotateArrowDown(binding.arrowIcon)
                View.GONE
            } else {
                ArrowRotateAnimator.rotateArrowUp(binding.arrowIcon)
                View.VISIBLE
            }
        }
    }

    private fun onEditClick(detail: AutoInvestPlanDetail) {
        // Paused plans are checked before processing ones, so a paused plan always shows the pause
        // tip. Only a plan in neither state opens the edit screen.
        if (detail.status == "PAUSED") {
            ToastUtils2.showDefault(activity.getString(R.string.strategy_pause_edit_tips))
        } else if (detail.isProcessing) {
            ToastUtils2.showDefault(activity.getString(R.string.auto_invest_buying_warning))
        } else {
            AutoInvestCreationActivity.launchForEdit(activity, planId, detail)
        }
    }

    fun bind(details: AutoInvestPlanDetail) {
        // The listener is replaced on each bind, so it acts on the latest details. TERMINATED
        // plans get no edit action, and resource 0 removes the edit icon.
        binding.title.setOnSafeClick {
            if (details.status != "TERMINATED") onEditClick(details)
        }
        binding.title.setEndDrawableRes(if (details.status != "TERMINATED") R.drawable.ic_edit_s16 else 0)

        // DAILY with an hourInterval of 1, 4, 8 or 12 maps to the matching hourly label. Any other
        // interval reads as daily, and any unknown cycleType falls through to monthly.
        binding.periodValue.setText(
            when (details.cycleType) {
                "DAILY" -> when (details.hourInterval) {
                    1 -> R.string.per_1_hour
                    4 -> R.string.per_4_hour
                    8 -> R.string.per_8_hour
                    12 -> R.string.per_12_hour
                    else -> R.string.per_1_day
                }

                "WEEKLY" -> R.string.per_1_week
                "BI_WEEKLY" -> R.string.per_2_week
                else -> R.string.per_1_month
            }
        )
        binding.volumeValue.text = details.sourceAmount
        // A zero stop amount is shown as a double dash instead of "0".
        binding.totalVolumeValue.text =
            if (isZero(details.sourceStopAmount)) activity.getString(R.string.double_dash_placeholder)
            else details.sourceStopAmount
        // A notice of NONE or a zero value shows a dash. PROFIT_RATE shows a percentage rounded
        // down to two places. Any other type shows the raw value followed by "USDT".
        binding.profitValue.text =
            if ("NONE" == details.noticeType || isZero(details.noticeValue))
                activity.getString(R.string.double_dash_placeholder)
            else if ("PROFIT_RATE" == details.noticeType)
                activity.getString(
                    R.string.percent_with_placeholder,
                    details.noticeValue.roundDown(2)
                )
            else activity.getString(
                R.string.space_middle,
                details.noticeValue,
                "USDT"
            )
    }
}
