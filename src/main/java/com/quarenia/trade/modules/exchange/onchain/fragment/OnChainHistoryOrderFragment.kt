package com.quarenia.trade.modules.exchange.onchain.fragment

import android.view.View
import com.quarenia.trade.databinding.ItemOnChainHistoryOrderListBinding
import com.quarenia.trade.model.onchain.OnChainHistoryMarketOrderData
import com.quarenia.trade.model.onchain.OnChainHistoryMarketOrderUIItem
import com.quarenia.trade.modules.exchange.onchain.bindHistoryOrderSide
import com.quarenia.trade.modules.exchange.onchain.bindHistoryOrderStatus
import com.quarenia.trade.modules.exchange.onchain.order.OnChainOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.simple.Converter2
import com.quarenia.trade.widget.recyclerview.simple.ItemComparator2
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.uicommon.extension.setOnSafeClick

class OnChainHistoryOrderFragment : BaseOnChainListFragment<OnChainHistoryMarketOrderUIItem, OnChainHistoryMarketOrderData>() {

    override val itemConverter: Converter2<OnChainHistoryMarketOrderUIItem, OnChainHistoryMarketOrderData> =
        Converter2 { it.toUiItemData() }

    override val pageLoader: NewPageLoader<OnChainHistoryMarketOrderUIItem, OnChainHistoryMarketOrderData> =
        NewPageLoader { page, limit ->
            val tokenAddress = if (parentViewModel.isBalanceVisible()) {
                onChainViewModel.selectedDetailToken.value?.tokenId
            } else {
                null
            }
            HttpRequestUtils.getApiService().fetchOnChainHistoryMarketOrder(page, limit, tokenAddress, null, null)
        }

    override val itemComparator = ItemComparator2<OnChainHistoryMarketOrderUIItem> { old, new -> old.isSameItem(new) }

    override fun onBindItemView(item: OnChainHistoryMarketOrderUIItem, binding: ItemOnChainHistoryOrderListBinding) {

        // Tapping anywhere on the row opens the order detail.
        binding.root.setOnSafeClick {
            handleItemClick(item)
        }
        binding.bindHistoryOrderSide(item.side, item.tokenSymbol)

        binding.tvOrderType.text = getString(R.string.trade_market_price)
        // createdAt is in seconds and is shown to the second.
        binding.tvCreateTime.text =
            TimeUtils.formatSeconds(item.createdAt, "yyyy-MM-dd HH:mm:ss")

        binding.groupMarket.visibility = View.VISIBLE

        binding.bindOtherSideText(
            item.side,
            item.tokenAmount,
            item.tokenSymbol,
            item.moneyAmount,
            item.moneyAsset
        )
        binding.bindSideText(
            item.side,
            item.tokenAmount,
            item.tokenSymbol,
            item.moneyAmount,
            item.moneyAsset
        )

        binding.bindTimeText(
            item.price,
            item.moneyAsset,
        )
        binding.bindHistoryOrderStatus(item.status)
    }

    private fun handleItemClick(item: OnChainHistoryMarketOrderUIItem) {
        openOrderDetail(item)
    }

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

    /**
     * Rows match by id alone, so updated status or amounts still count as the same order.
     */
    private fun OnChainHistoryMarketOrderUIItem.isSameItem(newItem: OnChainHistoryMarketOrderUIItem): Boolean {
        return this.id == newItem.id
    }

    private fun openOrderDetail(item: OnChainHistoryMarketOrderUIItem) {
        // Passes the original data record, not the UI item, to the detail screen.
        OnChainOrderDetailActivity.startHistoryMarketDetail(
            requireContext(),
            item.data,
        )
    }
}
