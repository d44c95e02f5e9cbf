/*
 * Hosts the Compose screen for creating perpetual grid-strategy orders and routes every user
 * action on it to a dialog, an activity or one of two view models. placeOrderViewModel holds the
 * order form, the selected market's info, the market list and the submit result.
 * orderRecordViewModel holds the grid order records for one market name. afterViewCreated seeds
 * the record model's market from the form and loads data. The observers set in setListeners then
 * react to new market info, which keeps the record model on the same market, and to a created
 * order, which opens its detail page and refreshes the records.
 */
package com.quarenia.trade.modules.perpetual.strategy

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseComposeFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrder
import com.quarenia.trade.model.perpetual.strategy.toShareDate
import com.quarenia.trade.modules.functionguide.anim.AnimGuideItem
import com.quarenia.trade.modules.functionguide.anim.NewFunctionAnimGuideDialog
import com.quarenia.trade.modules.perpetual.drawer.PerpetualStrategyDrawerDialogFragment
import com.quarenia.trade.modules.perpetual.main.PerpetualMainFragment
import com.quarenia.trade.modules.perpetual.orderlist.PerpetualOrderListActivity
import com.quarenia.trade.modules.perpetual.strategy.component.StrategyPlaceOrderPage
import com.quarenia.trade.modules.perpetual.strategy.detail.PerpetualStrategyDetailActivity
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyOrderRecordModel
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyPlaceOrderModel
import com.quarenia.trade.modules.perpetual.transaction.dialog.PerpetualFunctionAreaDialog
import com.quarenia.trade.modules.perpetualtrial.dialog.AdjustLeverageDialog
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity
import com.quarenia.trade.modules.quotation.priceremind.controller.PriceRemindReminder
import com.quarenia.trade.modules.strategy.dialog.ShareDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectMarketUtil
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.StrategyGridCalculator
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.fetchReferralCodeInFragment
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * 永续合约-策略（网格）
 */
class StrategyFragment : BaseComposeFragment(), AdjustLeverageDialog.OnLeverageSelectedListener {

    /**
     * Owns the form state (market, leverage), the market list, the loading flag and the market
     * info LiveData that most click handlers read; viewModels() scopes it to this fragment.
     */
    val placeOrderViewModel: StrategyPlaceOrderModel by viewModels()

    /**
     * Serves records for its market field, which afterViewCreated and onMarketInfoChanged keep
     * equal to the form's market name.
     */
    val orderRecordViewModel: StrategyOrderRecordModel by viewModels()

    /**
     * Built lazily so every PerpetualFunctionAreaDialog opened by showTransactionDialog receives
     * the same listener instance.
     */
    private val collectCallback: PerpetualFunctionAreaDialog.OnMarketItemSelectedListener by lazy {
        createCollectCallback()
    }

    /**
     * Any call throws AbstractMethodError; the UI comes from drawContent instead.
     */
    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun setListeners() {
        super.setListeners()

        // Each emitted submit result is a newly created order, handled by onGridOrderCreated; the
        // fragment itself is the lifecycle owner of both observers.
        placeOrderViewModel.submitResult.observe(this) { gridOrder: StrategyGridOrder ->
            onGridOrderCreated(gridOrder)
        }
        placeOrderViewModel.marketInfoLiveData.observe(this) { marketInfo: PerpetualMarketInfo ->
            onMarketInfoChanged(marketInfo)
        }
    }

    override fun afterViewCreated() {
        super.afterViewCreated()

        // Seeding the market before any market info arrives means onMarketInfoChanged sees no
        // change for the same market and skips a second records refresh.
        orderRecordViewModel.market = placeOrderViewModel.formState.market
        placeOrderViewModel.fetchStrategyGridMarkets2()

        // Without demo trading the record lists get no initial load here; they are only fetched
        // later by onGridOrderCreated.
        if (UserSession.isDemoTradingEnabled()) {
            orderRecordViewModel.fetchStrategyGridCurrentList()
            orderRecordViewModel.fetchStrategyGridHistoryList()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun drawContent() {
        // Lets the Compose content take part in nested scrolling with the View hierarchy that
        // hosts this fragment.
        val nestedScrollInteropConnection = rememberNestedScrollInteropConnection()
        // The refresh indicator mirrors this flag, so it stays visible until the view model clears
        // it.
        val isLoading = placeOrderViewModel.isLoading

        PullToRefreshBox(
            isRefreshing = isLoading,
            onRefresh = {
                onPullToRefresh()
            },
            modifier = Modifier.fillMaxSize(),
            content = { renderScreen(nestedScrollInteropConnection) },
        )
    }

    @Composable
    private fun renderScreen(
        nestedScrollInteropConnection: NestedScrollConnection,
    ) {
        // The nestedScroll modifier sits on the outer Box, so scrolling inside the page is
        // reported through the interop connection.
        Box(
            modifier = Modifier.fillMaxSize().nestedScroll(nestedScrollInteropConnection)
        ) {
            // onOrderClick shares the clicked order, and onConfirmCreate submits the form through
            // onPlaceOrderRetry.
            StrategyPlaceOrderPage(
                onMarketClick = { showStrategyDrawer() },
                onHelpClick = { openHelpPage() },
                onKlineClick = { onMarketInfoClick() },
                onMoreClick = { onTransactionClick() },
                onAllOrdersClick = { onOrderListClick() },
                onLeverageClick = { onLeverageClick() },
                onOrderClick = { onShareClick(it) },
                onConfirmCreate = { onPlaceOrderRetry() },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while the fragment is visible; the dialog receives a key and a flag
        // that control whether it actually appears.
        if (isVisible) {
            showFunctionGuide()
        }
    }

    override fun onLeverageSelected(leverage: Int) {
        // The leverage is saved for formState.market as it stands after this update, so
        // StrategyGridCalculator can keep a separate last leverage per market.
        placeOrderViewModel.formState.updateLeverage(leverage)
        StrategyGridCalculator.saveLastLeverage(
            placeOrderViewModel.formState.market,
            leverage
        )
    }

    /**
     * Entry point for the page's confirm-create action.
     */
    private fun onPlaceOrderRetry() {
        showProgress()
        // reloadContent is handed to the view model as a callback and only dismisses progress;
        // progress is shown before the resubmit.
        placeOrderViewModel.submitStrategyGridOrder2(::reloadContent)
    }

    private fun reloadContent() {
        // Ends the progress shown in onPlaceOrderRetry once the view model invokes this callback.
        dismissProgress()
    }

    /**
     * 显示策略抽屉
     */
    private fun showStrategyDrawer() {
        // The drawer receives the current market name together with the full market list so it can
        // offer a switch.
        PerpetualStrategyDrawerDialogFragment.show(
            childFragmentManager,
            placeOrderViewModel.formState.market,
            placeOrderViewModel.markets
        )
    }

    /**
     * 打开帮助页面
     */
    private fun openHelpPage() {
        CommonHybridActivity.jump(context, LinkUrls.helpArticle55721768415641)

        // Records a plain counter and a unique counter for the help click after the page is
        // opened.
        MetricsUtil.recordCounter(1708)
        MetricsUtil.recordUniqueCounter(1709)
    }

    private fun onPullToRefresh() {
        // Order records are refreshed only with demo trading enabled, while the form data is
        // always refreshed.
        if (UserSession.isDemoTradingEnabled()) {
            orderRecordViewModel.refreshAll()
        }
        placeOrderViewModel.refresh()
    }

    private fun onMarketInfoClick() {
        // The value is null until market info first arrives, in which case openMarketInfo does
        // nothing.
        openMarketInfo(requireContext(), placeOrderViewModel.marketInfoLiveData.value)

        MetricsUtil.recordCounter(1710)
        MetricsUtil.recordUniqueCounter(1711)
    }

    private fun onTransactionClick() {
        showTransactionDialog()
    }

    private fun onOrderListClick() {
        PerpetualOrderListActivity.startWithStatus(requireContext(), 3, 0)
    }

    private fun onLeverageClick() {
        // Before market info loads, the dialog gets an empty leverage list along with the form's
        // current leverage.
        AdjustLeverageDialog.show(
            childFragmentManager,
            placeOrderViewModel.formState.leverage,
            placeOrderViewModel.marketInfoLiveData.value?.leverages ?: emptyList()
        )
    }

    private fun onShareClick(gridOrder: StrategyGridOrder) {
        shareGridOrder(gridOrder)
    }

    /**
     * Picks the list of markets that the market info page can page through. A collected contract
     * gets the user's collection; other contracts get either the online forward markets sharing
     * their money (stock contracts) or the online inverse markets.
     */
    private fun openMarketInfo(context: Context, perpetualMarketInfo: PerpetualMarketInfo?) {
        if (perpetualMarketInfo == null) {
            return
        }

        if (CollectMarketUtil.isContractCollected(perpetualMarketInfo.name)) {
            val collections = CollectMarketUtil.loadContractCollections(true)
            val marketInfos =
                if (collections != null) {
                    // Example: collections [A, null, B with empty marketType, C with no online
                    // market] yields only A's market. Each kept item is looked up twice, once to
                    // filter and once to map.
                    collections
                        .filter { item ->
                            item != null
                                    && !item.marketType.isNullOrEmpty()
                                    && PerpetualMarketUtils.onlineMarketByName(item.marketType) != null
                        }
                        .map { item ->
                            PerpetualMarketUtils.onlineMarketByName(item.marketType)
                        }
                } else {
                    emptyList()
                }
            PerpetualMarketInfoActivity.startWithMarketList(context, perpetualMarketInfo, marketInfos)
        } else {
            PerpetualMarketInfoActivity.startWithMarketList(
                context, perpetualMarketInfo,
                if (perpetualMarketInfo.isStockContract()) PerpetualMarketUtils.onlineForwardMarketsByMoney(
                    perpetualMarketInfo.money
                ) else PerpetualMarketUtils.onlineInverseMarkets()
            )
        }
    }

    private fun createCollectCallback(): PerpetualFunctionAreaDialog.OnMarketItemSelectedListener {
        // With no market info loaded, the selection is dropped and no price reminder is checked.
        return PerpetualFunctionAreaDialog.OnMarketItemSelectedListener { item: CollectMarketInfoItem?, shouldShowPriceRemindDialog: Boolean ->
            val marketInfo = placeOrderViewModel.marketInfoLiveData.value
            if (marketInfo != null) {
                marketInfo.setCollectMarketInfoItem(item)
                if (shouldShowPriceRemindDialog) {
                    // The reminder is scoped to this market name under the "PERPETUAL" type and is
                    // shown through this fragment.
                    PriceRemindReminder(requireContext(), marketInfo.name, "PERPETUAL")
                        .checkAndShowForFragment(this)
                }
            }
        }
    }

    private fun onGridOrderCreated(gridOrder: StrategyGridOrder) {
        // Opens the detail page by the new order's id, confirms with a toast, then refreshes all
        // records even when demo trading is off.
        PerpetualStrategyDetailActivity.start(requireContext(), gridOrder.id)
        ToastUtils2.showNotice(getString(R.string.perpetual_strategy_grid_create_success));
        orderRecordViewModel.refreshAll();
    }

    private fun onMarketInfoChanged(marketInfo: PerpetualMarketInfo) {
        (parentFragment as? PerpetualMainFragment)?.expandAppBar()

        // Comparing names ignores repeated info for the same market, so records reload only on a
        // real market switch.
        if (marketInfo.name != orderRecordViewModel.market) {
            orderRecordViewModel.market = marketInfo.name
            if (UserSession.isDemoTradingEnabled()) {
                orderRecordViewModel.refreshAll()
            }
        }
    }

    /**
     * 分享网格订单
     */
    private fun shareGridOrder(gridOrder: StrategyGridOrder) {
        val referCode = UserSession.getReferCode()
        // With no stored referral code, one is fetched first and the order is shared from the
        // callback; both paths open the same ShareDialog with the order's share data.
        if (referCode.isEmpty()) {
            fetchReferralCodeInFragment(this) { refer ->
                shareGridOrderTo(gridOrder, refer)
            }
        } else {
            ShareDialog.showPerpetualGrid(childFragmentManager, referCode, gridOrder.toShareDate())
        }
    }

    /**
     * 带邀请码的网格分享
     */
    private fun shareGridOrderTo(gridOrder: StrategyGridOrder, referralCode: String) {
        ShareDialog.showPerpetualGrid(childFragmentManager, referralCode, gridOrder.toShareDate())
    }

    /**
     * 显示功能面板
     */
    private fun showTransactionDialog() {
        // Does nothing until market info has loaded, since the panel needs it.
        val marketInfo = placeOrderViewModel.marketInfoLiveData.value ?: return
        PerpetualFunctionAreaDialog.show(
            childFragmentManager,
            marketInfo,
            collectCallback
        )
    }

    /**
     * 显示网格操作引导
     */
    private fun showFunctionGuide() {
        // Four guide steps, each with a title, a content text and an animation asset; dark mode is
        // checked separately for every step.
        val animGuideItems = ArrayList<AnimGuideItem>()
        animGuideItems.add(
            AnimGuideItem(
                getString(R.string.perpetual_strategy_grid_new_function_guide_first_title),
                getString(R.string.perpetual_strategy_grid_new_function_guide_first_content),
                if (NightModeUtils.isDarkMode())
                    "anim_perpetual_strategy_grid_night_first.json" else
                    "anim_perpetual_strategy_grid_first.json"
            )
        )
        animGuideItems.add(
            AnimGuideItem(
                getString(R.string.perpetual_strategy_grid_new_function_guide_second_title),
                getString(R.string.perpetual_strategy_grid_new_function_guide_second_content),
                if (NightModeUtils.isDarkMode())
                    "anim_perpetual_strategy_grid_night_second.json" else
                    "anim_perpetual_strategy_grid_second.json"
            )
        )
        animGuideItems.add(
            AnimGuideItem(
                getString(R.string.perpetual_strategy_grid_new_function_guide_third_title),
                getString(R.string.perpetual_strategy_grid_new_function_guide_third_content),
                if (NightModeUtils.isDarkMode())
                    "anim_perpetual_strategy_grid_night_third.json" else
                    "anim_perpetual_strategy_grid_third.json"
            )
        )
        animGuideItems.add(
            AnimGuideItem(
                getString(R.string.perpetual_strategy_grid_new_function_guide_four_title),
                getString(R.string.perpetual_strategy_grid_new_function_guide_four_content),
                if (NightModeUtils.isDarkMode())
                    "anim_perpetual_strategy_grid_night_four.json" else
                    "anim_perpetual_strategy_grid_four.json"
            )
        )
        // Passes true and the "perpetual_strategy_grid_showed" key along with the guide and action
        // button labels.
        NewFunctionAnimGuideDialog.show(
            childFragmentManager,
            true, "perpetual_strategy_grid_showed",
            getString(R.string.newbie_guide), getString(R.string.go_trade), animGuideItems
        );
    }


}
