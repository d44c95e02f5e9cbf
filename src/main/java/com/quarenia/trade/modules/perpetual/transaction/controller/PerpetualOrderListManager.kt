/*
 * Drives the order-list area of the perpetual trading screen: a six-page ViewPager under a header
 * that shows per-tab counts, a hide-other-markets checkbox, a cancel-all action and a dormant-days
 * banner. The init block wires the header, the pager and the LiveData observers, and several
 * view-model changes lead to refreshData. When a login token exists, refreshData requests the
 * first page of normal and plan orders and passes their totals to the view model. The header
 * counts are set by observers of view-model LiveData, not from the responses directly. Cancel-all
 * goes through a confirm dialog and then one cancel request per order type, and market type 3 uses
 * the demo-trading endpoints throughout.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.quarenia.trade.base.adapter.PageChangeAdapter
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.IncludePerpetualOrderListBinding
import com.quarenia.trade.databinding.LayoutPerpetualDormantDaysBannerBinding
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualOrder
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder
import com.quarenia.trade.modules.perpetual.orderlist.controller.DormantDaysBanner
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualCurrentOrderFragment
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualMainCurrentOrderFragment
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualMainHistoryOrderFragment
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualHistoryPlanOrderFragment
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualMainCurrentPositionFragment
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualMainCurrentStrategyOrderListFragment
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.perpetualdemotrading.PerpetualDemoAssetFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.PerpetualMainOrderListHeaderLayout
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * 管理永续合约交易页的订单列表区域。
 */
class PerpetualOrderListManager(
    private val fragment: BaseRefreshFragment,
    private val binding: IncludePerpetualOrderListBinding,
    private val viewModel: PerpetualTransactionViewModel
) {

    /**
     * Captured once at construction through requireContext, so the manager must be built while the
     * fragment is attached, or requireContext throws.
     */
    private val context: Context = fragment.requireContext()
    /**
     * Hold the item lists from the latest successful fetches, and each fetch replaces them. Only
     * the totals from those responses reach the view model.
     */
    private var orders: List<PerpetualOrder> = emptyList()
    private var planOrders: List<PerpetualPlanOrder> = emptyList()
    /**
     * Controller for the dormant-days banner, created in init, and every later call reaches it
     * with a safe call.
     */
    private var tabController: DormantDaysBanner? = null

    init {
        // 初始化休眠天数提示条
        val bannerBinding = LayoutPerpetualDormantDaysBannerBinding.inflate(fragment.layoutInflater, null, false)
        binding.orderListHeader.setupBanner(bannerBinding.root)
        // The non-null assertion means availableMarketType must already hold a value when the
        // manager is constructed.
        tabController = DormantDaysBanner(
            fragment,
            bannerBinding,
            viewModel.availableMarketType.value!!
        )
        // 初始化 ViewPager
        val marketType = viewModel.availableMarketType.value
        // Six pages, matching positions 0 to 5 handled by OrderPagerAdapter.getItem. Changing the
        // count without changing getItem would send new positions to the strategy/demo branch.
        binding.viewpagerOrderList.adapter = OrderPagerAdapter(6, this, fragment.childFragmentManager)
        // A limit of 6 with six pages keeps every page's fragment alive rather than recreating
        // them on swipes.
        binding.viewpagerOrderList.offscreenPageLimit = 6

        with(binding.orderListHeader) {
            // Falls back to type 1 when no market type is set.
            setPerpetualType(viewModel.availableMarketType.value ?: 1)
            setupViewPager(binding.viewpagerOrderList)
            // The checkbox starts from hideOtherMarketLive, with null treated as unchecked. Each
            // toggle is written back to the view model through setHideOtherOrders.
            setOnHideOtherListener(viewModel.hideOtherMarketLive.value == true) {
                setHideOtherOrders(this@PerpetualOrderListManager, it)
            }
            // Users without a login token never see the hide-other-markets checkbox at first.
            setCbHideOtherMarketVisibility(if (!UserSession.hasToken(context)) View.GONE else
                View.VISIBLE)
            // The header supplies the order type (1 normal, 2 plan), which is carried through the
            // dialog to onCancelConfirmed.
            setOnCancelAllListener { type -> showCancelAllDialog(this, this@PerpetualOrderListManager, type) }
        }
        binding.viewpagerOrderList.addOnPageChangeListener(object : PageChangeAdapter() {
            override fun onPageSelected(position: Int) {
                // The metrics counters fire only on page 5 outside market type 3, the case where
                // the adapter builds the strategy-order list rather than the demo asset page.
                if (position == 5 && viewModel.availableMarketType.value != 3) {
                    MetricsUtil.recordCounter(1678)
                    MetricsUtil.recordUniqueCounter(1679)
                }
                // On page 0 the checkbox is also hidden when the view model reports an open
                // position, and the dormant banner is shown there. Every other page hides the
                // banner and checks only for a token.
                if (position == 0) {
                    binding.orderListHeader
                        .setCbHideOtherMarketVisibility(
                            if (!UserSession.hasToken(context) || viewModel.hasOpenPosition())
                                View.GONE else View.VISIBLE
                        )
                    tabController?.setDormantVisible(true)
                } else {
                    binding.orderListHeader
                        .setCbHideOtherMarketVisibility(if (!UserSession.hasToken(context))
                            View.GONE else View.VISIBLE)
                    tabController?.setDormantVisible(false)
                }
            }
        })
        // ViewPager does not call onPageSelected for the page it starts on, so this posted call
        // sets the banner visibility for the initial page once the pager has run its layout.
        binding.viewpagerOrderList.post { syncTabSelection(binding, this)}

        // 监听数据变化
        viewModel.hideOtherMarketLive.observe(fragment.viewLifecycleOwner) { onRefreshRequested(this, it) }
        viewModel.moneyPrecLiveValue.observe(fragment.viewLifecycleOwner) { updateNormalCount(this, it) }
        viewModel.stockPrecLiveValue.observe(fragment.viewLifecycleOwner) { updatePlanCount(this, it) }
        viewModel.positionsLive.observe(fragment.viewLifecycleOwner) { updatePositionCount(this, it) }
        // The value of tradingEnabledLive, not the token, decides checkbox visibility each time it
        // changes, which can override the visibility set above.
        viewModel.tradingEnabledLive.observe(fragment.viewLifecycleOwner) { onHideOtherChanged(this, it) }
        viewModel.segmentCountLive.observe(fragment.viewLifecycleOwner) { onPerpetualTypeChanged(this, it) }
        viewModel.marketInfoSource.observe(fragment.viewLifecycleOwner) { onMarketInfoChanged(this, it) }
    }

    /**
     * Requests page 1 with a page size of 10. Only the total feeds the header count, so the total
     * is right even when more than 10 orders exist.
     */
    private fun fetchOrders() {
        val marketType = viewModel.availableMarketType.value
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            if (marketType == 3) {
                HttpRequestUtils.getApiService().fetchDemoTradingPerpetualCurrentNormalOrderList(viewModel.selectedMarketName, null, null, 1, 10)
            } else {
                HttpRequestUtils.getApiService().fetchPerpetualCurrentNormalOrderList(viewModel.selectedMarketName, null, 1, 10)
            },
            object : CommonObserver<HttpResult<Page<PerpetualOrder>>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onSuccess(result: HttpResult<Page<PerpetualOrder>>) {
                    // The page wrapper's data field is the item list, and total is the server-side
                    // count across all pages.
                    orders = result.data.data
                    viewModel.setMoneyPrecision(result.data.total)
                }
            }
        )
    }

    /**
     * Mirrors fetchOrders for plan orders, with the same page and size. Its total goes to
     * setStockPrecision, and the plan-order header count comes from stockPrecLiveValue.
     */
    private fun fetchPlanOrders() {
        val marketType = viewModel.availableMarketType.value
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            if (marketType == 3) {
                HttpRequestUtils.getApiService().fetchDemoTradingPerpetualCurrentPlanOrderList(viewModel.selectedMarketName, null, null,
                    1, 10)
            } else {
                HttpRequestUtils.getApiService().fetchPerpetualCurrentPlanOrderList(viewModel.selectedMarketName,
                    null, 1, 10)
            },
            object : CommonObserver<HttpResult<Page<PerpetualPlanOrder>>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onSuccess(result: HttpResult<Page<PerpetualPlanOrder>>) {
                    planOrders = result.data.data
                    viewModel.setStockPrecision(result.data.total)
                }
            }
        )
    }

    /**
     * Selection goes through the header, which setupViewPager bound to the order-list pager.
     */
    fun selectTab(position: Int) {
        binding.orderListHeader.currentIndex = position
    }

    /**
     * Re-applies the checkbox state from LiveData, with null treated as unchecked.
     */
    fun updateHideOtherMarket() {
        binding.orderListHeader.checkHideOtherMarket(viewModel.hideOtherMarketLive.value == true)
    }

    /**
     * Without a token no request is sent, and both totals are pushed as 0 so stale counts clear
     * after logout.
     */
    private fun refreshData() {
        if (UserSession.hasToken(context)) {
            fetchOrders()
            fetchPlanOrders()
        } else {
            viewModel.setMoneyPrecision(0)
            viewModel.setStockPrecision(0)
        }
    }

    /**
     * Makes the progress indicator non-cancelable before the request. onFinish dismisses it after
     * the request.
     */
    private fun cancelAllOrders() {
        fragment.setProgressCancelable(false)
        val marketType = viewModel.availableMarketType.value
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            if (marketType == 3) {
                HttpRequestUtils.getApiService().cancelDemoTradingPerpetualNormalOrder(null, viewModel.selectedMarketName, null)
            } else {
                HttpRequestUtils.getApiService().cancelPerpetualNormalOrder(null, viewModel.selectedMarketName, null)
            },
            object : CommonObserver<HttpResult<Void?>?>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {
                    fragment.dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>?) {
                    ToastUtils2.showDefault(
                        fragment.getString(R.string.order_cancel_success)
                    )
                    // Sets the normal-order total to 0 locally instead of refetching, because the
                    // request cancels every normal order in the selected market.
                    viewModel.setMoneyPrecision(0)
                    viewModel.onConfirmCallback?.invoke()
                }
            }
        )
    }

    /**
     * Plan-order counterpart of cancelAllOrders. On success it zeroes the plan total and invokes
     * onCancelCallback, whereas the normal-order path invokes onConfirmCallback.
     */
    private fun cancelAllPlanOrders() {
        fragment.setProgressCancelable(false)
        val marketType = viewModel.availableMarketType.value
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            if (marketType == 3) {
                HttpRequestUtils.getApiService().cancelDemoTradingPerpetualPlanOrder(null, viewModel.selectedMarketName, null)
            } else {
                HttpRequestUtils.getApiService().cancelPerpetualPlanOrder(null, viewModel.selectedMarketName, null)
            },
            object : CommonObserver<HttpResult<Void?>?>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {
                    fragment.dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>?) {
                    ToastUtils2.showDefault(
                        fragment.getString(R.string.order_cancel_success)
                    )
                    viewModel.setStockPrecision(0)
                    viewModel.onCancelCallback?.invoke()
                }
            }
        )
    }

    companion object {
        /**
         * The companion helpers receive the manager explicitly and reach its private members
         * through it.
         */
        private fun updateNormalCount(s: PerpetualOrderListManager, count: Int?) {
            // A null count shows as 0.
            s.binding.orderListHeader.currentNormalCount = count ?: 0
        }

        private fun updatePlanCount(s: PerpetualOrderListManager, count: Int?) {
            s.binding.orderListHeader.currentPlanCount = count ?: 0
        }

        private fun updatePositionCount(s: PerpetualOrderListManager, positions: List<*>) {
            s.binding.orderListHeader.currentPositionCount = positions.size
        }

        private fun setHideOtherOrders(s: PerpetualOrderListManager, hide: Boolean) {
            s.viewModel.setHideOtherMarket(hide)
        }

        /** 取消全部委托的确认弹窗 */
        private fun showCancelAllDialog(
            layout: PerpetualMainOrderListHeaderLayout,
            s: PerpetualOrderListManager,
            type: Int
        ) {
            // The title says current-market or all orders depending on whether hide-other-markets
            // is on, matching the scope the user is viewing.
            CommonCenterDialog.ConfirmDialogBuilder(layout.context)
                .setAlert(true)
                .setTitleRes(
                    if (s.viewModel.hideOtherMarketLive.value == true) R.string.cancel_current_market_order_confirm else R.string.cancel_all_order_confirm
                )
                .setPositiveListener { dialog, _ -> onCancelConfirmed(type, s, dialog) }
                .show()
        }

        /**
         * Type 1 cancels normal orders and type 2 cancels plan orders. Any other value sends no
         * request, but the dialog is still dismissed.
         */
        private fun onCancelConfirmed(type: Int, s: PerpetualOrderListManager, dialog: DialogInterface) {
            when(type) {
                1 -> s.cancelAllOrders()
                2 -> s.cancelAllPlanOrders()
            }
            dialog.dismiss()
        }

        /**
         * 仅当 ViewPager 位于第一页时显示休眠提示条。
         */
        private fun syncTabSelection(
            binding: IncludePerpetualOrderListBinding,
            s: PerpetualOrderListManager
        ) {
            // Runs from the posted call in init, so currentItem reflects the page the pager
            // actually started on.
            val showFirstTab = binding.viewpagerOrderList.currentItem == 0
            s.tabController?.setDormantVisible(showFirstTab)
        }

        /**
         * A false value hides the checkbox and true shows it, then the banner and the order totals
         * are refreshed.
         */
        private fun onHideOtherChanged(s: PerpetualOrderListManager, hide: Boolean) {
            s.binding.orderListHeader
                .setCbHideOtherMarketVisibility(if (!hide) View.GONE else View.VISIBLE)
            s.tabController?.refresh()
            s.refreshData()
        }

        /**
         * The emitted value is ignored, and any change simply triggers a refresh.
         */
        private fun onPerpetualTypeChanged(s: PerpetualOrderListManager, type: Int?) {
            s.refreshData()
        }

        private fun onMarketInfoChanged(s: PerpetualOrderListManager, info: PerpetualMarketInfo?) {
            // A null market info passes a null name to the header, and the totals are refetched
            // for the newly selected market.
            s.binding.orderListHeader.setCurrentMarket(info?.name)
            s.refreshData()
        }

        private fun onRefreshRequested(s: PerpetualOrderListManager, unused: Boolean) {
            s.refreshData()
        }
    }

    /**
     * Builds the six order-list pages by position, and the count comes from the constructor.
     */
    private class OrderPagerAdapter(
        private val count: Int,
        private val owner: PerpetualOrderListManager,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int = count

        /**
         * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position. The
         * position-5 choice between demo assets and strategy orders is therefore fixed by the
         * market type at first creation.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> PerpetualMainCurrentPositionFragment()
                1 -> PerpetualMainCurrentOrderFragment()
                2 -> PerpetualCurrentOrderFragment()
                3 -> PerpetualMainHistoryOrderFragment()
                4 -> PerpetualHistoryPlanOrderFragment()
                else -> {
                    val marketType = owner.viewModel.availableMarketType.value
                    if (marketType == 3) {
                        PerpetualDemoAssetFragment()
                    } else {
                        PerpetualMainCurrentStrategyOrderListFragment()
                    }
                }
            }
        }
    }
}
