/*
 * Shows a paged list of the margin additions and removals recorded for one perpetual position,
 * read from the position info passed in the fragment arguments. onViewCreated wires the list's
 * item factory, bottom-scroll paging and pull-to-refresh, then loads the first page. fetchPage
 * picks the demo or live endpoint and feeds each response into the list. currentPage is the paging
 * state these share: it follows the page number the server reports, so scrolling asks for the next
 * page and refresh restarts at page 1. AdjustMarginViewHolder formats each record and hides the
 * settlement and liquidation price rows for demo positions.
 */
package com.quarenia.trade.modules.perpetual.positiondetail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualAdjustMarginBinding
import com.quarenia.trade.databinding.ItemPerpetualAdjustMarginBinding
import com.quarenia.trade.model.perpetual.PerpetualPositionDetail
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualAdjustMarginFragment : BaseViewBindingFragment<FragmentPerpetualAdjustMarginBinding>() {
    /**
     * Set in onCreate from the arguments bundle, so it may only be read after onCreate; a missing
     * entry fails there through the non-null assertion.
     */
    private lateinit var positionInfo: PerpetualPositionDetailInfo
    /**
     * Last page the server confirmed, starting at 1; e.g. after pages 1 and 2 have loaded it is 2,
     * and the next bottom scroll requests page 3.
     */
    private var currentPage = 1

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one the caller used to put the PerpetualPositionDetailInfo into
        // the arguments.
        positionInfo = requireArguments().getParcelable("extra_perpetual_position_detail_info")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.marginAdjustList.setup(object : SimpleLoadMoreRecyclerView.ViewHolderFactory<PerpetualPositionDetail> {
            override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualPositionDetail> {
                val itemView = ItemPerpetualAdjustMarginBinding.inflate(layoutInflater, parent, false)
                return AdjustMarginViewHolder(itemView)
            }
        }, object : OnScrollToBottomListener() {
            override fun onReachBottom() {
                // Requests the page after the last confirmed one; currentPage itself only changes
                // once a response arrives.
                fetchPage(currentPage + 1)
            }
        })
        binding.marginAdjustList.setEmptyView(binding.emptyText)

        // Refresh reloads page 1, and the success handler then replaces the list rather than
        // appending to it.
        binding.refreshLayout.setOnRefreshListener { fetchPage(1) }

        // Loads the page held in currentPage, which is 1 for a newly created fragment.
        fetchPage(currentPage)
    }

    private fun fetchPage(page: Int) {
        // Transaction type 3 is a demo trading position; pages hold 10 records
        val observable = if (positionInfo.perpetualTransactionType == 3) {
            HttpRequestUtils.getApiService().fetchDemoTradingPerpetualAddSubMargin(
                positionInfo.positionId,
                page,
                10
            )
        } else {
            HttpRequestUtils.getApiService().fetchPerpetualAddSubMargin(
                positionInfo.positionId,
                page,
                10
            )
        }
        HttpRequestUtils.subscribeUntilDestroyView(this, observable, object : CommonObserver<HttpResult<Page2<PerpetualPositionDetail>>>() {
            override fun onSuccess(response: HttpResult<Page2<PerpetualPositionDetail>>) {
                val result = response.data
                // Takes the page number from the response rather than from the request, so the
                // next scroll continues from what the server actually returned.
                currentPage = result.currPage

                // Page 1 replaces the whole list, on first load or on refresh; every later page is
                // appended after the rows already shown.
                if (result.currPage == 1) {
                    binding.marginAdjustList.setData(result.data)
                } else {
                    binding.marginAdjustList.appendData(result.data)
                }

                // Hands the server's has-next flag to the list so it can continue or end paging.
                binding.marginAdjustList.finishLoadMore(result.isHasNext)
            }

            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
            }

            // Clears the list's load-more state and stops the refresh indicator when the request
            // ends.
            override fun onFinish() {
                binding.marginAdjustList.onLoadMoreError()
                binding.refreshLayout.setRefreshing(false)
            }
        })

    }

    private inner class AdjustMarginViewHolder(private val binding: ItemPerpetualAdjustMarginBinding) :
        SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualPositionDetail>(binding.root) {

        override fun bindItem(item: PerpetualPositionDetail) {
            // Demo positions hide both price rows and label the margin figure as occupied margin
            // instead of margin balance.
            val isDemo = positionInfo.perpetualTransactionType == 3

            binding.tvType.text = item.type
            binding.tvTime.text = TimeUtils.formatSeconds(item.createTime, "yyyy-MM-dd HH:mm:ss")
            binding.tvLeverage.text = getString(R.string.perpetual_margin_leverage, item.leverage)
            if (isDemo) {
                binding.tvTitle9.isVisible = false
                binding.tvSettlementAssetPrice.isVisible = false
            } else {
                binding.tvTitle9.text = getString(R.string.perpetual_position_settle_price_with_unit, positionInfo.money)
                // A settle price whose signum is 0, such as "0" or "0.00", shows the double-dash
                // placeholder instead of a zero.
                binding.tvSettlementAssetPrice.text = if (DecimalUtils.signum(item.settlePrice) == 0) {
                    getString(R.string.double_dash_placeholder)
                } else {
                    item.settlePrice.stripSpaces()
                }
            }
            binding.tvTitle7.text = getString(R.string.perpetual_position_detail_margin_change_with_unit, positionInfo.asset)
            // Only positive changes get an explicit "+". Negative values keep their own minus sign
            // and zero stays unsigned, so a dealMargin of 1.5 shows with a leading "+".
            binding.tvMarginChange.text = if (DecimalUtils.signum(item.dealMargin) > 0) {
                "+${DecimalUtils.truncateToEightDecimals(item.dealMargin)}"
            } else {
                DecimalUtils.truncateToEightDecimals(item.dealMargin)
            }
            binding.tvTitle5.text = if (isDemo) {
                getString(R.string.occupied_margin_with_unit, positionInfo.asset)
            } else {
                getString(R.string.perpetual_position_detail_margin_balance_with_unit, positionInfo.asset)
            }
            binding.tvInitialMargin.text = DecimalUtils.truncateToEightDecimals(item.marginAmount)

            // Demo positions look up only the demo market list. Live ones try online markets first
            // and fall back to offline ones; the result may still be null.
            val perpetualMarketInfo = if (isDemo) {
                PerpetualMarketUtils.demoMarketByName(positionInfo.market)
            } else {
                PerpetualMarketUtils.onlineMarketByName(positionInfo.market)
                    ?: PerpetualMarketUtils.offlineMarketByName(positionInfo.market)
            }
            if (isDemo) {
                binding.tvTitle3.isVisible = false
                binding.tvLiquidationPrice.isVisible = false
            } else {
                // The unit falls back to the position's own money when no market was found.
                binding.tvTitle3.text = getString(
                    R.string.perpetual_position_liq_price_with_unit,
                    perpetualMarketInfo?.money ?: positionInfo.money
                )
                // Server values equal to the localized placeholder or infinity strings are shown
                // as they are. Any other value is truncated to the market's money precision, e.g.
                // 27123.456789 with moneyPrec 2 gives 27123.45.
                val liquidationPrice = when (item.liqPrice) {
                    getString(R.string.double_dash_placeholder),
                    getString(R.string.positive_infinity) -> {
                        item.liqPrice
                    }

                    else -> {
                        // Uses 8 decimals when no market info is available.
                        val moneyPrec = perpetualMarketInfo?.let { it.moneyPrec } ?: 8
                        DecimalUtils.truncateTrimmed(item.liqPrice, moneyPrec).stripSpaces()
                    }
                }
                binding.tvLiquidationPrice.text = liquidationPrice
            }
        }
    }
}
