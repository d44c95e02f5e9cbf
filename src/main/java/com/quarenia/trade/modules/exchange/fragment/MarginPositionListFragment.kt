/*
 * Builds and shows a list of margin positions that carry a nonzero loan, recomputing every row
 * from cached account, asset and index data. refreshData is the one entry point for the view
 * model's refresh and login signals and for margin-account bus events. Without a session token it
 * clears the list; otherwise loadData walks the margin markets, derives net amount, risk rate,
 * liquidation price and leverage through MarginUtils helpers, and replaces the whole list. Each
 * row's view holder formats those strings, switches between buy-side and sell-side account right
 * through expandedItemKeys, and opens the trade or detail screen on click.
 */
package com.quarenia.trade.modules.exchange.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentExchangeMainMarginPositionListBinding
import com.quarenia.trade.databinding.ItemTradeMainMarginPoisitionBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.margin.MarginMarket
import com.quarenia.trade.model.websocket.trade.Asset
import com.quarenia.trade.model.websocket.trade.MarginAccount
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.exchange.activity.ExchangeMarginPositionDetailActivity
import com.quarenia.trade.modules.exchange.model.MarginAccountEvent
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.StringUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarginPositionListFragment: BaseViewBindingFragment<FragmentExchangeMainMarginPositionListBinding>() {

    /**
     * Scoped to the parent fragment, so refreshCount and isLogin are shared with anything else
     * that uses the parent as its view model owner.
     */
    private val viewModel: ExchangeViewModel by viewModels({ requireParentFragment() })
    /**
     * Item keys whose row currently shows the sell-side account right; the toggle in bindItem adds
     * a key only when it is absent, so the list holds no duplicates, and every bind reads it.
     */
    private val expandedItemKeys = mutableListOf<String>()

    /**
     * Sums available and frozen for one asset in the account's cached map; a missing map or asset
     * counts as "0", so available "1.5" with frozen "0.25" gives "1.75" and an unknown asset gives
     * "0".
     */
    private fun getTotalAssetAmount(assetType: String, accountId: Int): String {
        val assetMap = TradeDataCache.getInstance().getAssets(accountId.toString())
        var available = "0"
        var frozen = "0"
        if (!assetMap.isNullOrEmpty()) {
            val asset = assetMap[assetType]
            available = if (asset == null) "0" else asset.available
            frozen = if (asset == null) "0" else asset.frozen
        }
        return DecimalUtils.add(available, frozen).toPlainString()
    }

    /**
     * Returns (liquidation price, leverage rate) as display strings. Both are the placeholder when
     * the account is in arrears or its asset map is missing or empty; the liquidation price alone
     * is the placeholder when the market has no rules or the computed loss is not positive.
     */
    private fun getLiquidationInfo(accountId: Int, market: MarginMarket, account: MarginAccount, lastPrice: String?, buyAssetTypePlaces: Int): Pair<String, String> {
        if (account.arrears) {
            return Pair(getString(R.string.double_dash_placeholder), getString(R.string.double_dash_placeholder))
        }

        val assetMap = TradeDataCache.getInstance().getAssets(accountId.toString())
        if (assetMap.isNullOrEmpty()) {
            return Pair(getString(R.string.double_dash_placeholder), getString(R.string.double_dash_placeholder))
        }

        val totalInterestForSellType = account.interest.sellType
        val totalLoanForSellType = account.loan.sellType
        val totalLoanForBuyType = account.loan.buyType
        val totalInterestForBuyType = account.interest.buyType
        val buyAssetInfo: Asset? = assetMap[market.buyAssetType]
        val sellAssetInfo: Asset? = assetMap[market.sellAssetType]
        // Each side's available and frozen amounts are passed on as its principal and interest; a
        // missing asset counts as "0".
        val buyUnPaidPrincipal = buyAssetInfo?.available ?: "0"
        val buyUnPaidInterest = buyAssetInfo?.frozen ?: "0"
        val sellUnPaidPrincipal = sellAssetInfo?.available ?: "0"
        val sellUnPaidInterest = sellAssetInfo?.frozen ?: "0"
        // Side totals are summed at scale 20 before they feed both the liquidation and the
        // leverage formulas.
        val buyTotalAsset = DecimalUtils.addScaled(buyUnPaidPrincipal, buyUnPaidInterest, 20).toPlainString()
        val sellTotalAsset = DecimalUtils.addScaled(sellUnPaidPrincipal, sellUnPaidInterest, 20).toPlainString()
        val rates = MarginUtils.getRulesByMarket(market.marketType)
        val liqPrice = if (rates.isNotEmpty()) {
            // Divides the buy-side loan by lastPrice and adds the sell-side loan: a buy loan of
            // 200 at price 100 gives 2, plus a sell loan of 3 gives a total debt of 5.
            val buyDebt0 = DecimalUtils.divideScaled(totalLoanForBuyType, lastPrice, 20).toPlainString()
            val totalDebt = DecimalUtils.add(totalLoanForSellType, buyDebt0).toPlainString()
            // Stays empty when no rule matches and is then passed on to calcLiquidationLoss as is.
            var liquidationRate = ""

            // first rule whose amount bound matches the total debt decides the liquidation rate
            for (rule in rates) {
                // A rule without an operator matches when total debt is at least burst_amount; a
                // rule with any operator matches when debt is below it. With debt 5, a rule (no
                // operator, 10) is skipped and a following rule (operator set, 10) supplies its
                // burst_rate.
                if (StringUtils.isNullOrEmpty(rule.operator)) {
                    if (DecimalUtils.compareTo2(totalDebt, rule.burst_amount) >= 0) {
                        liquidationRate = rule.burst_rate
                        break
                    }
                } else {
                    if (DecimalUtils.compareTo2(totalDebt, rule.burst_amount) < 0) {
                        liquidationRate = rule.burst_rate
                        break
                    }
                }
            }

            val liquidationPrice1 = MarginUtils.calcLiquidationLoss(
                    totalLoanForBuyType,
                    liquidationRate,
                    totalInterestForBuyType,
                    buyTotalAsset,
                    sellTotalAsset,
                    totalInterestForSellType,
                    totalLoanForSellType)
            // Positive results are truncated to the market's buy-asset decimal places; zero or
            // negative results show the placeholder.
            if (DecimalUtils.signum(liquidationPrice1) <= 0) getString(R.string.double_dash_placeholder) else DecimalUtils.truncateTrimmed(liquidationPrice1, buyAssetTypePlaces)
        } else {
            getString(R.string.double_dash_placeholder)
        }

        // Computed even when the liquidation price fell back to the placeholder, from the same
        // side totals and lastPrice.
        val leverageRate = MarginUtils.calcLeverageRate(
                buyTotalAsset,
                totalInterestForBuyType,
                totalLoanForBuyType,
                lastPrice,
                sellTotalAsset,
                totalInterestForSellType,
                totalLoanForSellType)
        return Pair(liqPrice, leverageRate)
    }

    /**
     * Every refresh trigger goes through here; logged-out users get an empty list, and the list's
     * empty view is set in onViewCreated.
     */
    private fun refreshData() {
        if (UserSession.hasToken(requireContext())) {
            loadData()
        } else {
            binding.rvData.setData(emptyList<MarginPositionItem>())
        }
    }

    /**
     * Rebuilds the full list on every call, so repeated calls are harmless. Markets with no cached
     * margin account, or whose sell and buy loans are both zero, produce no row.
     */
    private fun loadData() {
        val dataList = mutableListOf<MarginPositionItem>()
        MarginUtils.loadMarginMarkets()?.forEach { market ->
            TradeDataCache.getInstance().getMarginAccount(market.accountId.toString())?.let { account ->
                if (DecimalUtils.signum(account.loan.sellType) != 0 || DecimalUtils.signum(account.loan.buyType) != 0) {
                    // The index state's last price drives every price-based figure; without it the
                    // row shows placeholders.
                    val indexState = TradeDataCache.getInstance().getIndexState(market.marketType)

                    val lastPrice = indexState?.last
                    // valid starts as whether a last price exists, and any null loan or interest
                    // below clears it; the empty strings substituted in that case are never used
                    // in arithmetic.
                    var valid = !lastPrice.isNullOrEmpty()
                    val totalLoanForSellType = account.loan.sellType.let {
                        if (it == null) {
                            valid = false
                            ""
                        } else {
                            it
                        }
                    }
                    val totalLoanForBuyType = account.loan.buyType.let {
                        if (it == null) {
                            valid = false
                            ""
                        } else {
                            it
                        }
                    }
                    val totalInterestForSellType = account.interest.sellType.let {
                        if (it == null) {
                            valid = false
                            ""
                        } else {
                            it
                        }
                    }
                    val totalInterestForBuyType = account.interest.buyType.let {
                        if (it == null) {
                            valid = false
                            ""
                        } else {
                            it
                        }
                    }

                    // The amount owed per side is loan plus interest; a sell loan of 3 with
                    // interest 0.01 gives totalSell 3.01.
                    if (valid) {
                        val totalSell = DecimalUtils.add(totalLoanForSellType, totalInterestForSellType).toPlainString()
                        val totalBuy = DecimalUtils.add(totalLoanForBuyType, totalInterestForBuyType).toPlainString()
                        val sellAssetTotal = getTotalAssetAmount(market.sellAssetType, market.accountId)
                        val buyAssetTotal = getTotalAssetAmount(market.buyAssetType, market.accountId)
                        val netAmount = MarginUtils.calcNetAmount(
                                buyAssetTotal,
                                totalBuy,
                                lastPrice,
                                sellAssetTotal,
                                totalSell)
                        val riskRate = MarginUtils.calcRiskAmount(
                                buyAssetTotal,
                                totalBuy,
                                lastPrice,
                                sellAssetTotal,
                                totalSell)
                        // Falls back to offline market info when the live config lacks the market;
                        // its buyAssetTypePlaces sets the precision of the liquidation price.
                        val marketInfo = MarketConfigUtils.getMarketInfo(market.marketType)
                                ?: MarketConfigUtils.getOfflineMarketInfo(market.marketType)
                        val (liqPrice, leverage) = getLiquidationInfo(market.accountId, market, account, lastPrice, marketInfo.buyAssetTypePlaces)

                        // Arguments are positional: truncated netAmount fills
                        // accountRightForSellType, truncated riskRate fills
                        // accountRightForBuyType, lastPrice fills indexPrice, and the leverage
                        // rate from getLiquidationInfo fills riskRate. lastPrice is non-null here
                        // because valid required it.
                        dataList.add(MarginPositionItem(
                                market.accountId,
                                market.sellAssetType,
                                market.buyAssetType,
                                market.leverage,
                                DecimalUtils.truncateTrimmed(netAmount, 8),
                                DecimalUtils.truncateTrimmed(riskRate, 8),
                                lastPrice!!.stripTrailingZeros(),
                                liqPrice,
                                leverage))
                    } else {
                        // Incomplete data still yields a row, with the placeholder in all five
                        // display fields, so the market stays listed.
                        dataList.add(MarginPositionItem(
                                market.accountId,
                                market.sellAssetType,
                                market.buyAssetType,
                                market.leverage,
                                getString(R.string.double_dash_placeholder),
                                getString(R.string.double_dash_placeholder),
                                getString(R.string.double_dash_placeholder),
                                getString(R.string.double_dash_placeholder),
                                getString(R.string.double_dash_placeholder)))
                    }
                }
            }
        }
        // Replaces the whole list; the diff callback set in onViewCreated decides which rows
        // rebind.
        binding.rvData.setData(dataList)
    }

    /**
     * Delivered on the main thread, so refreshData can touch the binding directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarginAccountEvent(event: MarginAccountEvent) {
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered after the binding exists, so bus events reach refreshData only once the view
        // is there.
        EventBus.getDefault().register(this)

        binding.rvData.setup(object: SimpleLoadMoreRecyclerView.ViewHolderFactory<MarginPositionItem> {
            override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<MarginPositionItem> {
                return MarginPositionViewHolder(ItemTradeMainMarginPoisitionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }, object: OnScrollToBottomListener() {
            // Reaching the bottom calls loadData, which rebuilds the same full list instead of
            // appending a page.
            override fun onReachBottom() {
                loadData()
            }
        })
        binding.rvData.setEmptyView(binding.emptyViewLayout)

        // Rows match by accountId. Contents compare only the five display strings, so a change in
        // leverage or asset types alone does not count as changed content.
        binding.rvData.setDiffItemCallback(object : DiffUtil.ItemCallback<MarginPositionItem>() {
            override fun areItemsTheSame(oldItem: MarginPositionItem, newItem: MarginPositionItem): Boolean =
                    oldItem.accountId == newItem.accountId

            override fun areContentsTheSame(oldItem: MarginPositionItem, newItem: MarginPositionItem): Boolean =
                    oldItem.accountRightForBuyType == newItem.accountRightForBuyType &&
                            oldItem.accountRightForSellType == newItem.accountRightForSellType &&
                            oldItem.indexPrice == newItem.indexPrice &&
                            oldItem.liqPrice == newItem.liqPrice &&
                            oldItem.riskRate == newItem.riskRate
        })

        // Both observers call refreshData on every emission, including any value already held when
        // observation starts.
        viewModel.refreshCount.observe(viewLifecycleOwner) { refreshData() }
        viewModel.isLogin.observe(viewLifecycleOwner) { refreshData() }
    }

    private inner class MarginPositionViewHolder(private val itemBinding: ItemTradeMainMarginPoisitionBinding):
            SimpleLoadMoreRecyclerView.ItemViewHolder<MarginPositionItem>(itemBinding.root) {

        override fun bindItem(item: MarginPositionItem) {
            itemBinding.tvMarket.text = getString(R.string.trade_pair_with_placeholders, item.sellAssetType, item.buyAssetType)
            itemBinding.tvMarket.setOnSafeClick {
                // Looks the market up by itemKey, the sell and buy asset types joined; nothing
                // happens if no config matches.
                MarketConfigUtils.getMarketInfo(item.itemKey)?.let {
                    MainActivity.jumpToTrade(requireContext(), it, "buy", -2)
                }
            }
            itemBinding.tvMargin.text = getString(R.string.perpetual_margin_leverage, item.leverage.toString())

            // True when the key is not in expandedItemKeys; then the buy-side label and value are
            // shown, otherwise the sell-side ones.
            val isExpanded = expandedItemKeys.contains(item.itemKey).not()
            itemBinding.tvAccountRightLabel.text = getString(R.string.account_right_with_unit, if (isExpanded) item.buyAssetType else item.sellAssetType)
            itemBinding.tvAccountRight.text = if (isExpanded) item.accountRightForBuyType else item.accountRightForSellType
            itemBinding.tvIndexPriceLabel.text = getString(R.string.index_price_with_unit_placeholder, item.buyAssetType)
            itemBinding.tvIndexPrice.text = item.indexPrice.stripSpaces()
            itemBinding.tvLiqPriceLabel.text = getString(R.string.perpetual_position_liq_price_with_unit, item.buyAssetType)
            itemBinding.tvLiqPrice.text = item.liqPrice.stripSpaces()

            // The colour comes from the raw riskRate string and is set before the text is
            // formatted.
            itemBinding.tvRiskRate.setTextColor(item.riskRate.getValueColor(requireContext()))
            // The placeholder passes through unchanged; values of 3 or more are capped as "at
            // least 300%"; others are multiplied by 100 at scale 2, so "0.1234" shows as 12.34
            // percent.
            itemBinding.tvRiskRate.text = when {
                item.riskRate == getString(R.string.double_dash_placeholder) -> {
                    item.riskRate
                }
                item.riskRate.isGreaterOrEqual("3") -> {
                    getString(R.string.greater_or_equal_than_something, getString(R.string.percent_with_placeholder, "300"))
                }
                else -> {
                    getString(R.string.percent_with_placeholder, DecimalUtils.multiplyScaled(item.riskRate, "100", 2))
                }
            }

            // Flips the key's membership, then asks the list to rebind the row with the same
            // itemKey so the account-right side swaps.
            itemBinding.ivExchangeAccountRightType.setOnSafeClick {
                if (expandedItemKeys.contains(item.itemKey)) {
                    expandedItemKeys.remove(item.itemKey)
                } else {
                    expandedItemKeys.add(item.itemKey)
                }
                binding.rvData.updateItem(item) { old: MarginPositionItem, new: MarginPositionItem ->
                    old.itemKey == new.itemKey
                }
            }

            itemView.setOnSafeClick {
                // Passes item.riskRate, which loadData filled with the leverage rate.
                ExchangeMarginPositionDetailActivity.start(requireContext(), item.accountId, item.sellAssetType, item.buyAssetType, item.leverage, item.riskRate)
            }
        }

        override fun onFooterStateChanged(isLoading: Boolean, hasMore: Boolean) {
            super.onFooterStateChanged(isLoading, hasMore)
            // The divider is hidden while the footer is loading and shown otherwise.
            itemBinding.divider.visibility = if (!isLoading) View.VISIBLE else View.GONE
        }
    }

}
