/*
 * A tab bar for one market offering spot, margin and liquidity-pool tabs; the whole bar is shown
 * only when the market is a margin market, an AMM market, or both. tabType holds the spot or
 * margin selection. Tapping those tabs changes tabType, redraws and notifies the listener. The
 * pool tab only notifies and never changes the selection. setData supplies the market and redraws,
 * while setTab changes the selection silently and redraws only if a market was already set.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.quarenia.trade.databinding.LayoutExchangeMarketTypeTabBinding
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.setOnSafeClick

// The binding names the views by layout id; this file reads them by their role.
private val LayoutExchangeMarketTypeTabBinding.liquidityPoolLayout get() = flLiquidityPool
private val LayoutExchangeMarketTypeTabBinding.liquidityPoolText get() = tvLiquidityPool
private val LayoutExchangeMarketTypeTabBinding.marginIndicator get() = marginViewIndicator
private val LayoutExchangeMarketTypeTabBinding.marginLayout get() = clMargin
private val LayoutExchangeMarketTypeTabBinding.marginText get() = tvMargin
private val LayoutExchangeMarketTypeTabBinding.marketMarginText get() = tvMarketMargin
private val LayoutExchangeMarketTypeTabBinding.spotIndicator get() = spotViewIndicator
private val LayoutExchangeMarketTypeTabBinding.spotText get() = tvSpot

class ExchangeMarketTypeTabLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * The listener receives 1 for spot, 2 for margin and 3 for the liquidity pool.
     */
    interface OnTabClickListener {
        fun onTabSelected(tab: Int)
    }

    companion object {
        private const val TAB_SPOT = 1
        private const val TAB_MARGIN = 2
    }

    private lateinit var tabBinding: LayoutExchangeMarketTypeTabBinding

    /**
     * This is null until setData is called; selection changes made before then update tabType
     * without redrawing.
     */
    private var marketInfo: MarketInfoItem? = null

    private var onTabClickListener: OnTabClickListener? = null
    private var tabType = TAB_SPOT

    /**
     * Re-selecting the active tab returns early, so the listener is not notified twice.
     */
    private fun selectNormalTab() {
        if (tabType == TAB_SPOT) {
            return
        }

        tabType = TAB_SPOT
        marketInfo?.let {
            refreshTabs(it)
        }
        onTabClickListener?.onTabSelected(tabType)
    }

    private fun selectPlanTab() {
        if (tabType == TAB_MARGIN) {
            return
        }

        tabType = TAB_MARGIN
        marketInfo?.let {
            refreshTabs(it)
        }
        onTabClickListener?.onTabSelected(tabType)
    }

    private fun selectHistoryTab() {
        // The value 3 is sent directly and tabType is left alone, so the spot or margin highlight
        // stays as it was.
        onTabClickListener?.onTabSelected(3)
    }

    private fun refreshTabs(marketInfoItem: MarketInfoItem) {
        val binding = tabBinding
        marketInfo = marketInfoItem
        val isMarginMarket = MarginUtils.hasMarketType(marketInfoItem.getMarket())
        val isLiquidityPoolMarket = MarketConfigUtils.isAmmMarket(marketInfoItem)
        // When the market is neither type, the whole bar is hidden and the child views keep their
        // previous state.
        if (!isMarginMarket && !isLiquidityPoolMarket) {
            visibility = GONE
            return
        }
        // The delayed transition must start before the visibility changes so those changes animate
        // over 100 ms.
        val autoTransition = AutoTransition()
        autoTransition.duration = 100
        TransitionManager.beginDelayedTransition(this, autoTransition)
        visibility = VISIBLE
        binding.marginLayout.visibility =
            if (isMarginMarket) VISIBLE else GONE
        binding.liquidityPoolLayout.visibility =
            if (isLiquidityPoolMarket) VISIBLE else GONE
        if (isMarginMarket) {
            val marginMarket = MarginUtils.findMarketByType(marketInfoItem.getMarket())
            // The leverage label is written only for a positive leverage; otherwise the earlier
            // text remains.
            if (marginMarket != null && marginMarket.getLeverage() > 0) {
                binding.marketMarginText.text =
                    getFormattedString(R.string.margin_with_placeholder, marginMarket.getLeverage())
            }
        }
        // The margin highlight needs both a margin market and tabType 2. For example, tabType 2 on
        // a pool-only market falls to the else branch and highlights spot.
        if (isMarginMarket && tabType == TAB_MARGIN) {
            binding.marginIndicator.visibility = VISIBLE
            binding.spotIndicator.visibility = GONE
            binding.spotText.setTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary))
            binding.marginText.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
        } else {
            binding.marginIndicator.visibility = GONE
            binding.spotIndicator.visibility = VISIBLE
            binding.spotText.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
            if (isMarginMarket) {
                binding.marginText.setTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary))
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout was inflated into this view, so the binding finds its children here.
        tabBinding = LayoutExchangeMarketTypeTabBinding.bind(this)
        val binding = tabBinding
        binding.spotText.setOnSafeClick {
            selectNormalTab()
        }

        binding.marginText.setOnSafeClick {
            selectPlanTab()
        }

        binding.liquidityPoolText.setOnSafeClick {
            selectHistoryTab()
        }
    }

    fun setData(marketInfoItem: MarketInfoItem) {
        marketInfo = marketInfoItem
        refreshTabs(marketInfoItem)
    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        onTabClickListener = listener
    }

    /**
     * This does not notify the listener and accepts any value. For example, setTab(3) draws spot
     * as selected, and a later spot tap still notifies, because 3 differs from 1.
     */
    fun setTab(tab: Int) {
        if (tab == tabType) {
            return
        }

        tabType = tab
        marketInfo?.let {
            refreshTabs(it)
        }
    }

    init {
        inflate(context, R.layout.layout_exchange_market_type_tab, this)
    }
}
