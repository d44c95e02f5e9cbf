/*
 * Shows a paged list of the size increases and decreases recorded for one perpetual position,
 * using the position info passed in the fragment arguments. Paging works as in the margin list:
 * onViewCreated sets up the list, bottom-scroll and refresh listeners, and fetchPage loads demo or
 * live records 10 at a time. currentPage follows the page the server reports, so refresh restarts
 * at 1 and scrolling moves one page on. AdjustPositionViewHolder formats each record. It converts
 * the size change into the user's chosen amount unit, colours the realized profit and hides the
 * liquidation price for demo positions.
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
import com.quarenia.trade.databinding.FragmentPerpetualAdjustPositionBinding
import com.quarenia.trade.databinding.ItemPerpetualAdjustPositionBinding
import com.quarenia.trade.model.perpetual.PerpetualPositionDetail
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.perpetual.getCurrencyPrecision
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualAdjustPositionFragment : BaseViewBindingFragment<FragmentPerpetualAdjustPositionBinding>() {
    /**
     * Read from the arguments in onCreate; the fetch and bind code depend on it being set first.
     */
    private lateinit var positionInfo: PerpetualPositionDetailInfo
    /**
     * Last page number reported by the server, starting at 1, used to request the next page on
     * scroll.
     */
    private var currentPage = 1

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        positionInfo = requireArguments().getParcelable("extra_perpetual_position_detail_info")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.positionAdjustList.setup(object : SimpleLoadMoreRecyclerView.ViewHolderFactory<PerpetualPositionDetail> {
            override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualPositionDetail> {
                val itemView = ItemPerpetualAdjustPositionBinding.inflate(layoutInflater, parent, false)
                return AdjustPositionViewHolder(itemView)
            }
        }, object : OnScrollToBottomListener() {
            override fun onReachBottom() {
                // Requests the page after the last confirmed one; currentPage moves only when the
                // response arrives.
                fetchPage(currentPage + 1)
            }
        })
        binding.positionAdjustList.setEmptyView(binding.emptyText)

        // Refresh asks for page 1, which the success handler treats as a full replacement of the
        // list.
        binding.refreshLayout.setOnRefreshListener { fetchPage(1) }

        fetchPage(currentPage)
    }

    private fun fetchPage(page: Int) {
        // Transaction type 3 is a demo trading position; pages hold 10 records
        val observable = if (positionInfo.perpetualTransactionType == 3) {
            HttpRequestUtils.getApiService().fetchDemoTradingPerpetualAddSubPosition(
                positionInfo.positionId,
                page,
                10
            )
        } else {
            HttpRequestUtils.getApiService().fetchPerpetualAddSubPosition(
                positionInfo.positionId,
                page,
                10
            )
        }

        HttpRequestUtils.subscribeUntilDestroyView(this, observable, object : CommonObserver<HttpResult<Page2<PerpetualPositionDetail>>>() {
            override fun onSuccess(response: HttpResult<Page2<PerpetualPositionDetail>>) {
                val result = response.data
                // Stores the server's page number, not the requested one, as the base for the next
                // scroll.
                currentPage = result.currPage

                // Page 1 resets the list; any other page is appended below the rows already
                // loaded.
                if (result.currPage == 1) {
                    binding.positionAdjustList.setData(result.data)
                } else {
                    binding.positionAdjustList.appendData(result.data)
                }

                binding.positionAdjustList.finishLoadMore(result.isHasNext)
            }

            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
            }

            // Clears the list's load-more state and the refresh indicator when the request ends.
            override fun onFinish() {
                binding.positionAdjustList.onLoadMoreError()
                binding.refreshLayout.setRefreshing(false)
            }
        })
    }

    private inner class AdjustPositionViewHolder(private val binding: ItemPerpetualAdjustPositionBinding) :
        SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualPositionDetail>(binding.root) {

        override fun bindItem(item: PerpetualPositionDetail) {
            binding.tvType.text = item.type
            binding.tvTime.text = TimeUtils.formatSeconds(item.createTime, "yyyy-MM-dd HH:mm:ss")
            binding.tvLeverage.text = getString(R.string.perpetual_margin_leverage, item.leverage)
            // The amount column title uses the unit name carried in the position info.
            binding.tvPositionAdjustTitle1.text = getString(R.string.amount_with_placeholder, positionInfo.amountUnit)

            // Demo positions search only demo markets; live ones try online markets, then offline,
            // and may end up with null.
            val perpetualMarketInfo = when (positionInfo.perpetualTransactionType) {
                3 -> PerpetualMarketUtils.demoMarketByName(positionInfo.market)
                else -> PerpetualMarketUtils.onlineMarketByName(positionInfo.market)
                    ?: PerpetualMarketUtils.offlineMarketByName(positionInfo.market)
            }
            // Market type 1 converts the size into money, other markets into stock
            val positionSize = perpetualMarketInfo?.let {
                // Each branch first checks the unit setting; when it returns true, the raw change
                // is shown, truncated to eight decimals.
                return@let if (it.type == 1) {
                    if (PerpetualAmountUnitSettings.getAmountUnit(true)) {
                        DecimalUtils.truncateToEightDecimals(item.change)
                    } else {
                        // Type-1 markets show change × price in money precision, e.g. change 2 at
                        // price 30000 gives 60000.
                        val positionSizeCalc = DecimalUtils.multiply2(item.change, item.price).toPlainString()
                        DecimalUtils.truncateTrimmed(positionSizeCalc, it.moneyPrec)
                    }
                } else {
                    if (PerpetualAmountUnitSettings.getAmountUnit(false)) {
                        DecimalUtils.truncateToEightDecimals(item.change)
                    } else {
                        // Other markets show change × multiplier ÷ price in stock precision, e.g.
                        // change 100, multiplier 1 and price 50000 give 0.002.
                        val positionSizeCalc = DecimalUtils.divide(
                            DecimalUtils.multiply2(item.change, it.multiplier).toPlainString(),
                            item.price
                        ).toPlainString()
                        DecimalUtils.truncateTrimmed(positionSizeCalc, it.stockPrec)
                    }
                }
            } ?: DecimalUtils.truncateToEightDecimals(item.change)
            binding.tvPositionSize.text = positionSize
            binding.tvTitle7.text = getString(R.string.perpetual_position_detail_margin_change_with_unit, positionInfo.asset)
            // Positive margin changes get a leading "+"; negative ones keep their minus sign and
            // zero is shown unsigned.
            binding.tvMarginChange.text = if (DecimalUtils.signum(item.dealMargin) > 0) {
                "+${DecimalUtils.truncateToEightDecimals(item.dealMargin)}"
            } else {
                DecimalUtils.truncateToEightDecimals(item.dealMargin)
            }

            val isDemo = positionInfo.perpetualTransactionType == 3
            // Demo positions label the margin figure as occupied margin, live ones as margin
            // balance.
            binding.tvTitle5.text = if (isDemo) {
                getString(R.string.occupied_margin_with_unit, positionInfo.asset)
            } else {
                getString(R.string.perpetual_position_detail_margin_balance_with_unit, positionInfo.asset)
            }
            binding.tvInitialMargin.text = DecimalUtils.truncateToEightDecimals(item.marginAmount)
            binding.tvTitle3.text = getString(R.string.perpetual_position_real_profit, positionInfo.asset)
            binding.tvRealizedPnl.run {
                // Realized profit is truncated to the precision returned for the position's asset
                // and the demo flag. Its text colour comes from getValueColor applied to the same
                // value.
                text = DecimalUtils.truncateTrimmed(item.profitReal, getCurrencyPrecision(positionInfo.asset, isDemo))
                setTextColor(item.profitReal.getValueColor(requireContext()))
            }

            // Demo positions hide the liquidation price row entirely.
            if (isDemo) {
                binding.tvTitle4.isVisible = false
                binding.tvLiquidationPrice.isVisible = false
            } else {
                binding.tvTitle4.text = getString(
                    R.string.perpetual_position_liq_price_with_unit,
                    perpetualMarketInfo?.money ?: positionInfo.money
                )
                // Placeholder or infinity strings from the server are shown unchanged. Other
                // prices are truncated to the market's money precision, or to 8 decimals when no
                // market was found.
                val liquidationPrice = when (item.liqPrice) {
                    getString(R.string.double_dash_placeholder),
                    getString(R.string.positive_infinity) -> {
                        item.liqPrice
                    }

                    else -> {
                        val moneyPrec = perpetualMarketInfo?.let { it.moneyPrec } ?: 8
                        DecimalUtils.truncateTrimmed(item.liqPrice, moneyPrec).stripSpaces()
                    }
                }
                binding.tvLiquidationPrice.text = liquidationPrice
            }
        }
    }
}
