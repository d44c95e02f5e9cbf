/*
 * Lists perpetual deal records page by page, ten per request, using the filter held in the
 * activity-scoped order-list view model. A triggerCount of 3 sends requests to the demo-trading
 * endpoint, and any other value uses the regular one. A filter change or pull-to-refresh requests
 * page 1, and scrolling to the bottom requests the page after currentPage. Page 1 responses
 * replace the list and later pages are appended. The nested view holder formats each deal, using
 * the unit currency of its market's type.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualDealRecordBinding
import com.quarenia.trade.databinding.ItemPerpetualDealRecordBinding
import com.quarenia.trade.model.perpetual.PerpetualOrderDealItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.perpetual.getCurrencyPrecision
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualDealRecordFragment : BaseViewBindingFragment<FragmentPerpetualDealRecordBinding>() {
    private lateinit var viewModel: PerpetualOrderListViewModel
    /**
     * Set from the page number in each successful response, so the next load-more request follows
     * the last page the server returned.
     */
    private var currentPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = ViewModelProvider(requireActivity())[PerpetualOrderListViewModel::class.java]
        // Each new filter value reloads from page 1 under the view lifecycle, so the observation
        // ends with the view.
        vm.planStopFilter.observe(viewLifecycleOwner) { filter ->
            loadDeals(1, filter)
        }
        // loadDeals reads viewModel.triggerCount, so this field must be set before the first
        // loadDeals call below.
        viewModel = vm

        binding.dataRecyclerView.setup(object : SimpleLoadMoreRecyclerView.ViewHolderFactory<PerpetualOrderDealItem> {
            override fun createViewHolder(group: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualOrderDealItem> {
                val itemBinding = ItemPerpetualDealRecordBinding.inflate(layoutInflater, group, false)
                // triggerCount is read when each holder is created, and that holder keeps the
                // value for every row it binds later.
                return DealRecordViewHolder(requireContext(), itemBinding, vm.triggerCount.value ?: 1)
            }
        }, object : OnScrollToBottomListener() {
            override fun onReachBottom() {
                loadDeals(currentPage + 1, vm.planStopFilter.value)
            }

        })
        binding.dataRecyclerView.setEmptyView(binding.emptyText)
        binding.swipeRefreshLayout.setOnRefreshListener { loadDeals(1, vm.planStopFilter.value) }
        loadDeals(currentPage, vm.planStopFilter.value)
    }

    /**
     * Both endpoints take the same arguments: page, page size 10, optional market, side name, date
     * range and contract type.
     */
    private fun loadDeals(page: Int, filter: PerpetualOrderListViewModel.FilterModel2?) {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            // 3 = demo trading
            if (viewModel.triggerCount.value == 3) HttpRequestUtils.getApiService().fetchDemoTradingPerpetualTradeList(
                page,
                10,
                filter!!.marketOrNull,
                filter.sideName,
                filter.startDate,
                filter.endDate,
                filter.contractType
            ) else HttpRequestUtils.getApiService().fetchPerpetualTradeList(
                page,
                10,
                filter!!.marketOrNull,
                filter.sideName,
                filter.startDate,
                filter.endDate,
                filter.contractType
            ),
            object : CommonObserver<HttpResult<Page2<PerpetualOrderDealItem>>>() {
                // A response for page 1 replaces the rows and any later page is appended.
                // finishLoadMore receives the server's has-next flag so that scrolling stops once
                // the last page has arrived.
                override fun onSuccess(result: HttpResult<Page2<PerpetualOrderDealItem>>) {
                    val page = result.getData()
                    currentPage = page.currPage
                    if (page.currPage == 1) {
                        binding.dataRecyclerView.setData(page.data)
                    } else {
                        binding.dataRecyclerView.appendData(page.data)
                    }
                    binding.dataRecyclerView.finishLoadMore(page.isHasNext)
                }

                // Shows the server's error message as a toast. The rows already on screen are left
                // in place.
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.getMessage())
                }

                // Resets the list's load-more state and stops the refresh spinner so the next pull
                // or scroll can start a new request.
                override fun onFinish() {
                    super.onFinish()
                    binding.dataRecyclerView.onLoadMoreError()
                    binding.swipeRefreshLayout.setRefreshing(false)
                }
            })
    }
    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }
    private class DealRecordViewHolder(
        private val context: Context,
        private val binding: ItemPerpetualDealRecordBinding,
        // 3 = demo trading
        private val tradeType: Int
    ) :
        SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualOrderDealItem>(binding.getRoot()) {
        /**
         * The row's footer area is hidden while a load-more request is running.
         */
        override fun onFooterStateChanged(isLoading: Boolean, isLast: Boolean) {
            binding.loadMoreFooter.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
        }

        override fun bindItem(item: PerpetualOrderDealItem) {
            // Side 2 is buy with the positive colour and side 1 is sell with the negative colour.
            // Other values keep the previous binding's label.
            if (2 == item.side) {
                binding.sideText.setText(R.string.trade_type_buy)
                binding.sideText.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.color_positive))
            } else if (1 == item.side) {
                binding.sideText.setText(R.string.trade_type_sell)
                binding.sideText.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.color_negative))
            }

            binding.marketText.text = item.market

            // This lookup has no offline fallback, so tapping a market that appears only in the
            // offline list does nothing. Demo rows open the demo-trading screen and other rows
            // open the regular market screen.
            val perpetualMarketInfo =
                if (tradeType == 3)
                    PerpetualMarketUtils.demoMarketByName(item.market)
                else PerpetualMarketUtils.onlineMarketByName(item.market)
            binding.marketText.setOnSafeClick {
                perpetualMarketInfo?.let { info ->
                    if (tradeType == 3)
                        DemoTradingMainActivity.start(context, item.market)
                    else MainActivity.jumpToPerpetualMarket(context, item.market)
                }
            }

            binding.timeText.text = TimeUtils.formatSeconds(item.createTime, "yyyy-MM-dd HH:mm:ss")

            // This second lookup adds the offline fallback, so units and precision still come from
            // market data for delisted markets.
            val perpetualMarketInfo2 =
                if (tradeType == 3) PerpetualMarketUtils.demoMarketByName(item.market)
                else PerpetualMarketUtils.onlineMarketByName(item.market)?:PerpetualMarketUtils.offlineMarketByName(item.market)
            // With no market info, the row uses type 1 with empty currency names, eight price
            // decimals and eight turnover decimals.
            var type = 1
            var money = ""
            var priceDecimals = 8
            var stock = ""
            // Kept at 8 only when the market type is neither 1 nor 2, because both branches below
            // replace it.
            var currencyPrecision = 8
            perpetualMarketInfo2?.let {
                money = it.money
                priceDecimals = it.moneyPrec
                stock = it.stock
                type = it.type
            }
            binding.priceLabel.text = context.getString(
                R.string.deal_price_with_placeholder_short,
                money
            )

            // Type 1 shows the amount in stock and the turnover, fee and profit in money. Type 2
            // shows the amount in contract units and everything else in stock. Other types keep
            // the labels from the previous binding.
            when (type) {
                1 -> {
                    currencyPrecision = PerpetualAssetsManager.getPrecision(money)
                    binding.amountLabel.text = context.getString(
                        R.string.deal_amount_with_placeholder_short,
                        stock
                    )
                    binding.turnoverText.text = context.getString(
                        R.string.trade_transaction_turnover,
                        money
                    )
                    binding.feeLabel.text =
                        context.getString(R.string.deal_fee_with_placeholder, money)
                    binding.profitLabel.text =
                        context.getString(R.string.perpetual_position_real_profit, money)
                }

                2 -> {
                    currencyPrecision = PerpetualAssetsManager.getPrecision(stock)
                    binding.amountLabel.text = context.getString(
                        R.string.deal_amount_with_placeholder_short,
                        context.getString(R.string.contract_unit)
                    )
                    binding.turnoverText.text = context.getString(
                        R.string.trade_transaction_turnover,
                        stock
                    )
                    binding.feeLabel.text =
                        context.getString(R.string.deal_fee_with_placeholder, stock)
                    binding.profitLabel.text =
                        context.getString(R.string.perpetual_position_real_profit, stock)
                }
            }
            // Profit precision comes from the same currency as the profit label, and tradeType 3
            // asks for the demo precision.
            val profitPrecision = getCurrencyPrecision(
                if (type == 1) {
                    money
                } else {
                    stock
                },
                tradeType == 3
            )
            // The price is scaled to the market's money precision, for example eight places by
            // default, and then spaces and trailing zeros are removed.
            binding.priceText.text = DecimalUtils.toPlainScaled(item.price, priceDecimals).stripSpaces()
                .stripTrailingZeros()
            binding.amountText.text = DecimalUtils.truncateToEightDecimals(item.amount)
                .stripTrailingZeros()
            binding.dealStockText.text = DecimalUtils.truncateTrimmed(item.dealStock, currencyPrecision)
                .stripTrailingZeros()
            binding.dealProfitText.text = DecimalUtils.truncateTrimmed(item.dealProfit, profitPrecision)
                .stripTrailingZeros()
            binding.feeText.text = DecimalUtils.truncateToEightDecimals(item.dealFee)
                .stripTrailingZeros()

            // Role 2 is shown as Taker and every other value as Maker.
            binding.roleText.text = if (2 == item.role) "Taker" else "Maker"

            binding.dealTypeView.text = item.dealTypeText
        }
    }
}
