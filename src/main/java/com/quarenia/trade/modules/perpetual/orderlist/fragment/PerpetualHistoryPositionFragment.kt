/*
 * Shows a paged list of closed perpetual positions, fetched ten at a time for the filter held in
 * an activity-scoped view model. Page 1 is loaded when the view is created, whenever the filter
 * LiveData emits, and on swipe refresh. Reaching the bottom requests the page after currentPage.
 * Each response sets currentPage from the server's page number, replacing the list on page 1 and
 * appending otherwise. The view model's triggerCount, with 3 meaning demo, selects the endpoint,
 * market lookup, navigation target and dialog text, while each row resolves its market to pick
 * units and decimal precision.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualHistoryPositionBinding
import com.quarenia.trade.databinding.ItemPerpetualHistoryPositionBinding
import com.quarenia.trade.model.perpetual.PerpetualHistoryPosition
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel.FilterModel2
import com.quarenia.trade.modules.perpetual.positiondetail.PerpetualHistoryPositionOverviewActivity
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.profitColor
import com.quarenia.trade.utils.extensions.perpetual.PerpetualUtil
import com.quarenia.trade.utils.extensions.perpetual.getCurrencyPrecision
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils

class PerpetualHistoryPositionFragment :
    BaseViewBindingFragment<FragmentPerpetualHistoryPositionBinding>() {

    /**
     * Holds the page number the server last returned, not the one last requested. Load-more asks
     * for currentPage + 1, so a failed request leaves this unchanged and the next scroll to the
     * bottom retries the same page.
     */
    private var currentPage = 1
    private var viewModel: PerpetualOrderListViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the filter and trading mode are shared with whatever else in
        // that activity uses this view model. The !! reads of limitFilter.value below assume it
        // already holds a filter.
        viewModel = ViewModelProvider(requireActivity()).get(PerpetualOrderListViewModel::class.java)
        // Any new filter restarts the list from page 1 with that filter.
        viewModel?.limitFilter?.observe(viewLifecycleOwner) { reloadFirstPage(it) }

        binding.dataList.setup(object :
            SimpleLoadMoreRecyclerView.ViewHolderFactory<PerpetualHistoryPosition> {
            override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualHistoryPosition> {
                return PositionViewHolder(
                    requireContext(),
                    ItemPerpetualHistoryPositionBinding.inflate(layoutInflater, parent, false)
                )
            }
        }, object : OnScrollToBottomListener() {
            override fun onReachBottom() {
                // Uses the filter current at scroll time. After a filter change, the page-1
                // response resets currentPage, so later pages continue from the new filter's first
                // page.
                fetchPositionPage(currentPage + 1, viewModel!!.limitFilter.value!!)
            }
        })
        binding.dataList.setEmptyView(binding.emptyText)

        // A pull-to-refresh always reloads page 1 with the current filter, whatever page was
        // loaded last.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshFirstPage() }

        fetchPositionPage(currentPage, viewModel!!.limitFilter.value!!)
    }

    private fun refreshFirstPage() {
        fetchPositionPage(1, viewModel!!.limitFilter.value!!)
    }

    private fun reloadFirstPage(filter: FilterModel2) {
        fetchPositionPage(1, filter)
    }

    /**
     * Both branches send the same arguments and a fixed page size of 10. Only the endpoint differs
     * with the mode read at call time.
     */
    private fun fetchPositionPage(page: Int, filter: FilterModel2) {
        // Mode 3 is demo trading, which has its own endpoint
        val observable = if (viewModel!!.triggerCount.value == 3) {
            HttpRequestUtils.getApiService().fetchDemoTradingPerpetualHistoryPositionList(
                filter.marketOrNull,
                filter.contractTypeCode,
                page,
                10,
                filter.startDate,
                filter.endDate,
                filter.directionCode
            )
        } else {
            HttpRequestUtils.getApiService().fetchPerpetualHistoryPositionList(
                filter.marketOrNull,
                filter.contractTypeCode,
                page,
                10,
                filter.startDate,
                filter.endDate,
                filter.directionCode
            )
        }

        // The fragment is passed in so HttpRequestUtils can tie the subscription to its view,
        // since the callbacks below touch binding.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            observable,
            object : CommonObserver<HttpResult<Page2<PerpetualHistoryPosition>>>() {
                override fun onSuccess(data: HttpResult<Page2<PerpetualHistoryPosition>>) {
                    val result = data.data
                    currentPage = result.currPage
                    // The branch follows the page the server reports, not the page requested. For
                    // example, a refresh response with currPage 1 replaces the whole list even if
                    // pages up to 4 were shown, while a response for page 2 appends its items.
                    if (result.currPage == 1) {
                        binding.dataList.replaceData(result.data, false)
                    } else {
                        binding.dataList.appendData(result.data)
                    }

                    // isHasNext tells the list whether reaching the bottom should trigger another
                    // fetch.
                    binding.dataList.finishLoadMore(result.isHasNext)
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showDefault(error.message)
                }

                // This runs after the request completes, so both refresh and load-more progress
                // indicators are cleared here rather than in onSuccess or onFailure.
                override fun onFinish() {
                    super.onFinish()
                    binding.dataList.onLoadMoreError()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        )
    }

    /**
     * Declared inner so rows can read the fragment's viewModel, requireContext and
     * childFragmentManager.
     */
    private inner class PositionViewHolder(
        private val context: Context,
        private val binding: ItemPerpetualHistoryPositionBinding
    ) :
        SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualHistoryPosition>(binding.root) {

        override fun onFooterStateChanged(show: Boolean, loading: Boolean) {
            // The footer container is only made INVISIBLE, which keeps its space, when the footer
            // is shown and idle. For example, show=true with loading=false hides it, and every
            // other combination leaves it VISIBLE.
            binding.containerLoading.visibility = if (show && !loading) View.INVISIBLE else View.VISIBLE
        }

        override fun bindItem(position: PerpetualHistoryPosition) {
            binding.apply {
                bindSideTag(this, position)
                tvMarketName.text = position.market
                tvMarketName.setOnClickListener { onMarketClick(position, it) }
                tvShareFee.setOnSafeClick { showPositionFee(position) }
                btnPositionOverview.setOnSafeClick { openPositionOverview(position) }

                // Demo mode looks only among demo markets. Otherwise online markets are tried
                // first and offline ones as a fallback, so closed positions on delisted markets
                // can still resolve.
                val marketInfo: PerpetualMarketInfo? =
                    if (viewModel!!.triggerCount.value == 3) {
                        PerpetualMarketUtils.demoMarketByName(position.market)
                    } else {
                        PerpetualMarketUtils.onlineMarketByName(position.market)
                            ?: PerpetualMarketUtils.offlineMarketByName(position.market)
                    }
                // With no market found, the row falls back to USD, an empty stock, type 1 and
                // eight price decimals.
                val money: String? = if (marketInfo != null) marketInfo.money else "USD"
                val stock: String? = if (marketInfo != null) marketInfo.stock else ""
                val type: Int = marketInfo?.type ?: 1
                val moneyPrec: Int = marketInfo?.moneyPrec ?: 8

                // Type 1 markets report amounts in the money currency, and other types in the
                // stock currency. For a type 2 market with stock BTC, value and profit use BTC
                // precision.
                val assetsUnit: String? = if (type == 1) money else stock
                // Two precisions are derived. precision formats the position value, and
                // displayPrecision, which also depends on demo mode, formats the profit.
                val precision: Int = PerpetualAssetsManager.getPrecision(assetsUnit)
                val displayPrecision: Int = getCurrencyPrecision(
                    assetsUnit ?: "",
                    viewModel!!.triggerCount.value == 3
                )
                bindPriceTexts(this, type, money, stock)
                bindProfit(this, position, displayPrecision)

                // The open price uses the market's price precision, moneyPrec, rather than the
                // asset precision used for amounts.
                openPrice.text = DecimalUtils.truncateTrimmed(position.openPrice, moneyPrec).stripSpaces()
                positionQuantity.text = DecimalUtils.truncateToEightDecimals(position.amountMax)
                positionValue.text = DecimalUtils.truncateTrimmed(position.openValMax, precision)
                // Both times are converted to Double and passed to formatDoubleSeconds with a full
                // date-time pattern.
                createTime.text = TimeUtils.formatDoubleSeconds(position.createTime.toDouble(), "yyyy-MM-dd HH:mm:ss")
                closeTime.text = TimeUtils.formatDoubleSeconds(position.flatTime.toDouble(), "yyyy-MM-dd HH:mm:ss")

                positionProfit.setOnClickListener { showTotalProfitDefinition(it) }
                tvOpenAvgPrice.setOnClickListener { showAvgPriceDefinition(it) }
            }
        }

        /**
         * Demo positions open the demo trading screen for the market, and others go to the market
         * through MainActivity.
         */
        private fun onMarketClick(position: PerpetualHistoryPosition, view: View) {
            if (viewModel!!.triggerCount.value == 3) {
                DemoTradingMainActivity.start(requireContext(), position.market)
            } else {
                MainActivity.jumpToPerpetualMarket(context, position.market)
            }
        }

        private fun showPositionFee(position: PerpetualHistoryPosition) {
            // Two counters are recorded before the share flow opens. The mode defaults to 1 when
            // triggerCount is null.
            MetricsUtil.recordCounter(788)
            MetricsUtil.recordUniqueCounter(789)
            PerpetualUtil.shareHistoryPosition(
                this@PerpetualHistoryPositionFragment,
                position,
                childFragmentManager,
                viewModel!!.triggerCount.value ?: 1
            )
        }

        /**
         * The overview screen receives the trading mode, with null treated as 1, alongside the
         * position.
         */
        private fun openPositionOverview(position: PerpetualHistoryPosition) {
            PerpetualHistoryPositionOverviewActivity.jump(
                context,
                position,
                viewModel!!.triggerCount.value ?: 1
            )
        }

        /**
         * The dialog title is the same in both modes; only the explanatory text changes for demo
         * mode.
         */
        private fun showTotalProfitDefinition(view: View) {
            val isDemoMode = viewModel!!.triggerCount.value == 3
            val description = if (isDemoMode) {
                context.getString(R.string.perpetual_history_total_profit_and_loss_description_v2)
            } else {
                context.getString(R.string.perpetual_total_profit_and_loss_description)
            }

            DialogUtil.showDefinitionDialogWithFastClickFilter(
                context,
                context.getString(R.string.perpetual_total_profit_and_loss),
                description
            )
        }

        private fun showAvgPriceDefinition(view: View) {
            DialogUtil.showDefinitionDialogWithFastClickFilter(
                context,
                context.getString(R.string.perpetual_position_open_avg_price_title),
                context.getString(R.string.perpetual_position_open_avg_price_description)
            )
        }

        private fun bindPriceTexts(
            binding: ItemPerpetualHistoryPositionBinding,
            type: Int,
            money: String?,
            stock: String?
        ) {
            // The average-price label is always in the money currency, whatever the market type.
            binding.tvOpenAvgPrice.text = context.getString(R.string.perpetual_position_average_price, money)

            // Type 1 labels profit and value in money and size in stock. Type 2 labels profit and
            // value in stock and size in contracts. Any other type leaves these labels untouched.
            if (type == 1) {
                binding.positionProfit.text =
                    context.getString(R.string.perpetual_total_profit_and_loss_with_unit, money)
                binding.positionOpen.text =
                    context.getString(R.string.perpetual_position_history_max_position, stock)
                binding.positionValueTitle.text =
                    context.getString(R.string.perpetual_position_history_max_value_with_unit, money)
            } else if (type == 2) {
                binding.positionProfit.text =
                    context.getString(R.string.perpetual_total_profit_and_loss_with_unit, stock)
                binding.positionOpen.text =
                    context.getString(R.string.perpetual_position_history_max_position,
                        context.getString(R.string.contract_unit))
                binding.positionValueTitle.text =
                    context.getString(R.string.perpetual_position_history_max_value_with_unit, stock)
            }
        }

        private fun bindSideTag(
            binding: ItemPerpetualHistoryPositionBinding,
            position: PerpetualHistoryPosition
        ) {
            // Side 2 shows the buy label on the positive color and side 1 shows sell on the
            // negative color. Any other value leaves the tag as it was.
            if (position.side == 2) {
                binding.tvSide.setText(R.string.perpetual_buy)
                binding.tvSide.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_positive)
            } else if (position.side == 1) {
                binding.tvSide.setText(R.string.perpetual_sell)
                binding.tvSide.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_negative)
            }
        }

        private fun bindProfit(
            binding: ItemPerpetualHistoryPositionBinding,
            position: PerpetualHistoryPosition,
            precision: Int
        ) {
            // The color comes from profitReal through profitColor, and the text uses the unit
            // precision computed in bindItem.
            binding.positionProfitValue.setTextColor(position.profitReal.profitColor(requireContext()))
            binding.positionProfitValue.text = DecimalUtils.truncateTrimmed(position.profitReal, precision)
        }
    }
}
