/*
 * Shows the detail of one exchange order passed in the launch intent, either as a normal order or
 * as a plan order chosen by the extra_type string, with a header of order fields above a
 * collapsible paged list. Requests go out through HttpRequestUtils, and their results are stored
 * in OrderStatusViewModel. The observers in setupListeners then bind the header and refill
 * dataList from those values. The header is rebound on every response, but rows reach the list
 * view only while isExpanded is true; otherwise they wait in dataList until the arrow is tapped.
 * pageNum is shared by the refresh, retry, failure and expand paths, and most header fields need
 * market info from MarketConfigUtils.
 */
package com.quarenia.trade.modules.exchange.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.listview.EmptyHeaderItemDelegate
import com.quarenia.trade.base.component.listview.EmptyListItem
import com.quarenia.trade.base.component.listview.ErrorItemDelegate
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter
import com.quarenia.trade.base.component.listview.ListViewBuilder
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter
import com.quarenia.trade.base.component.listview.ListViewWrapper
import com.quarenia.trade.base.component.listview.LoadListener
import com.quarenia.trade.base.component.listview.PlaceholderListItem
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityExchangeHistoryOrderDetailBinding
import com.quarenia.trade.databinding.ListViewHeaderHistoryOrderDetailBinding
import com.quarenia.trade.model.exchange.ExchangeOrderItem
import com.quarenia.trade.model.exchange.OrderDetailData
import com.quarenia.trade.model.exchange.OrderPlanListData
import com.quarenia.trade.model.exchange.StopOrderSummaryData
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.exchange.binder.ExchangeOrderBinder
import com.quarenia.trade.modules.exchange.binder.OrderDetailBinder
import com.quarenia.trade.modules.exchange.viewmodel.OrderStatusViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils

/**
 * Launched through start. The header shows the order itself, and the list below it shows that
 * order's detail rows or plan rows, ten per page.
 */
class ExchangeOrderDetailActivity : BaseViewBindingActivity<ActivityExchangeHistoryOrderDetailBinding>() {

    /**
     * Inflated and added as the list header in setupHeader; it is null before that, and the bind
     * methods assert it with !!.
     */
    private var headerBinding: ListViewHeaderHistoryOrderDetailBinding? = null
    /**
     * Built in initViews. Every later use asserts it is non-null, so no observer or callback may
     * touch it before initViews has run.
     */
    private var listController: ListViewWrapper<ListMultiHolderAdapter.IListItem>? = null
    /**
     * Whether the list below the header is open. It starts collapsed, so fetched rows are only
     * cached in dataList until the arrow is tapped.
     */
    private var isExpanded = false
    /**
     * The order from the intent's extra_data. Its ids and market feed every request, and for plan
     * orders it also supplies the per-order fields shown in the header.
     */
    private var curOrderItem: ExchangeOrderItem? = null
    /**
     * Has-next flag from the last order detail response. It is kept so that re-expanding can hand
     * it back to the list controller without a new request.
     */
    private var isHasNext = false
    /**
     * Rows of the most recent page only. Each observer clears it before adding. It gets one
     * EmptyListItem when a page has no rows, or one PlaceholderListItem after a failed load.
     */
    private val dataList = arrayListOf<ListMultiHolderAdapter.IListItem>()
    private val viewModel: OrderStatusViewModel by viewModels()

    /**
     * One-based page number sent with each request, with a fixed page size of 10. Refresh sets it
     * to 1, retry adds one, and failures step it back by one.
     */
    private var pageNum = 1
    /**
     * Holds type_normal or type_plan. It picks the row delegate, the requests, and which observer
     * fills the list.
     */
    private var listType: String = "type_normal"

    /**
     * Reads the launch extras written by start. An absent type falls back to type_normal; an
     * absent item leaves curOrderItem null, which the later !! uses do not allow.
     */
    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        listType = intent.getStringExtra("extra_type") ?: "type_normal"
        // The cast assumes extra_data holds an ExchangeOrderItem; any other serializable value
        // would throw here.
        intent.getSerializableExtra("extra_data")?.let { curOrderItem = it as ExchangeOrderItem }
    }

    /**
     * Uses listType and curOrderItem, so it relies on onIntentReceived having set them first.
     */
    override fun initViews() {
        // The back button closes the screen, ignoring taps that DeviceUtils reports as too fast.
        binding.actionBar.ivBack.setOnClickListener {
            if (DeviceUtils.isFastClick()) return@setOnClickListener
            finish()
        }

        // View types: 9 empty header, 8 error, 1 normal order detail, 0 plan order
        val adapter = ListMultiHolderAdapter<ListMultiHolderAdapter.IListItem>(this).apply {
            // The two shared delegates are registered first, and let then passes the adapter on
            // for the type-specific one.
            registerDelegate(9, EmptyHeaderItemDelegate())
                .registerDelegate(8, ErrorItemDelegate())
                .let {
                    // A listType other than the two known values registers neither row delegate,
                    // leaving only the empty header and error rows.
                    when (listType) {
                        "type_normal" -> {
                            // Normal orders render their rows with OrderDetailBinder under view
                            // type 1, given the order's market.
                            it.registerDelegate(1, OrderDetailBinder().apply {
                                setMarketName(curOrderItem!!.market)
                            })
                        }

                        "type_plan" -> {
                            // Plan orders render their rows with ExchangeOrderBinder under view
                            // type 0, given the order's market.
                            it.registerDelegate(0, ExchangeOrderBinder().apply {
                                setMarketName(curOrderItem!!.market)
                            })
                        }
                    }
                }
        }

        // The list starts with no rows. Pull to refresh and retry call back into the listener from
        // createPagingListener.
        listController = ListViewBuilder<ListMultiHolderAdapter.IListItem>(binding.baseList)
            .setPullRefreshView(SwipeRefreshWrapper(binding.basePullRefreshLayout))
            .setListener(createPagingListener())
            .setAdapter(adapter)
            .build()
            .apply { setData(emptyList<ListMultiHolderAdapter.IListItem>()) }

        // The header holds all order fields and the expand arrow; the paged rows sit below it.
        setupHeader()
    }

    override fun setupListeners() {
        super.setupListeners()

        // Normal orders: each detail response rebinds the header from its order, then replaces
        // dataList with that page's rows.
        viewModel.orderDetail.observe(this) { orderDetailData ->
            bindNormalOrder(orderDetailData.order)

            isHasNext = orderDetailData.isHasNext
            dataList.clear()
            dataList.addAll(orderDetailData.data)
            // An empty page still leaves one EmptyListItem. This means dataList is not empty after
            // a response, so re-expanding uses the cache instead of fetching.
            if (dataList.isEmpty()) {
                dataList.add(EmptyListItem())
            }

            // A collapsed list skips this update; updateDetailDataList later shows dataList with
            // the saved isHasNext.
            if (isExpanded) {
                // pageNum == 1 tells the controller whether this page is the first one.
                listController!!.updateData(pageNum == 1, dataList, orderDetailData.isHasNext)
            }
        }

        // Plan orders: the plan list carries no has-next flag here, so the list is always told
        // there is no further page.
        viewModel.orderPlanList.observe(this) { orderPlanListData ->
            dataList.clear()
            dataList.addAll(orderPlanListData.data)
            if (dataList.isEmpty()) {
                dataList.add(EmptyListItem())
            }

            if (isExpanded) {
                listController!!.updateData(pageNum == 1, dataList, false)
            }
        }

        // Summary responses bind the plan order header and leave the list alone.
        viewModel.stopOrderSummary.observe(this) { summary ->
            bindStopOrder(summary)
        }
    }

    /**
     * Starts the first load for the current type. The header is bound from that response even
     * while the list stays collapsed.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()

        if (listType == "type_normal") {
            fetchNormalOrderDetail()
        } else if (listType == "type_plan") {
            fetchPlanOrders()
        }
    }

    /**
     * Inflates the header into the list and wires the expand arrow to updateDetailDataList.
     */
    private fun setupHeader() {
        headerBinding = ListViewHeaderHistoryOrderDetailBinding.inflate(layoutInflater).also { headerBinding ->
            binding.baseList.addHeaderView(headerBinding.root)
            headerBinding.expandArrow.setOnClickListener {
                updateDetailDataList()
            }
        }
    }

    /**
     * Both callbacks re-run the loader for the current listType after changing the page.
     */
    private fun createPagingListener(): LoadListener {
        return object : ListViewCallbackAdapter() {
            override fun onRefresh() {
                // Refresh goes back to the first page.
                pageNum = 1
                if (listType == "type_normal") {
                    fetchNormalOrderDetail()
                } else if (listType == "type_plan") {
                    fetchPlanOrders()
                }
            }

            override fun onRetry() {
                // Retry moves pageNum forward one page before loading; a failure then steps it
                // back.
                pageNum += 1
                if (listType == "type_normal") {
                    fetchNormalOrderDetail()
                } else if (listType == "type_plan") {
                    fetchPlanOrders()
                }
            }
        }
    }

    /**
     * Asks for page pageNum of the order's detail rows, ten per page, sending the account id as a
     * string. The subscription is tied to this activity. A successful result is handed to the view
     * model, whose orderDetail observer does the binding.
     */
    private fun fetchNormalOrderDetail() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchOrderDetailData(
                curOrderItem!!.orderId, curOrderItem!!.accountId.toString(), pageNum,
                10
            ),
            object : CommonObserver<HttpResult<OrderDetailData?>?>() {
                override fun onSuccess(orderDetailDataHttpResult: HttpResult<OrderDetailData?>?) {
                    // A null result or null data is ignored, leaving the header and list as they
                    // were.
                    orderDetailDataHttpResult?.data?.let(viewModel::setOrderDetail)
                }

                override fun onFailure(responseError: ResponseError?) {
                    // Undoes the page step taken before the request, so pageNum still names the
                    // last page that loaded. A failed later page keeps the rows already shown.
                    --pageNum
                    // Example: a failed page 3 leaves pageNum at 2 and only calls finishRefresh
                    // when expanded. A failed page 1 leaves 0 and falls through to the
                    // placeholder.
                    if (pageNum >= 1) {
                        if (isExpanded) {
                            listController!!.finishRefresh()
                        }
                        return
                    }
                    // The first page failed, so the list shows a single placeholder row. onRefresh
                    // later sets pageNum back to 1.
                    dataList.clear()
                    dataList.add(PlaceholderListItem())
                    if (isExpanded) {
                        listController!!.setData(dataList)
                    }
                }
            }
        )
    }

    /**
     * Sends two independent requests: the stop order summary for the header, and page pageNum of
     * the plan list for the rows. Their replies can arrive in either order, since each goes to its
     * own view model value.
     */
    private fun fetchPlanOrders() {
        HttpRequestUtils.subscribeUntilDestroy(this,
            HttpRequestUtils.getApiService().fetchStopOrderSummary(curOrderItem!!.orderId),
            object : CommonObserver<HttpResult<StopOrderSummaryData?>?>() {
                override fun onSuccess(stopOrderSummaryDataHttpResult: HttpResult<StopOrderSummaryData?>?) {
                    stopOrderSummaryDataHttpResult?.data?.let(viewModel::setStopOrderSummary)
                }

                // A failed summary leaves the header as it was; the list request is unaffected.
                override fun onFailure(responseError: ResponseError?) {}
            }
        )

        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchOrderPlanListData(
                curOrderItem!!.market, curOrderItem!!.orderId,
                curOrderItem!!.accountId.toString(), pageNum, 10
            ),
            object : CommonObserver<HttpResult<OrderPlanListData?>?>() {
                override fun onSuccess(orderPlanListDataHttpResult: HttpResult<OrderPlanListData?>?) {
                    orderPlanListDataHttpResult?.data?.let(viewModel::setOrderPlanList)
                }

                override fun onFailure(responseError: ResponseError?) {
                    // Unlike the normal order path, every failure here, on any page, replaces the
                    // rows with one placeholder and steps pageNum back.
                    --pageNum
                    dataList.clear()
                    dataList.add(PlaceholderListItem())
                    if (isExpanded) {
                        listController!!.setData(dataList)
                    }
                }
            }
        )
    }

    /**
     * Header binding for a normal order. Side and leverage are set first, so they show even when
     * no market info is found.
     */
    private fun bindNormalOrder(order: ExchangeOrderItem) {
        val headerBinding = headerBinding!!

        bindSideLabel(headerBinding, order.type)
        bindLeverage(headerBinding, order.accountId, order.market)

        // Tries the live market config, then getOfflineMarketInfo. With neither, only the raw
        // market string is shown, and labels, values and fees keep their previous text.
        val marketInfo = MarketConfigUtils.getMarketInfo(order.market)
            ?: MarketConfigUtils.getOfflineMarketInfo(order.market)
            ?: run {
                headerBinding.tradePair.text = order.market
                return
            }

        // The pair reads as sell asset then buy asset, filled into the string's two placeholders.
        headerBinding.tradePair.text = getString(
            R.string.trade_pair_with_placeholders,
            marketInfo.sellAssetType,
            marketInfo.buyAssetType
        )
        bindNormalOrderLabels(headerBinding, marketInfo, order)
        bindNormalOrderDetails(headerBinding, marketInfo, order)
        bindFeeRows(headerBinding, order, marketInfo)
    }

    /**
     * Each fee row stays only when DecimalUtils.signum says its fee is not zero, and its value is
     * cut to eight decimals.
     */
    private fun bindFeeRows(
        headerBinding: ListViewHeaderHistoryOrderDetailBinding,
        order: ExchangeOrderItem, marketInfo: MarketInfoItem
    ) {
        if (DecimalUtils.signum(order.stockFee) == 0) {
            headerBinding.stockFeeRow.visibility = View.GONE
        } else {
            // The stock fee is labeled with the sell asset and the money fee with the buy asset;
            // the asset fee row keeps its layout label.
            headerBinding.stockFeeLabel.text = marketInfo.sellAssetType
            headerBinding.stockFeeValue.text =
                DecimalUtils.truncateToEightDecimals(order.stockFee)
        }

        if (DecimalUtils.signum(order.moneyFee) == 0) {
            headerBinding.moneyFeeRow.visibility = View.GONE
        } else {
            headerBinding.moneyFeeLabel.text = marketInfo.buyAssetType
            headerBinding.moneyFeeValue.text =
                DecimalUtils.truncateToEightDecimals(order.moneyFee)
        }

        if (DecimalUtils.signum(order.assetFee) == 0) {
            headerBinding.assetFeeRow.visibility = View.GONE
        } else {
            headerBinding.assetFeeValue.text =
                DecimalUtils.truncateToEightDecimals(order.assetFee)
        }

        // Reads the visibility left by the three checks above, so the fee title and divider are
        // hidden only when no fee row is visible.
        if (headerBinding.assetFeeRow.visibility == View.VISIBLE
            || headerBinding.stockFeeRow.visibility == View.VISIBLE
            || headerBinding.moneyFeeRow.visibility == View.VISIBLE
        ) {
            headerBinding.feeTitle.text = getString(R.string.deal_fee)
        } else {
            headerBinding.feeTitle.visibility = View.GONE
            headerBinding.feeDivider.visibility = View.GONE
        }
    }

    /**
     * Labels for a normal order: price, amount, time, average price, deal amount and turnover.
     * Units come from the market's assets and the order's amountAsset. The trigger and limit
     * labels belong to plan orders and are hidden.
     */
    private fun bindNormalOrderLabels(
        headerBinding: ListViewHeaderHistoryOrderDetailBinding,
        marketInfo: MarketInfoItem,
        order: ExchangeOrderItem
    ) {
        headerBinding.triggerPriceLabel.visibility = View.GONE
        headerBinding.priceLabel.text = getString(
            R.string.delegation_price_with_placeholder,
            marketInfo.buyAssetType
        )
        headerBinding.amountLabel.text = getString(
            R.string.delegation_amount_with_placeholder,
            order.amountAsset
        )
        headerBinding.timeLabel.text = getString(R.string.delegation_time)
        headerBinding.avgPriceLabel.text = getString(
            R.string.perpetual_order_delegation_average_price_with_unit,
            marketInfo.buyAssetType
        )
        headerBinding.dealAmountLabel.text = getString(
            R.string.deal_amount_with_placeholder,
            marketInfo.sellAssetType
        )
        headerBinding.turnoverLabel.text = getString(
            R.string.trade_transaction_turnover,
            marketInfo.buyAssetType
        )
        headerBinding.limitPriceLabel.visibility = View.GONE
        headerBinding.limitAmountLabel.visibility = View.GONE
    }

    /**
     * Shows the leverage badge only when the account id is positive, MarginUtils knows the market,
     * and its leverage is above zero. Any other case hides it.
     */
    private fun bindLeverage(
        headerBinding: ListViewHeaderHistoryOrderDetailBinding,
        accountId: Int,
        market: String
    ) {
        val leverageTextView = headerBinding.leverageText
        if (accountId > 0 && MarginUtils.hasMarketType(market)) {
            val marginMarketModel = MarginUtils.findMarketByType(market)
            if (marginMarketModel != null && marginMarketModel.leverage > 0) {
                leverageTextView.text = leverageTextView.context.getString(
                    R.string.perpetual_margin_leverage, marginMarketModel.leverage.toString())
                leverageTextView.visibility = View.VISIBLE
            } else {
                leverageTextView.visibility = View.GONE
            }
        } else {
            leverageTextView.visibility = View.GONE
        }
    }

    /**
     * Plan order header, bound from the summary response. Side, leverage and pair come from the
     * summary, while labels and per-order values come from the intent's curOrderItem.
     */
    private fun bindStopOrder(summary: StopOrderSummaryData) {
        val headerBinding = headerBinding!!

        bindSideLabel(headerBinding, summary.type)
        bindLeverage(headerBinding, summary.accountId, summary.market)

        val marketInfo = MarketConfigUtils.getMarketInfo(summary.market)
            ?: MarketConfigUtils.getOfflineMarketInfo(summary.market)

        // Without market info, the labels and values keep their layout text; the detail title
        // below is set in both cases.
        if (marketInfo == null) {
            headerBinding.tradePair.text = summary.market
        } else {
            headerBinding.tradePair.text = getString(
                R.string.trade_pair_with_placeholders,
                marketInfo.sellAssetType,
                marketInfo.buyAssetType
            )
            bindStopOrderLabels(headerBinding, curOrderItem!!, marketInfo)
            bindStopOrderDetails(headerBinding, curOrderItem!!, summary, marketInfo)
            // Plan orders show no fee title or divider.
            hideFeeSection(headerBinding)
        }

        headerBinding.detailTitle.text = getString(R.string.order_detail_delegation_detail)
    }

    /**
     * Order id, type, prices, amount, time and status come from the intent item. Average limit
     * price, summary amount, average deal price and total deal amount come from the summary.
     */
    private fun bindStopOrderDetails(
        headerBinding: ListViewHeaderHistoryOrderDetailBinding,
        order: ExchangeOrderItem,
        summary: StopOrderSummaryData,
        marketInfo: MarketInfoItem
    ) {
        headerBinding.orderIdValue.text = order.orderId
        // Tapping the order id copies it to the clipboard and shows a toast.
        headerBinding.orderIdValue.setOnSafeClick {
            ClipboardUtils.copyWithToast(this, order.orderId)
        }

        // Matches when orderType occurs inside the literal "limit", or inside "market" in the next
        // branch. Both branches show the plan type, and only the price differs. An order type
        // matching neither keeps the earlier type and price text.
        if ("limit".contains(order.orderType)) {
            headerBinding.typeValue.setText(R.string.trade_type_plan)
            headerBinding.priceValue.text =
                order.price.roundDown(marketInfo.buyAssetTypePlaces).stripSpaces()
        } else if ("market".contains(order.orderType)) {
            headerBinding.typeValue.setText(R.string.trade_type_plan)
            headerBinding.priceValue.setText(R.string.trade_market_price)
        }

        // Direction 2 shows the stop price in the greater-or-equal format, and any other direction
        // uses less-or-equal. The price goes through roundDown with the buy asset's places, then
        // stripSpaces.
        headerBinding.stopPriceText.text = if (order.direction == 2) {
            getString(
                R.string.gt_or_equals,
                order.stopPrice.roundDown(marketInfo.buyAssetTypePlaces).stripSpaces()
            )
        } else {
            getString(
                R.string.lt_or_equals,
                order.stopPrice.roundDown(marketInfo.buyAssetTypePlaces).stripSpaces()
            )
        }

        headerBinding.amountValue.text = DecimalUtils.truncateToEightDecimals(order.amount)
        headerBinding.timeValue.text = TimeUtils.formatSeconds(
            order.createTime, "yyyy-MM-dd HH:mm:ss"
        )
        // A zero average shows the double dash placeholder instead of a number; the average deal
        // price below follows the same rule.
        headerBinding.avgLimitPriceValue.text =
            if (summary.avgLimitPrice.isZero()) getString(R.string.double_dash_placeholder)
            else summary.avgLimitPrice.roundDown(marketInfo.buyAssetTypePlaces).stripSpaces()
        headerBinding.summaryAmountValue.text = DecimalUtils.truncateToEightDecimals(summary.amount)
        headerBinding.avgDealPriceValue.text =
            if (summary.avgDealPrice.isZero()) getString(R.string.double_dash_placeholder)
            else summary.avgDealPrice.roundDown(marketInfo.buyAssetTypePlaces).stripSpaces()
        headerBinding.totalDealAmountValue.text =
            DecimalUtils.truncateToEightDecimals(summary.totalDealAmount)
        // Plan orders have no deal money value, so it is hidden.
        headerBinding.dealMoneyValue.visibility = View.GONE

        val statusTextView: TextView = headerBinding.tvStatus

        // A null status, or any value other than fail, cancel or active, leaves the status text
        // and color as they were.
        order.status?.let { status ->
            when (status) {
                "fail" -> {
                    statusTextView.setTextColor(
                        ContextCompat.getColor(statusTextView.context, R.color.color_error)
                    )
                    statusTextView.setText(R.string.plan_order_fail)
                }

                "cancel" -> {
                    statusTextView.setTextColor(
                        ContextCompat.getColor(statusTextView.context, R.color.color_sunset_500)
                    )
                    statusTextView.setText(R.string.cancelled)
                }

                "active" -> {
                    statusTextView.setTextColor(
                        ContextCompat.getColor(statusTextView.context, R.color.color_primary)
                    )
                    statusTextView.setText(R.string.plan_had_trigger)
                }
            }
        }
    }

    /**
     * Only the exact type "buy" gets the buy text and positive tint; every other value is shown as
     * sell.
     */
    private fun bindSideLabel(
        headerBinding: ListViewHeaderHistoryOrderDetailBinding,
        type: String
    ) {
        val sideTextView: TextView = headerBinding.sideText

        // The if expression both sets the text and returns the tint applied below.
        val colorStateList =
            if ("buy" == type) {
                sideTextView.setText(R.string.trade_type_buy)
                ContextCompat.getColorStateList(sideTextView.context, R.color.color_positive)
            } else {
                sideTextView.setText(R.string.trade_type_sell)
                ContextCompat.getColorStateList(sideTextView.context, R.color.color_negative)
            }

        sideTextView.backgroundTintList = colorStateList
    }

    /**
     * Plan order labels: it adds the trigger and limit labels to the shared ones, hides turnover
     * and sets the plan overview title.
     */
    private fun bindStopOrderLabels(
        headerBinding: ListViewHeaderHistoryOrderDetailBinding,
        order: ExchangeOrderItem,
        marketInfo: MarketInfoItem
    ) {
        headerBinding.triggerPriceLabel.text = getString(
            R.string.trigger_price_with_placeholder,
            marketInfo.buyAssetType
        )
        headerBinding.priceLabel.text = getString(
            R.string.delegation_price_with_placeholder,
            marketInfo.buyAssetType
        )
        headerBinding.amountLabel.text = getString(
            R.string.delegation_amount_with_placeholder,
            order.amountAsset
        )
        headerBinding.timeLabel.text = getString(R.string.delegation_time)
        headerBinding.limitPriceLabel.text = getString(
            R.string.delegation_price_with_placeholder,
            marketInfo.buyAssetType
        )
        headerBinding.limitAmountLabel.text = getString(
            R.string.delegation_amount_with_placeholder,
            order.amountAsset
        )
        headerBinding.avgPriceLabel.text = getString(
            R.string.perpetual_order_delegation_average_price_with_unit,
            marketInfo.buyAssetType
        )
        headerBinding.dealAmountLabel.text = getString(
            R.string.deal_amount_with_placeholder,
            marketInfo.sellAssetType
        )
        headerBinding.turnoverLabel.visibility = View.GONE
        headerBinding.planOverview.setText(R.string.perpetual_order_plan_delegation_overview)
    }

    /**
     * The fee rows themselves are left alone; only the title and divider are hidden.
     */
    private fun hideFeeSection(headerBinding: ListViewHeaderHistoryOrderDetailBinding) {
        headerBinding.feeTitle.visibility = View.GONE
        headerBinding.feeDivider.visibility = View.GONE
    }

    /**
     * Fills the header values for a normal order. Limit orders show a rounded price; any other
     * type shows the market type text in both the type and price fields.
     */
    private fun bindNormalOrderDetails(
        headerBinding: ListViewHeaderHistoryOrderDetailBinding,
        marketInfo: MarketInfoItem,
        order: ExchangeOrderItem
    ) {
        headerBinding.orderIdValue.text = order.orderId
        headerBinding.orderIdValue.setOnSafeClick {
            ClipboardUtils.copyWithToast(this, order.orderId)
        }

        if ("limit".contains(order.orderType)) {
            headerBinding.typeValue.setText(R.string.trade_type_limit)
            headerBinding.priceValue.text =
                order.price.roundDown(marketInfo.buyAssetTypePlaces).stripSpaces()
        } else {
            headerBinding.typeValue.setText(R.string.trade_type_market)
            headerBinding.priceValue.setText(R.string.trade_type_market)
        }

        // Stop price, average limit price and summary amount belong to plan orders and are hidden.
        headerBinding.stopPriceText.visibility = View.GONE
        headerBinding.amountValue.text = DecimalUtils.truncateToEightDecimals(order.amount)
        headerBinding.timeValue.text = TimeUtils.formatSeconds(
            order.createTime, "yyyy-MM-dd HH:mm:ss"
        )
        headerBinding.avgLimitPriceValue.visibility = View.GONE
        headerBinding.summaryAmountValue.visibility = View.GONE
        headerBinding.avgDealPriceValue.text =
            order.avgPrice.roundDown(marketInfo.buyAssetTypePlaces).stripSpaces()
        headerBinding.totalDealAmountValue.text =
            DecimalUtils.truncateToEightDecimals(order.dealAmount)
        headerBinding.dealMoneyValue.text = DecimalUtils.truncateToEightDecimals(order.dealMoney)

        val statusTextView: TextView = headerBinding.tvStatus
        // Only "done" counts as fully dealt and shows 100 at scale 2 in the percent format. Every
        // other status is shown as a partial deal with a computed ratio.
        val statusText: String = if (order.status == "done") {
            statusTextView.setTextColor(
                ContextCompat.getColor(
                    statusTextView.context,
                    R.color.color_bamboo_500
                )
            )
            getString(R.string.order_status_all_deal) + getString(
                R.string.percent_brackets_with_placeholder, DecimalUtils.setScale("100", 2)
            )
        } else {
            statusTextView.setTextColor(
                ContextCompat.getColor(
                    statusTextView.context,
                    R.color.color_sunset_500
                )
            )
            // When the amount is in the sell asset, the ratio is dealAmount over amount; otherwise
            // it is dealMoney over amount. The result is multiplied by 100 at scale 2, so amount 2
            // with dealAmount 0.5 gives 0.25 and then 25.00.
            val dealRatio =
                if (order.amountAsset == marketInfo.sellAssetType) {
                    DecimalUtils.multiplyScaled(
                        DecimalUtils.divide(order.dealAmount, order.amount).toString(),
                        "100", 2
                    ).toString()
                } else {
                    DecimalUtils.multiplyScaled(
                        DecimalUtils.divide(order.dealMoney, order.amount).toString(),
                        "100", 2
                    ).toString()
                }
            getString(R.string.order_status_part_deal) + getString(
                R.string.percent_brackets_with_placeholder, dealRatio
            )
        }

        statusTextView.text = statusText
    }

    companion object {
        /**
         * Launches the screen with the two extras that onIntentReceived reads; type is expected to
         * be type_normal or type_plan.
         */
        fun start(context: Context, item: ExchangeOrderItem, type: String) {
            val intent = Intent(context, ExchangeOrderDetailActivity::class.java)
            intent.putExtra("extra_type", type)
            intent.putExtra("extra_data", item)
            context.startActivity(intent)
        }
    }

    /**
     * This toggles the list under the header. Collapsing empties the list view but keeps dataList,
     * so re-expanding shows the cached rows without a request, unless later pages had loaded.
     */
    @FilterFastClick
    private fun updateDetailDataList() {
        // The arrow icon tracks the state: down when collapsed, up when expanded.
        if (isExpanded) {
            isExpanded = false
            headerBinding!!.expandArrow.setImageResource(R.drawable.ic_arrow_down_color_quaternary)
            listController!!.setData(emptyList())
        } else {
            isExpanded = true
            headerBinding!!.expandArrow.setImageResource(R.drawable.ic_arrow_up_color_quaternary)
            // An empty dataList means no response or failure has been stored yet, so the first
            // request for the current type is sent. The observers show its rows because isExpanded
            // is already true.
            if (dataList.isEmpty()) {
                if (listType == "type_normal") {
                    fetchNormalOrderDetail()
                } else if (listType == "type_plan") {
                    fetchPlanOrders()
                }
            } else if (pageNum <= 1) {
                // Here pageNum is 1, or 0 after a failed first page, and the cached rows are shown
                // with the saved has-next flag.
                listController!!.updateData(pageNum == 1, dataList, isHasNext)
            } else {
                // dataList holds only the last page, so the list is reloaded from the first page.
                pageNum = 1
                if (listType == "type_normal") {
                    fetchNormalOrderDetail()
                } else if (listType == "type_plan") {
                    fetchPlanOrders()
                }
            }
        }
    }
}
