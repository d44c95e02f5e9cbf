/*
 * Shows the forced-liquidation orders for the perpetual market held in the activity-wide
 * PerpetualMarketInfoViewModel, either as the live list or as a finished list limited to a range
 * of days. A Compose header (LiquidationInfoScreen) and this fragment share one
 * LiquidationInfoViewModel, whose finished-tab and time-range LiveData trigger reloads here.
 * Orders are requested ten per page from one of two API families, chosen by
 * marketInfoViewModel.page, and rendered in a SimpleLoadMoreRecyclerView through
 * LiquidationOrderHolder. Reaching the bottom of the root scroll container loads the next page,
 * with page, hasMore and loading shared between the scroll listener and the request callbacks.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualMarketTabInfoBinding
import com.quarenia.trade.databinding.ItemPerpetualLiquidationOrderBinding
import com.quarenia.trade.model.perpetual.PerpetualBurstOrder
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.liquidationinfo.LiquidationInfoScreen
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.LiquidationInfoViewModel
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.LiquidationInfoViewModelFactory
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

class ForcedLiquidationFragment : BaseViewBindingFragment<FragmentPerpetualMarketTabInfoBinding>() {

    private val marketInfoViewModel: PerpetualMarketInfoViewModel by activityViewModels()
    /**
     * Lazy, so it is built on first use, when the activity view model may already hold a market
     * name; ViewModelProvider(this) scopes it to this fragment.
     */
    private val liquidationViewModel: LiquidationInfoViewModel by lazy { createLiquidationViewModel() }

    private var marketInfo: PerpetualMarketInfo? = null
    /**
     * Kept as Compose state so the composed content recomposes when the symbol changes; an empty
     * value shows the spinner.
     */
    private val symbolState = mutableStateOf("")
    private val symbol get() = symbolState.value

    /**
     * One-based page of the current request; it is advanced before a load-more and moved back on
     * failure.
     */
    private var page: Int = 1
    /**
     * True selects the finished list, false the live list; finished is the default until
     * finishedTabLive reports otherwise.
     */
    private var finished = true
    private var days = 7
    /**
     * Set from the last response's isHasNext; together with loading it gates scroll-triggered
     * requests.
     */
    private var hasMore = true
    private var loading = false

    /**
     * Binds one PerpetualBurstOrder row, reading precision, type and stock from the fragment's
     * current marketInfo.
     */
    inner class LiquidationOrderHolder(
        private val context: Context, private val binding: ItemPerpetualLiquidationOrderBinding
    ) : SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualBurstOrder>(binding.root) {

        /**
         * mutate() gives this row its own drawable before the 0.5dp divider-colored stroke is
         * applied, so drawables sharing the same resource state are not restyled.
         */
        init {
            val root = binding.root
            if (root.background is GradientDrawable) {
                (root.background.mutate() as GradientDrawable).setStroke(
                    DensityUtils.dp2px(context, 0.5f),
                    ContextCompat.getColor(context, R.color.color_divider_line)
                )
            }
        }

        override fun bindItem(data: PerpetualBurstOrder) {
            // createTime is in seconds and is formatted as a full date and time.
            binding.time.text = TimeUtils.formatSecondsString(data.createTime!!, "yyyy-MM-dd HH:mm:ss")

            // side: 2 = buy, 1 = sell
            when (data.side) {
                // Side values other than 1 or 2 leave the side text and color as they were.
                2 -> {
                    binding.side.setText(R.string.perpetual_force_flat_order_buy)
                    binding.side.setTextColor(
                        ContextCompat.getColor(context, R.color.color_positive)
                    )
                }

                1 -> {
                    binding.side.setText(R.string.perpetual_force_flat_order_sell)
                    binding.side.setTextColor(
                        ContextCompat.getColor(context, R.color.color_negative)
                    )
                }
            }

            // The price is rounded to the market's moneyPrec, or to 0 decimals while marketInfo is
            // null.
            binding.transactionPrice.text = DecimalUtils.formatNumber(
                DecimalUtils.withPrecision(data.price, marketInfo?.moneyPrec ?: 0)
            )

            // type 1 markets show the amount in stock units, others in contracts
            val amountInStock = marketInfo?.type == 1
            val amount = data.amount
            if (amountInStock) {
                if (!amount.isNullOrEmpty()) {
                    binding.transactionVolume.text =
                        "${DecimalUtils.formatAmount(amount)} ${marketInfo?.stock}"
                } else {
                    binding.transactionVolume.text = "-- ${marketInfo?.stock}"
                }
            } else if (!amount.isNullOrEmpty()) {
                // Contract amount divided by price to 4 decimals, trailing zeros stripped: amount
                // 100 at price 25000 gives 0.0040, shown as 0.004 next to the stock name.
                val coinValue =
                    DecimalUtils.divide(amount, data.price, 4)
                        .stripTrailingZeros().toPlainString()
                binding.transactionVolume.text =
                    "$amount ${context.getString(R.string.contract_unit)} ≈ $coinValue ${marketInfo?.stock}"
            } else {
                // A missing amount in contract mode shows only the unit after a dash placeholder.
                binding.transactionVolume.text =
                    "-- ${context.getString(R.string.contract_unit)}"
            }

        }

    }

    /**
     * The list and Compose view are set up before the observers, so the first reload already has a
     * list to fill.
     */
    override fun bindViews() {
        super.bindViews()

        setupComposeView()
        setupRecyclerView()

        marketInfoViewModel.marketInfo.observe(viewLifecycleOwner) { info ->
            if (info != null) {
                // Only a change of market name reloads; marketInfo is assigned before the symbol
                // so rows bound afterwards use the new precision and unit.
                if (symbol != info.name == true) {
                    marketInfo = info
                    setSymbol(info.name!!)
                    // The shared view model gets the same symbol the fragment requests with,
                    // keeping the Compose header and the list on one market.
                    liquidationViewModel.setSymbol(symbol)
                    reload()
                }
            }
        }

        // Switching between live and finished resets to page 1 through reload.
        liquidationViewModel.finishedTabLive.observe(viewLifecycleOwner) { value ->
            if (finished != value) {
                finished = value!!
                reload()
            }
        }

        // The day range applies only to the finished list, so the live list is not refetched when
        // it changes.
        liquidationViewModel.timeRangeLive.observe(viewLifecycleOwner) { days ->
            if (this.days != days!!) {
                this.days = days
                if (finished) {
                    reload()
                }
            }
        }
    }

    private fun createLiquidationViewModel(): LiquidationInfoViewModel {
        // Uses the market name already present, or an empty string when none has arrived yet.
        val symbol = marketInfoViewModel.marketInfo.value?.name ?: ""
        return ViewModelProvider(
            this, LiquidationInfoViewModelFactory(
                symbol, true, marketInfoViewModel.page
            )
        )[LiquidationInfoViewModel::class.java]
    }

    private fun setSymbol(aSymbol: String) {
        symbolState.value = aSymbol
    }

    /**
     * Does nothing until a symbol is known; otherwise page 1 is requested for whichever list is
     * selected, and that response replaces the list contents.
     */
    private fun reload() {
        if (symbol.isEmpty()) return
        page = 1
        binding.dataList.finishLoadMore(true)
        if (finished) {
            fetchFinishedOrders()
        } else {
            fetchLiveOrders()
        }
    }

    private fun setupComposeView() {
        // The composition is disposed with the view tree's lifecycle, matching the fragment view
        // rather than the fragment.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            // Dark or light theme is picked from night mode when the content composes.
            QuareNiaTheme(if (NightModeUtils.isNightMode()) AppTheme.ThemeMode.Dark else AppTheme.ThemeMode.Light) {
                // Reading symbol here subscribes to symbolState, so the spinner turns into the
                // screen once setSymbol runs.
                if (symbol.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = AppTheme.colors.primary,
                            strokeWidth = 2.dp
                        )
                    }
                } else {
                    LiquidationInfoScreen(
                        symbol,
                        Modifier.padding(horizontal = 14.dp),
                        true,
                        marketInfoViewModel.page,
                        liquidationViewModel
                    )
                }
            }

        }
    }

    private fun setupRecyclerView() {
        binding.dataList.visibility = View.VISIBLE
        binding.dataList.setup(object : SimpleLoadMoreRecyclerView.ViewHolderFactory<PerpetualBurstOrder> {
            override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualBurstOrder> {
                return LiquidationOrderHolder(
                    requireContext(),
                    ItemPerpetualLiquidationOrderBinding.inflate(
                        layoutInflater, parent, false
                    )
                )
            }
        }, object : OnScrollToBottomListener() {
            override fun onReachBottom() {
                // Paging is driven by the NestedScrollView listener below
            }
        })

        // emptyText is handed to the list as its empty view.
        binding.dataList.setEmptyView(binding.emptyText)

        val root = binding.root
        root.setOnScrollChangeListener(android.view.View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (root.getChildAt(0).height <= root.height + scrollY) {
                // Only a downward scroll loads more, and only when the server reported a next page
                // and no request is in flight.
                if (scrollY > oldScrollY && hasMore && !loading) {
                    loading = true
                    // The page is advanced before the request; a failed request moves it back.
                    page++
                    if (finished) {
                        fetchFinishedOrders()
                    } else {
                        fetchLiveOrders()
                    }
                }
            }
        })
    }

    private fun fetchLiveOrders() {
        // page 1 uses the perpetual API, anything else the demo trading API
        HttpRequestUtils.request(this,
            if (marketInfoViewModel.page == 1) HttpRequestUtils.getApiService().fetchPerpetualBurstingOrder(
                symbol, page, 10
            ) else HttpRequestUtils.getApiService().fetchDemoTradingBurstingOrder(
                symbol, page, 10
            ), object : CommonObserver<HttpResult<Page2<PerpetualBurstOrder>>>() {
                // Stepping back keeps the next scroll retrying the same page; page 1 is never
                // reduced.
                override fun onFailure(e: ResponseError) {
                    if (page > 1) {
                        page--
                    }
                    ToastUtils2.show(e.message)
                }

                override fun onFinish() {
                    // Clearing loading lets the scroll listener issue the next page request.
                    loading = false
                    binding.dataList.onLoadMoreError()
                }

                override fun onSuccess(result: HttpResult<Page2<PerpetualBurstOrder>>?) {
                    if (result == null) {
                        return
                    }

                    val data = result.data ?: return

                    // The server's currPage becomes the local page; page 1 replaces the list and
                    // later pages are appended.
                    page = data.currPage
                    if (data.currPage == 1) {
                        binding.dataList.setData(data.data)
                    } else {
                        binding.dataList.appendData(data.data)
                    }
                    // isHasNext decides whether further bottom scrolls request anything.
                    hasMore = data.isHasNext
                }
            })
    }

    private fun fetchFinishedOrders() {
        // The window ends at the current time in seconds; with days = 7 the start is 604800
        // seconds earlier.
        val endTime = TimeUtils.currentTimeSeconds()
        // 86400 seconds per day
        val startTime =
            endTime - days * 86400
        // Same API split by marketInfoViewModel.page as the live list, with the time window added.
        HttpRequestUtils.request(this, if (marketInfoViewModel.page == 1) HttpRequestUtils.getApiService()
            .fetchPerpetualFinishedBurstOrder(
                symbol, page, 10, startTime, endTime
            ) else HttpRequestUtils.getApiService().fetchDemoTradingFinishedBurstOrder(
            symbol, page, 10, startTime, endTime
        ), object : CommonObserver<HttpResult<Page2<PerpetualBurstOrder>>>() {
            // Failure handling matches the live list: restore the page and show the server
            // message.
            override fun onFailure(e: ResponseError) {
                if (page > 1) {
                    page--
                }
                ToastUtils2.show(e.message)
            }

            override fun onFinish() {
                loading = false
                binding.dataList.onLoadMoreError()
            }

            // Success handling matches the live list: adopt currPage, replace or append, then
            // store isHasNext.
            override fun onSuccess(result: HttpResult<Page2<PerpetualBurstOrder>>?) {
                if (result == null) {
                    return
                }

                val data = result.data ?: return

                page = data.currPage
                if (data.currPage == 1) {
                    binding.dataList.setData(data.data)
                } else {
                    binding.dataList.appendData(data.data)
                }
                hasMore = data.isHasNext
            }
        })
    }
}
