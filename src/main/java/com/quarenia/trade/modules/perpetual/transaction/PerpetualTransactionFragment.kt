/*
 * Runs the perpetual contract trading page: it builds the view binding, a fragment-scoped
 * ViewModel and seven controllers that each drive one area of the page, and it turns EventBus
 * events and ViewModel LiveData into ViewModel updates and websocket subscriptions. bindViews
 * registers for events, observes LiveData and creates the controllers, and afterViewCreated then
 * calls loadData to subscribe and fetch. The current market in the ViewModel's market LiveData is
 * the shared state: subscribeMarketWs and subscribeDepth do nothing while it is null, and the
 * sticky market and jump events change it through setLastMarket. Dialog listener callbacks are
 * mostly forwarded to the order area controller.
 */
package com.quarenia.trade.modules.perpetual.transaction

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.quarenia.trade.base.component.fragment.BaseAsyncViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient
import com.quarenia.trade.base.server.wsmanager.service.DepthRunnable
import com.quarenia.trade.databinding.FragmentPerpetualTransactionBinding
import com.quarenia.trade.databinding.IncludePerpetualOrderListBinding
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.event.UpdateCurrentMaintenanceInfoEvent
import com.quarenia.trade.event.UpdateUserInfoEvent
import com.quarenia.trade.event.UpdateUserProfileEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.perpetual.JumpPerpetualTransactionPageEvent
import com.quarenia.trade.event.perpetual.PerpetualAssetUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualBasisPriceChangedEvent
import com.quarenia.trade.event.perpetual.PerpetualDealUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualMarketInfoUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualOrderUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualStopPriceTypeChangeEvent
import com.quarenia.trade.event.perpetual.PerpetualUpdateDepthAccuracyEvent
import com.quarenia.trade.event.perpetual.PerpetualWsAuthEvent
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent
import com.quarenia.trade.event.perpetual.UpdatePerpetualCollectionListEvent
import com.quarenia.trade.model.account.reward.PerpetualTrialReward
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.perpetual.PerpetualDepthData
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderMergedConfig
import com.quarenia.trade.model.perpetual.PerpetualPreference
import com.quarenia.trade.modules.exchange.segment.dialog.SegmentConfirmDialogFragment.ConfirmListener
import com.quarenia.trade.modules.perpetual.main.PerpetualMainFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPositionSetDialogFragment.OnPositionSetListener
import com.quarenia.trade.modules.perpetual.profitloss.dialog.OrderAdvancedSettingDialog.OnAdvancedSettingListener
import com.quarenia.trade.modules.perpetual.transaction.controller.PerpetualActionBarController
import com.quarenia.trade.modules.perpetual.transaction.controller.PerpetualKLineController
import com.quarenia.trade.modules.perpetual.transaction.controller.PerpetualOfflineMaskController
import com.quarenia.trade.modules.perpetual.transaction.controller.PerpetualOrderAreaController
import com.quarenia.trade.modules.perpetual.transaction.controller.PerpetualOrderBookAreaController
import com.quarenia.trade.modules.perpetual.transaction.controller.PerpetualOrderListManager
import com.quarenia.trade.modules.perpetual.transaction.controller.PositionInfoController
import com.quarenia.trade.modules.perpetual.transaction.dialog.OrderTypeSelectDialogFragment.OrderTypeSelectListener
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.CollectMarketUtil
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MaintenanceUtils
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.EventBusUtils
import com.quarenia.trade.widget.PerpetualFundingRateBar
import com.quarenia.trade.widget.popupwindow.GuideMessagePopupWindow
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.KeyboardUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements four dialog listener interfaces so that child dialogs can report back; apart from
 * onPriceTypeChange, each callback only forwards its arguments to orderAreaController.
 */
class PerpetualTransactionFragment : BaseAsyncViewBindingFragment<FragmentPerpetualTransactionBinding>(), OnAdvancedSettingListener, OnPositionSetListener, OrderTypeSelectListener, ConfirmListener {

    /**
     * Scoped to this fragment through viewModels(), so every controller created below is given the
     * same instance and shares its LiveData.
     */
    private val viewModel by viewModels<PerpetualTransactionViewModel>()

    /**
     * The controllers are all assigned in bindViews; reading one before that throws
     * UninitializedPropertyAccessException, which is why setTradeButtonEnabled and onDestroyView
     * check isInitialized.
     */
    private lateinit var demoTradingController: PerpetualActionBarController
    private lateinit var tradeController: PositionInfoController
    private lateinit var orderAreaController: PerpetualOrderAreaController
    private lateinit var orderInputController: PerpetualOrderBookAreaController
    private lateinit var orderListController: PerpetualOrderListManager
    private lateinit var depthListController: PerpetualKLineController
    private lateinit var tpSlController: PerpetualOfflineMaskController

    /**
     * Holds the scrollY at which a touch scroll began while the keyboard was up, with 0 meaning no
     * gesture is being tracked; a gesture that starts at scrollY 0 therefore stores 0 and is not
     * tracked.
     */
    private var scrollStartY = 0

    /** How far the page scrolls while the keyboard is up before the order area's hidden panel folds. */
    private val defaultSize: Int get() = (48 * resources.displayMetrics.density).toInt()

    companion object {}

    /**
     * Calls the generated static bind(View) through reflection, passing null as the receiver
     * because the method is static; the result is cast back to the binding type.
     */
    override fun createBinding(view: View): FragmentPerpetualTransactionBinding {
        return FragmentPerpetualTransactionBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, view) as FragmentPerpetualTransactionBinding
    }

    /**
     * EventBus delivers pending sticky events during register, so updateMarketInfoItem and
     * onJumpPerpetualPageEvent can run right here, before viewModel.initialize() on the next line.
     */
    override fun bindViews() {
        super.bindViews()
        EventBus.getDefault().register(this)
        viewModel.initialize()
        binding.tipBar.setLifeCycle(lifecycle)
        binding.tipBar.setFragmentManager(childFragmentManager)
        // The touch handler can consume moves while an order book popup is open, which stops the
        // scroll layout from scrolling under it.
        binding.scrollLayout.setOnTouchListener { view, event ->
            handleTouch(
                view,
                event
            )
        }
        // Every scroll change goes through handleVerticalScroll, which tracks keyboard-time scroll
        // distance and detects moves toward the bottom.
        binding.scrollLayout.setOnVerticalScrollChangeListener { v, scrollY, oldScrollY, scrollState ->
            handleVerticalScroll(
                binding,
                v,
                scrollY,
                oldScrollY,
                scrollState
            )
        }
        // Pull-to-refresh only bumps a ViewModel counter and stops the spinner after a fixed
        // delay; see onPullRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener { onPullRefresh() }
        binding.includeServerMaintenance.tvGoDetail.setOnSafeClick { openHelpPage() }
        binding.adminNotificationBar.setLifeCycle(lifecycle)
        binding.adminNotificationBar.setFragmentManager(childFragmentManager)
        binding.perpetualFundingRateBar.setLifeCycle(lifecycle)
        // When the funding rate bar changes visibility, the admin notification bar is told through
        // setAdminBarVisible.
        binding.perpetualFundingRateBar.setOnVisibleChangeListener(object : PerpetualFundingRateBar.VisibleChangeListener {
            override fun onVisibleChanged(visible: Boolean) {
                setAdminBarVisible(
                    visible
                )
            }
        })

        // 初始化订单区
        orderAreaController = PerpetualOrderAreaController(this, binding.includePerpetualTransactionContent.orderAreaBinding, viewModel)
        // Created before the LiveData observers below because onMarketInfoChanged calls
        // tpSlController.updateForMarket; its callback switches the commit button on or off
        // through setTradeButtonEnabled.
        tpSlController = PerpetualOfflineMaskController(
            this,
            binding.includePerpetualTransactionContent.vsOfflineMarket,
            false
        ) { enabled -> setTradeButtonEnabled(enabled) }

        // subscribe viewModel event
        viewModel.getMarketLiveData()
            .observe(viewLifecycleOwner) { onMarketInfoChanged(it) }
        // true means the perpetual service is under maintenance and shows the maintenance banner.
        viewModel.getPerpetualAvailableLiveData()
            .observe(viewLifecycleOwner) { onMaintenanceChanged(it) }
        // The emitted count itself is ignored; any new value just reloads the collection list and
        // the trial reward.
        viewModel.getSegmentCountLiveData()
            .observe(viewLifecycleOwner) { onRefreshTrigger(it) }
        // true limits the order stream to the current market, false subscribes with an empty
        // market name.
        viewModel.getHideOtherMarketLiveData()
            .observe(viewLifecycleOwner) { onWsSubscribeChanged(it) }
        // A confirm event resubscribes the order book depth with the current merge setting.
        viewModel.getConfirmEvent()
            .observe(viewLifecycleOwner) { onReloadRequested() }
        viewModel.getRefreshEvent()
            .observe(viewLifecycleOwner) { scrollToDemoView() }
        // The emitted value is used directly as the swipe layout's bottom margin in pixels.
        viewModel.getDisplayTypeLiveData()
            .observe(viewLifecycleOwner) { updateBottomMargin(it) }

        demoTradingController = PerpetualActionBarController(this, binding.includePerpetualTransactionActionbar, viewModel)
        // The guide popup on the action bar's more icon is shown only while TimeUtils.isAfterDate
        // reports that a fixed cutoff date has not passed; the last argument is the key handed to
        // the popup.
        if (!TimeUtils.isAfterDate(2025, 6, 18)) {
            GuideMessagePopupWindow.show(
                context, binding.includePerpetualTransactionActionbar.ivMore,
                getString(R.string.added_demo_trading_function),
                "demo_trading_help_guide"
            )
        }
        tradeController = PositionInfoController(this, binding.includePerpetualTransactionContent.positionInfoBinding, viewModel)
        // Price input from the order book area is passed on to the order area controller through
        // onOrderAreaInput.
        orderInputController = PerpetualOrderBookAreaController(this, binding.includePerpetualTransactionContent.orderBookAreaBinding, viewModel) { this.onOrderAreaInput(it) }
        // The order list include is bound from the root view, so its views are looked up by id
        // anywhere inside the page layout.
        orderListController =
            PerpetualOrderListManager(this, IncludePerpetualOrderListBinding.bind(binding.root), viewModel)
        // Holds resources that onDestroyView releases through onDestroy.
        depthListController = PerpetualKLineController(
            requireContext(),
            binding.includeKlineView,
            this, viewModel
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_perpetual_transaction
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        // Runs the first data load once the view and controllers exist.
        loadData()
    }

    /**
     * Public so that it can be triggered again from outside; every step reads the current market
     * name from the ViewModel.
     */
    fun loadData() {
        // If websocket auth has not succeeded yet, onPerpetualWsAuthEvent performs this
        // subscription later.
        if (PerpetualWsClient.authSuccess) {
            subscribeMarketWs()
        }
        val config: PerpetualMarketOrderMergedConfig? = DepthRunnable.getMergeConfig()
        // Resyncs the depth merge config only when a cached config exists and belongs to another
        // market, for example a config cached for market A while market B is shown; a null config
        // triggers no sync.
        if (config != null && config.market != viewModel.getMarketName()) {
            Logger.d(
                "PerpetualTransactionFragment",
                "depth order market config is different, update config! " + config.market + "  " + viewModel.getMarketName()
            )
            RemoteDataSyncer.syncPerpetualMarketOrderMergedConfig(viewModel.getMarketName())
        }
        subscribeDepth()
        // true fetches the unit for opening positions, false the unit for closing them.
        viewModel.setOpenAmountUnit(PerpetualAmountUnitSettings.getUnit(true))
        viewModel.setCloseAmountUnit(PerpetualAmountUnitSettings.getUnit(false))
        loadCollectionList()
        depthListController.refreshVisibility()
        orderAreaController.refreshData()
        loadTrialReward()
        // Falls back to effective type 1 when nothing is stored under the key.
        viewModel.setEffectiveType(KvStore.getInt("key_effective_type", 1))
    }

    /**
     * 加载收藏列表
     */
    private fun loadCollectionList() {
        // The collection list is requested only when UserSession.isDemoTradingEnabled() is true.
        if (!UserSession.isDemoTradingEnabled()) return
        // subscribeUntilDestroyView ties the request to the view's lifetime, so the callback is
        // dropped once the view is destroyed.
        val call = HttpRequestUtils.getApiService().fetchCollection("perpetual")
        HttpRequestUtils.subscribeUntilDestroyView(this, call, CollectionListCallback())
    }

    /**
     * 加载体验金活动
     */
    private fun loadTrialReward() {
        // The trial reward is requested only when UserSession.isDemoTradingEnabled() is true.
        if (!UserSession.isDemoTradingEnabled()) return
        // Asks for the trial rewards of the current market; onMarketInfoChanged calls this again
        // after a market switch.
        val call =
            HttpRequestUtils.getApiService().fetchRewardCenterPerpetualTrialRewards(viewModel.getMarketName())
        val observer: CommonObserver<HttpResult<PerpetualTrialReward?>?> =
            object : CommonObserver<HttpResult<PerpetualTrialReward?>?>() {
                override fun onSuccess(result: HttpResult<PerpetualTrialReward?>?) {
                    val data = result?.data
                    // A null body and a rewardId of 0 are both treated as no reward and clear the
                    // ViewModel's value.
                    if (data == null || data.rewardId == 0L) {
                        viewModel.setTrialReward(null)
                    } else {
                        viewModel.setTrialReward(data)
                    }
                }

                // On failure nothing changes, so the trial reward from the previous load stays in
                // the ViewModel.
                override fun onFailure(e: ResponseError?) {
                }
            }
        HttpRequestUtils.subscribeUntilDestroyView(this, call, observer)
    }

    // 响应合约市场信息变化
    private fun onMarketInfoChanged(info: PerpetualMarketInfo) {
        // A market switch scrolls the page back to the top and, only when the parent is a
        // PerpetualMainFragment, expands its app bar; for any other parent the as? cast gives null
        // and the call is skipped.
        binding.scrollLayout.scrollTo(0, 0)
        (parentFragment as? PerpetualMainFragment)?.expandAppBar()
        // The admin bar shows only notifications whose market filter matches the new market name.
        binding.adminNotificationBar.setFilter("market", info.name)
        // Reports both the stock and the money asset of the new market under the perpetual
        // category.
        RemoteDataSyncer.reportAssetBrowsingBehavior2(
            listOf(
                info.stock,
                info.money
            ), "perpetual"
        )
        PopupWindowMessageManager.showWithParams(
            context,
            "PERPETUAL_MARKET",
            info.stock,
            info.name
        )
        binding.tipBar.updateMarket(info.name, info.stock)
        tpSlController.updateForMarket(info)
        // Reloads the trial reward because it is requested per market name.
        loadTrialReward()
    }

    // 响应合约维护状态变化
    private fun onMaintenanceChanged(enable: Boolean) {
        val maintenanceBinding = binding.includeServerMaintenance
        if (enable) {
            maintenanceBinding.container.visibility = View.VISIBLE
            maintenanceBinding.tvRecoveryTime.setText(MaintenanceUtils.getMaintenanceEndTime("PERPETUAL"))
            if (StringMaskUtils.isNullOrEmpty(MaintenanceUtils.getMaintenanceJumpUrl("PERPETUAL"))) {
                maintenanceBinding.tvGoDetail.setVisibility(View.GONE)
            } else {
                maintenanceBinding.tvGoDetail.setVisibility(View.VISIBLE)
            }
        } else {
            maintenanceBinding.container.visibility = View.GONE
        }
    }

    // 监听刷新触发
    private fun onRefreshTrigger(count: Int?) {
        loadCollectionList()
        loadTrialReward()
    }

    // 监听订单流订阅状态
    private fun onWsSubscribeChanged(enable: Boolean) {
        // An empty market name is sent when the flag is false, the same convention
        // subscribeMarketWs uses.
        PerpetualWsClient.getInstance().subscribeOrder(if (enable) viewModel.getMarketName() else "")
    }

    private fun onReloadRequested() {
        subscribeDepth()
    }

    // 响应 refreshEvent，滚动到 actionbar
    private fun scrollToDemoView() {
        // Scrolls the consecutive scroller until the action bar include is in view.
        binding.scrollLayout.scrollToChild(binding.includePerpetualTransactionActionbar.root)
    }

    /**
     * The cast assumes the swipe layout sits in a FrameLayout; assigning layoutParams back is what
     * makes the new margin take effect.
     */
    private fun updateBottomMargin(marginBottom: Int) {
        val layoutParams = binding.swipeRefreshLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = marginBottom
        binding.swipeRefreshLayout.layoutParams = layoutParams
    }

    private fun onOrderAreaInput(inputPrice: String?) {
        orderAreaController.onOrderInput(inputPrice)
    }

    /**
     * 触摸事件处理
     */
    private fun handleTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                return  orderInputController.isPopupShowing()
            }
            MotionEvent.ACTION_UP -> {
                orderInputController.hidePopups()
                return false
            }
        }
        return false
    }

    /**
     * 垂直滚动处理
     */
    private fun handleVerticalScroll(
        binding: FragmentPerpetualTransactionBinding,
        view: View?,
        scrollY: Int,
        oldScrollY: Int,
        scrollState: Int
    ) {
        // Collapses the order area's hidden panel after enough downward scrolling with the
        // keyboard up; with density 2.75, defaultSize is 132, so a touch scroll starting at
        // scrollY 400 stores 400 and a later scrollY of 540 (140 >= 132) collapses the panel and
        // resets tracking.
        if (KeyboardUtils.isKeyboardShown(requireActivity())) {
            if (scrollState == ConsecutiveScrollerLayout.SCROLL_STATE_TOUCH_SCROLL && scrollStartY == 0) {
                scrollStartY = scrollY
            } else if (scrollStartY != 0 && scrollY - scrollStartY >= defaultSize) {
                scrollStartY = 0
                orderAreaController.collapseHiddenPanel()
            } else if (scrollState == ConsecutiveScrollerLayout.SCROLL_STATE_IDLE) {
                scrollStartY = 0
            }
        }
        // Each scroll callback that moves further down while the layout reports it is at the
        // bottom bumps the ViewModel counter once.
        if (binding.scrollLayout.isScrollBottom && scrollY > oldScrollY) {
            viewModel.incLeverageCounter()
        }
    }

    /**
     * 下拉刷新
     */
    private fun onPullRefresh() {
        // The spinner is cleared after 300 ms whether or not any reload has finished.
        viewModel.incFragmentMarginMode()
        AppExecutors.postToMainDelayed({ stopRefreshing() }, 300L)

    }

    /** 停止刷新 */
    private fun stopRefreshing() {
        binding.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * 打开维护详情页
     */
    private fun openHelpPage() {
        CommonHybridActivity.jump(
            requireContext(),
            MaintenanceUtils.getMaintenanceJumpUrl("PERPETUAL")
        )
    }

    /**
     * The funding bar's visibility is passed straight to setHidden, so the admin bar is hidden
     * while the funding rate bar is visible.
     */
    private fun setAdminBarVisible(visible: Boolean) {
        binding.adminNotificationBar.setHidden(visible)
    }

    private fun setTradeButtonEnabled(enabled: Boolean) {
        val orderAreaBinding = binding.includePerpetualTransactionContent.orderAreaBinding
        // The commit button is toggled on the binding first, then the order area controller is
        // told, but only once it has been assigned.
        orderAreaBinding.tvCommit.isEnabled = enabled
        if (::orderAreaController.isInitialized) orderAreaController.setTradeButtonEnabled(enabled)
    }

    /**
     * 合约市场信息更新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateMarketInfoItem(event: PerpetualMarketInfoUpdateEvent) {
        // Removing the sticky event right away means it is consumed once and not delivered again
        // when the fragment registers later.
        EventBusUtils.removeStickyEvent(PerpetualMarketInfoUpdateEvent::class.java)
        val info = event.getPerpetualMarketInfo() ?: return
        // An event for the market already shown is ignored, so the ViewModel state is not reset.
        if (viewModel.getMarketLiveData().value?.name == info.name) {
            return
        }
        // The inverse mode is set from the market type before the market name, so the mode already
        // matches when the market change is handled.
        viewModel.setInverseMode(info.type)
        viewModel.setLastMarket(info.name)
    }

    /**
     * The jump event may carry a market and a trade side; when it names the market already shown,
     * the method returns before setOrderSide and the side is left unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJumpPerpetualPageEvent(event: JumpPerpetualTransactionPageEvent) {
        EventBusUtils.removeStickyEvent(JumpPerpetualTransactionPageEvent::class.java)
        val info = event.perpetualMarketInfo
        if (info != null) {
            if (viewModel.getMarketLiveData().value?.name == info.name) {
                return
            }
            viewModel.setInverseMode(info.type)
            viewModel.setLastMarket(info.name)
        }
        // Only "buy" or "sell" is kept; null, empty or any other value such as "close" becomes
        // "buy".
        val side = if (!StringMaskUtils.isNullOrEmpty(event.tradeType) && (event.tradeType == "buy" || event.tradeType == "sell")) event.tradeType else "buy"
        viewModel.setOrderSide(side)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // After login the merge config is resynced and the price, asset and position data are
        // reloaded for the signed-in state.
        RemoteDataSyncer.syncPerpetualMarketOrderMergedConfig(viewModel.getMarketName())
        viewModel.refresh()
        viewModel.refreshAsset()
        viewModel.refreshInteractiveRootVisibility(true)
        viewModel.refreshPositionsList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Clears the pending orders cached on DepthRunnable before the ViewModel reloads for the
        // signed-out state.
        DepthRunnable.pendingOrders = null
        viewModel.refresh()
        viewModel.refreshAsset()
        viewModel.refreshInteractiveRootVisibility(false)
        viewModel.refreshPositionsList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderUpdate(event: PerpetualOrderUpdateEvent) {
        // Only transaction type 1 bumps the margin mode counter; every other type is ignored.
        if (event.perpetualTransactionType != 1) {
            return
        }
        viewModel.incFragmentMarginMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualStopPriceTypeChangeEvent(event: PerpetualStopPriceTypeChangeEvent) {
        val takeProfitType = event.takeProfitType
        val stopLossType = event.stopLossType
        // Forwards the new take-profit and stop-loss price types, where null means unchanged.
        onPriceTypeChange(takeProfitType, stopLossType)
    }

    /**
     * 监听WS认证成功事件，重新订阅市场数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualWsAuthEvent(event: PerpetualWsAuthEvent) {
        // Covers the case where loadData ran before auth succeeded and skipped the subscription.
        subscribeMarketWs()
    }

    /**
     * 订阅市场Ws数据
     */
    private fun subscribeMarketWs() {
        // Returns without subscribing when no market is set or the websocket controller is not
        // open; the old preference subscription is removed before the query and subscriptions for
        // the current market are made.
        if (viewModel.getMarketLiveData().value == null) return
        val manager = PerpetualWsClient.getInstance()
        if (!manager.isControllerOpen) return
        manager.unsubscribePreference()
        manager.queryPreference(
            viewModel.getMarketName()
        ) { this.onPreferenceReceived(it) }
        manager.subscribePreference(mutableListOf(viewModel.getMarketName()))
        // The order stream is limited to the current market only when the hide-other-market flag
        // is true; null or false subscribes with an empty name.
        manager.subscribeOrder(if (viewModel.getHideOtherMarketLiveData().value == true) viewModel.getMarketName() else "")
        manager.subscribeDeal(viewModel.getMarketName())
    }

    private fun onPreferenceReceived(preference: PerpetualPreference?) {
        // The preference query callback is posted to the main thread before it changes ViewModel
        // state.
        AppExecutors.postToMain { applyPreference(preference!!) }
    }

    private fun applyPreference(preference: PerpetualPreference) {
        viewModel.applyPositionConfig(preference.positionType, preference.leverage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecentDealUpdate(event: PerpetualDealUpdateEvent) {
        // Recent deal updates go only to the k-line controller.
        depthListController.onDealUpdate(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(event: UpdateCurrencyEvent?) {
        viewModel.refreshPrice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrentMaintenanceInfoEvent(event: UpdateCurrentMaintenanceInfoEvent?) {
        // The availability flag is recomputed from MaintenanceUtils, and its LiveData drives
        // onMaintenanceChanged.
        viewModel.refreshPerpetualAvailable(MaintenanceUtils.isUnderMaintenance("PERPETUAL"))
    }

    // 深度更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDepth(data: PerpetualDepthData?) {
        // A null payload skips setDepth but still recomputes the absorption price from the current
        // depth.
        if (data != null) {
            viewModel.setDepth(data)
        }
        viewModel.updateAbsorptionPrice()
    }

    /** 深度精度更新事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDepthAccuracyEvent(event: PerpetualUpdateDepthAccuracyEvent) {
        // Accuracy events for other markets are dropped, and a null accuracy also returns without
        // a change.
        if (event.market != viewModel.getMarketName()) {
            return
        }
        viewModel.setMergeDepth(event.depthAccuracy ?: return)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePerpetualCollectionListEvent(event: UpdatePerpetualCollectionListEvent) {
        val collectMarketInfo = CollectMarketUtil.getContractCollection(viewModel.getMarketName())
        // Writes the collection entry onto the current market object; nothing happens while no
        // market is loaded.
        viewModel.getMarketLiveData().value?.setCollectMarketInfoItem(collectMarketInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePosition(event: PerpetualPositionUpdateEvent) {
        viewModel.refresh()
        viewModel.refreshPositionsList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePreference(perpetualPreference: PerpetualPreference) {
        val info = viewModel.getMarketLiveData().value
        // A preference push is applied only when its user id, compared as a string, matches the
        // session user and its market is the one shown.
        if (info != null &&
            perpetualPreference.userId.toString() == UserSession.getUserId() &&
            info.name == perpetualPreference.market
        ) {
            // 更新实时仓位和杠杆数据
            viewModel.applyPositionConfig(
                perpetualPreference.positionType,
                perpetualPreference.leverage
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(event: PerpetualStateUpdateEvent?) {
        viewModel.refreshPrice()
        viewModel.refresh()
    }

    /**
     * 监听用户信息更新事件，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoEvent(event: UpdateUserInfoEvent) {
        // A user info update only bumps the asset mode counter.
        viewModel.incFragmentAssetMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserProfileEvent(event: UpdateUserProfileEvent) {
        // A profile change recomputes the margin mode and then bumps the margin and leverage
        // counters.
        viewModel.updateMarginMode()
        viewModel.incFragmentMarginMode()
        viewModel.incFragmentLeverageMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(event: PerpetualWsConnectedEvent?) {
        // After a reconnect the k-line view is reset and reloaded, and depth is subscribed again
        // because the old subscription is gone.
        depthListController.resetAndReload()
        subscribeDepth()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: PerpetualAssetUpdateEvent) {
        viewModel.refreshAsset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBasisPriceChanged(event: PerpetualBasisPriceChangedEvent?) {
        // Type 3 events are ignored; a null event still updates the margin mode.
        if (event != null && event.perpetualTransactionType == 3) {
            return
        }
        viewModel.updateMarginMode()
        viewModel.incFragmentMarginMode()
    }

    /**
     * Returns without doing anything while no market is loaded.
     */
    private fun subscribeDepth() {
        // 市场信息为空时不订阅
        if (viewModel.getMarketLiveData().value == null) return
        val manager = PerpetualWsClient.getInstance()
        // Marks a depth refresh as pending before the empty depth is posted, so the ViewModel
        // knows fresh data is expected.
        viewModel.setPendingDepthRefresh( true)
        // 清空旧深度
        EventBus.getDefault().post(PerpetualDepthData(viewModel.getMarketName()))
        // The empty depth is posted before this check, so the old book clears even when the
        // controller is closed and no new subscription is made.
        if (!manager.isControllerOpen) return
        manager.unsubscribeDepth()
        // Drops any earlier depth subscription, then subscribes the current market for 20 levels
        // with the current merge value.
        manager.subscribeDepth(
            viewModel.getMarketName(),
            20,
            viewModel.getDepthMergeLiveData().value as String
        )
    }

    /**
     * Each non-null type makes a copy of the current take-profit and stop-loss data with only that
     * field changed; when both are non-null, setTpSlData is called twice.
     */
    override fun onPriceTypeChange(takeProfitType: Int?, stopLossType: Int?) {
        if (takeProfitType != null) {
            viewModel.setTpSlData(viewModel.getTpSlLiveData().value!!.copy(takeProfitType = takeProfitType))
        }
        if (stopLossType != null) {
            viewModel.setTpSlData(viewModel.getTpSlLiveData().value!!.copy(stopLossType = stopLossType))
        }
    }

    override fun onSettingsConfirmed(
        tpPrice: String,
        slPrice: String,
        tpPriceType: Int,
        slPriceType: Int
    ) {
        orderAreaController.applyAdvancedSettings(tpPrice, slPrice, tpPriceType, slPriceType)
    }

    override fun onDialogDismissed() {
        orderAreaController.onDialogDismissed()
    }

    override fun onPositionSetDismissed(marketName: String) {
        orderAreaController.onPositionSetChanged(marketName)
    }

    override fun onLeverageAdjusted(marketName: String, positionType: Int, leverage: String) {
        orderAreaController.applyPosition(marketName, positionType, leverage)
    }

    /**
     * Stores the collection list returned by the server, null included; failures are ignored and
     * keep the previous collections.
     */
    private class CollectionListCallback :
        CommonObserver<HttpResult<MutableList<CollectMarketInfoItem?>?>?>() {
        override fun onSuccess(result: HttpResult<MutableList<CollectMarketInfoItem?>?>?) {
            CollectMarketUtil.setContractCollections(result?.data)
        }

        override fun onFailure(e: ResponseError?) {
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasBinding()) {
            // Refreshes the hide-other-market state on every resume, but only while a binding
            // exists.
            orderListController.updateHideOtherMarket()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hasBinding()) {
            // Hiding the fragment deactivates the admin notification bar and showing it again
            // reactivates it. The kline controller is released when the view is destroyed.
            binding.adminNotificationBar.setActive(!hidden)
        }
    }

    override fun onDestroyView() {
        // Guards against a view torn down before bindViews assigned the controller.
        if (::depthListController.isInitialized) {
            depthListController.onDestroy()
        }
        super.onDestroyView()
    }

    override fun onOrderTypeSelected(orderType: Int) {
        // The selected order type goes straight to the order area controller.
        orderAreaController.applyOrderType(orderType)
    }

    override fun onConfirmed(confirm: Boolean) {
        // The dialog's confirm choice turns the order area's confirm step on or off.
        orderAreaController.setConfirmEnabled(confirm)
    }
}
