/*
 * Wires the spot page's order-list pager and its header to ExchangeViewModel. The pager holds five
 * fixed pages, and the header shows the counts of open normal and plan orders, a
 * hide-other-markets switch and a cancel-all action. Counts flow one way: refreshOrderCounts
 * fetches the totals, or zeroes them when no token is held, and writes them into the view model;
 * the count observers then copy them into the header. Cancel-all goes through a confirm dialog and
 * then calls the normal or plan endpoint chosen by header position; on success it zeroes that
 * count and invokes the matching view-model callback.
 */
package com.quarenia.trade.modules.exchange.controller

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.quarenia.trade.base.adapter.PageChangeAdapter
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentSpotExchangeBinding
import com.quarenia.trade.databinding.IncludeExchangeOrderListBinding
import com.quarenia.trade.model.exchange.ExchangeOrderData
import com.quarenia.trade.modules.exchange.fragment.CurrentOrderFragment
import com.quarenia.trade.modules.exchange.fragment.CurrentPlanOrderFragment
import com.quarenia.trade.modules.exchange.fragment.ExchangeMainHistorySubtabFragment
import com.quarenia.trade.modules.exchange.fragment.ExchangeSpotFragment
import com.quarenia.trade.modules.exchange.fragment.HistoryOrderFragment
import com.quarenia.trade.modules.exchange.fragment.MarginPositionListFragment
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.ExchangeMainOrderListHeaderLayout
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * 现货交易页订单列表 controller：
 *
 *  - 订单列表 ViewPager 适配器（共 5 页）
 *  - 当前 / 计划委托数量的拉取与展示
 *  - "隐藏其他市场" 开关逻辑与"全部撤销"按钮逻辑（含确认弹窗）
 */
class ExchangeOrderListPresenter(
    private val context: Context,
    spotBinding: FragmentSpotExchangeBinding,
    private val fragment: ExchangeSpotFragment,
    private val viewModel: ExchangeViewModel,
) {

    private val binding: IncludeExchangeOrderListBinding =
        IncludeExchangeOrderListBinding.bind(spotBinding.root)

    init {
        // 1. 订单列表 ViewPager + offscreenPageLimit
        binding.orderListPager.adapter = OrderListPagerAdapter(fragment.childFragmentManager)
        // With five pages, a limit of 5 covers every other page from any position, so all five
        // fragments are created and kept together.
        binding.orderListPager.offscreenPageLimit = 5

        // 2. 列表头："隐藏其他市场" 与 "全部撤销"
        val headerLayout = binding.orderListHeaderLayout
        headerLayout.setupViewPager(binding.orderListPager)
        // The switch starts from the current isHideOtherMarket value, with null treated as off;
        // toggling it writes back to the view model through setHideOtherMarkets.
        headerLayout.setOnHideOtherListener(viewModel.isHideOtherMarket.value == true) { checked ->
            setHideOtherMarkets(checked)
        }
        // position is the header's selected tab, and it later decides which cancel endpoint runs.
        headerLayout.setOnCancelAllListener { position ->
            showCancelConfirmDialog(headerLayout, position)
        }
        // Page changes re-apply the switch visibility, which depends only on the demo-trading
        // flag.
        binding.orderListPager.addOnPageChangeListener(object : PageChangeAdapter() {
            override fun onPageSelected(position: Int) {
                updateHideOtherVisibility()
            }
        })

        // 3. ViewModel 观察
        viewModel.isHideOtherMarket.observe(fragment.viewLifecycleOwner) { hide ->
            onLoginStateChanged(hide)
        }
        // A change to the hide-other flag observed above or to refreshCount re-fetches both
        // counts; the emitted values themselves are not read.
        viewModel.refreshCount.observe(fragment.viewLifecycleOwner) { count ->
            onOrderListChanged(count)
        }
        // The count LiveData are the only path into the header counters, so every other step
        // updates the display through setNormalOrderCount and setPlanOrderCount.
        viewModel.normalOrderCount.observe(fragment.viewLifecycleOwner) { countNormal ->
            onNormalCountChanged(countNormal)
        }
        viewModel.planOrderCount.observe(fragment.viewLifecycleOwner) { countPlan ->
            onPlanCountChanged(countPlan)
        }
        // A login change updates the switch visibility and re-fetches the counts, which drop to 0
        // once the token is gone.
        viewModel.isLogin.observe(fragment.viewLifecycleOwner) { loggedIn ->
            onMarketSettingChanged(loggedIn)
        }
    }

    private fun cancelAllNormalOrders() {
        // The progress indicator stays non-cancelable during the request, and onFinish dismisses
        // it after success or failure. viewModel.filteredMarket is sent as the market scope of the
        // cancel.
        fragment.setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroyView(fragment, HttpRequestUtils.getApiService().cancelAllNormalOrder(viewModel.filteredMarket, "-1", null), object : CommonObserver<HttpResult<Void>>() {
            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.getMessage())
            }

            override fun onFinish() {
                fragment.dismissProgress()
            }

            // On success the count is set to 0 locally without a re-fetch, and onHideCallback runs
            // if it is set.
            override fun onSuccess(result: HttpResult<Void>) {
                ToastUtils2.showDefault(fragment.getString(R.string.order_cancel_success))
                viewModel.setNormalOrderCount(0)
                val collectionCallback = viewModel.onHideCallback
                if (collectionCallback != null) {
                    collectionCallback.invoke()
                }
            }
        })
    }

    private fun cancelAllPlanOrders() {
        fragment.setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroyView(fragment, HttpRequestUtils.getApiService().cancelAllPlanOrder(viewModel.filteredMarket, "-1", null), object : CommonObserver<HttpResult<Void>>() {
            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.getMessage())
            }

            override fun onFinish() {
                fragment.dismissProgress()
            }

            // This follows the same flow as for normal orders, but it zeroes the plan count and
            // runs onShowCallback.
            override fun onSuccess(result: HttpResult<Void>) {
                ToastUtils2.showDefault(fragment.getString(R.string.order_cancel_success))
                viewModel.setPlanOrderCount(0)
                val onShowCallback = viewModel.onShowCallback
                if (onShowCallback != null) {
                    onShowCallback.invoke()
                }
            }
        })
    }

    private fun fetchNormalOrderCount() {
        // A single page of current orders is requested only to read its total; a null data leaves
        // the count unchanged, and a failure only shows a toast.
        HttpRequestUtils.subscribeUntilDestroyView(fragment, HttpRequestUtils.getApiService().fetchCurrentNormalOrderList(viewModel.filteredMarket, null, -1, 1, 10), object : CommonObserver<HttpResult<ExchangeOrderData>>() {
            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.getMessage())
            }

            override fun onSuccess(result: HttpResult<ExchangeOrderData>) {
                val data = result.data
                if (data != null) {
                    viewModel.setNormalOrderCount(data.total)
                }
            }
        })
    }

    private fun fetchPlanOrderCount() {
        // Works the same way as the normal count, using the plan-order list.
        HttpRequestUtils.subscribeUntilDestroyView(fragment, HttpRequestUtils.getApiService().fetchCurrentPlanOrderList("0", "0", viewModel.filteredMarket, null, -1, 1, 10), object : CommonObserver<HttpResult<ExchangeOrderData>>() {
            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.getMessage())
            }

            override fun onSuccess(result: HttpResult<ExchangeOrderData>) {
                val data = result.data
                if (data != null) {
                    viewModel.setPlanOrderCount(data.total)
                }
            }
        })
    }

    private fun refreshOrderCounts() {
        // Without a token, no request is made and both counts are set to 0, which clears the
        // header counts through the count observers.
        if (UserSession.hasToken(context)) {
            fetchNormalOrderCount()
            fetchPlanOrderCount()
        } else {
            viewModel.setNormalOrderCount(0)
            viewModel.setPlanOrderCount(0)
        }
    }

    /** "隐藏其他市场" 状态变化后，刷新委托数量显示 */
    private fun onLoginStateChanged(hide: Boolean) {
        refreshOrderCounts()
    }

    /** 刷新计数变化后，重新拉取委托数量 */
    private fun onOrderListChanged(count: Int) {
        refreshOrderCounts()
    }

    private fun onNormalCountChanged(countNormal: Int) {
        binding.orderListHeaderLayout.currentNormalCount = countNormal
    }

    private fun onPlanCountChanged(countPlan: Int) {
        binding.orderListHeaderLayout.currentPlanCount = countPlan
    }

    private fun onMarketSettingChanged(perpetual: Boolean) {
        updateHideOtherVisibility()
        refreshOrderCounts()
    }

    private fun setHideOtherMarkets(hide: Boolean) {
        viewModel.setHideOtherMarket(hide)
    }

    /**
     * 弹出撤销全部订单的确认框，
     * 确认时按 position 调用对应的撤单接口。
     */
    private fun showCancelConfirmDialog(layout: ExchangeMainOrderListHeaderLayout, position: Int) {
        // The confirm text depends on isHideOtherMarket; only the positive button leads to a
        // cancel.
        CommonCenterDialog.ConfirmDialogBuilder(layout.getContext())
            .setContentRes(
                if (viewModel.isHideOtherMarket.value == true) R.string.cancel_current_market_order_confirm else R.string.cancel_all_order_confirm,
            )
            .setPositiveListener { dialog, which ->
                onCancelConfirmed(position, dialog, which)
            }
            .show()
    }

    private fun onCancelConfirmed(position: Int, dialog: DialogInterface, which: Int) {
        // Position 0 cancels normal orders, and any other position cancels plan orders. The dialog
        // closes right away, before the request returns.
        if (position == 0) {
            cancelAllNormalOrders()
        } else {
            cancelAllPlanOrders()
        }
        dialog.dismiss()
    }

    private fun updateHideOtherVisibility() {
        if (UserSession.isDemoTradingEnabled()) {
            // 0 and 8 are the values of View.VISIBLE and View.GONE, so the switch shows only when
            // demo trading is enabled.
            binding.orderListHeaderLayout.setCbHideOtherMarketVisibility(0)
        } else {
            binding.orderListHeaderLayout.setCbHideOtherMarketVisibility(8)
        }
    }

    class OrderListPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return 5
        }

        /**
         * Position 0 maps to current orders, 1 to plan orders, 2 to
         * ExchangeMainHistorySubtabFragment, 3 to HistoryOrderFragment, and 4 or any other value
         * to MarginPositionListFragment; each call builds a new fragment.
         */
        override fun getItem(position: Int): Fragment {
            if (position == 0) {
                return CurrentOrderFragment()
            }
            if (position == 1) {
                return CurrentPlanOrderFragment()
            }
            if (position != 2) {
                return if (position == 3) HistoryOrderFragment() else MarginPositionListFragment()
            }
            return ExchangeMainHistorySubtabFragment()
        }
    }
}
