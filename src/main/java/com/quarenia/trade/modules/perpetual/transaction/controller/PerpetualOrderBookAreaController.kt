/*
 * Drives the order book column of the perpetual trading screen. It fills the ask and bid depth
 * lists from the view model's depth data, marks price levels that hold the user's open orders, and
 * shows a popup of running totals while a level is long-pressed. Observers registered in init
 * route almost every state change into refreshRowCounts, which sets how many levels each side
 * takes and then re-renders the current depth, so row counts are always settled before renderDepth
 * slices the data. Without an anchor view, the row count comes from tab, language, reduce-only and
 * cashback state. With an anchor, adjustDepthHeight fits the rows to the anchor's height and
 * reports the leftover height through onHeightChanged. Open orders are fetched over HTTP into the
 * view model, and ordersLive then triggers the re-render that marks them.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter
import com.quarenia.trade.base.component.listview.ListViewBuilder
import com.quarenia.trade.base.component.listview.ListViewWrapper
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.IncludePerpetualOrderBookAreaBinding
import com.quarenia.trade.databinding.PopupWindowDepthTotalDataBinding
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.model.perpetual.PerpetualDepthData
import com.quarenia.trade.model.perpetual.PerpetualOrder
import com.quarenia.trade.modules.exchange.model.DepthItem
import com.quarenia.trade.modules.perpetual.binder.PerpetualDepthAskAdapter
import com.quarenia.trade.modules.perpetual.binder.PerpetualDepthBidAdapter
import com.quarenia.trade.modules.perpetual.transaction.dialog.FundingRateInfoDialogFragment
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.perpetualv2.common.PerpetualDimens
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MarketMergeUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.cleanText
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.SimpleDialogBuilder
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.StringResources
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

/**
 * Reads the fragment's context at construction and registers every observer on the fragment's
 * viewLifecycleOwner, so it must be built once the fragment's view exists. offsetProvider must
 * return a positive value before any anchor-based fit takes effect.
 */
class PerpetualOrderBookAreaController(
    private val fragment: BaseRefreshFragment,
    private val orderBookBinding: IncludePerpetualOrderBookAreaBinding,
    private val viewModel: PerpetualTransactionViewModel,
    // When non-null, the order book rows are sized to fit this view
    private val anchorView: View? = null,
    private val onHeightChanged: ((Int) -> Unit)? = null,
    private val offsetProvider: (() -> Int)? = null,
    private val onPriceClick: (String) -> Unit
) {
    private val context: Context = fragment.requireContext()
    private val hasAnchorView: Boolean get() = anchorView != null

    // ---- Depth popup ----
    private var depthPopup: PopupWindow? = null
    /**
     * Created in initPopupWindow and later dereferenced with !! by the market-info observer and by
     * updateTotals, so initPopupWindow has to run before either of them.
     */
    private var popupBinding: PopupWindowDepthTotalDataBinding? = null
    private var popupAnchor: View? = null

    // ---- Depth adapters ----
    private val askBinder by lazy { PerpetualDepthAskAdapter() }
    /**
     * These row renderers get their precision fields rewritten from three places: the market-info
     * observer, the merge observer, and each applied depth render.
     */
    private val bidBinder by lazy { PerpetualDepthBidAdapter() }

    // ---- List wrappers ----
    private var askList: ListViewWrapper<DepthItem>? = null
    /**
     * Stay null until initAskList and initBidList run; every use goes through ?. so calls made
     * before then do nothing.
     */
    private var bidList: ListViewWrapper<DepthItem>? = null

    // ---- Row counts ----
    private var askRowCount = 6
    /**
     * Number of depth levels renderDepth takes from each side, and the height refreshRowCounts
     * gives each list. A value of 0 hides that side, as segment 1 does for asks and segment 2 for
     * bids.
     */
    private var bidRowCount = 6

    // ---- Anchor-sized layout ----
    private var askRowsMax = 5
    /**
     * Per-side row limits computed by adjustDepthHeight; refreshRowCounts copies them into the row
     * counts only in anchor mode.
     */
    private var bidRowsMax = 5
    /**
     * Holds -1 until adjustDepthHeight has reported a height; after that, only a changed height is
     * passed to onHeightChanged.
     */
    private var lastReportedHeight = -1
    /**
     * A value of 3 selects the demo-trading order endpoint and the v2 sign-price text; null or any
     * other value takes the other branch.
     */
    private val tradeMode: Int? get() = viewModel.availableMarketType.value

    /**
     * True while an adjustDepthHeight call is posted, so a burst of layout callbacks collapses
     * into a single fit.
     */
    private var layoutPending = false

    /**
     * Incremented on each renderDepth call. A background result is applied only if the value it
     * captured still matches, so a slower, older render cannot overwrite a newer one.
     */
    private var depthRenderSeq = 0

    fun isPopupShowing(): Boolean = depthPopup?.isShowing ?: false

    /**
     * Order matters here: the popup binding and the list wrappers must exist before
     * setupObservers, because an observer can receive a value already held by the LiveData as soon
     * as the owner starts, and it then touches popupBinding with !! and the list wrappers.
     */
    init {
        // Runs before market info is known, so the market name can still be null here; the
        // market-info observer fetches again once the info arrives.
        fetchCurrentOrders()
        initPopupWindow()
        initAskList()
        initBidList()
        orderBookBinding.tvFundingRateTitle.text = StringResources.getFormattedString(
            R.string.slash_two_params,
            StringResources.getString4(R.string.perpetual_funding_rate),
            StringResources.getString4(R.string.settlement_countdown)
        )

        // ---- Observers ----
        setupObservers()

        // ---- Click listeners ----
        orderBookBinding.tvFundingRateTitle.text = context.getString(
            R.string.slash_two_params,
            context.getString(R.string.perpetual_funding_rate),
            context.getString(R.string.perpetual_settlement_countdown)
        )
        orderBookBinding.clFundingRate.setOnSafeClick {
            showFundingRateInfo()
        }
        orderBookBinding.ivDepthDisplayType.setOnSafeClick {
            showDepthTypeDialog()
        }
        orderBookBinding.llDepthStall.setOnSafeClick {
            showMergeDialog()
        }
        orderBookBinding.tvLastPrice.setOnSafeClick {
            onPriceClick(orderBookBinding.tvLastPrice.text.toString().cleanText())
        }
        orderBookBinding.tvSignPriceTitle.setOnSafeClick {
            showSignPriceDialog()
        }
    }

    /**
     * Focusable together with outside-touchable, so the popup takes input while shown and a touch
     * outside dismisses it.
     */
    private fun initPopupWindow() {
        popupBinding = PopupWindowDepthTotalDataBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, null, false
        )
        // MATCH_PARENT is only the starting width; showDepthPopup overwrites the width on every
        // show.
        depthPopup = PopupWindow(popupBinding!!.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            isFocusable = true
            elevation = 16f
        }
    }

    /**
     * renderDepth fills the ask list in reverse depth order, so the row holding depth.asks[0] is
     * the last one. Long-press totals therefore run from the pressed row through the end of the
     * list, and the press highlight covers those same rows.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initAskList() {
        val adapter = ListMultiHolderAdapter<DepthItem>(context)
        adapter.registerDelegate(0, askBinder)
        val listView = orderBookBinding.lvDepthAsk
        askList = ListViewBuilder<DepthItem>(listView)
            .setAdapter(adapter)
            .build()
        // A position past the adapter's items is ignored, as is an item with an empty price; a
        // valid price is shortened by DecimalUtils.shortenSmallZeros before it reaches
        // onPriceClick.
        listView.setOnItemClickListener { _, _, position, _ ->
            if (adapter.items.size <= position) return@setOnItemClickListener
            val item = adapter.getItem(position) as? DepthItem
            item?.price?.let { if (it.isNotEmpty()) onPriceClick(DecimalUtils.shortenSmallZeros(it)) }
        }
        listView.setOnItemLongClickListener { _, v, position, _ ->
            val list = if (position >= adapter.items.size) emptyList()
            else adapter.items.subList(position, adapter.items.size)
            showDepthPopup(v, list)
            true
        }
        // Returns false so the ListView still handles the touch and fires its click and long-click
        // listeners. This listener only draws the highlight on press and clears the highlight and
        // popup on release or cancel.
        listView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val position = listView.pointToPosition(event.x.toInt(), event.y.toInt())
                    if (position != AdapterView.INVALID_POSITION) showAskPopup(position)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> hidePopups()
            }
            false
        }
    }

    /**
     * Bids keep depth order, with depth.bids[0] first. Long-press totals take rows 0 through the
     * pressed one, so pressing position 2 sums three levels, and the highlight spans from the list
     * top down to that row.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initBidList() {
        val adapter = ListMultiHolderAdapter<DepthItem>(context)
        adapter.registerDelegate(0, bidBinder)
        val listView = orderBookBinding.lvDepthBid
        bidList = ListViewBuilder<DepthItem>(listView)
            .setAdapter(adapter)
            .build()
        listView.setOnItemClickListener { _, _, position, _ ->
            if (adapter.items.size <= position) return@setOnItemClickListener
            val item = adapter.getItem(position) as? DepthItem
            item?.price?.let { if (it.isNotEmpty()) onPriceClick(DecimalUtils.shortenSmallZeros(it)) }
        }
        listView.setOnItemLongClickListener { _, v, position, _ ->
            val list = if (position >= adapter.items.size) emptyList()
            else adapter.items.subList(0, position + 1)
            showDepthPopup(v, list)
            true
        }
        listView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val position = listView.pointToPosition(event.x.toInt(), event.y.toInt())
                    if (position != AdapterView.INVALID_POSITION) showBidPopup(position)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> hidePopups()
            }
            false
        }
    }

    /**
     * tabTypeLive is observed in exactly one of the two mode branches below. Each mode reacts to
     * it differently: a direct row recount in standard mode, a posted re-fit in anchor mode.
     */
    private fun setupObservers() {
        // Market info loaded
        viewModel.marketInfoSource.observe(fragment.viewLifecycleOwner) { info ->
            RemoteDataSyncer.syncPerpetualMarketOrderMergedConfig(info.name)
            // Refetches orders for the market just loaded. fetchCurrentOrders reads the name back
            // from marketInfoSource, which already holds this value when the observer runs.
            fetchCurrentOrders()
            orderBookBinding.tvDepthPriceUnit.text = context.getString(R.string.brackets_with_placeholder, info.money)
            // The amount column is labelled with the base currency when isInverse() holds and with
            // the contract unit otherwise, matching the quantities updateTotals sums.
            orderBookBinding.tvDepthCountUnit.text = context.getString(
                R.string.brackets_with_placeholder,
                if (viewModel.isInverse()) info.stock else context.getString(R.string.contract_unit)
            )
            // This is only the starting amount precision; each applied render replaces it with a
            // value derived from the amounts on display.
            askBinder.amountPrecision = viewModel.stockPrec
            askBinder.setAmountScale(info.amountPrec)
            bidBinder.amountPrecision = viewModel.stockPrec
            bidBinder.setAmountScale(info.amountPrec)
            // Requires inverseModeLive to hold a value by the time market info arrives, since !!
            // throws otherwise.
            askBinder.setDisplayMode(viewModel.inverseModeLive.value!!)
            bidBinder.setDisplayMode(viewModel.inverseModeLive.value!!)
            // The popup labels take the same units as the column headers: money for the average
            // and total price, and base currency or contract unit for the total amount.
            popupBinding!!.tvAveragePriceLabel.text = context.getString(R.string.average_price_with_unit, info.money)
            popupBinding!!.tvTotalAmountLabel.text = context.getString(
                R.string.total_with_unit,
                if (viewModel.isInverse()) info.stock else context.getString(R.string.contract_unit)
            )
            popupBinding!!.tvTotalPriceLabel.text = context.getString(R.string.total_with_unit, info.money)
        }

        // A countdown time that does not parse as a Long is shown as a zero duration.
        viewModel.fundingRateLive.observe(fragment.viewLifecycleOwner) { perpetualFundingRate ->
            orderBookBinding.tvFundingRateContent.text = context.getString(
                R.string.percent_slash_value_with_space,
                perpetualFundingRate.percent,
                TimeUtils.formatDurationHoursMinutes(context, perpetualFundingRate.time.toLongOrNull() ?: 0L)
            )
        }

        // Buy/sell ratio
        viewModel.floatBuyRatio.observe(fragment.viewLifecycleOwner) { percent ->
            orderBookBinding.buySellRatioBar.setPercent(percent)
        }

        // Last price
        viewModel.lastPriceLive.observe(fragment.viewLifecycleOwner) { price ->
            val lastPriceView = orderBookBinding.tvLastPrice
            // An empty price shows the double-dash placeholder; otherwise spaces are stripped, and
            // the colour follows the current changeLive value.
            lastPriceView.text = if (price.isEmpty()) StringResources.getString4(R.string.double_dash_placeholder)
            else price.stripSpaces()
            lastPriceView.setTextColor(viewModel.changeLive.value.getValueColor(lastPriceView.context))
        }

        // Sign price
        viewModel.signPriceLive.observe(fragment.viewLifecycleOwner) { signPrice ->
            orderBookBinding.tvSignPrice.text = if (signPrice.isEmpty()) StringResources.getString4(R.string.double_dash_placeholder)
            else DecimalUtils.toPlainScaled(signPrice, viewModel.pricePrec).stripSpaces()
        }

        // Depth data
        viewModel.depthLive.observe(fragment.viewLifecycleOwner) { depth ->
            renderDepth(depth)
        }

        // Segment index change
        viewModel.segmentIndexLive.observe(fragment.viewLifecycleOwner) {
            // In anchor mode a segment change needs a new fit, because both the step height and
            // the per-side maxima depend on the segment; otherwise the row counts are recomputed
            // directly.
            if (hasAnchorView) scheduleLayoutUpdate() else refreshRowCounts()
        }

        // Merge depth change
        viewModel.depthMergeLive.observe(fragment.viewLifecycleOwner) { merge ->
            orderBookBinding.tvDepthStall.text = merge
            // Price precision on both sides follows the decimal places of the chosen merge step,
            // and refreshRowCounts re-renders so the new formatting shows at once.
            askBinder.pricePrecision = DecimalUtils.countDecimals(merge)
            bidBinder.pricePrecision = DecimalUtils.countDecimals(merge)
            refreshRowCounts()
        }

        // ---- Standard layout observers ----
        if (!hasAnchorView) {
            // Each input of computeRowCount except language has its own observer, so a change in
            // tab, reduce-only or cashback resizes the lists.
            viewModel.tabTypeLive.observe(fragment.viewLifecycleOwner) {
                refreshRowCounts()
            }
            viewModel.reduceOnlyLive.observe(fragment.viewLifecycleOwner) {
                refreshRowCounts()
            }
            viewModel.cashbackLive.observe(fragment.viewLifecycleOwner) {
                refreshRowCounts()
            }
        }

        // ---- Anchor-sized layout observers ----
        if (hasAnchorView) {
            // Reduce-only and cashback are not observed in this mode, because refreshRowCounts
            // ignores computeRowCount here; layout listeners on the anchor trigger the fit
            // instead.
            attachLayoutListeners()
            viewModel.tabTypeLive.observe(fragment.viewLifecycleOwner) {
                scheduleLayoutUpdate()
            }
        }

        // Orders changed
        viewModel.ordersLive.observe(fragment.viewLifecycleOwner) {
            // A changed order list re-renders the current depth so the hasUserOrder marks follow
            // it.
            refreshRowCounts()
        }

        // Segment count
        viewModel.segmentCountLive.observe(fragment.viewLifecycleOwner) {
            fetchCurrentOrders()
        }

        // Trading enabled state
        viewModel.tradingEnabledLive.observe(fragment.viewLifecycleOwner) { isEnabled ->
            if (isEnabled) {
                fetchCurrentOrders()
            } else {
                // Disabling trading clears the orders, and through ordersLive the depth re-renders
                // without any user-order marks.
                viewModel.setOrders(emptyList())
            }
        }
    }

    private fun showFundingRateInfo() {
        FundingRateInfoDialogFragment.showDialog(fragment.childFragmentManager)
    }

    /**
     * Fits the lists to the anchor. fixedHeight is the column height down to the bottom of
     * ivDepthDisplayType minus both list heights. available is the anchor's content height minus
     * the caller's offset. The method picks a row count whose total height overshoots available by
     * roughly attemptedBuyPadding, with that overshoot clamped between SMALL_SIZE and XLARGE_SIZE.
     * Any unmeasured or non-positive input returns without changes, and later layout callbacks
     * retry the fit.
     */
    private fun adjustDepthHeight() {
        if (anchorView == null) return
        val containerHeight = measureDepthHeight()
        if (containerHeight <= 0) return
        val ivBottom = orderBookBinding.ivDepthDisplayType.bottom
        val askHeight = orderBookBinding.lvDepthAsk.height
        val bidHeight = orderBookBinding.lvDepthBid.height
        if (ivBottom <= 0) return
        val fixedHeight = ivBottom - askHeight - bidHeight
        if (fixedHeight <= 0) return
        // A null provider returns at once, and so does a non-positive offset.
        val buffer = offsetProvider?.invoke() ?: return
        if (buffer <= 0) return
        val available = containerHeight - buffer
        if (available <= 0) return
        val smallDepthHeight = PerpetualDimens.SMALL_SIZE
        val xlargeDepthHeight = PerpetualDimens.XLARGE_SIZE
        // Tab type 5 aims for a MEDIUM_SIZE overshoot below the lists; every other tab aims for
        // LARGE_SIZE.
        val attemptedBuyPadding = if (viewModel.tabTypeLive.value == 5) PerpetualDimens.MEDIUM_SIZE else PerpetualDimens.LARGE_SIZE
        val depthType = viewModel.segmentIndexLive.value
        val isDualList = depthType == 0
        // In dual mode (segment 0), one step adds an ask row and a bid row, so the step is two
        // 20dp rows; single-side modes step by one row.
        val rowHeight = if (isDualList) 20.pxFromDpInt() * 2 else 20.pxFromDpInt()
        val listBudget = available + attemptedBuyPadding - fixedHeight
        if (listBudget <= 0) return
        // Example with rowHeight 80 px, fixedHeight 200, available 1000 and a padding of 100:
        // listBudget is 900, giving 11 steps with 20 px left over.
        val halfRows = (listBudget / rowHeight).coerceAtLeast(0)
        val listHeight = listBudget - halfRows * rowHeight
        var totalRows = halfRows
        if (listHeight != 0) {
            val upLen = totalRows + 1
            val upDiff = upLen * rowHeight + fixedHeight - available
            val downDiff = totalRows * rowHeight + fixedHeight - available
            // Continuing the example, upDiff is 12*80+200-1000 = 160 and downDiff is 80. Rounding
            // up wins if 160 fits within XLARGE_SIZE, or if 80 is below SMALL_SIZE and 160
            // overshoots XLARGE_SIZE by no more than 80 falls short of SMALL_SIZE.
            if (upDiff <= xlargeDepthHeight || (downDiff < smallDepthHeight && upDiff - xlargeDepthHeight <= smallDepthHeight - downDiff)) {
                totalRows = upLen
            }
        }
        // Both ranges give the same list span: 5 to 12 double steps or 10 to 24 single rows, each
        // covering 200 to 480dp.
        totalRows = totalRows.coerceIn(if (isDualList) 5 else 10, if (isDualList) 12 else 24)
        // The overshoot left for the caller, clamped to the SMALL_SIZE to XLARGE_SIZE range; with
        // 12 steps in the example it is 160.
        val desiredHeight = (totalRows * rowHeight + fixedHeight - available).coerceIn(smallDepthHeight, xlargeDepthHeight)
        val askMax: Int
        val bidMax: Int
        // Segment 1 shows bids only and any segment other than 0 or 1 shows asks only; the shown
        // side gets the full totalRows.
        if (isDualList) {
            askMax = totalRows
            bidMax = totalRows
        } else if (depthType == 1) {
            askMax = 0
            bidMax = totalRows
        } else {
            askMax = totalRows
            bidMax = 0
        }
        // Only a changed maximum calls refreshRowCounts, so a layout pass that lands on the same
        // fit does not re-render the depth.
        if (askRowsMax != askMax || bidRowsMax != bidMax) {
            askRowsMax = askMax
            bidRowsMax = bidMax
            refreshRowCounts()
        }
        if (desiredHeight != lastReportedHeight) {
            lastReportedHeight = desiredHeight
            onHeightChanged?.invoke(desiredHeight)
        }
    }

    /**
     * Posts to the root view's queue so that adjustDepthHeight reads heights after the current
     * layout pass; the flag drops further requests until the posted run starts.
     */
    private fun scheduleLayoutUpdate() {
        if (layoutPending) return
        layoutPending = true
        orderBookBinding.root.post {
            layoutPending = false
            adjustDepthHeight()
        }
    }

    /**
     * Slicing, cumulative bar shares and user-order marks are computed on an io thread into local
     * lists; the main thread then publishes those lists only if no newer render started and no
     * full refresh is pending. A null depth clears both lists right away.
     */
    private fun renderDepth(depth: PerpetualDepthData?) {
        if (depth == null) {
            askList?.setData(listOf())
            bidList?.setData(listOf())
            return
        }
        
        // Only a snapshot for which isRefresh() holds clears the pending flag. Until then the
        // main-thread step publishes empty lists, so incremental data is not shown before a full
        // refresh.
        if (viewModel.isPendingDepthRefresh && depth.isRefresh()) {
            viewModel.isPendingDepthRefresh = false
        }

        val asks = mutableListOf<DepthItem>()
        val bids = mutableListOf<DepthItem>()
        val seq = ++depthRenderSeq
        var askMinAmount = ""
        var bidMinAmount = ""

        Observable.create<Boolean> { emitter ->
            var totalStock = BigDecimal("0")
            if (CollectionUtils.isNotEmpty(depth.asks)) {
                // Ask levels are taken from depth.asks[0] up to askRowCount and added in reverse.
                // With askRowCount 0, count is -1 and the loop adds nothing.
                val count = minOf(depth.asks.size, askRowCount) - 1
                for (i in count downTo 0) {
                    val item = DepthItem()
                    item.price = depth.asks[i][0]
                    item.amount = depth.asks[i][1]
                    asks.add(item)
                    totalStock = DecimalUtils.addNullSafe(totalStock, BigDecimal(depth.asks[i][1]))
                }
            }

            var totalAmount = BigDecimal("0")
            if (CollectionUtils.isNotEmpty(depth.bids)) {
                val count = minOf(depth.bids.size, bidRowCount)
                for (i in 0 until count) {
                    val item = DepthItem()
                    item.price = depth.bids[i][0]
                    item.amount = depth.bids[i][1]
                    bids.add(item)
                    totalAmount = DecimalUtils.addNullSafe(totalAmount, BigDecimal(depth.bids[i][1]))
                }
            }

            // Both sides divide by the larger side's sum, so their depth bars share one scale.
            val total = if (totalStock.compareTo(totalAmount) > 0) totalStock.toDouble() else totalAmount.toDouble()

            var asksStockMint = BigDecimal("0")
            var asksMinAmoutMint = ""
            // The cumulative share runs from depth.asks[0] outward. For ask amounts 2 then 3 and
            // bid amounts 1, 1, 1, total is 5; the ask rows get 0.4 and 1.0 and the bid rows 0.2,
            // 0.4 and 0.6.
            for (i in asks.indices.reversed()) {
                val item = asks[i]
                asksStockMint = DecimalUtils.addNullSafe(asksStockMint, BigDecimal(item.amount))
                item.percent = asksStockMint.toDouble() / total
                // Among amounts under 1000, the kept value is replaced whenever
                // DecimalUtils.compareTo2 ranks it below the current amount; the result later sets
                // the amount precision.
                if (item.amount.isLessThan("1000")) {
                    asksMinAmoutMint = if (StringMaskUtils.isNullOrEmpty(asksMinAmoutMint)) {
                        item.amount
                    } else if (DecimalUtils.compareTo2(asksMinAmoutMint, item.amount) < 0) {
                        item.amount
                    } else {
                        asksMinAmoutMint
                    }
                }
            }

            var bidStockMint = BigDecimal("0")
            var bidMinAmoutMint = ""
            for (i in bids.indices) {
                val item = bids[i]
                bidStockMint = DecimalUtils.addNullSafe(bidStockMint, BigDecimal(item.amount))
                item.percent = bidStockMint.toDouble() / total
                if (item.amount.isLessThan("1000")) {
                    bidMinAmoutMint = if (StringMaskUtils.isNullOrEmpty(bidMinAmoutMint)) {
                        item.amount
                    } else if (DecimalUtils.compareTo2(bidMinAmoutMint, item.amount) < 0) {
                        item.amount
                    } else {
                        bidMinAmoutMint
                    }
                }
            }

            // Mark depth rows that hold user orders
            var orders = viewModel.ordersLive.value
            // Orders with side 2 are matched against bid rows and all others against ask rows,
            // after each order price is snapped to the merge step.
            if (!orders.isNullOrEmpty()) {
                val buyOrders = mutableListOf<PerpetualOrder>()
                val sellOrders = mutableListOf<PerpetualOrder>()

                for (order in orders) {
                    if (order.side == 2) {
                        buyOrders.add(order)
                    } else {
                        sellOrders.add(order)
                    }
                }

                buyOrders.sortWith { o1, o2 -> BigDecimal(o2.price).compareTo(BigDecimal(o1.price)) }
                sellOrders.sortWith { o1, o2 -> BigDecimal(o1.price).compareTo(BigDecimal(o2.price)) }

                val merge = MarketMergeUtils.getPerpetualMarketMerge(viewModel.marketName)
                Logger.logDebug("PerpetualOrderBookAreaController", "market = ${viewModel}.market , merge = ${merge}")
                // Uses the merge step saved for this market, or the market's default step if none
                // is saved; the !! needs market info to be loaded.
                val mergeDepth = BigDecimal(merge ?: viewModel.marketInfoSource.value!!.defaultMerge)
                for (order in buyOrders) {
                    // Buy prices snap down: 100.37 with step 0.1 gives quotient 1003 and remainder
                    // 0.07, so the merged price is 100.3. Rows are compared with compareTo, so
                    // 100.30 still matches.
                    val remainder = BigDecimal(order.price).divideAndRemainder(mergeDepth)
                    val mergedPrice = remainder[0].multiply(mergeDepth)
                    Logger.logDebug("PerpetualOrderBookAreaController", "buy mergedPrice = ${mergedPrice}")
                    for (item in bids) {
                        if (BigDecimal(item.price).compareTo(mergedPrice) == 0) {
                            item.hasUserOrder = true
                        }
                    }
                }

                for (order in sellOrders) {
                    val dr0 = BigDecimal(order.price).divideAndRemainder(mergeDepth)
                    var mergedPrice = dr0[0].multiply(mergeDepth)
                    // Sell prices snap up whenever there is a remainder, so 100.37 with step 0.1
                    // becomes 100.4, while 100.3 stays as it is.
                    if (dr0[1].compareTo(BigDecimal.ZERO) != 0) {
                        mergedPrice = mergedPrice.add(mergeDepth)
                    }
                    Logger.logDebug("PerpetualOrderBookAreaController", "sell mergedPrice = $mergedPrice")
                    for (item in asks) {
                        if (BigDecimal(item.price).compareTo(mergedPrice) == 0) {
                            item.hasUserOrder = true
                        }
                    }
                }
            }

            // The results are copied into variables captured by the main-thread observer, which
            // reads them after observeOn.
            askMinAmount = asksMinAmoutMint
            bidMinAmount = bidMinAmoutMint
            emitter.onNext(true)
            emitter.onComplete()
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(success: Boolean) {
                    // A render that has been superseded is dropped, including its precision
                    // changes.
                    if (seq != depthRenderSeq) return
                    askBinder.amountPrecision = MarketMergeUtils.getPriceDecimalPadding(askMinAmount)
                    bidBinder.amountPrecision = MarketMergeUtils.getPriceDecimalPadding(bidMinAmount)
                    if (viewModel.isPendingDepthRefresh) {
                        askList?.setData(listOf())
                        bidList?.setData(listOf())
                    } else {
                        askList?.setData(asks)
                        bidList?.setData(bids)
                    }
                }
                // An exception in the computation, such as an amount string that BigDecimal cannot
                // parse, ends here and leaves the lists as they were.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * In standard mode, for example French with tab 5 and reduce-only gives 11 rows. Segment 0
     * then gives 11 rows per side; segment 1 gives 0 ask rows and 22 bid rows, which is 440dp.
     */
    private fun refreshRowCounts() {
        if (hasAnchorView) {
            askRowCount = askRowsMax
            bidRowCount = bidRowsMax
        } else {
            val rowCount = computeRowCount()
            // A segment value outside 0 to 2, including null, keeps the previous counts.
            when (viewModel.segmentIndexLive.value) {
                0 -> { askRowCount = rowCount; bidRowCount = rowCount }
                1 -> { askRowCount = 0; bidRowCount = rowCount * 2 }
                2 -> { askRowCount = rowCount * 2; bidRowCount = 0 }
            }
        }
        askList?.setListViewHeight(rowsToPixels(askRowCount).pxFromDpInt())
        bidList?.setListViewHeight(rowsToPixels(bidRowCount).pxFromDpInt())
        val currentDepth = viewModel.depthLive.value
        // Re-renders because the row counts decide how many depth levels renderDepth takes from
        // each side.
        if (currentDepth != null) renderDepth(currentDepth)
    }

    /**
     * Starts at 6 rows, adds 1 for French or tab type 4, 2 for tab type 5, 2 for reduce-only, and
     * 1 for a positive cashback remainder.
     */
    private fun computeRowCount(): Int {
        var baseCount = 6
        val tabType = viewModel.tabTypeLive.value
        if (LanguageUtils.isFrench() || tabType == 4) baseCount++

        if (tabType == 5) baseCount += 2
        if (viewModel.reduceOnlyLive.value == true) baseCount += 2
        if (viewModel.cashbackLive.value?.remainAmount.isPositive()) baseCount++
        return baseCount
    }

    /**
     * Returns dp rather than pixels; callers convert the result with pxFromDpInt.
     */
    private fun rowsToPixels(rowCount: Int): Int = rowCount * 20

    /**
     * Returns the bottom edge of the last child, by index, that is not GONE, so INVISIBLE children
     * still count. It falls back to the anchor's own height and returns 0 without an anchor.
     */
    private fun measureDepthHeight(): Int {
        val anchor = anchorView ?: return 0
        if (anchor is ViewGroup) {
            for (i in anchor.childCount - 1 downTo 0) {
                val child = anchor.getChildAt(i)
                if (child != null && child.visibility != View.GONE) {
                    return child.bottom
                }
            }
        }
        return anchor.height
    }

    /**
     * The highlight starts at the pressed row, 4dp lower, and runs to the bottom of the ask list,
     * matching the rows that long-press totals include.
     */
    private fun showAskPopup(position: Int) {
        val params = orderBookBinding.selectDepthAskBg.layoutParams as ConstraintLayout.LayoutParams
        val childView = orderBookBinding.lvDepthAsk.getChildAt(position - orderBookBinding.lvDepthAsk.firstVisiblePosition)
        params.height = orderBookBinding.lvDepthAsk.height - childView.top
        params.topMargin = childView.top + 4.pxFromDpInt()
        orderBookBinding.selectDepthAskBg.layoutParams = params
        orderBookBinding.selectDepthAskBg.visibility = View.VISIBLE
        orderBookBinding.selectDepthAskDashLine.visibility = View.VISIBLE
    }

    /**
     * The bid highlight runs from the list top to the bottom of the pressed row.
     */
    private fun showBidPopup(position: Int) {
        val params = orderBookBinding.selectDepthBidBg.layoutParams as ConstraintLayout.LayoutParams
        val childView = orderBookBinding.lvDepthBid.getChildAt(position - orderBookBinding.lvDepthBid.firstVisiblePosition)
        params.height = childView.bottom
        orderBookBinding.selectDepthBidBg.layoutParams = params
        orderBookBinding.selectDepthBidBg.visibility = View.VISIBLE
        orderBookBinding.selectDepthBidDashLine.visibility = View.VISIBLE
    }

    /**
     * An empty list shows nothing. A null list shows the popup with its previous totals.
     */
    private fun showDepthPopup(anchorView: View, list: List<DepthItem>?) {
        if (list != null && list.size == 0) return
        if (list != null) updateTotals(list)
        popupAnchor = anchorView
        // Example: a 1080 px screen at 3x density with a 500 px bid list gives 1080-120-500 = 460
        // px.
        depthPopup!!.width = DensityUtils.getScreenWidth(context) - 40.pxFromDpInt() - orderBookBinding.lvDepthBid.width

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // Right-to-left layouts open the popup 8dp to the right of the bid list's width from the
        // row start; other layouts place it 8dp to the left of the row.
        val x = if (LanguageUtils.isRightToLeft()) {
            location[0] + orderBookBinding.lvDepthBid.width + 8.pxFromDpInt()
        } else {
            location[0] - depthPopup!!.width - 8.pxFromDpInt()
        }

        // Runs after the popup content has been laid out, re-centring the popup vertically on the
        // row with the real measured height and then making it visible.
        depthPopup!!.contentView.post {
            depthPopup!!.contentView.alpha = 1f
            val y = location[1] + anchorView.height / 2 - depthPopup!!.contentView.measuredHeight / 2
            depthPopup!!.update(x, y, depthPopup!!.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The content stays transparent until the posted update, so the first placement, made with
        // whatever measuredHeight holds now, is never seen.
        depthPopup!!.contentView.alpha = 0f
        val anchorCenterY = location[1] + anchorView.height / 2
        val desiredY = anchorCenterY - depthPopup!!.contentView.measuredHeight / 2
        depthPopup?.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, desiredY)
    }

    /**
     * Sums the pressed range. amountTotal is the raw amount; moneyTotal is price times amount when
     * isInverse() holds and the amount itself otherwise. A missing amount counts as 0.
     */
    private fun updateTotals(list: List<DepthItem>) {
        var amountTotal = 0.0
        var moneyTotal = 0.0
        var coinTotal = 0.0
        for (item in list) {
            amountTotal += item.amount?.toDouble() ?: 0.0
            moneyTotal += if (viewModel.isInverse())
                (item.price?.toDouble() ?: 0.0) * (item.amount?.toDouble() ?: 0.0)
            else
                item.amount?.toDouble() ?: 0.0
            // The average divides the money total by the base-coin total: the amount itself where
            // isInverse() holds, otherwise the contract amount over price, so rows (100, 2) and
            // (101, 1) there give 3 / (0.02 + 1 / 101), about 100.33.
            coinTotal += if (viewModel.isInverse())
                item.amount?.toDouble() ?: 0.0
            else
                (item.amount?.toDouble() ?: 0.0) / (item.price?.toDouble() ?: 0.0)
        }
        // Without market info, the average and total-amount labels keep their previous text, while
        // the total price below still updates.
        viewModel.marketInfoSource.value?.let { marketInfo ->
            popupBinding!!.tvAveragePriceValue.text = DecimalUtils.toSubscriptDecimal(
                DecimalUtils.toPlainScaled((moneyTotal / coinTotal).toString(), marketInfo.moneyPrec)
                    .stripTrailingZeros()
            )

            popupBinding!!.tvTotalAmountValue.text = DecimalUtils.formatAbbreviatedCopy(context, amountTotal.toString(), marketInfo.amountPrec)
        }
        // The money total is rounded down to 8 decimals and trailing zeros are dropped.
        popupBinding!!.tvTotalPriceValue.text = moneyTotal.toString().roundDown(8).stripTrailingZeros()
    }

    /**
     * Public so the host can close the popup and highlights; the list touch listeners also call it
     * on release or cancel.
     */
    fun hidePopups() {
        if (depthPopup?.isShowing == true) depthPopup?.dismiss()
        orderBookBinding.selectDepthBidBg.visibility = View.GONE
        orderBookBinding.selectDepthBidDashLine.visibility = View.GONE
        orderBookBinding.selectDepthAskBg.visibility = View.GONE
        orderBookBinding.selectDepthAskDashLine.visibility = View.GONE
    }

    /**
     * Listens to layout changes of the anchor and of only those children present at this call;
     * every callback goes through scheduleLayoutUpdate.
     */
    private fun attachLayoutListeners() {
        val anchor = anchorView ?: return
        anchor.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            scheduleLayoutUpdate()
        }
        if (anchor is ViewGroup) {
            for (i in 0 until anchor.childCount) {
                anchor.getChildAt(i)?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    scheduleLayoutUpdate()
                }
            }
        }
        // A one-shot global-layout listener: it removes itself the first time both lists, the
        // display-type icon and the anchor content all have positive sizes, so adjustDepthHeight
        // does not bail out on unmeasured views.
        orderBookBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (orderBookBinding.lvDepthAsk.height > 0 && orderBookBinding.lvDepthBid.height > 0
                    && orderBookBinding.ivDepthDisplayType.bottom > 0 && measureDepthHeight() > 0) {
                    orderBookBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scheduleLayoutUpdate()
                }
            }
        })
    }

    private fun showDepthTypeDialog() {
        val typeList = context.resources.getStringArray(R.array.trade_depth_display_type).toList()
        if (CollectionUtils.isNotEmpty(typeList)) {
            val dialog = BottomListDialog(context)
            dialog.setItems(typeList)
            // The current segment index must be non-null and within the string array, since it
            // selects the checked entry.
            dialog.setSelectedItem(typeList[viewModel.segmentIndexLive.value!!])
            dialog.setOnItemSelectedListener { index, _ ->
                val newIndex = when (index) { 0 -> 0; 1 -> 1; else -> 2 }
                viewModel.setSegmentIndex(newIndex)
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Does nothing until market info with a non-empty merge list is loaded. The arrow turns up
     * while the dialog is open and turns back down on any dismissal.
     */
    private fun showMergeDialog() {
        val marketInfo = viewModel.marketInfoSource.value ?: return
        val merge = marketInfo.merge
        if (merge.isNullOrEmpty()) return
        
        ArrowRotateAnimator.rotateArrowUp(orderBookBinding.ivDepthStallArrow)
        val mergeList = marketInfo.merge
        val dialog = BottomListDialog(context)
        dialog.setItems(mergeList)
        val currentMerge = viewModel.depthMergeLive.value
        dialog.setSelectedItem(currentMerge)
        dialog.setOnItemSelectedListener { _, merge ->
            dialog.dismiss()
            // Picking the current step only dismisses the dialog.
            if (merge == currentMerge) return@setOnItemSelectedListener
            viewModel.setMergeDepth(merge)
            // Persists the choice per market; renderDepth reads it back through
            // getPerpetualMarketMerge to snap order prices.
            MarketMergeUtils.putPerpetualMarketMerge(viewModel.marketName, merge)
        }
        dialog.show()
        dialog.setOnDismissListener {
            ArrowRotateAnimator.rotateArrowDown(orderBookBinding.ivDepthStallArrow)
        }
    }

    /**
     * Trade mode 3 shows the v2 description alone; any other mode joins two descriptions with a
     * line break.
     */
    private fun showSignPriceDialog() {
        SimpleDialogBuilder(context)
            .setTitleRes(R.string.perpetual_sign_price)
            .setContentWithHighlight(
                if (tradeMode == 3)
                    context.getString(R.string.perpetual_sign_index_price_description_v2)
                else
                    context.getString(R.string.perpetual_sign_index_price_sign_description) + "\n" + context.getString(R.string.perpetual_sign_index_price_description)
            )
            .setPositiveLight(true)
            .show()
    }

    /**
     * Runs only when UserSession.isDemoTradingEnabled() returns true. It fetches the first page of
     * 20 current orders for the loaded market, or with a null name if no market is loaded yet.
     */
    private fun fetchCurrentOrders() {
        if (!UserSession.isDemoTradingEnabled()) return
        val marketName = viewModel.marketInfoSource.value?.name
        val request = if (tradeMode == 3) {
            HttpRequestUtils.getApiService().fetchDemoTradingPerpetualCurrentNormalOrderList(marketName, null, "", 1, 20)
        } else {
            HttpRequestUtils.getApiService().fetchPerpetualCurrentNormalOrderList(marketName, "", 1, 20)
        }
        request.subscribeWithLifecycle(fragment)
            .subscribe(object : CommonObserver<HttpResult<Page<PerpetualOrder>>>() {
                override fun onSuccess(result: HttpResult<Page<PerpetualOrder>>) {
                    // setOrders feeds ordersLive, whose observer re-renders the depth with the new
                    // user-order marks.
                    viewModel.setOrders(result.data.data)
                }
                // A failed request leaves the previous orders in place.
                override fun onFailure(error: ResponseError?) {}
            })
    }

    companion object {
    }
}
