/*
 * Drives the order section of the plan detail screen. It has a paged order list inside a scroll
 * view and a price chart of the plan's order slices. The activity calls setBuyAmount and
 * setPlanDetail after each detail response, and reload to fetch the chart data and page 1 again.
 * Scrolling to the bottom requests later pages through the same loadOrderPage. pageIndex, loading
 * and loadEnabled are shared between the scroll listener and that request's callbacks. The chart
 * is built lazily, and its marker fills a floating data panel with the values of the selected
 * point.
 */
package com.quarenia.trade.modules.strategy.autoinvest.detail.controller

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.IncludeAutoInvestDetailOrderListBinding
import com.quarenia.trade.databinding.ItemAutoInvestOrderBinding
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanDetail
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanOrder
import com.quarenia.trade.modules.strategy.autoinvest.detail.AutoInvestDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.linechart.DefaultLineChartMarkerView
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.utils.toast.ToastUtils

class OrderListController(
    private val activity: AutoInvestDetailActivity,
    private val binding: IncludeAutoInvestDetailOrderListBinding,
    private val planId: Long,
) {

    /**
     * Created on first use, either by setPlanDetail or by the first non-empty slice response.
     */
    private val chart by lazy { createChart() }
    /**
     * One-based and of size 10. It is advanced before a request and corrected from the response or
     * after a failure.
     */
    private var pageIndex = 1
    /**
     * Mirrors the last page's has-next flag and stops further scroll-triggered loads once it is
     * false.
     */
    private var loadEnabled = true
    /**
     * Set while a page request is in flight so repeated scroll events cannot start overlapping
     * requests.
     */
    private var loading = false
    private var planDetail: AutoInvestPlanDetail? = null

    init {
        with(binding.rvOrderList) {
            setup(
                object : SimpleLoadMoreRecyclerView.ViewHolderFactory<AutoInvestPlanOrder> {
                    override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<AutoInvestPlanOrder> {
                        val itemBinding = ItemAutoInvestOrderBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false,
                        )
                        return OrderViewHolder(itemBinding)
                    }
                },
                OrderListLoadMore(),
            )
            setEmptyView(binding.flEmpty)
        }
        with(binding.root) {
            // Load the next page once scrolled down to the bottom of the content
            setOnScrollChangeListener { _: NestedScrollView?,
                                        _: Int,
                                        scrollY: Int,
                                        _: Int,
                                        oldScrollY: Int,
                                ->
                val view = getChildAt(0)
                // The bottom is reached when the content height fits within the viewport height
                // plus scrollY. For example, content 2000, viewport 800 and scrollY 1200 gives
                // 2000 <= 2000. Only downward scrolls count.
                if (view.height <= height + scrollY && scrollY > oldScrollY && loadEnabled && !loading) {
                    pageIndex++
                    loadOrderPage()
                }
            }
        }
    }

    private fun createChart(): PriceChartController {
        val markView = DefaultLineChartMarkerView(
            activity,
            binding.linechartOrderList,
            onSideChanged = { right ->
                val params = binding.llChartData.layoutParams as FrameLayout.LayoutParams
                val gravity = if (right) Gravity.RIGHT else Gravity.LEFT
                if (gravity != params.gravity) {
                    // The layout params are reassigned only when the side actually changes, which
                    // avoids a relayout on every marker move.
                    params.gravity = gravity
                    binding.llChartData.layoutParams = params
                }
            },
            onEntryRefresh = { entry ->
                val strings = entry.data as Array<String>
                binding.tvTime.text =
                    TimeUtils.formatSecondsString(strings[0], "yyyy-MM-dd HH:mm:ss")
                binding.tvVolumeValue.text = roundDown(strings[1], 2)
                binding.tvBuyAmountValue.text = strings[2]
                val places = planDetail?.let {
                    // The market key is the two asset codes joined, for example "BTC" + "USDT"
                    // gives "BTCUSDT". Without a plan detail or market info the price keeps 8
                    // decimal places.
                    MarketConfigUtils.getMarketInfo(it.targetAsset + it.sourceAsset)
                }?.buyAssetTypePlaces ?: 8
                binding.tvAveragePriceValue.text = roundDown(strings[3], places).stripSpaces()
            },
            onSelectionChanged = {
                AppExecutors.postToMainDelayed({
                    // Showing or hiding the data panel is posted 100 ms later rather than applied
                    // straight away.
                    binding.llChartData.visibility = if (it) View.VISIBLE else View.GONE
                }, 100)
            },
        )
        return PriceChartController(activity, binding.linechartOrderList, markView)
    }

    fun setPlanDetail(planDetail: AutoInvestPlanDetail?) {
        this.planDetail = planDetail
        // Draws the plan's target average price as limit lines on the chart.
        chart.addAverageLimitLines(planDetail!!.targetAvgPrice)
    }

    fun setBuyAmount(buyAmount: String) {
        binding.tvBuyAmountLabel.text = activity.getString(R.string.buy_amount_with_placeholder, buyAmount)
    }

    fun reload() {
        // Resetting to page 1 makes the next successful response replace the list instead of
        // appending to it.
        pageIndex = 1
        loadOrdersSlice()
        loadOrderPage()
    }

    private fun loadOrderPage() {
        loading = true
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().fetchAutoInvestPlanOrderList(planId, pageIndex, 10),
            object : CommonObserver<HttpResult<Page<AutoInvestPlanOrder>>>() {
                override fun onSuccess(result: HttpResult<Page<AutoInvestPlanOrder>>) {
                    val page = result.data
                    // The server's currPage overrides the local index. Page 1 replaces the list
                    // contents and any later page is appended.
                    if (page != null) {
                        pageIndex = page.currPage
                        if (page.currPage == 1) {
                            binding.rvOrderList.setData(page.data)
                        } else {
                            binding.rvOrderList.appendData(page.data)
                        }
                        loadEnabled = page.isHasNext
                    }
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils.showDefault(e.message)
                    // Steps back so the next bottom scroll asks for the same page again. A failed
                    // page 3 returns the index to 2, and the next scroll requests 3 once more.
                    // Page 1 stays at 1.
                    if (pageIndex > 1) pageIndex--
                }

                override fun onFinish() {
                    // Runs after success or failure, so loading is always cleared and the next
                    // bottom scroll can request again.
                    loading = false
                    binding.rvOrderList.onLoadMoreError()
                }
            },
        )
    }

    private fun loadOrdersSlice() {
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().fetchAutoInvestPlanOrdersSlice(planId),
            object : CommonObserver<HttpResult<List<Array<String>>>>() {
                override fun onSuccess(result: HttpResult<List<Array<String>>>) {
                    // The chart area is shown only when slices came back, and the chart receives a
                    // mutable copy of the list.
                    binding.flChart.visibility =
                        if (result.data.isNotEmpty()) {
                            chart.setChartData(result.data.toMutableList())
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils.showDefault(e.message)
                    binding.flChart.visibility = View.GONE
                }

                override fun onFinish() {
                    // After every slice response the data panel is hidden until a new chart
                    // selection shows it through onSelectionChanged.
                    binding.llChartData.visibility = View.GONE
                }
            },
        )
    }

    class OrderListLoadMore : OnScrollToBottomListener() {
        override fun onReachBottom() {
        }
    }

    /**
     * Declared inner so it can use the activity for strings. It applies the same rounding rules as
     * the chart marker.
     */
    private inner class OrderViewHolder(
        private val binding: ItemAutoInvestOrderBinding,
    ) : SimpleLoadMoreRecyclerView.ItemViewHolder<AutoInvestPlanOrder>(binding.root) {

        override fun bindItem(item: AutoInvestPlanOrder) {
            // The volume is rounded down to 2 decimals. The average price uses the market's buy
            // precision, or 8 decimals when the market is unknown.
            binding.volumeValue.text = roundDown(item.sourceAssetTradedAmount, 2)
            binding.buyAmountLabel.text =
                activity.getString(R.string.buy_amount_with_placeholder, item.targetAsset)
            binding.buyAmountValue.text = item.targetAssetTradedAmount
            val places = MarketConfigUtils.getMarketInfo(item.targetAsset + item.sourceAsset)
                ?.buyAssetTypePlaces ?: 8
            binding.averagePriceValue.text = roundDown(item.targetAssetAvgPrice, places).stripSpaces()
            binding.feeLabel.text = activity.getString(R.string.deal_fee_with_placeholder, item.feeAsset)
            binding.feeValue.text = item.feeAmount
            // effectedAt is taken as seconds and shown as local date and time.
            binding.timeText.text = TimeUtils.formatSeconds(item.effectedAt, "yyyy-MM-dd HH:mm:ss")
        }
    }
}
