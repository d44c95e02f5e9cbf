/*
 * Runs the spot and margin trading screen: it restores the last market, builds one controller per
 * screen area and routes order-book taps, dialog results and scroll gestures to the spot or margin
 * controller, depending on the account type in the fragment's ExchangeViewModel. That view model
 * is the shared state every controller receives, and its LiveData drives the tip bar, market mask
 * and panel switching. Each time the binding is shown, depth, order and deal WebSocket feeds are
 * resubscribed for the current market and the auto-loan, auto-repay and cashback data are
 * reloaded. EventBus registration in bindViews is paired with unregistration in onDestroyView.
 */
package com.quarenia.trade.modules.exchange.fragment

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseAsyncViewBindingFragment
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient
import com.quarenia.trade.databinding.FragmentSpotExchangeBinding
import com.quarenia.trade.databinding.IncludeExchangeContentBinding
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.event.DealUpdateEvent
import com.quarenia.trade.event.MaintainMarketUpdateEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.event.trade.JumpExchangePageEvent
import com.quarenia.trade.event.trade.MarketInfoUpdateEvent
import com.quarenia.trade.model.account.ExchangeOrderConfirmation
import com.quarenia.trade.model.account.reward.RemainCashbackTotal
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.websocket.trade.DepthData
import com.quarenia.trade.modules.exchange.controller.ExchangeMarginController
import com.quarenia.trade.modules.exchange.controller.ExchangeOrderBookController
import com.quarenia.trade.modules.exchange.controller.ExchangeOrderListPresenter
import com.quarenia.trade.modules.exchange.controller.ExchangeSpotController
import com.quarenia.trade.modules.exchange.controller.BiddingCountdownController
import com.quarenia.trade.modules.exchange.controller.MarketMaskController
import com.quarenia.trade.modules.exchange.controller.SpotExchangeViewHelper
import com.quarenia.trade.modules.exchange.controller.SpotKLineController
import com.quarenia.trade.modules.exchange.dialogfragment.MarginAutoModelDialogFragment
import com.quarenia.trade.modules.exchange.dialogfragment.OrderConfirmDialog
import com.quarenia.trade.modules.exchange.dialogfragment.OrderTypeSelectDialog
import com.quarenia.trade.modules.exchange.main.ExchangeMainViewModel
import com.quarenia.trade.modules.exchange.segment.dialog.SegmentConfirmDialogFragment
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.modules.exchange.viewmodel.PriceAmountViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionStore
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.KeyboardUtils
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the listener for four dialog types, so results from those dialogs arrive here and are
 * forwarded to whichever controller matches the current account type.
 */
class ExchangeSpotFragment : BaseAsyncViewBindingFragment<FragmentSpotExchangeBinding>(),
    MarginAutoModelDialogFragment.AutoModelListener,
    SegmentConfirmDialogFragment.ConfirmListener,
    OrderConfirmDialog.OrderConfirmListener,
    OrderTypeSelectDialog.OrderTypeSelectListener {

    /**
     * Scoped to the parent fragment, so this instance is shared with the parent and its other
     * children; it supplies the page-jump events observed in setListeners.
     */
    private val mainViewModel: ExchangeMainViewModel by viewModels({ requireParentFragment() })
    /**
     * Scoped to this fragment and passed to every controller, so they all read and write the same
     * market and account state.
     */
    private val tradeViewModel: ExchangeViewModel by viewModels()
    private val assetViewModel: PriceAmountViewModel by viewModels()

    companion object {}

    /**
     * All controllers are lateinit and created only in bindViews; any callback that runs before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var mainController: SpotExchangeViewHelper
    private lateinit var marginController: ExchangeMarginController
    private lateinit var spotController: ExchangeSpotController
    private lateinit var scrollController: ExchangeOrderBookController
    private lateinit var overlayController: ExchangeOrderListPresenter
    private lateinit var chartController: BiddingCountdownController
    private lateinit var dealController: SpotKLineController
    private lateinit var marketHeaderController: MarketMaskController
    /**
     * Scroll position at which a keyboard-dismiss gesture began; zero means no start is recorded,
     * so a gesture that starts at scrollY 0 is never recorded.
     */
    private var scrollStartY = 0

    override fun createBinding(
        view: View
    ): FragmentSpotExchangeBinding {
        // Calls the generated static bind(View) through reflection, which casts the result to the
        // binding type.
        return FragmentSpotExchangeBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, view) as FragmentSpotExchangeBinding
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_spot_exchange
    }

    /**
     * Sends the selected tab to the spot controller or to the margin controller, chosen by the
     * account type at the moment of the call.
     */
    override fun onOrderTypeChanged(tabPos: Int) {
        if (tradeViewModel.isSpotAccount()) {
            spotController.onTabSelected(tabPos)
        } else {
            marginController.onTradeTypeSelected(tabPos)
        }
    }

    /**
     * The flag passed in is not used; the state is reloaded through the view model instead.
     */
    override fun onAutoLoanChanged(enabled: Boolean) {
        tradeViewModel.refreshAutoLoan()
    }

    override fun onAutoRepaymentChanged(enabled: Boolean) {
        tradeViewModel.refreshAutoRepay()
    }

    override fun onDismissed2() {
        marginController.refreshMarginState()
    }

    override fun bindViews() {
        super.bindViews()

        EventBus.getDefault().register(this)

        // Restores the market saved under "exchange_last_market"; when no saved market resolves,
        // the default market is selected, so a market is set before any controller is built.
        val lastMarket = MarketConfigUtils.getMarketInfo(KvStore.getString2("exchange_last_market", ""))
        tradeViewModel.selectMarket(lastMarket ?: MarketConfigUtils.getDefaultMarketInfo())

        binding.tipBar.setLifeCycle(lifecycle)
        binding.tipBar.setFragmentManager(childFragmentManager)

        mainController = SpotExchangeViewHelper(binding, requireContext(), this, tradeViewModel)
        marginController = ExchangeMarginController(binding, requireContext(), this, tradeViewModel, assetViewModel)
        spotController = ExchangeSpotController(binding, requireContext(), this, tradeViewModel, assetViewModel)
        // The callback receives a value picked in the order book and writes it into the active
        // order form: the spot price input or the margin input.
        scrollController = ExchangeOrderBookController(binding, requireContext(), this, tradeViewModel) { symbol ->
            if (tradeViewModel.isSpotAccount()) {
                spotController.setPriceFromOutside(symbol)
            } else {
                marginController.fillInputText(symbol)
            }
        }
        overlayController = ExchangeOrderListPresenter(requireContext(), binding, this, tradeViewModel)
        chartController = BiddingCountdownController(binding, requireContext(), this, tradeViewModel)
        dealController = SpotKLineController(requireContext(), binding, this, tradeViewModel)

        // Binds the included content layout over the same root view, giving access to the mask
        // stub and the order area's submit button.
        val bodyBinding = IncludeExchangeContentBinding.bind(binding.root)
        // The mask callback enables or disables the order form's submit button.
        marketHeaderController = MarketMaskController(this, bodyBinding.maskStub, false) { enabled ->
            bodyBinding.orderArea.tvCommit.isEnabled = enabled
        }

        // A pull-to-refresh reloads the view model, the mask, the user profile and the collected
        // markets, then clears the spinner after a 300L delay tied to this fragment, without
        // waiting for the requests to finish.
        binding.swipeRefreshLayout.setOnRefreshListener {
            tradeViewModel.requestRefresh()
            marketHeaderController.updateForMarket(tradeViewModel.marketInfo)
            RemoteDataSyncer.syncUserProfile()
            fetchCollectedMarkets()
            RxTimers.runDelayedFragment(this, { binding.swipeRefreshLayout.isRefreshing = false }, 300L)
        }

        // Each market change updates the tip bar text and recomputes the mask, which in turn
        // enables or disables the submit button.
        tradeViewModel.marketInfoLiveData.observe(viewLifecycleOwner) {
            binding.tipBar.updateMarket(it.market, it.sellAssetType)
            marketHeaderController.updateForMarket(it)
        }

        // Exactly one panel is visible at a time: spot shows and margin hides, or the other way
        // round.
        tradeViewModel.accountType.observe(viewLifecycleOwner) {
            if (tradeViewModel.isSpotAccount()) {
                spotController.onShow()
                marginController.hideMarginPanel()
            } else {
                spotController.onHide()
                marginController.showMarginPanel()
            }
        }

        // Shows the market popup once for each true value; resetting the flag afterwards prevents
        // it from showing again when the observer re-fires. The market LiveData must already hold
        // a value here, or the !! throws.
        tradeViewModel.showTradePage.observe(viewLifecycleOwner) { isTrue ->
            if (isTrue) {
                (activity as BaseActivity).dismissTopMessage()
                if (tradeViewModel.isSpotAccount()) {
                    PopupWindowMessageManager.showWithParams(
                        context,
                        "SPOT_MARKET",
                        tradeViewModel.marketInfoLiveData.value!!.sellAssetType,
                        tradeViewModel.market
                    )
                } else {
                    PopupWindowMessageManager.showWithParams(
                        context,
                        "MARGIN_MARKET",
                        tradeViewModel.marketInfoLiveData.value!!.sellAssetType,
                        tradeViewModel.market
                    )
                }
                tradeViewModel.setShowTradePage(false)
            }
        }

        val scroller = binding.consecutiveScrollerLayout
        // While the order-book popup is showing, move events are consumed so the scroller does not
        // scroll under it; on lift, the popup is dismissed and false lets the scroller still
        // handle the up event.
        scroller.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    scrollController.dismissPopup()
                    false
                }

                MotionEvent.ACTION_MOVE -> {
                    scrollController.isPopupShowing
                }

                else -> false
            }
        }
        // While the keyboard is shown, a downward scroll (direction 1) records its start; once
        // scrollY exceeds that start by at least spacing20, the start is cleared and the input is
        // dismissed. For example, with a recorded start of 400 the dismissal fires only when
        // scrollY reaches 400 plus spacing20, and a scroll in direction 0 clears the start.
        scroller.setOnVerticalScrollChangeListener { _, scrollY, oldScrollY, scrollDirection ->
            if (KeyboardUtils.isKeyboardShown(requireActivity())) {
                if (scrollDirection == 1 && scrollStartY == 0) {
                    scrollStartY = scrollY
                } else {
                    if (scrollStartY != 0 && scrollY - scrollStartY >= spacing20) {
                        scrollStartY = 0
                        if (tradeViewModel.isSpotAccount()) {
                            KeyboardUtils.hideKeyboard(requireActivity())
                        } else {
                            // In margin mode the margin controller hides its own input views
                            // instead of the keyboard being hidden directly.
                            marginController.hideOrderInputViews()
                        }
                    } else if (scrollDirection == 0) {
                        scrollStartY = 0
                    }
                }
            }
            // Only a further downward move while already at the bottom requests more orders;
            // reaching the bottom by itself does not.
            if (binding.consecutiveScrollerLayout.isScrollBottom()) {
                if (scrollY > oldScrollY) {
                    tradeViewModel.requestOrderRefresh()
                }
            }
        }
    }

    override fun setListeners() {
        super.setListeners()
        // Only JumpExchangePageEvent instances are forwarded; any other jump event is ignored by
        // this fragment.
        mainViewModel.jumpEvents.observe(viewLifecycleOwner) {
            if (it is JumpExchangePageEvent) {
                tradeViewModel.onJumpTradePageEvent(it)
            }
        }
    }

    /**
     * Runs each time the binding becomes visible; the two metric counters here are the same ones
     * recorded by onUpdateMarketInfoEvent.
     */
    override fun onBindingShown() {
        refreshMarketData()
        tradeViewModel.refreshAutoLoan()
        tradeViewModel.refreshAutoRepay()
        dealController.updateVisibility()
        spotController.onResume()
        fetchRemainCashback()
        MetricsUtil.recordCounter(935)
        MetricsUtil.recordUniqueCounter(139)
        fetchCollectedMarkets()
    }

    /**
     * Spot mode stops the spot controller, while margin mode only hides its amount guide.
     */
    override fun onDismissed() {
        if (tradeViewModel.isSpotAccount()) {
            spotController.onStop()
        } else {
            marginController.hideAmountGuide()
        }
    }

    /**
     * Both this callback and onConfirmed first notify the active controller and send the
     * confirmation request only when the user confirmed.
     */
    override fun onConfirm(confirmed: Boolean) {
        if (tradeViewModel.isSpotAccount()) {
            spotController.onPause()
        } else {
            marginController.onPresenterRefreshRequested()
        }
        if (confirmed) {
            requestOrderConfirmation()
        }
    }

    override fun onConfirmed(confirmed: Boolean) {
        if (tradeViewModel.isSpotAccount()) {
            spotController.onPause()
        } else {
            marginController.onPresenterRefreshRequested()
        }
        if (confirmed) {
            requestOrderConfirmation()
        }
    }

    private fun refreshMarketData() {
        // Depth is unsubscribed before the DepthData for the current market is posted and the new
        // subscription is made, so the old market's feed is dropped first. depthMergeData must
        // hold a value, or the !! throws.
        ExchangeWsClient.getInstance().unsubscribeDepth()
        tradeViewModel.isDepthSubscribed = true
        EventBus.getDefault().post(DepthData(tradeViewModel.market))
        ExchangeWsClient.getInstance()
            .subscribeDepth(
                tradeViewModel.market,
                20,
                tradeViewModel.depthMergeData.value!!
            )
        // Orders are filtered to the current market only when hiding other markets is on;
        // otherwise an empty string is passed instead of the market.
        ExchangeWsClient.getInstance().subscribeOrder(
            if (tradeViewModel.isHideOtherMarket.value == true)
                tradeViewModel.market
            else ""
        )
        ExchangeWsClient.getInstance().subscribeDeal(tradeViewModel.market)
    }

    private fun requestOrderConfirmation() {
        // Runs on the io scheduler and is not bound to the view lifecycle; the local flag in
        // UserSession changes only after the server accepts, and failures are ignored, leaving it
        // as it was.
        ApiClient.getInstance().api.setTradeOrderConfirmation(ExchangeOrderConfirmation(false))
            .subscribeOn(Schedulers.io())
            .subscribe(object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(e: ResponseError) {}
                override fun onSuccess(response: HttpResult<Void>) {
                    UserSession.setOrderConfirmation2(false)
                }
            })
    }

    private fun fetchCollectedMarkets() {
        // Returns early unless demo trading is enabled; the request is otherwise cancelled with
        // the view and its result replaces the stored collected markets.
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this, HttpRequestUtils.getApiService().fetchCollection("spot"),
            object : CommonObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                override fun onFailure(e: ResponseError) {}
                override fun onSuccess(response: HttpResult<List<CollectMarketInfoItem>>) {
                    CollectionStore.saveCollectedMarkets(response.getData())
                }
            })
    }

    private fun fetchRemainCashback() {
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchRewardCenterRemainCashback("SPOT"),
            object : CommonObserver<HttpResult<RemainCashbackTotal>>() {
                override fun onFailure(e: ResponseError) {}
                override fun onSuccess(response: HttpResult<RemainCashbackTotal>) {
                    // A response without data leaves the previous cashback total in the view
                    // model.
                    if (response.data != null) {
                        tradeViewModel.setRemainCashbackTotal(response.data)
                    }
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDealUpdate(event: DealUpdateEvent) {
        dealController.onDealUpdate(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistration happens here, matching registration in bindViews, so events stop once the
        // view is gone even if the fragment itself lives on.
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onHiddenChanged can run while no binding exists, so the view is touched only when one is
        // present. Hiding pauses the deal controller and closes the keyboard, and both hiding and
        // showing are forwarded to the notification bar.
        if (hasBinding()) {
            if (hidden) {
                dealController.onPause()
                KeyboardUtils.hideKeyboard(requireActivity())
            }
            binding.adminNotificationBar.setHidden(hidden)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMaintainMarkerUpdate(event: MaintainMarketUpdateEvent) {
        val marketInfo = tradeViewModel.marketInfoLiveData.value
        // The maintenance update is skipped until a market has been selected.
        if (marketInfo != null) {
            marketHeaderController.updateForMarket(marketInfo)
        }
    }

    /**
     * Because this subscription is sticky, the last posted MarketInfoUpdateEvent is delivered
     * again on registration in bindViews.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateMarketInfoEvent(event: MarketInfoUpdateEvent) {
        // Only RESUMED is greater than STARTED, so the metrics are recorded only while the
        // fragment is visible and resumed.
        if (isVisible && lifecycle.currentState > Lifecycle.State.STARTED) {
            MetricsUtil.recordCounter(935)
            MetricsUtil.recordUniqueCounter(139)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(event: WsConnectedEvent?) {
        // After a WebSocket reconnect, the deal list is reset and loaded again.
        dealController.resetAndReload()
    }
}
