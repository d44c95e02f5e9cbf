/*
 * Drives the order-book area of the spot exchange screen: the ask and bid depth ladders, the last
 * and index price rows, the merge-step and display-type pickers, and a long-press popup that sums
 * depth. The constructor observes the view model's LiveData, and most of those changes end in
 * refreshDepthLimits, which picks how many ask and bid rows to show, resizes both lists and reruns
 * updateDepth on the latest snapshot. updateDepth builds the rows on an io thread, computes each
 * row's fill ratio, flags rows that match the user's open orders, then hands the rows to the list
 * helpers on the main thread. Touch handlers on both lists draw a highlight, and long-press opens
 * the totals popup.
 */
package com.quarenia.trade.modules.exchange.controller

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter
import com.quarenia.trade.base.component.listview.ListViewBuilder
import com.quarenia.trade.base.component.listview.ListViewWrapper
import com.quarenia.trade.base.server.http.HttpCallback
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentSpotExchangeBinding
import com.quarenia.trade.databinding.IncludeExchangeContentBinding
import com.quarenia.trade.databinding.IncludeExchangeOrderBookAreaBinding
import com.quarenia.trade.databinding.PopupWindowDepthTotalDataBinding
import com.quarenia.trade.model.account.reward.RemainCashbackTotal
import com.quarenia.trade.model.exchange.ExchangeOrderData
import com.quarenia.trade.model.exchange.ExchangeOrderItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.websocket.trade.DepthData
import com.quarenia.trade.modules.exchange.binder.DepthAskBinder
import com.quarenia.trade.modules.exchange.binder.DepthBidBinder
import com.quarenia.trade.modules.exchange.fragment.ExchangeSpotFragment
import com.quarenia.trade.modules.exchange.model.DepthItem
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MarketMergeUtils
import com.quarenia.trade.utils.StringUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.cleanText
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.StringResources
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

/**
 * onPriceClick receives a price string whenever the last price or a depth row is tapped.
 */
class ExchangeOrderBookController(
    binding: FragmentSpotExchangeBinding,
    private val context: Context,
    private val fragment: ExchangeSpotFragment,
    private val viewModel: ExchangeViewModel,
    private val onPriceClick: (String) -> Unit,
) {
    /**
     * The constructor's binding is the whole fragment, so it is rebound here to reach the nested
     * order-book include that every other member uses.
     */
    private val binding: IncludeExchangeOrderBookAreaBinding =
        IncludeExchangeContentBinding.bind(binding.root).orderBookArea
    private lateinit var askListHelper: ListViewWrapper<DepthItem>
    private lateinit var bidListHelper: ListViewWrapper<DepthItem>
    private lateinit var popupBinding: PopupWindowDepthTotalDataBinding
    private lateinit var popupWindow: PopupWindow
    private var anchorView: View? = null
    private var depthDisposable: Disposable? = null
    /**
     * Number of snapshot entries shown per side. It starts at 5 until refreshDepthLimits replaces
     * it, and a value of 0 leaves that side empty.
     */
    private var askCount = 5
    private var bidCount = 5
    /**
     * Each binder is created once and shared by its list's adapter and by the place-setting calls
     * in the market, merge and depth handlers.
     */
    private val askBinder: DepthAskBinder by lazy {
        DepthAskBinder()
    }
    private val bidBinder: DepthBidBinder by lazy {
        DepthBidBinder()
    }

    /**
     * The popup and list helpers are created before any observer is registered, because the
     * observer callbacks use those lateinit members.
     */
    init {
        fetchCurrentOrders()
        initPopup()
        setupAskList()
        setupBidList()

        // Every observer is tied to the fragment's view lifecycle, so callbacks stop when the view
        // is destroyed.
        viewModel.marketInfoLiveData.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onMarketInfoChanged(it) })
        viewModel.lastPrice.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onIndexPriceChanged(it) })
        viewModel.accountType.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onDepthPanelChanged(it) })
        viewModel.buyTotal.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onPercentChanged(it) })
        viewModel.depthData.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onDepthChanged(it) })
        viewModel.latestPrice.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onLastPriceChanged(it) })
        viewModel.change.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onLastPriceColorChanged(it) })
        viewModel.cnyPrice.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onLastRatePriceChanged(it) })
        viewModel.depthMergeData.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onMarketChanged(it) })
        viewModel.depthLevel.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onMergeLevelChanged(it) })
        viewModel.orderList.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onOrdersChanged(it) })
        viewModel.spotOrderType.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onOrderTypeChanged(it) })
        viewModel.marginOrderType.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onDepthLimitChanged(it) })
        viewModel.assetUpdateCount.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onSegmentCountChanged(it) })
        viewModel.refreshCount.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onRefreshCountChanged(it) })
        viewModel.remainCashbackTotal.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onCashbackChanged(it) })
        viewModel.orderRefreshCount.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onFetchRequested(it) })
        viewModel.isLogin.observe(fragment.viewLifecycleOwner, ControllerFunctionObserver { onLoginStateChanged(it) })

        // Tapping the last price sends its plain text to onPriceClick. The stall layout opens the
        // merge-step picker, and the icon opens the display-type picker.
        this.binding.indexPriceTitle.setOnSafeClick { showIndexPriceDescription() }
        this.binding.lastPrice.setOnSafeClick { copyPrice(this@ExchangeOrderBookController.binding) }
        this.binding.depthStallLayout.setOnSafeClick { onMergeClick() }
        this.binding.changeDepthTypeIcon.setOnSafeClick { onDepthTypeClick() }
    }

    /**
     * An empty string shows the double-dash placeholder instead of a blank field.
     */
    private fun onLastPriceChanged(text: String) {
        binding.lastPrice.text = if (text.isEmpty()) {
            StringResources.getString(R.string.double_dash_placeholder)
        } else {
            text.stripSpaces()
        }
    }

    private fun onLastPriceColorChanged(text: String) {
        // In spot bidding mode the last price keeps its current colour and the converted price is
        // left unchanged.
        if (viewModel.isSpotBidding()) return
        binding.lastPrice.setTextColor(text.getValueColor(context))
    }

    private fun onLastRatePriceChanged(text: String) {
        if (viewModel.isSpotBidding()) return
        binding.lastRatePrice.text = if (text.isEmpty()) {
            StringResources.getString(R.string.double_dash_placeholder)
        } else {
            context.getString(R.string.approximately_equal_to_two_params, text.stripSpaces(), UserSession.getCurrencyUnit())
        }
    }

    private fun showIndexPriceDescription() {
        DialogUtil.showSimpleDialog(
            context,
            context.getString(R.string.index_price_description_title),
            context.getString(R.string.index_price_description_content)
        )
    }

    private fun copyPrice(binding: IncludeExchangeOrderBookAreaBinding) {
        // The displayed text is cleaned before being passed on, so the callback gets the number
        // without display formatting.
        onPriceClick(binding.lastPrice.text.toString().cleanText())
    }

    private fun onMergeClick() {
        showMergeDialog()
    }

    private fun onDepthTypeClick() {
        showDepthTypeDialog()
    }

    /**
     * Sums amount and price times amount over the given rows as doubles. Average price is total
     * divided by amount. For example, rows (10, 2) and (11, 3) give amountSum 5, totalSum 53 and
     * an average of 10.6.
     */
    private fun updateTotals(list: List<DepthItem>) {
        val binding = popupBinding
        var amountSum = 0.0
        var totalSum = 0.0
        for (item in list) {
            amountSum += (item.amount?.toDouble() ?: 0.0)
            val price = item.price?.toDouble() ?: 0.0
            totalSum += price * (item.amount?.toDouble() ?: 0.0)
        }
        // Average and amount need the market's decimal places, so they are only refreshed once
        // market info is loaded. The total price is always rounded down to DEFAULT_PRECISION
        // places.
        viewModel.marketInfoLiveData.value?.let { marketInfo ->
            binding.tvAveragePriceValue.text = DecimalUtils.toSubscriptDecimal(
                DecimalUtils.versify((totalSum / amountSum).toString(), marketInfo.buyAssetTypePlaces)
                    .stripTrailingZeros()
            )
            binding.tvTotalAmountValue.text =
                DecimalUtils.shortenNumberWithSafePlaces(context, amountSum.toString(), marketInfo.sellAssetTypePlaces)
        }
        binding.tvTotalPriceValue.text = totalSum
            .toString()
            .roundDown(DEFAULT_PRECISION)
            .stripTrailingZeros()
    }

    /**
     * Highlights from the touched ask row down to the list's bottom edge. The height is the list
     * height minus the row's top, offset by 4dp. getChildAt needs an index relative to the first
     * visible row, so position must be on screen.
     */
    private fun showAskPopup(position: Int) {
        val layoutParams = binding.selectDepthAskBg.layoutParams as ConstraintLayout.LayoutParams
        val listView = binding.depthAskList
        val view = listView.getChildAt(position - listView.firstVisiblePosition)
        layoutParams.height = binding.depthAskList.height - view.top
        layoutParams.topMargin = view.top + 4.pxFromDpInt()
        binding.selectDepthAskBg.layoutParams = layoutParams
        binding.selectDepthAskBg.visibility = View.VISIBLE
        binding.selectDepthAskDashLine.visibility = View.VISIBLE
    }

    /**
     * Highlights from the top of the bid list to the bottom edge of the touched row. The bid
     * view's top margin is left as laid out.
     */
    private fun showBidPopup(position: Int) {
        val layoutParams = binding.selectDepthBidBg.layoutParams as ConstraintLayout.LayoutParams
        val listView = binding.depthBidList
        layoutParams.height = listView.getChildAt(position - listView.firstVisiblePosition).bottom
        binding.selectDepthBidBg.layoutParams = layoutParams
        binding.selectDepthBidBg.visibility = View.VISIBLE
        binding.selectDepthBidDashLine.visibility = View.VISIBLE
    }

    /**
     * The list comes from a string array, and the current depthLevel value is used as the index of
     * the selected entry, so depthLevel must be set and within the array.
     */
    private fun showDepthTypeDialog() {
        val depthTypes = context.resources.getStringArray(R.array.trade_depth_display_type).toList()
        if (!CollectionUtils.isNotEmpty(depthTypes)) return
        val dialog = BottomListDialog(context)
        dialog.setItems(depthTypes)
        dialog.setSelectedItem(depthTypes[viewModel.depthLevel.value!!])
        dialog.setOnItemSelectedListener { position, _ -> onDepthTypeSelected(dialog, position) }
        dialog.show()
    }

    private fun onDepthTypeSelected(dialog: BottomListDialog, position: Int) {
        // Positions 0 and 1 keep their value, and any later position maps to mode 2.
        val mode = when (position) {
            0 -> 0
            1 -> 1
            else -> 2
        }
        viewModel.setMergeLevel(mode)
        // Row counts are recomputed from depthLevel right away, before the dialog closes.
        refreshDepthLimits()
        dialog.dismiss()
    }

    /**
     * Does nothing without market info or a non-empty merge list. The arrow turns up while the
     * dialog is open.
     */
    private fun showMergeDialog() {
        val marketInfo = viewModel.marketInfoLiveData.value ?: return
        if (marketInfo.merge.isNullOrEmpty()) return
        ArrowRotateAnimator.rotateArrowUp(binding.depthStallArrow)
        val merges = marketInfo.merge
        val dialog = BottomListDialog(context)
        dialog.setItems(merges)
        val currentMerge = viewModel.depthMergeData.value
        dialog.setSelectedItem(currentMerge)
        dialog.setOnItemSelectedListener { _, item -> onMergeSelected(dialog, currentMerge, marketInfo, item) }
        dialog.show()
        // The dismiss listener is set after show and turns the arrow back down whether a step was
        // chosen or the dialog was closed.
        dialog.setOnDismissListener { ArrowRotateAnimator.rotateArrowDown(binding.depthStallArrow) }
    }

    /**
     * Picking the step already in use only closes the dialog. Otherwise the step goes to the view
     * model, is saved per market, and sets both binders' total places from its decimal count.
     */
    private fun onMergeSelected(dialog: BottomListDialog, current: String?, item: MarketInfoItem, s: String) {
        dialog.dismiss()
        if (s == current) return
        viewModel.updateDepth(s)
        MarketMergeUtils.saveSpotMarketMerge(item.market, s)
        askBinder.setTotalPlaces(DecimalUtils.countDecimals(s))
        bidBinder.setTotalPlaces(DecimalUtils.countDecimals(s))
    }

    /**
     * An empty list shows nothing. A null list opens the popup with its previous totals. The width
     * is the screen minus 40dp minus the bid list width.
     */
    private fun showPopup(anchor: View, list: List<DepthItem>?) {
        if (list != null && list.isEmpty()) return
        list?.let { updateTotals(it) }
        anchorView = anchor
        popupWindow.width = DensityUtils.getScreenWidth(context) - 40.pxFromDpInt() - binding.depthBidList.width
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // In right-to-left layouts the popup goes to the right of the anchor past the bid list.
        // Otherwise it goes to the left by its own width, each with an 8dp gap.
        val x = if (LanguageUtils.isRightToLeft()) {
            location[0] + binding.depthBidList.width + 8.pxFromDpInt()
        } else {
            location[0] - popupWindow.width - 8.pxFromDpInt()
        }
        // Reposition once the content has been measured, keeping it hidden until then
        popupWindow.contentView.post {
            popupWindow.contentView.alpha = 1f
            val y = location[1] + anchor.height / 2 - popupWindow.contentView.measuredHeight / 2
            // The height -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so only the position changes
            // once the real measured height is known.
            popupWindow.update(x, y, popupWindow.width, -2)
        }
        popupWindow.contentView.alpha = 0f
        // Before the first layout pass measuredHeight may still be zero or stale, so this y is
        // only provisional until the posted update runs.
        val y = location[1] + anchor.height / 2 - popupWindow.contentView.measuredHeight / 2
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
    }

    private fun updateDepthPanel(visibility: Int) {
        // A value of 0 hides the index price title and value, and any other value shows them.
        if (visibility == 0) {
            binding.indexPriceTitle.visibility = View.GONE
            binding.indexPrice.visibility = View.GONE
        } else {
            binding.indexPriceTitle.visibility = View.VISIBLE
            binding.indexPrice.visibility = View.VISIBLE
        }
    }

    /**
     * Turns a depth snapshot into ask and bid rows using askCount and bidCount. The lists and
     * largest-amount strings are filled inside the io-thread block and read in onNext on the main
     * thread.
     */
    private fun updateDepth(data: DepthData) {
        // A refresh snapshot clears the pending-subscription flag. While the flag stays set,
        // onNext shows empty lists instead of rows.
        if (viewModel.isDepthSubscribed && data.isRefresh) {
            viewModel.isDepthSubscribed = false
        }

        val asksList = mutableListOf<DepthItem>()
        val bidsList = mutableListOf<DepthItem>()
        var askLargestAmount = ""
        var bidLargestAmount = ""

        Observable.create<Boolean> { emitter ->
            var askDepthSum = "0".toBigDecimal()
            if (CollectionUtils.isNotEmpty(data.asks)) {
                // Takes the first min(size, askCount) asks in reverse order. With 8 asks and
                // askCount 5, indices 4, 3, 2, 1, 0 are added, so data.asks[0] becomes the last
                // row.
                val rows = if (data.asks.size <= askCount) data.asks.size else askCount
                for (i in rows - 1 downTo 0) {
                    val depthItem = DepthItem()
                    val ask = data.asks[i]
                    depthItem.price = ask[0]
                    depthItem.amount = ask[1]
                    asksList.add(depthItem)
                    askDepthSum = DecimalUtils.addNullSafe(askDepthSum, ask[1].toBigDecimal())
                }
            }

            var bidDepthSum = "0".toBigDecimal()
            if (CollectionUtils.isNotEmpty(data.bids)) {
                // Bids keep the snapshot's order: the first min(size, bidCount) entries, from
                // index 0.
                val rows = if (data.bids.size <= bidCount) data.bids.size else bidCount
                for (i in 0 until rows) {
                    val depthItem = DepthItem()
                    val bid = data.bids[i]
                    depthItem.price = bid[0]
                    depthItem.amount = bid[1]
                    bidsList.add(depthItem)
                    bidDepthSum = DecimalUtils.addNullSafe(bidDepthSum, bid[1].toBigDecimal())
                }
            }

            // Both sides are scaled by the larger side's total, so neither side's ratio exceeds 1.
            // For example, with ask total 6 and bid total 10, both divide by 10.
            val maxDepth = if (askDepthSum > bidDepthSum) {
                askDepthSum.toDouble()
            } else {
                bidDepthSum.toDouble()
            }

            var askAmountSum = "0".toBigDecimal()
            val askLargestStr = ""
            var largestAsk = askLargestStr
            // Ask ratios build up from the last row upward. List amounts [3, 2, 1] with maxDepth
            // 10 give 0.1 for the last row, then 0.3, then 0.6.
            var position = asksList.size - 1
            while (position >= 0) {
                val depthItem = asksList[position]
                askAmountSum = DecimalUtils.addNullSafe(askAmountSum, depthItem.amount!!.toBigDecimal())
                depthItem.percent = askAmountSum.toDouble() / maxDepth
                // Only amounts above 1000 compete for the largest value, so the string stays empty
                // when no row exceeds 1000. The result sets the binders' price padding.
                if (depthItem.amount.isGreaterThan("1000")) {
                    if (StringUtils.isEmpty(largestAsk)) {
                        largestAsk = depthItem.amount
                    } else if (DecimalUtils.compareString(largestAsk, depthItem.amount) < 0) {
                        largestAsk = depthItem.amount
                    }
                }
                position--
            }

            var bidAmountSum = "0".toBigDecimal()
            val bidLargestStr = ""
            var largestBid = bidLargestStr
            var position2 = 0
            // Bid ratios build up from the first row downward, the mirror of the ask pass.
            while (position2 < bidsList.size) {
                val depthItem = bidsList[position2]
                bidAmountSum = DecimalUtils.addNullSafe(bidAmountSum, depthItem.amount!!.toBigDecimal())
                depthItem.percent = bidAmountSum.toDouble() / maxDepth
                if (depthItem.amount.isGreaterThan("1000")) {
                    if (StringUtils.isEmpty(largestBid)) {
                        largestBid = depthItem.amount
                    } else if (DecimalUtils.compareString(largestBid, depthItem.amount) < 0) {
                        largestBid = depthItem.amount
                    }
                }
                position2++
            }

            askLargestAmount = largestAsk
            bidLargestAmount = largestBid

            // Flags rows whose price matches one of the user's open orders after merging that
            // price to the current step. With no orders loaded, no row is flagged.
            val orders = viewModel.orderList.value
            if (!orders.isNullOrEmpty()) {
                val userAsks = mutableListOf<ExchangeOrderItem>()
                val userBids = mutableListOf<ExchangeOrderItem>()

                for (order in orders) {
                    // Orders of type "buy" go into userAsks and are matched against bid rows.
                    // Every other order goes into userBids and is matched against ask rows.
                    if (order.type == "buy") userAsks.add(order) else userBids.add(order)
                }
                userAsks.sortWith { a, b -> compareAskPriceDesc(a, b) }
                userBids.sortWith { a, b -> compareBidPriceAsc(a, b) }

                // Uses the step saved for this market, falling back to the market's default step,
                // which needs market info to be loaded.
                val mergeAccuracy = MarketMergeUtils.getSpotMarketMerge(viewModel.market)
                    ?: viewModel.marketInfoLiveData.value!!.defaultMerge
                Logger.logDebug(TAG, "market = ${viewModel.market} , merge = $mergeAccuracy")
                val mergePrice = mergeAccuracy.toBigDecimal()

                // Buy orders are floored to the merge step
                for (userAsk in userAsks) {
                    // Floors the order price to the step. With price 10.37 and step 0.05, the
                    // quotient is 207, giving 10.35. That value flags any bid row equal to it.
                    var decimalList = userAsk.price!!.toBigDecimal().divideAndRemainder(mergePrice)
                    val mergedPrice = decimalList[0].multiply(mergeAccuracy.toBigDecimal())
                    Logger.logDebug(TAG, "buy mergedPrice = $mergedPrice")
                    bidsList.forEach { item ->
                        if (item.price.toBigDecimal().compareTo(mergedPrice) == 0) {
                            item.hasUserOrder = true
                        }
                    }
                }

                // Sell orders are rounded up to the merge step
                for (userBid in userBids) {
                    // Rounds up to the step when there is a remainder. With 10.37 and step 0.05
                    // the remainder is 0.02, so 10.35 becomes 10.40. An exact multiple such as
                    // 10.35 stays as it is.
                    var decimalList = userBid.price!!.toBigDecimal().divideAndRemainder(mergeAccuracy.toBigDecimal())
                    var mergedPrice = decimalList[0].multiply(mergeAccuracy.toBigDecimal())
                    if (decimalList[1].compareTo(BigDecimal.ZERO) != 0) mergedPrice = mergedPrice.add(mergeAccuracy.toBigDecimal())
                    Logger.logDebug(TAG, "sell mergedPrice = $mergedPrice")
                    asksList.forEach { item ->
                        if (item.price.toBigDecimal().compareTo(mergedPrice) == 0) {
                            item.hasUserOrder = true
                        }
                    }
                }
            }

            // The single emission only signals that the lists are ready, and the data travels
            // through the captured variables.
            emitter.onNext(true)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : Observer<Boolean> {
                // Disposing the previous run's subscription means only the latest snapshot's
                // onNext reaches the lists.
                override fun onSubscribe(d: Disposable) {
                    depthDisposable?.dispose()
                    depthDisposable = d
                }

                override fun onNext(aBoolean: Boolean) {
                    // Price padding follows the largest amounts found above, and an empty string
                    // is passed through when nothing exceeded 1000.
                    askBinder.setPricePlaces(MarketMergeUtils.getPriceDecimalPadding(askLargestAmount))
                    bidBinder.setPricePlaces(MarketMergeUtils.getPriceDecimalPadding(bidLargestAmount))
                    if (viewModel.isDepthSubscribed) {
                        askListHelper.setData(listOf())
                        bidListHelper.setData(listOf())
                    } else {
                        askListHelper.setData(asksList)
                        bidListHelper.setData(bidsList)
                    }
                }

                // Errors are only logged, and the lists keep whatever rows they last showed.
                override fun onError(e: Throwable) {
                    Logger.logDebug(TAG, "depth update error = ${e.message}")
                }

                override fun onComplete() {}
            })
    }

    /**
     * Does nothing when logged out. Otherwise it requests one page of 20 current orders for the
     * market and passes them to setOrderList, which feeds the row flagging. Failures are ignored.
     */
    private fun fetchCurrentOrders() {
        if (!UserSession.isLoggedIn()) return
        HttpRequestUtils.getApiService()
            .fetchCurrentNormalOrderList(viewModel.market, null, -1, 1, 20)
            .subscribeWithLifecycle(fragment)
            .subscribe(object : HttpCallback<HttpResult<ExchangeOrderData>>() {
                override fun onSuccess(t: HttpResult<ExchangeOrderData>) {
                    viewModel.setOrderList(t.data.data)
                }

                override fun onFailure(error: ResponseError) {}
            })
    }

    /**
     * Both comparators need non-null prices. This one sorts highest price first, and the next one
     * sorts lowest first.
     */
    private fun compareAskPriceDesc(a: ExchangeOrderItem, b: ExchangeOrderItem) = b.price!!.toBigDecimal().compareTo(a.price!!.toBigDecimal())

    private fun compareBidPriceAsc(a: ExchangeOrderItem, b: ExchangeOrderItem) = a.price!!.toBigDecimal().compareTo(b.price!!.toBigDecimal())

    /**
     * Level 0 splits rows evenly, level 1 gives all of them twice over to bids, and level 2 gives
     * them to asks. For example, 6 rows at level 1 gives askCount 0 and bidCount 12. Any other
     * value keeps the current counts.
     */
    private fun refreshDepthLimits() {
        val rows = computeRowCount()
        when (viewModel.depthLevel.value) {
            0 -> {
                askCount = rows
                bidCount = rows
            }
            1 -> {
                askCount = 0
                bidCount = rows * 2
            }
            2 -> {
                askCount = rows * 2
                bidCount = 0
            }
        }
        // Each list's height is 20dp per row, so 6 rows give 120dp. An empty side gets height 0.
        askListHelper.setListViewHeight(DensityUtils.dpToPx(AppContext.getContext(), toRequestLimit(askCount).toFloat()))
        bidListHelper.setListViewHeight(DensityUtils.dpToPx(AppContext.getContext(), toRequestLimit(bidCount).toFloat()))
        // Re-renders the last snapshot right away so the new counts show without waiting for the
        // next depth push.
        viewModel.depthData.value?.let { updateDepth(it) }
    }

    /**
     * Starts at 5 rows, and order types 0, 4 and 5 raise that to 6 or 7. Mode 1 under type 4 gives
     * 7. French adds a row, as does a positive cashback amount. For example, type 4, mode 1,
     * French and cashback give 9.
     */
    private fun computeRowCount(): Int {
        val margin = !viewModel.isSpotAccount()
        val orderType = if (margin) viewModel.marginOrderType.value else viewModel.spotOrderType.value
        var rows = 5
        when (orderType) {
            0 -> rows = 6
            4 -> {
                val depthLimit = if (margin) viewModel.marginPriceMode.value else viewModel.spotPriceMode.value
                rows = if (depthLimit == 1) 7 else 6
            }
            5 -> rows = 7
        }
        if (LanguageUtils.isFrench()) rows += 1
        val showCashback = viewModel.remainCashbackTotal.value
        if (showCashback?.remainAmount.isPositive()) rows += 1
        return rows
    }

    /**
     * Converts a row count to a dp height at 20 per row.
     */
    private fun toRequestLimit(count: Int) = 20 * count

    /**
     * Long-press on an ask sums the pressed row through the last row, the same direction the ask
     * ratios build up.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupAskList() {
        val adapter = ListMultiHolderAdapter<DepthItem>(context)
        adapter.registerDelegate(0, askBinder)
        val listView = binding.depthAskList
        listView.setOnItemClickListener { _, _, position, _ ->
            onDepthRowClick(adapter, position)
        }
        listView.setOnItemLongClickListener { _, view, position, _ ->
            val subList = if (position >= adapter.items.size) {
                listOf()
            } else {
                adapter.items.subList(position, adapter.items.size)
            }
            showPopup(view, subList)
            true
        }
        listView.setOnTouchListener { _, event ->
            onAskTouch(listView, event)
        }
        askListHelper = ListViewBuilder<DepthItem>(listView)
            .setAdapter(adapter)
            .build()
    }

    /**
     * Ignores out-of-range positions and rows without a price. Otherwise it sends the price in
     * shortened small-zero form.
     */
    private fun onDepthRowClick(adapter: ListMultiHolderAdapter<DepthItem>, position: Int) {
        if (adapter.items.size <= position) return
        val item = adapter.getItem(position) as? DepthItem
        val price = item?.price
        if (price.isNullOrEmpty()) return
        onPriceClick(DecimalUtils.shortenSmallZeros(price))
    }

    /**
     * Returning false lets click and long-click still dispatch. ACTION_DOWN shows the highlight
     * and ACTION_UP removes it along with the popup.
     */
    private fun onAskTouch(view: ListView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val position = view.pointToPosition(event.x.toInt(), event.y.toInt())
                if (position != AdapterView.INVALID_POSITION) showAskPopup(position)
            }
            MotionEvent.ACTION_UP -> dismissPopup()
        }
        return false
    }

    /**
     * Long-press on a bid sums rows 0 through the pressed row inclusive. For example, position 2
     * covers rows 0, 1 and 2.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupBidList() {
        val adapter = ListMultiHolderAdapter<DepthItem>(context)
        adapter.registerDelegate(0, bidBinder)
        val listView = binding.depthBidList
        bidListHelper = ListViewBuilder<DepthItem>(listView)
            .setAdapter(adapter)
            .build()
        listView.setOnItemClickListener { _, _, position, _ ->
            onDepthRowClick(adapter, position)
        }
        listView.setOnItemLongClickListener { _, view, position, _ ->
            showPopup(view, if (adapter.items.size <= position) listOf() else adapter.items.subList(0, position + 1))
            true
        }
        listView.setOnTouchListener { _, event ->
            onBidTouch(listView, event)
        }
    }

    /**
     * Same gesture handling as the ask list but with the bid highlight. Returning false keeps
     * click and long-click working.
     */
    private fun onBidTouch(view: ListView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val position = view.pointToPosition(event.x.toInt(), event.y.toInt())
                if (position != AdapterView.INVALID_POSITION) showBidPopup(position)
            }
            MotionEvent.ACTION_UP -> dismissPopup()
        }
        return false
    }

    /**
     * The popup is inflated without a parent. Being focusable and outside-touchable, it closes
     * when the user touches outside it.
     */
    private fun initPopup() {
        popupBinding = PopupWindowDepthTotalDataBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            null,
            false
        )
        popupWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            isFocusable = true
            elevation = 16f
        }
    }

    /**
     * Shows the new merge step, sets total places from its decimal count, then resizes and
     * re-renders the depth.
     */
    private fun onMarketChanged(market: String) {
        binding.depthStall.text = market
        askBinder.setTotalPlaces(DecimalUtils.countDecimals(market))
        bidBinder.setTotalPlaces(DecimalUtils.countDecimals(market))
        refreshDepthLimits()
    }

    /**
     * This handler and those below only recompute row limits, because each of their values can
     * change the row count or which rows are flagged.
     */
    private fun onMergeLevelChanged(integer: Int) {
        refreshDepthLimits()
    }

    private fun onOrdersChanged(list: List<ExchangeOrderItem>) {
        refreshDepthLimits()
    }

    private fun onOrderTypeChanged(integer: Int) {
        refreshDepthLimits()
    }

    private fun onDepthLimitChanged(integer: Int) {
        refreshDepthLimits()
    }

    private fun onSegmentCountChanged(integer: Int) {
        refreshDepthLimits()
    }

    private fun onRefreshCountChanged(integer: Int) {
        refreshDepthLimits()
    }

    private fun onCashbackChanged(total: RemainCashbackTotal) {
        refreshDepthLimits()
    }

    private fun onFetchRequested(integer: Int) {
        fetchCurrentOrders()
    }

    /**
     * Logging out clears the order list, so no depth row stays flagged.
     */
    private fun onLoginStateChanged(loggedIn: Boolean) {
        if (loggedIn) fetchCurrentOrders() else viewModel.setOrderList(emptyList())
    }

    /**
     * A new market refetches orders and relabels the unit and popup captions with the market's
     * asset types. Amount places come from the sell asset's places.
     */
    private fun onMarketInfoChanged(item: MarketInfoItem) {
        fetchCurrentOrders()
        binding.depthPriceUnit.text = context.getString(R.string.brackets_with_placeholder, item.buyAssetType)
        binding.depthCountUnit.text = context.getString(R.string.brackets_with_placeholder, item.sellAssetType)
        popupBinding.tvAveragePriceLabel.text = context.getString(R.string.average_price_with_unit, item.buyAssetType)
        popupBinding.tvTotalAmountLabel.text = context.getString(R.string.total_with_unit, item.sellAssetType)
        popupBinding.tvTotalPriceLabel.text = context.getString(R.string.total_with_unit, item.buyAssetType)
        askBinder.setAmountPlaces(item.sellAssetTypePlaces)
        bidBinder.setAmountPlaces(item.sellAssetTypePlaces)
    }

    private fun onIndexPriceChanged(text: String) {
        binding.indexPrice.text = text.stripSpaces()
    }

    /**
     * Shows or hides the index price row, then recomputes row limits.
     */
    private fun onDepthPanelChanged(visibility: Int) {
        updateDepthPanel(visibility)
        refreshDepthLimits()
    }

    private fun onPercentChanged(percent: Float) {
        binding.buySellRatioBar.setPercent(percent)
    }

    private fun onDepthChanged(data: DepthData) {
        updateDepth(data)
    }

    /**
     * Closes the popup and hides both highlights. Touch handlers call it on ACTION_UP, and it is
     * also public for the fragment.
     */
    fun dismissPopup() {
        if (popupWindow.isShowing) popupWindow.dismiss()
        binding.selectDepthBidBg.visibility = View.GONE
        binding.selectDepthBidDashLine.visibility = View.GONE
        binding.selectDepthAskBg.visibility = View.GONE
        binding.selectDepthAskDashLine.visibility = View.GONE
    }

    /**
     * Reads the popup directly, so it is only valid after init has created it.
     */
    val isPopupShowing: Boolean
        get() = popupWindow.isShowing

    companion object {
        private const val TAG = "ExchangeOrderBookController"
        /**
         * Decimal places kept, rounded down, for the popup's total price.
         */
        private const val DEFAULT_PRECISION = 8
    }
}
