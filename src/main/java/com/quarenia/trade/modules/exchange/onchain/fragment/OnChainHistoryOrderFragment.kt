/*
 * Shows a paged list of the user's finished on-chain market orders, loaded page by page from the
 * history API. Each page request filters by the selected token's id only when the parent view
 * model reports the balance as visible. Response items are wrapped into UI items that keep the raw
 * data, and rows are matched by id. bindViewHolder fills side, type, time, amounts, price and
 * status through the shared OnChainOrderBindings and the base class helpers. Tapping a row opens
 * the history detail screen with the raw data.
 */
package com.quarenia.trade.modules.exchange.onchain.fragment

import android.view.View
import com.quarenia.trade.databinding.ItemOnChainHistoryOrderListBinding
import com.quarenia.trade.model.onchain.OnChainHistoryMarketOrderData
import com.quarenia.trade.model.onchain.OnChainHistoryMarketOrderUIItem
import com.quarenia.trade.modules.exchange.onchain.OnChainOrderBindings
import com.quarenia.trade.modules.exchange.onchain.order.OnChainOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.simple.UiDataConverter
import com.quarenia.trade.widget.recyclerview.simple.DiffItemComparator
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.uicommon.extension.setOnSafeClick

class OnChainHistoryOrderFragment : BaseOnChainListFragment<OnChainHistoryMarketOrderUIItem, OnChainHistoryMarketOrderData>() {

    override fun getPageLoadConfig(): UiDataConverter<OnChainHistoryMarketOrderUIItem, OnChainHistoryMarketOrderData> =
        UiDataConverter { it.toUiItemData() }

    /**
     * With the balance hidden, tokenAddress is null, so the request is not filtered by token; the
     * fourth and fifth arguments are always null here.
     */
    override fun getPageEngine(): NewPageLoader<OnChainHistoryMarketOrderUIItem, OnChainHistoryMarketOrderData> =
        NewPageLoader { page, limit ->
            val tokenAddress = if (parentViewModel.isBalanceVisible()) {
                onChainViewModel.token.value?.tokenId
            } else {
                null
            }
            HttpRequestUtils.getApiService().fetchOnChainHistoryMarketOrder(page, limit, tokenAddress, null, null)
        }

    /**
     * Two rows count as the same item only when their ids are equal.
     */
    override fun getItemDiffConfig(): DiffItemComparator<OnChainHistoryMarketOrderUIItem> = DiffItemComparator<OnChainHistoryMarketOrderUIItem> { old, new -> old.isSameItem(new) }

    override fun bindViewHolder(item: OnChainHistoryMarketOrderUIItem, binding: ItemOnChainHistoryOrderListBinding) {

        binding.root.setOnSafeClick {
            handleItemClick(item)
        }
        OnChainOrderBindings.bindHistoryOrderSide(binding, item.side, item.tokenSymbol)

        binding.tvOrderType.text = getString(R.string.trade_market_price)
        // createdAt is treated as seconds because it goes through formatSeconds.
        binding.tvCreateTime.text =
            TimeUtils.formatSeconds(item.createdAt, "yyyy-MM-dd HH:mm:ss")

        binding.groupMarket.visibility = View.VISIBLE

        // bindOtherSideText and bindSideText get the same side, amount and asset arguments and are
        // called in this order.
        bindOtherSideText(
            binding,
            item.side,
            item.tokenAmount,
            item.tokenSymbol,
            item.moneyAmount,
            item.moneyAsset
        )
        bindSideText(
            binding,
            item.side,
            item.tokenAmount,
            item.tokenSymbol,
            item.moneyAmount,
            item.moneyAsset
        )

        // Passes the item's price and money asset.
        bindTimeText(
            binding,
            item.price,
            item.moneyAsset,
        )
        // Status text and styling come from the shared OnChainOrderBindings helper, as do the side
        // labels above.
        OnChainOrderBindings.bindHistoryOrderStatus(binding, item.status)
    }

    private fun handleItemClick(item: OnChainHistoryMarketOrderUIItem) {
        openOrderDetail(item)
    }

    /**
     * The raw data object goes first so openOrderDetail can hand item.data to the detail screen.
     */
    private fun OnChainHistoryMarketOrderData.toUiItemData() =
        OnChainHistoryMarketOrderUIItem(
            this,
            this.id,
            this.side,
            this.tokenId,
            this.createdAt,
            this.moneyAmount,
            this.moneyAsset,
            this.tokenSymbol,
            this.tokenAmount,
            this.price,
            this.status,
        )

    private fun OnChainHistoryMarketOrderUIItem.isSameItem(newItem: OnChainHistoryMarketOrderUIItem): Boolean {
        return this.id == newItem.id
    }

    private fun openOrderDetail(item: OnChainHistoryMarketOrderUIItem) {
        // Passes the raw data, not the UI item, so the detail screen gets the server fields
        // unchanged.
        OnChainOrderDetailActivity.startHistoryMarketDetail(
            requireContext(),
            item.data,
        )
    }
}
