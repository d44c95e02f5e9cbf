/*
 * Fills a plan's data overview block, which can collapse: amount bought, order count, average
 * price, last or end price, and creation time. Prices are rounded to the market's buy-asset
 * precision. The arrow toggle is wired once, and bind can be called again with fresh data.
 */
package com.quarenia.trade.modules.strategy.autoinvest.detail.controller

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import com.quarenia.trade.databinding.IncludeAutoInvestDataOverviewBinding
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanDetail
import com.quarenia.trade.modules.strategy.autoinvest.detail.AutoInvestDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.roundDown

/**
 * 管理交易计划详情页的数据概览区块，包括折叠功能
 */
class DataOverviewController(
    private val activity: AutoInvestDetailActivity,
    private val binding: IncludeAutoInvestDataOverviewBinding
) {

    init {
        // The arrow click flips the block between collapsed and expanded.
        binding.arrowIcon.setOnClickListener { view ->
            toggleOverviewVisibility(binding, view)
        }
    }

    private fun toggleOverviewVisibility(
        binding: IncludeAutoInvestDataOverviewBinding,
        view: View
    ) {
        val root = binding.root
        val transition = AutoTransition().apply {
            duration = 100
        }
        // The delayed transition has to start before the visibility change so the layout change
        // animates. The arrow rotation matches the new state.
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

    fun bind(planDetail: AutoInvestPlanDetail) {
        // The label text includes the target asset name.
        binding.buyAmountLabel.text =
            activity.getString(R.string.buy_amount_with_placeholder, planDetail.targetAsset)
        binding.buyAmountValue.text = planDetail.totalTargetAmount
        binding.buyCountValue.text = planDetail.orderCount.toString()
        val targetMarketInfo = MarketConfigUtils.getMarketInfo(planDetail.market)
        // If the market config has no entry for planDetail.market, prices are rounded to 8 places.
        val pricePrecision = targetMarketInfo?.buyAssetTypePlaces ?: 8
        binding.buyAveragePriceValue.text =
            planDetail.targetAvgPrice.roundDown(pricePrecision).stripSpaces()
        // A terminated plan shows its end price under the terminated label. Every other status
        // shows the live last price.
        if (planDetail.status == "TERMINATED") {
            binding.lastPriceLabel.setText(R.string.auto_invest_terminated_price_with_usdt)
            binding.lastPriceValue.text = planDetail.endPrice.roundDown(pricePrecision)
                .stripSpaces()
        } else {
            binding.lastPriceLabel.setText(R.string.last_price_with_usdt)
            binding.lastPriceValue.text = planDetail.lastPrice.roundDown(pricePrecision)
                .stripSpaces()
        }
        // Creation time is shown down to the second.
        binding.createTimeValue.text =
            TimeUtils.formatSeconds(planDetail.createdAt, "yyyy-MM-dd HH:mm:ss")
    }
}
