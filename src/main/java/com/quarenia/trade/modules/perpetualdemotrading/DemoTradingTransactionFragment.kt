/*
 * Runs the demo-trading perpetual transaction screen. onBindingCreated registers with EventBus,
 * restores the last market and builds controllers for the order area, order book, offline mask,
 * order list and guide. afterViewCreated then attaches the LiveData observers, and onShown
 * re-subscribes the demo websocket channels each time the screen appears. EventBus events from the
 * socket and the account layer drive view-model refreshes, and several handlers ignore events
 * while the fragment is hidden. Liquidation risk is worked out here from cached positions, market
 * info and cross-margin data, then shown as coloured text and an icon.
 */
package com.quarenia.trade.modules.perpetualdemotrading

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualDemoTradingV2Binding
import com.quarenia.trade.databinding.IncludePerpetualOrderListBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.UpdateUserProfileEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.perpetual.PerpetualBasisPriceChangedEvent
import com.quarenia.trade.event.perpetual.PerpetualOrderUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualStopPriceTypeChangeEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingAssetUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingAuthSuccessEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingCrossMarginUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingDepthUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingMarketInfoUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingPositionModeUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingPreferenceUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingShowFunctionGuideEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingWsConnectEvent
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.perpetual.PerpetualDepthData
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.PerpetualPositionMode
import com.quarenia.trade.model.perpetual.PerpetualPreference
import com.quarenia.trade.modules.exchange.segment.dialog.SegmentConfirmDialogFragment
import com.quarenia.trade.modules.perpetual.drawer.PerpetualDrawerDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPositionSetDialogFragment
import com.quarenia.trade.modules.perpetual.profitloss.dialog.ProfitLossAdvancedSettingDialog
import com.quarenia.trade.modules.perpetual.transaction.TwoWayPositionReminder
import com.quarenia.trade.modules.perpetual.transaction.controller.PerpetualOfflineMaskController
import com.quarenia.trade.modules.perpetual.transaction.controller.PerpetualOrderAreaV2Controller
import com.quarenia.trade.modules.perpetual.transaction.controller.PerpetualOrderBookAreaController
import com.quarenia.trade.modules.perpetual.transaction.controller.PerpetualOrderListManager
import com.quarenia.trade.modules.perpetual.transaction.dialog.OrderTypeSelectDialogFragment
import com.quarenia.trade.modules.perpetual.transaction.dialog.PerpetualFunctionAreaDialog
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.perpetualdemotrading.components.PerpetualDemoTradingMoreTooltip
import com.quarenia.trade.modules.perpetualdemotrading.controller.DemoTradingGuideController
import com.quarenia.trade.modules.perpetualdemotrading.dialog.BurstRiskCoefficientDialog
import com.quarenia.trade.modules.perpetualdemotrading.dialog.DemoTradingGuidePopWindow
import com.quarenia.trade.modules.perpetualdemotrading.websocktet.DemoTradingWsManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.CollectMarketUtil
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.PerpetualCalc
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.perpetual.formatMarginAmount
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.toPercent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.AbstractMethodError

/**
 * Also acts as the listener for the order-type, position-set, advanced take-profit/stop-loss and
 * segment-confirm dialogs. Most of those callbacks go straight to orderAreaController, so that
 * controller must be built in onBindingCreated before any dialog can call back.
 */
class DemoTradingTransactionFragment : BaseViewBindingFragment<FragmentPerpetualDemoTradingV2Binding>(),
    OrderTypeSelectDialogFragment.OrderTypeSelectListener,
    PerpetualPositionSetDialogFragment.OnPositionSetListener,
    ProfitLossAdvancedSettingDialog.AdvancedSettingListener,
    SegmentConfirmDialogFragment.ConfirmListener {

    /**
     * Its visibility callback turns the buy and sell submit buttons on and off through
     * setButtonsEnabled.
     */
    private lateinit var marketInfoController: PerpetualOfflineMaskController
    private lateinit var orderListBinding: IncludePerpetualOrderListBinding
    /**
     * The controllers share this one view model and are all created with it, so state set by one
     * controller is seen by the others.
     */
    private val viewModel by viewModels<PerpetualTransactionViewModel>()
    private lateinit var orderListController: PerpetualOrderListManager

    private lateinit var sliderController: PerpetualOrderBookAreaController
    private lateinit var orderAreaController: PerpetualOrderAreaV2Controller

    private lateinit var demoTradingController: DemoTradingGuideController

    /**
     * Lets the guide check in onUpdateAsset run only on the first asset update this fragment
     * instance receives.
     */
    private var isFirstLoad = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingCreated() {
        super.onBindingCreated()
        EventBus.getDefault().register(this)
        // The value 3 here is the same one passed to the market dialogs and compared with
        // perpetualTransactionType in the event handlers.
        viewModel.setMarketRefresh(3)
        // Reads back the market name that onMarketInfoChanged stores under the same key, and falls
        // back to BTCUSDT on first use.
        viewModel.selectMarket(
            KvStore.getString2(
                "demo_trading_last_market", "BTCUSDT"
            ) as String
        )
        with(binding) {
            marketText.setOnSafeClick { openPositionDrawer() }
            quotationIcon.setOnSafeClick { openMarketInfo() }
            moreIcon.setOnSafeClick { openMarketInfoDialog() }

            swipeRefreshLayout.setOnRefreshListener { onRefresh() }

            // Inside this with block, `this` is the binding, so the offline-mask callback passes
            // the binding itself to setButtonsEnabled.
            orderAreaController = PerpetualOrderAreaV2Controller(this@DemoTradingTransactionFragment,
                transactionContent.orderAreaBinding,
                viewModel)
            marketInfoController = PerpetualOfflineMaskController(this@DemoTradingTransactionFragment,
                transactionContent.vsOfflineMarket, false,
                onVisibilityChanged = { enable ->
                    setButtonsEnabled(this, enable)
                })
            // Links the order book to the order area in both directions: a height change resizes
            // the order area, the offset provider reads the order area height back, and tapping a
            // price fills it into the order input.
            sliderController = PerpetualOrderBookAreaController(this@DemoTradingTransactionFragment,
                transactionContent.orderBookAreaBinding,
                viewModel,
                transactionContent.orderAreaBinding.root,
                onHeightChanged = { value -> onSliderChanged(value) },
                offsetProvider = { getOrderSliderValue() },
                onPriceClick = { price -> onOrderPriceChanged(price) })
        }
        // Binds the order-list views from the same root view, so no separate layout is inflated
        // for them.
        orderListBinding = IncludePerpetualOrderListBinding.bind(binding.root)

        orderListController = PerpetualOrderListManager(this, orderListBinding, viewModel)

        // Takes orderListController as an argument, so it has to be built after that controller.
        demoTradingController = DemoTradingGuideController(this,
            binding,
            orderListBinding,
            viewModel,
            orderListController)
        demoTradingController.completionCallback = { scheduleMoreTooltip() }
        // A static callback that outlives this instance. onDestroyView sets it back to null so it
        // stops pointing at a binding that no longer exists.
        DemoTradingGuidePopWindow.sharedCallback = { scheduleMoreTooltip() }

        // When demo trading is off, the guide flow that would call completionCallback does not
        // run, so the tooltip is scheduled here directly.
        if (!UserSession.isDemoTradingEnabled()) {
            scheduleMoreTooltip()
        }

        // ACTION_UP closes the order-book popups. During ACTION_MOVE the listener returns true
        // while a popup is open, which consumes the event and stops the scroll. All other actions
        // return false so the scroll layout handles them as usual.
        binding.scrollLayout.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> sliderController.hidePopups()
                MotionEvent.ACTION_MOVE -> return@setOnTouchListener sliderController.isPopupShowing()
            }
            return@setOnTouchListener false
        }

        binding.burstRiskRateLayout.setOnSafeClick { openLeverageDialog() }

        // The notification bar gets the lifecycle and the child fragment manager here.
        // onMarketInfoChanged later sets its market filter.
        val adminNotificationBar = binding.adminNotificationBar
        adminNotificationBar.setLifeCycle(lifecycle)
        adminNotificationBar.setFragmentManager(childFragmentManager)
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        // Observers go on before loadData so that no LiveData emission caused by the load is
        // missed.
        observeViewModel()
        loadData()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * attached again only when afterViewCreated runs.
     */
    private fun observeViewModel() {
        viewModel.marketInfoSource.observe(viewLifecycleOwner) { info -> onMarketInfoChanged(info) }
        viewModel.changeLive.observe(viewLifecycleOwner) { change -> updateChangeRate(change) }
        viewModel.segmentCountLive.observe(viewLifecycleOwner) { count -> onCollectionChanged(count) }
        viewModel.positionLive.observe(viewLifecycleOwner) { position -> onPositionChanged(position) }
        viewModel.positionMarginLive.observe(viewLifecycleOwner) { transaction -> onTransactionModeChanged(transaction) }
    }

    private fun loadData() {
        fetchPositionMode()
    }

    /**
     * Runs on every show, not just once. It also reapplies the amount-unit setting for each side:
     * getUnit(true) goes to setSideEnabled and getUnit(false) goes to setShortSideEnabled.
     */
    override fun onShown() {
        super.onShown()
        resubscribeAuth()
        resubscribeDepth()
        fetchCollectionList()
        viewModel.setSideEnabled(PerpetualAmountUnitSettings.getUnit(true))
        viewModel.setShortSideEnabled(PerpetualAmountUnitSettings.getUnit(false))
    }

    /**
     * Each non-null type is applied with its own copy of tpSlLive's current value. If a type is
     * null, that field is left alone. tpSlLive must already hold a value, or the !! throws.
     */
    override fun onPriceTypeChanged(takeProfitType: Int?, stopLossType: Int?) {
        takeProfitType?.let {
            viewModel.setTpSlData(viewModel.tpSlLive.value!!.copy(takeProfitType = it))
        }

        stopLossType?.let {
            viewModel.setTpSlData(viewModel.tpSlLive.value!!.copy(stopLossType = it))
        }
    }

    override fun onAdvancedSettingConfirmed(
        side: String, takeProfitInput: String, stopLossInput: String, takeProfitType: Int, stopLossType: Int
    ) {
        // The order side is changed only when it differs, so an unchanged side doesn't trigger
        // another LiveData update before the inputs are passed on.
        if (viewModel.orderSideLive.value != side) {
            viewModel.setOrderSide(side)
        }

        orderAreaController.onOrderInput(takeProfitInput, stopLossInput, takeProfitType, stopLossType)
    }

    override fun onConfirmed(isAsk1: Boolean) {
        orderAreaController.onSubmitRequested(isAsk1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBasisPriceChanged(event: PerpetualBasisPriceChangedEvent?) {
        if (isHidden) {
            return
        }

        // A null event, or one whose perpetualTransactionType is not 3, is ignored.
        if (event != null && event.perpetualTransactionType == 3) {
            viewModel.updateMarginText()
            viewModel.refreshDepth()
        }
    }

    /**
     * There is no hidden check here, so the available balance and liquidation display stay current
     * even while the screen is not visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCrossMarginUpdate(event: DemoTradingCrossMarginUpdateEvent) {
        viewModel.updateAvailable()
        updateLiquidationVisibility()
        updateLiquidationPrice()
    }

    /**
     * Unregisters in onDestroy, matching the register call in onBindingCreated, so events can
     * still arrive between onDestroyView and onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DemoTradingGuidePopWindow.sharedCallback = null
        demoTradingController.completionCallback = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (isHidden) {
            return
        }

        with(viewModel) {
            refresh()
            refreshPositions()
            refreshAsset()
            refreshInteractiveRootVisibility(true)
            refreshPositionsList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        if (isHidden) {
            return
        }

        with(viewModel) {
            refresh()
            refreshPositions()
            refreshAsset()
            refreshInteractiveRootVisibility(false)
            refreshPositionsList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderUpdate(event: PerpetualOrderUpdateEvent) {
        // Only updates whose perpetualTransactionType is 3 refresh the depth, and only while the
        // fragment is visible.
        if (event.perpetualTransactionType == 3) {
            if (!isHidden) {
                viewModel.refreshDepth()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualStopPriceTypeChangeEvent(event: PerpetualStopPriceTypeChangeEvent) {
        onPriceTypeChanged(event.takeProfitType, event.stopLossType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPositionModeUpdate(event: DemoTradingPositionModeUpdateEvent) {
        orderAreaController.onPositionModeChanged()
        if (viewModel.marketName.isNotEmpty()) {
            DemoTradingWsManager.queryPreference(viewModel.marketName)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFunctionGuideEvent(event: DemoTradingShowFunctionGuideEvent) {
        // An event that carries a callback is left for some other receiver. Only an event without
        // one opens the guide dialog here.
        if (event.callback != null) {
            return
        }
        demoTradingController.showGuideDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAsset(event: DemoTradingAssetUpdateEvent) {
        viewModel.refreshAsset()
        // Only the first asset update after creation can show the guide. Later updates just
        // refresh the asset.
        if (isFirstLoad) {
            demoTradingController.showGuideIfNeeded()
            isFirstLoad = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAuthEvent(event: DemoTradingAuthSuccessEvent) {
        if (isHidden) {
            return
        }

        resubscribeAuth()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(event: UpdateCurrencyEvent?) {
        if (isHidden) {
            return
        }

        viewModel.refreshState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDepth(event: DemoTradingDepthUpdateEvent?) {
        // Applies depth for the current market, or depth with no market name. For example, a
        // BTCUSDT update is dropped while ETHUSDT is selected. The placeholder that
        // resubscribeDepth posts carries the current market name, so it passes this check.
        val depthData = event?.depthData ?: return
        val market = depthData.market
        if (!market.isNullOrEmpty() && market != viewModel.marketName) {
            return
        }

        viewModel.setDepth(depthData)
        viewModel.updateLastPrice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMarketInfo(event: DemoTradingMarketInfoUpdateEvent) {
        // If the event's market matches the current one, nothing is selected again. When the event
        // has no market info, the let block below does nothing.
        if (viewModel.marketInfoSource.value?.name == event.demoTradingMarketInfo?.name) {
            return
        }

        event.demoTradingMarketInfo?.let {
            viewModel.selectMarket(it.name)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePositionList(event: PerpetualPositionUpdateEvent) {
        if (isHidden) {
            return
        }
        viewModel.refreshPositions()
        viewModel.refreshPositionsList()
    }

    /**
     * With the mode equal to 2, leverages ["10","20"] give bid "10" and ask "20". With ["0","20"],
     * the bid falls back to the current position's shortLeverage. In any other mode, both sides
     * read index 0 and the bid is always null. An ask that is empty or "0" falls back to the
     * position's leverage, then to preference.leverage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePreference(event: DemoTradingPreferenceUpdateEvent) {
        val preference: PerpetualPreference = event.preferenceDetail
        val leverages: Array<String>? = preference.leverages
        val currentPosition = viewModel.positionMarginLive.value
        val isTwoWay = UserSession.getDemoPositionMode() == 2

        val bidLeverage: String? = leverages?.getOrNull(0)
        val askLeverage: String? = if (isTwoWay) leverages?.getOrNull(1) else leverages?.getOrNull(0)

        val fallbackBid = when {
            isTwoWay && (bidLeverage.isNullOrEmpty() || bidLeverage == "0") ->
                currentPosition?.shortLeverage

            else -> null
        }

        // The short-side leverage is only sent in two-way position mode
        val finalBid = if (isTwoWay && !bidLeverage.isNullOrEmpty() && bidLeverage != "0") {
            bidLeverage
        } else fallbackBid

        val finalAsk = if (askLeverage.isNullOrEmpty() || askLeverage == "0") {
            currentPosition?.leverage ?: preference.leverage
        } else askLeverage

        // An "update" event is applied only when a market is selected and the preference belongs
        // to the session user and to that market. Any other type is applied without those checks.
        when (event.type) {
            "update" -> {
                val market = viewModel.marketInfoSource.value
                if (market == null) return

                if (preference.userId.toString() != UserSession.getUserId()) return
                if (market.name != preference.market) return

                viewModel.setPositionMargin(preference.positionType, finalAsk, finalBid)
            }

            else -> {
                viewModel.setPositionMargin(preference.positionType, finalAsk, finalBid)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(event: DemoTradingStateUpdateEvent?) {
        if (isHidden) {
            return
        }
        viewModel.refreshState()
        viewModel.refreshPositions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserProfileEvent(event: UpdateUserProfileEvent) {
        if (isHidden) {
            return
        }
        // Like onBasisPriceChanged, this redraws the margin text and refreshes depth. It also
        // bumps the leverage counter.
        with(viewModel) {
            this.updateMarginText()
            refreshDepth()
            incLeverageCounter()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(event: DemoTradingWsConnectEvent?) {
        resubscribeDepth()
    }

    private fun onSliderChanged(value: Int) {
        orderAreaController.updateOrderAreaHeight(value)
    }

    private fun getOrderSliderValue(): Int {
        return orderAreaController.getOrderAreaHeight()
    }

    private fun onOrderPriceChanged(price: String) {
        orderAreaController.updatePresenterText(price)
    }

    override fun onDialogDismissed() {
        orderAreaController.onOrderTypeDialogDismissed()
    }

    override fun onOrderTypeSelected(type: Int) {
        orderAreaController.onOrderTypeSelected(type)
    }

    override fun onRefresh() {
        viewModel.refreshDepth()
        // The spinner stops after a fixed 300 ms, whether or not new depth data has arrived by
        // then.
        AppExecutors.postToMainDelayed({ stopRefreshing() }, 300)
    }

    override fun onPositionSetDismissed(value: String) {
        orderAreaController.hideTipsFor(value)
    }

    override fun onLeverageAdjusted(direction: String, realLeverage: Int, riskLevel: String) {
        orderAreaController.updateLeverage(direction, realLeverage, riskLevel)
    }

    private fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Positive values get an added "+" and the positive colour. Negative values get no added
     * prefix and the negative colour. Zero uses the tertiary colour. A null or empty value shows
     * the placeholder in place of the percentage.
     */
    private fun updateChangeRate(changeValue: String?) {
        with(binding.changeText) {
            val sign = DecimalUtils.signum(changeValue)
            val (prefix, colorRes) = when {
                sign > 0 -> "+" to R.color.color_positive
                sign < 0 -> "" to R.color.color_negative
                else -> "" to R.color.color_text_tertiary
            }

            setTextColor(ContextCompat.getColor(context, colorRes))
            text = if (StringMaskUtils.isNullOrEmpty(changeValue)) {
                context.getString(R.string.double_dash_placeholder)
            } else {
                context.getString(R.string.percent_with_placeholder, "$prefix$changeValue")
            }
        }
    }

    /**
     * Does nothing until a market is selected and the socket is both connected and authenticated.
     * Position, preference and position mode are each unsubscribed, queried for a fresh snapshot
     * and then subscribed again. State and order are only subscribed. Orders are limited to the
     * current market when the only-current-market filter is on; otherwise an empty market is sent.
     */
    private fun resubscribeAuth() {
        val marketInfo = viewModel.marketInfoSource.value ?: return

        if (!DemoTradingWsManager.isConnected() || !DemoTradingWsManager.isAuthSuccess()) {
            Logger.logDebug("PerpetualDemoTradingTransactionFragment",
                "reSubscribeAuthRequest: ws not connected or auth not success")
            return
        }

        with(DemoTradingWsManager) {
            unsubscribePosition()
            queryPosition(null)
            subscribePosition()

            unsubscribePreference()
            queryPreference(viewModel.marketName)
            subscribePreference(listOf(viewModel.marketName))

            unsubscribePositionMode()
            queryPositionMode()
            subscribePositionMode()

            subscribeState()
            subscribeOrder(if (viewModel.onlyCurrentMarketLive.value == true) viewModel.marketName else "")
        }
    }

    /**
     * The pending flag and the placeholder depth event are set before the connection check. This
     * means the book gets reset even when the socket is down. After that, it subscribes at 20
     * levels, but only once a merge interval is known.
     */
    private fun resubscribeDepth() {
        val marketInfo = viewModel.marketInfoSource.value ?: return
        with(viewModel) {
            setPendingDepthRefresh(true)
            EventBus.getDefault().post(
                DemoTradingDepthUpdateEvent(PerpetualDepthData(this.marketName)))

            with(DemoTradingWsManager) {
                if (!isConnected()) {
                    return
                }

                unsubscribeDepth()
                val interval = depthMergeLive.value
                if (interval != null) {
                    subscribeDepth(marketName, 20, interval)
                }
            }
        }
    }

    /**
     * Saves the name for the next launch, resets the per-market view-model state, scrolls back to
     * the first child, and refilters the notification bar to this market.
     */
    private fun onMarketInfoChanged(marketInfo: PerpetualMarketInfo) {
        KvStore.putString2("demo_trading_last_market", marketInfo.name)
        viewModel.resetMarket()
        with(binding) {
            ViewUtils2.setAutoSizeText(context, marketText, marketInfo.name)
            scrollLayout.scrollToChild(scrollLayout.getChildAt(0))
            marketInfoController.updateForMarket(marketInfo)
            adminNotificationBar.setFilter("market", marketInfo.name)
        }
    }

    /**
     * The count is not used; any change to the collection count triggers a full refetch.
     */
    private fun onCollectionChanged(count: Int?) {
        fetchCollectionList()
    }

    private fun openMarketInfo() {
        val marketInfo = PerpetualMarketUtils.demoMarketByName(viewModel.marketName)
        DemoTradingMarketInfoActivity.start(requireContext(), marketInfo)
    }

    private fun openMarketInfoDialog() {
        val marketInfo = viewModel.marketInfoSource.value ?: return
        PerpetualFunctionAreaDialog.show(
            childFragmentManager,
            marketInfo,
            null,
            false,
            3
        )
    }

    private fun openPositionDrawer() {
        PerpetualDrawerDialogFragment.show(childFragmentManager, viewModel.marketName, 3)
    }

    private fun setButtonsEnabled(binding: FragmentPerpetualDemoTradingV2Binding, enable: Boolean) {
        binding.run {
            with(transactionContent.orderAreaBinding) {
                tvCommitBuy.isEnabled = enable
                tvCommitSell.isEnabled = enable
            }
        }
    }

    private fun onPositionChanged(position: PerpetualPosition?) {
        updateLiquidationVisibility()
        updateLiquidationPrice()
    }

    private fun onTransactionModeChanged(positionMode: PerpetualTransactionViewModel.PositionMargin?) {
        updateLiquidationVisibility()
    }

    private fun openLeverageDialog() {
        // Uses position type 1 when no margin data has arrived yet.
        val positionType = viewModel.positionMarginLive.value?.positionType ?: 1
        BurstRiskCoefficientDialog.show(
            childFragmentManager,
            viewModel.marketName,
            positionType,
            3,
        )
    }

    /**
     * The reminder store limits this tooltip to one showing. Posting to moreIcon puts the work on
     * that view's message queue, after the current pass.
     */
    private fun scheduleMoreTooltip() {
        if (!TwoWayPositionReminder.shouldShowReminder(TwoWayPositionReminder.ReminderKey.MORE_BUBBLE)) {
            return
        }
        binding.moreIcon.post { showDemoTradingMoreTooltip() }
    }

    private fun showDemoTradingMoreTooltip() {
        // Marks the reminder as shown before composing, so calls from the guide callbacks made
        // while it is visible are skipped.
        TwoWayPositionReminder.markReminderShown(TwoWayPositionReminder.ReminderKey.MORE_BUBBLE)
        val composeView = binding.moreTooltip
        composeView.visibility = View.VISIBLE
        composeView.setContent {
            PerpetualDemoTradingMoreTooltip(onDismissRequest = ::hideDemoTradingMoreTooltip)
        }
    }

    /**
     * Disposes the composition, not just hiding it, so the tooltip content is rebuilt from scratch
     * the next time it is shown.
     */
    private fun hideDemoTradingMoreTooltip() {
        binding.moreTooltip.disposeComposition()
        binding.moreTooltip.visibility = View.GONE
    }

    /**
     * Values above 100 show the low-risk text, otherwise value plus percent, and empty shows the
     * placeholder. Icon and colour: empty or zero is high risk; up to 3 is high; up to 10 is
     * medium-high; up to 30 is medium-low; above that is low. For example, "5" shows "5%" with the
     * medium-high icon, and "0" shows "0%" with the high icon.
     */
    private fun updateLiquidationRisk(value: String) {
        val riskRateText = binding.burstRiskRateText

        val isRiskIndicator = value.isNotEmpty() && DecimalUtils.compareTo2(value, "100") > 0

        riskRateText.text =
            if (value.isEmpty()) {
                riskRateText.context.getString(R.string.double_dash_placeholder)
            } else if (isRiskIndicator) {
                riskRateText.context.getString(R.string.low_risk)
            } else {
                riskRateText.context.getString(R.string.percent_with_placeholder, value)
            }
        if (value.isEmpty() || DecimalUtils.signum(value) == 0) {
            binding.burstRiskRateIcon.setImageResource(R.drawable.ic_liquidation_risk_high)
            riskRateText.setTextColor(ContextCompat.getColor(riskRateText.context, R.color.color_volcano_500))
            return
        }
        if (DecimalUtils.compareTo2(value, "3") <= 0) {
            binding.burstRiskRateIcon.setImageResource(R.drawable.ic_liquidation_risk_high)
            riskRateText.setTextColor(ContextCompat.getColor(riskRateText.context, R.color.color_volcano_500))
        } else if (DecimalUtils.compareTo2(value, "10") <= 0) {
            binding.burstRiskRateIcon.setImageResource(R.drawable.ic_liquidation_risk_medium_high)
            riskRateText.setTextColor(ContextCompat.getColor(riskRateText.context, R.color.color_sunset_500))
        } else if (DecimalUtils.compareTo2(value, "30") <= 0) {
            binding.burstRiskRateIcon.setImageResource(R.drawable.ic_liquidation_risk_medium_low)
            riskRateText.setTextColor(ContextCompat.getColor(riskRateText.context, R.color.color_bamboo_500))
        } else {
            binding.burstRiskRateIcon.setImageResource(R.drawable.ic_liquidation_risk_low)
            riskRateText.setTextColor(ContextCompat.getColor(riskRateText.context, R.color.color_bamboo_500))
        }
    }

    /**
     * Type 2 shows the risk row only if hasMatchingPosition finds a position in the market's
     * settle currency. Type 1 shows it whenever positionLive holds a position. Any other type,
     * including no margin data, hides it.
     */
    private fun updateLiquidationVisibility() {
        val positionType = viewModel.positionMarginLive.value?.positionType
        val shouldShow = when (positionType) {
            2 -> hasMatchingPosition()
            1 -> viewModel.positionLive.value != null
            else -> false
        }

        val visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding.burstRiskRateIcon.visibility = visibility
        binding.burstRiskRateText.visibility = visibility
    }

    /**
     * Type 1 uses the per-position ratio and type 2 uses the currency-wide cross-margin figure.
     * Any other type passes an empty string, which shows the placeholder.
     */
    private fun updateLiquidationPrice() {
        val positionType = viewModel.positionMarginLive.value?.positionType
        val value = when (positionType) {
            1 -> {
                fetchLiquidationRiskIsolated()
            }

            2 -> {
                fetchLiquidationRiskCross()
            }

            else -> {
                ""
            }
        }

        updateLiquidationRisk(value)
    }

    /**
     * The position found by findActivePosition comes first, and positionLive is the fallback.
     * Returns empty when the position, its demo market info or the cached sign price is missing.
     * Otherwise the ratio is calculated from the formatted margin, the maintenance-margin value
     * and the price ratio, all at the sign price.
     */
    private fun fetchLiquidationRiskIsolated(): String {
        val position = findActivePosition() ?: viewModel.positionLive.value
        val marketInfo = position?.market?.let { PerpetualMarketUtils.demoMarketByName(it) }
        val stateLastPrice = position?.market
            ?.let { TradeDataCache.getInstance().getPerpetualStateSnapshot(it) }
            ?.signPrice
        if (position == null || marketInfo == null || stateLastPrice.isNullOrEmpty()) {
            return ""
        }
        val margin = position.formatMarginAmount(requireContext())

        val positionValue = PerpetualMarketUtils.calcMaintenanceMargin(marketInfo.type,
            position.amount,
            marketInfo.multiplier,
            position.maintainMargin,
            stateLastPrice)
        val priceRatio = PerpetualMarketUtils.calcPriceRatio(marketInfo.type, marketInfo.multiplier, position.amount,
            stateLastPrice)
        return PerpetualCalc.calcRatioPercent(margin, positionValue, priceRatio)
    }

    private fun fetchLiquidationRiskCross(): String {
        val marketInfo = viewModel.marketInfoSource.value
        // Type 1 markets settle in money and all others in stock, the same rule getSettleCurrency
        // uses.
        val currency = if (marketInfo?.type == 1) marketInfo.money else marketInfo?.stock

        val crossInfo = if (currency != null)
            TradeDataCache.getInstance().getCrossMarginInfo(currency) else null

        // An unknown currency, no cached cross-margin info, or an empty liqRisk all produce an
        // empty string. Otherwise liqRisk is converted to a percentage and rounded down to two
        // places.
        return if (crossInfo != null && crossInfo.liqRisk.isNotEmpty())
            roundDown(toPercent(crossInfo.liqRisk), 2) else ""
    }

    /**
     * The mode saved in the session is what onUpdatePreference checks against 2. A failed request
     * is ignored and the previously stored mode stays as it was.
     */
    private fun fetchPositionMode() {
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }

        HttpRequestUtils.subscribeUntilDestroyView(this,
            HttpRequestUtils.getApiService()
                .getDemoTradingPositionMode(),
            object : CommonObserver<HttpResult<PerpetualPositionMode>>() {
                override fun onFailure(error: ResponseError) {

                }

                override fun onSuccess(result: HttpResult<PerpetualPositionMode>?) {
                    result?.data?.let {
                        UserSession.setDemoPositionMode(it.positionMode)
                    }
                }
            })
    }

    private fun fetchCollectionList() {
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }

        // The request is tied to this fragment's view, so a response that comes in after the view
        // is gone is not delivered to this observer.
        HttpRequestUtils.subscribeUntilDestroyView(this,
            HttpRequestUtils.getApiService()
                .fetchDemoTradingCollection("perpetual"),
            object : CommonObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                override fun onFailure(error: ResponseError) {

                }

                override fun onSuccess(result: HttpResult<List<CollectMarketInfoItem>>) {
                    // Replaces the stored demo collections with the server list each time the
                    // screen is shown or the collection count changes.
                    CollectMarketUtil.setDemoCollections(result.data)
                }
            })
    }

    /**
     * True if any non-null cached side position has type 2, a positive amount, and a settle
     * currency equal to the current market's currency. An empty market currency or a missing list
     * gives false.
     */
    private fun hasMatchingPosition(): Boolean {
        val marketCurrency = viewModel.marketCurrency
        if (marketCurrency.isEmpty()) return false
        val positions = TradeDataCache.getInstance().getSidePositionList() ?: return false
        return positions.any {
            it != null && it.type == 2
                && DecimalUtils.signum(it.amount) > 0
                && getSettleCurrency(it) == marketCurrency
        }
    }

    /**
     * Counts open type-1 positions on the current market. With zero or one match it returns null,
     * and the caller then uses positionLive. With two or more it returns the one with positionSide
     * 1, otherwise the first with side 2, otherwise null.
     */
    private fun findActivePosition(): PerpetualPosition? {
        val positions = TradeDataCache.getInstance().getSidePositionList() ?: return null
        val activePositions = positions.filter {
            it.market == viewModel.marketName
                && it.type == 1
                && DecimalUtils.signum(it.amount) > 0
        }
        if (activePositions.size <= 1) return null
        return activePositions.firstOrNull { it.positionSide == 1 }
            ?: activePositions.firstOrNull { it.side == 2 }
    }

    /**
     * Returns null for a market with no demo market info. A null never equals a non-empty market
     * currency, so that position is never counted as a match.
     */
    private fun getSettleCurrency(position: PerpetualPosition): String? {
        val info = PerpetualMarketUtils.demoMarketByName(position.market) ?: return null
        return if (info.type == 1) info.money else info.stock
    }


    companion object
}
