/*
 * Shows a spot grid's history orders as a paged list, with a header summarising the grid's profit
 * and match counts. Both parts read the activity-scoped SpotGridDetailViewModel: its gridId
 * selects which orders are requested, and its detail fills the header. Each page from the server
 * holds groups of orders, and fetchHistoryOrderPage flattens them into one row per order before
 * ListBuilder shows them. Reaching the bottom of the scroll view while scrolling down asks the
 * loader for the next page, and HistoryOrderViewHolder formats every row using that market's
 * decimal places.
 */
package com.quarenia.trade.modules.strategy.spotgrid.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.databinding.FragmentSpotGridHistoryOrderBinding
import com.quarenia.trade.databinding.ItemSpotGridHistoryOrderBinding
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.strategy.spotgrid.SpotGridHistoryOrderViewItem
import com.quarenia.trade.modules.strategy.spotgrid.detail.viewmodel.SpotGridDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.trade.widget.recyclerview.simple.RequestFactory
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import io.reactivex.Observable

/**
 * Needs an activity-scoped SpotGridDetailViewModel that provides gridId and detail.
 */
class SpotGridHistoryOrderFragment : BaseViewBindingFragment<FragmentSpotGridHistoryOrderBinding>() {

    /**
     * Shared with the activity, so the grid id and detail set elsewhere reach this fragment.
     */
    private val viewModel: SpotGridDetailViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; refreshAdapter must not run before that, which holds because
     * gridId is only observed after this is built.
     */
    private lateinit var adapter: ListOperations<SpotGridHistoryOrderViewItem>

    /**
     * Runs on every gridId emission and only switches the adapter to loading; the id it receives
     * is not read here, since the request reads viewModel.gridId itself.
     */
    private fun refreshAdapter(aLong: Long?) {
        adapter.setLoading(true)
    }

    /**
     * Runs each time the loader asks for a page; the response lists groups that each hold orders,
     * and the result is one flat list of order rows.
     */
    private fun fetchHistoryOrderPage(page: Int, pageSize: Int): Observable<HttpResult<Page<SpotGridHistoryOrderViewItem>>> {
        // A null grid id is sent as 0L rather than cancelling the request.
        return HttpRequestUtils.getApiService().fetchSpotGridHistoryOrder(
                viewModel.gridId.value ?: 0L, page, pageSize
        ).map { httpResult ->
            val viewItems = arrayListOf<SpotGridHistoryOrderViewItem>()
            // Each group's profitAmount is copied onto every order inside it; for example, a page
            // of two groups holding 3 and 1 orders gives 4 rows, the first three sharing the first
            // group's profit.
            httpResult.data.data.forEach {
                // Order fields are carried over as they arrive; formatting happens later in the
                // view holder.
                it.orders.forEach { item ->
                    viewItems.add(
                            SpotGridHistoryOrderViewItem(
                                    item.orderId,
                                    item.createTime,
                                    item.market,
                                    item.side,
                                    item.price,
                                    item.amount,
                                    item.dealAmount,
                                    item.dealMoney,
                                    item.feeAsset,
                                    item.feeAmount,
                                    item.avgPrice,
                                    it.profitAmount
                            )
                    )
                }
            }
            // Paging fields come from the server response, so total and totalPage count what the
            // server counted, not the number of flattened rows.
            val viewPage: Page<SpotGridHistoryOrderViewItem> = Page()
            viewPage.currPage = httpResult.data.currPage
            viewPage.total = httpResult.data.total
            viewPage.totalPage = httpResult.data.totalPage
            viewPage.isHasNext = httpResult.data.isHasNext
            viewPage.data = viewItems
            // The code and message are carried over unchanged, so the loader sees the same success
            // or error status as the raw response.
            return@map HttpResult<Page<SpotGridHistoryOrderViewItem>>().apply {
                this.code = httpResult.code
                this.message = httpResult.message
                this.data = viewPage
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loader calls back into fetchHistoryOrderPage with the page number and size it wants,
        // and it is also driven by hand from the scroll listener below.
        val loaderFactory = LoaderFactory.createFragmentLoader<SpotGridHistoryOrderViewItem>(this, object : RequestFactory {
            override fun createRequest(page: Int, pageSize: Int) = fetchHistoryOrderPage(page, pageSize)
        })
        // Rows are matched by orderId when the list is compared, so two rows with the same order
        // id count as the same item.
        adapter = ListBuilder(binding.recyclerView) { parent: ViewGroup ->
            val bind = ItemSpotGridHistoryOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return@ListBuilder HistoryOrderViewHolder(bind)
        }
            .setDataSource(loaderFactory)
            .setItemDecoration(DividerFactory.createDivider(requireContext()))
            .setItemComparator { oldItem, newItem -> oldItem.orderId == newItem.orderId }
            .build()

        // The list sits inside the scrolling root view, so the root's scroll position, not the
        // RecyclerView's, decides when to load more.
        val root = binding.root
        root.setOnScrollChangeListener { _: View, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (root.getChildAt(0).height <= root.height + scrollY) {
                // Loads only while scrolling down and once the bottom is reached; for example, a
                // content height of 2000, a view height of 800 and scrollY 1200 gives 2000 <=
                // 2000, so the next page is requested.
                if (scrollY > oldScrollY) {
                    loaderFactory.loadMore()
                }
            }
        }
        // Runs again for each new detail; if the market is not in the local config, the header
        // keeps whatever it showed before.
        viewModel.detail.observe(viewLifecycleOwner) {
            val marketInfoItem: MarketInfoItem = MarketConfigUtils.getMarketInfo(it.market) ?: return@observe

            // 收益量
            binding.tvProfitLabel.text = getString(R.string.spot_gird_profit_with_unit, marketInfoItem.buyAssetType)
            // Tapping the label opens a dialog that explains the profit, titled with the same unit
            // text as the label.
            binding.tvProfitLabel.setOnSafeClick {
                CommonCenterDialog.SimpleDialogBuilder(requireContext())
                    .setTitle(getString(R.string.spot_gird_profit_with_unit, marketInfoItem.buyAssetType))
                    .setContentResWithHighlight(R.string.spot_grid_profit_tip)
                    .show()
            }

            // The colour comes from the sign of the unrounded profit.
            binding.tvProfitValue.setTextColor(it.gridProfit.getValueColor(requireContext()))
            // Rounded down to the buy asset's places, then trailing zeros removed, with "+" added
            // when positive; for example, 1.23456 at 2 places becomes 1.23 and is shown as
            // "+1.23".
            val profitValue = it.gridProfit
                .roundDown(marketInfoItem.buyAssetTypePlaces)
                .stripTrailingZeros()
                .let { profitStr -> if (profitStr.isPositive()) "+$profitStr" else profitStr }
            binding.tvProfitValue.text = profitValue

            // 最新成交次数
            binding.tvLatestMatchCount.text = it.latestMatchCount.toString()

            // 累计成交次数
            binding.tvMatchCount.text = it.matchCount.toString()
        }
        // Registered after the adapter is built, so the first gridId delivery can call
        // refreshAdapter on it.
        viewModel.gridId.observe(viewLifecycleOwner, this::refreshAdapter)
    }

    /**
     * Inner, so it can use the fragment's getString and requireContext when binding.
     */
    private inner class HistoryOrderViewHolder(private val binding: ItemSpotGridHistoryOrderBinding)
        : BindingViewHolder<SpotGridHistoryOrderViewItem>(binding.root) {
        override fun bind(item: SpotGridHistoryOrderViewItem) {
            // If the market is not in the local config, the row is left unbound and keeps whatever
            // text a reused holder last showed.
            val marketInfoItem: MarketInfoItem = MarketConfigUtils.getMarketInfo(item.market) ?: return
            binding.apply {
                // 时间
                tvTime.text = TimeUtils.formatSeconds(item.createTime, "yyyy-MM-dd HH:mm:ss")

                // 委托价格
                tvDelegationPriceLabel.text =
                    getString(R.string.delegation_price_with_placeholder, marketInfoItem.buyAssetType)
                // Prices, deal value, average price and profit use the buy asset's places and
                // unit, while amounts use the sell asset's.
                tvDelegationPriceValue.text = item.price
                    .roundDown(marketInfoItem.buyAssetTypePlaces)
                    .stripTrailingZeros()
                    .stripSpaces()

                // 委托数量
                tvDelegationAmountLabel.text =
                    getString(R.string.delegation_amount_with_placeholder, marketInfoItem.sellAssetType)
                // Amounts are rounded down, never up, so the shown value never exceeds the real
                // one.
                tvDelegationAmountValue.text = item.amount
                    .roundDown(marketInfoItem.sellAssetTypePlaces)
                    .stripTrailingZeros()

                // 成交数量
                tvDealAmountLabel.text =
                    getString(R.string.deal_amount_with_placeholder, marketInfoItem.sellAssetType)
                tvDealAmountValue.text = item.dealAmount
                    .roundDown(marketInfoItem.sellAssetTypePlaces)
                    .stripTrailingZeros()

                // 成交金额
                tvDealValueLabel.text =
                    getString(R.string.deal_value_with_placeholder, marketInfoItem.buyAssetType)
                tvDealValueValue.text = item.dealMoney
                    .roundDown(marketInfoItem.buyAssetTypePlaces)
                    .stripTrailingZeros()

                // 成交均价
                tvDealAvgPriceLabel.text =
                    getString(R.string.perpetual_order_delegation_average_price_with_unit, marketInfoItem.buyAssetType)
                tvDealAvgPriceValue.text = item.avgPrice
                    .roundDown(marketInfoItem.buyAssetTypePlaces)
                    .stripTrailingZeros()
                    .stripSpaces()

                // 手续费
                tvFeeLabel.text =
                    getString(R.string.deal_fee_with_placeholder, item.feeAsset)
                // The fee is shown as received, with no rounding, in the unit named by feeAsset.
                tvFeeValue.text = item.feeAmount

                // 收益
                tvGridProfitLabel.text =
                    getString(R.string.spot_gird_profit_with_unit, marketInfoItem.buyAssetType)

                // 仅卖出数据展示收益，买入数据显示占位符
                if (item.side == "SELL") {
                    // Only an exact "SELL" side gets sell styling and a profit value; every other
                    // value, including an unknown side, is shown as a buy.
                    tvTradeType.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.color_volcano_500)
                    tvTradeType.setText(R.string.trade_type_sell)
                    tvGridProfitValue.text = item.profitAmount
                        .roundDown(marketInfoItem.buyAssetTypePlaces)
                        .stripTrailingZeros()
                    tvGridProfitValue.setTextColor(
                        item.profitAmount.getValueColor(requireContext())
                    )
                } else {
                    tvTradeType.backgroundTintList = ContextCompat
                        .getColorStateList(requireContext(), R.color.color_bamboo_500)
                    tvTradeType.setText(R.string.trade_type_buy)
                    // Buy rows show a dash in place of the group profit copied onto them, and
                    // reset the colour because holders are reused.
                    tvGridProfitValue.text = getString(R.string.double_dash_placeholder)
                    tvGridProfitValue.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.color_text_primary)
                    )
                }
            }
        }
    }
}
