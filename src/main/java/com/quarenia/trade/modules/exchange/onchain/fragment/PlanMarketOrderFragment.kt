/*
 * Lists past stop-market on-chain orders in a paged list driven by BaseOnChainListFragment. The
 * fragment supplies a page loader that calls fetchPage, a converter from server records to rows,
 * and a comparator that matches rows by id. fetchPage adds a token filter only while the balance
 * view is visible. bindViewHolder fills each row with side, times, amounts, trigger label and
 * value, and status, and a row tap opens the history detail page. Unlike the open-order list, rows
 * here have no cancel action and no explorer link.
 */
package com.quarenia.trade.modules.exchange.onchain.fragment

import androidx.core.view.isVisible
import com.quarenia.trade.databinding.ItemOnChainHistoryOrderListBinding
import com.quarenia.trade.model.onchain.OnChainHistoryPlanMarketOrderData
import com.quarenia.trade.model.onchain.OnChainHistoryPlanOrderUIItem
import com.quarenia.trade.modules.exchange.onchain.OnChainOrderBindings
import com.quarenia.trade.modules.exchange.onchain.order.OnChainOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.formatLongOrDash
import com.quarenia.trade.widget.recyclerview.simple.UiDataConverter
import com.quarenia.trade.widget.recyclerview.simple.DiffItemComparator
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.setOnSafeClick
import io.reactivex.Observable
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.model.Page

class PlanMarketOrderFragment : BaseOnChainListFragment<OnChainHistoryPlanOrderUIItem, OnChainHistoryPlanMarketOrderData>() {

    /**
     * fetchPage runs only when a page is requested, so the token filter is read at request time.
     */
    private val loader = NewPageLoader<OnChainHistoryPlanOrderUIItem, OnChainHistoryPlanMarketOrderData>(requestFunction = { page, size -> fetchPage(page, size) })
    private val converter = UiDataConverter<OnChainHistoryPlanOrderUIItem, OnChainHistoryPlanMarketOrderData> { item -> toUiItem(item) }
    /**
     * Rows with equal id count as the same item, regardless of status or other fields.
     */
    private val comparator = DiffItemComparator<OnChainHistoryPlanOrderUIItem> { oldItem, newItem -> isSameItem(oldItem, newItem) }

    /**
     * Each getter returns the same instance created with the fragment.
     */
    override fun getPageEngine(): NewPageLoader<OnChainHistoryPlanOrderUIItem, OnChainHistoryPlanMarketOrderData> = loader

    override fun getPageLoadConfig(): UiDataConverter<OnChainHistoryPlanOrderUIItem, OnChainHistoryPlanMarketOrderData> = converter

    override fun getItemDiffConfig(): DiffItemComparator<OnChainHistoryPlanOrderUIItem> = comparator

    /**
     * 把条件单接口数据转换为列表行数据。
     */
    private fun toUiItem(item: OnChainHistoryPlanMarketOrderData): OnChainHistoryPlanOrderUIItem = OnChainHistoryPlanOrderUIItem(
        data = item,
        id = item.id,
        side = item.side,
        tokenId = item.tokenId,
        createdAt = item.createdAt,
        moneyAmount = item.moneyAmount,
        moneyAsset = item.moneyAsset,
        tokenSymbol = item.tokenSymbol,
        tokenAmount = item.tokenAmount,
        price = item.price,
        status = item.status,
        effectiveTime = item.effectedAt,
        operator = item.operator,
        triggerType = item.triggerType,
        triggerPrice = item.triggerPrice,
        triggerPriceUnit = item.triggerPriceUnit,
        triggerMarketCap = item.triggerMarketCap,
        triggerMarketCapUnit = item.triggerMarketCapUnit
    )

    /**
     * 按条件单 id 判断行是否相同。
     */
    private fun isSameItem(oldItem: OnChainHistoryPlanOrderUIItem, newItem: OnChainHistoryPlanOrderUIItem): Boolean =
        oldItem.id == newItem.id

    /**
     * 打开条件单详情页。
     */
    private fun openOrderDetail(item: OnChainHistoryPlanOrderUIItem) {
        // The detail page receives the raw server record kept in item.data.
        OnChainOrderDetailActivity.startHistoryPlanDetail(requireContext(), item.data)
    }

    /**
     * 拉取条件单分页数据。
     */
    private fun fetchPage(page: Int, size: Int): Observable<HttpResult<Page<OnChainHistoryPlanMarketOrderData>>> {
        // When the balance view is visible but no token is selected, the safe call still yields
        // null, so the request carries no token filter.
        val tokenId = if (parentViewModel.isBalanceVisible()) onChainViewModel.token.value?.tokenId else null
        // The last two request arguments are always null here.
        return HttpRequestUtils.getApiService().fetchOnChainHistoryPlanMarketOrder(
            page,
            size,
            tokenId,
            null,
            null
        )
    }

    /**
     * 绑定条件单历史列表行。
     */
    override fun bindViewHolder(item: OnChainHistoryPlanOrderUIItem, binding: ItemOnChainHistoryOrderListBinding) {
        // Click listeners are reset on every bind to capture the item this recycled row now shows.
        binding.root.setOnSafeClick { openOrderDetail(item) }
        OnChainOrderBindings.bindHistoryOrderSide(binding, item.side, item.tokenSymbol)
        binding.tvOrderType.text = getString(R.string.trade_type_stop_market)
        binding.tvCreateTime.text = TimeUtils.format(item.createdAt, "yyyy-MM-dd HH:mm:ss")
        // Set on every bind because every row in this list is a plan order.
        binding.groupPlanMarket.isVisible = true
        // effectiveTime goes through formatLongOrDash, which gets the same date-time pattern as
        // the create time.
        binding.tvEffectiveTime.text = item.effectiveTime.formatLongOrDash { TimeUtils.format(it, "yyyy-MM-dd HH:mm:ss") }
        // Token and money amounts are arranged for the order side by the base class.
        bindOtherSideText(binding, item.side, item.tokenAmount, item.tokenSymbol, item.moneyAmount, item.moneyAsset)
        // Only the exact value "PRICE" picks the price branch; any other triggerType, null
        // included, shows market-cap fields.
        if (item.triggerType == "PRICE") {
            binding.tvTriggerValueLabel.setText(R.string.plan_order_stop_price)
            // Both value and unit must be non-empty or the double-dash placeholder shows; the
            // value goes through formatConditionPriceLabel with the operator and is joined to its
            // unit by space_middle.
            binding.tvTriggerValue.text = if (item.triggerPrice.isNotEmpty() && item.triggerPriceUnit.isNotEmpty()) {
                getString(
                    R.string.space_middle,
                    item.triggerPrice?.let { OnChainOrderBindings.formatConditionPriceLabel(it, item.operator) },
                    item.triggerPriceUnit
                )
            } else {
                getString(R.string.double_dash_placeholder)
            }
        } else {
            binding.tvTriggerValueLabel.setText(R.string.plan_order_stop_market_cap)
            // Market cap uses formatConditionPriceText rather than the Label helper used for
            // prices.
            binding.tvTriggerValue.text = if (item.triggerMarketCap.isNotEmpty() && item.triggerMarketCapUnit.isNotEmpty()) {
                getString(
                    R.string.space_middle,
                    item.triggerMarketCap?.let { OnChainOrderBindings.formatConditionPriceText(it, item.operator) },
                    item.triggerMarketCapUnit
                )
            } else {
                getString(R.string.double_dash_placeholder)
            }
        }
        // Status is bound last, after the trigger fields.
        OnChainOrderBindings.bindHistoryOrderStatus(binding, item.status)
    }
}
