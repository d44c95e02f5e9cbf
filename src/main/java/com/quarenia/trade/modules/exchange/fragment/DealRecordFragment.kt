/*
 * Shows a paged list of completed trades filtered by a filter model shared at activity scope, and
 * opens a market's trade page when a row's market is tapped. Filter changes and pull-to-refresh
 * both restart at page 1 through resetAndReload, while reaching the list bottom asks for the page
 * after currentPage. Each response either replaces or extends the list, depending on the page
 * number the server reports, and its onFinish clears the refresh spinner. The inner view holder
 * reads market configuration to label, scale and tag each row, and falls back to raw values when
 * the market is unknown.
 */
package com.quarenia.trade.modules.exchange.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ItemTradeDealRecordBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithEmptyBinding
import com.quarenia.trade.model.exchange.DealRecordItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.exchange.viewmodel.OrderFilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class DealRecordFragment
    : BaseViewBindingFragment<LayoutSimpleListWithEmptyBinding>() {

    // ✅ 1) 共享 ViewModel（Activity 作用域）
    private val viewModel by activityViewModels<OrderFilterViewModel>()

    // ✅ 当前筛选状态（用于发请求）
    private val uiState: OrderFilterViewModel.FilterModel
        get() = viewModel.tradeTypeFilter.value!!

    // 当前分页页码
    private var currentPage = 1

    // ============================
    //   网络请求（使用 UiState）
    // ============================
    fun fetchDealRecords(page: Int) {
        // Every filter field is read fresh from uiState when the request is built, so a call made
        // after a filter change uses the new values; uiState throws if tradeTypeFilter holds null.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchDealRecordList(
                uiState.startDate.toString(),
                uiState.endDate.toString(),
                uiState.marketParam,
                uiState.tradeTypeParam,
                uiState.accountType,
                page,
                PAGE_SIZE
            ),
            object : CommonObserver<HttpResult<Page2<DealRecordItem>>>() {
                override fun onSuccess(result: HttpResult<Page2<DealRecordItem>>) {
                    // A response with null data changes neither the list nor currentPage.
                    val data = result.data ?: return
                    // currentPage follows the page the server reports, not the one requested, so a
                    // reply with currPage 3 makes the next bottom reach request page 4.
                    currentPage = data.currPage

                    // Page 1 replaces the whole list, which is how rows from a previous filter are
                    // dropped; any later page is appended to what is shown.
                    if (data.currPage == 1) {
                        binding.recyclerView.setData(data.data)
                    } else {
                        binding.recyclerView.appendData(data.data)
                    }

                    // isHasNext tells the list whether another bottom reach may load more pages.
                    binding.recyclerView.finishLoadMore(data.isHasNext)
                }

                override fun onFailure(error: ResponseError) {
                    // Failures only show a toast; the list and currentPage keep their previous
                    // values.
                    ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    binding.recyclerView.onLoadMoreError()
                    // The spinner is cleared whatever started the request: a swipe, a filter
                    // change or a bottom reach.
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        )
    }

    // ============================
    //  RecyclerView 初始化
    // ============================
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化 RecyclerView
        binding.recyclerView.setup(
            object : SimpleLoadMoreRecyclerView.ViewHolderFactory<DealRecordItem> {
                override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<DealRecordItem> {
                    val itemBinding = ItemTradeDealRecordBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                    // Each row gets the fragment's context, which it uses for string lookups and
                    // for opening the trade page on tap.
                    return DealRecordViewHolder(requireContext(), itemBinding)
                }
            },
            object : OnScrollToBottomListener() {
                override fun onReachBottom() {
                    // currentPage is not advanced here, only when a reply arrives, so this asks
                    // for the page after the last one the server confirmed.
                    fetchDealRecords(currentPage + 1)
                }
            }
        )

        // 配置空状态与下拉刷新
        binding.recyclerView.setEmptyView(binding.emptyText)
        binding.swipeRefreshLayout.setOnRefreshListener { resetAndReload() }

        // ✅ 2) 筛选条件变化 → 刷新列表
        viewModel.tradeTypeFilter.observe(viewLifecycleOwner) {
            // Every new filter value restarts at page 1. This observer is the only fetch set up in
            // onViewCreated, so the first load comes from it when tradeTypeFilter already holds a
            // value.
            resetAndReload()
        }
    }

    // ============================
    //  ViewHolder
    // ============================
    inner class DealRecordViewHolder(
        private val context: Context,
        private val binding: ItemTradeDealRecordBinding
    ) : SimpleLoadMoreRecyclerView.ItemViewHolder<DealRecordItem>(binding.root) {

        /**
         * Rows are recycled, so both market branches below must set every market-dependent view,
         * or text from a previous row would stay visible.
         */
        override fun bindItem(item: DealRecordItem) =
            with(binding) {
                // 1️⃣ 买/卖标签
                val colorResId: Int
                // Any type other than exactly "buy", including null or a different letter case, is
                // shown as a sell with the negative colour.
                if ("buy" == item.type) {
                    tvTradeType.setText(R.string.trade_type_buy)
                    colorResId = R.color.color_positive
                } else {
                    tvTradeType.setText(R.string.trade_type_sell)
                    colorResId = R.color.color_negative
                }
                // The tint is set on every bind, because a recycled view keeps the colour of its
                // previous row.
                tvTradeType.backgroundTintList =
                    androidx.core.content.ContextCompat.getColorStateList(
                        tvTradeType.context, colorResId
                    )

                // 2️⃣ 时间
                tvTime.text =
                    TimeUtils.formatSeconds(item.createTime, "yyyy-MM-dd HH:mm:ss")

                // 3️⃣ 市场 & 精度信息
                val market = MarketConfigUtils.getMarketInfo(item.market)
                    ?: MarketConfigUtils.getOfflineMarketInfo(item.market)

                // Live market info is preferred and offline info is the fallback; the else branch
                // with the raw market name runs only when both lookups return null.
                if (market != null) {
                    tvMarket.text = context.getString(
                        R.string.trade_pair_with_placeholders,
                        market.sellAssetType,
                        market.buyAssetType
                    )

                    // 杠杆标识
                    if (item.accountId > 0 && MarginUtils.hasMarketType(item.market)) {
                        // The tag needs a margin account (accountId above zero), a margin market
                        // of that type and a leverage above zero; leverage 5 fills the margin
                        // string with "5", and any missing condition hides the view.
                        val marginMarket = MarginUtils.findMarketByType(item.market)
                        if (marginMarket != null && marginMarket.leverage > 0) {
                            tvMargin.text = tvMargin.context.getString(
                                R.string.margin_with_placeholder,
                                marginMarket.leverage.toString()
                            )
                            tvMargin.visibility = View.VISIBLE
                        } else {
                            tvMargin.visibility = View.GONE
                        }
                    } else {
                        tvMargin.visibility = View.GONE
                    }

                    // 成交价格 label
                    tvDealPriceLabel.text = context.getString(
                        R.string.deal_price_with_placeholder,
                        market.buyAssetType
                    )

                    // 成交数量 label
                    tvDealAmountLabel.text = context.getString(
                        R.string.deal_amount_with_placeholder,
                        market.sellAssetType
                    )

                    // 总价 label
                    tvDealValueLabel.text = context.getString(
                        R.string.deal_value_with_placeholder,
                        market.buyAssetType
                    )

                    // 手续费 label
                    tvFeeLabel.text = context.getString(
                        R.string.deal_fee_with_placeholder,
                        item.feeAsset
                    )

                    // 4️⃣ 价格数量信息（价格精度按市场重新查询）
                    val priceMarket = MarketConfigUtils.getMarketInfo(item.market)
                        ?: MarketConfigUtils.getOfflineMarketInfo(item.market)
                    // Price is scaled to the buy asset's decimal places from the market info; the
                    // 8-place branch applies only if this repeated lookup returns null.
                    if (priceMarket != null) {
                        tvDealPrice.text =
                            DecimalUtils.toPlainScaled(item.price, priceMarket.buyAssetTypePlaces).stripSpaces()
                    } else {
                        tvDealPrice.text =
                            DecimalUtils.toPlainScaled(
                                item.price,
                                8
                            ).stripSpaces()
                    }

                    // 成交数量
                    tvDealAmount.text = DecimalUtils.truncateToEightDecimals(item.amount)

                    // 角色
                    tvRoleType.text = item.role

                    // 总价
                    tvDealValue.text = DecimalUtils.truncateTrimmed(item.dealMoney, market.buyAssetTypePlaces)

                    // 手续费
                    tvFee.text = DecimalUtils.truncateToEightDecimals(item.fee)
                } else {
                    // With no market info, the raw market name is shown and market-dependent
                    // fields are cleared or use default precision.
                    tvMarket.text = item.market
                    tvMargin.visibility = View.GONE
                    // These labels name the market's assets, so they are blanked rather than left
                    // showing a recycled row's text; the fee label still works because it only
                    // needs feeAsset.
                    tvDealPriceLabel.text = ""
                    tvDealAmountLabel.text = ""
                    tvDealValueLabel.text = ""
                    tvFeeLabel.text = context.getString(
                        R.string.deal_fee_with_placeholder,
                        item.feeAsset
                    )
                    // Price falls back to 8 places; amount, role and fee are set the same way as
                    // in the known-market branch.
                    tvDealPrice.text = DecimalUtils.toPlainScaled(item.price, 8).stripSpaces()
                    tvDealAmount.text = DecimalUtils.truncateToEightDecimals(item.amount)
                    tvRoleType.text = item.role
                    // Total value needs the market's decimal places, so it is left empty.
                    tvDealValue.text = ""
                    tvFee.text = DecimalUtils.truncateToEightDecimals(item.fee)
                }

                // 5️⃣ 点击事件
                tvMarket.setOnSafeClick {
                    // Only live market info opens the trade page, so a market known only from
                    // offline info does nothing on tap; the filter is read at tap time, not at
                    // bind time.
                    val infoItem = MarketConfigUtils.getMarketInfo(item.market)
                    if (infoItem != null) {
                        // When the filter shows all trade types the page opens on the buy side,
                        // otherwise on the filtered side; an "all" account filter is sent as
                        // account type 0.
                        val lastTradeSide =
                            if (uiState.isTradeTypeAll) "buy" else uiState.tradeType
                        val accountType =
                            if (uiState.isAccountTypeAll) 0 else uiState.accountType
                        MainActivity.jumpToTrade(
                            context,
                            infoItem,
                            lastTradeSide,
                            accountType
                        )
                    }
                }
            }
    }

    // ============================
    //   私有工具方法
    // ============================
    private fun resetAndReload() {
        // Page 1 is set before fetching so that the reply replaces the list; currentPage is then
        // overwritten with the page the server reports.
        currentPage = 1
        fetchDealRecords(currentPage)
    }


    companion object {
        /**
         * Rows requested per page; the server's isHasNext, not this size, decides whether loading
         * continues.
         */
        private const val PAGE_SIZE = 100
    }
}
