/*
 * Hosts a two-page pager of current normal orders (page 0) and plan orders (page 1), with tab
 * labels that show order counts. fetchCurrentNormalOrders and fetchCurrentPlanOrders request only
 * page 1 with size 10, reading just the total. They store that total in the view model's
 * marketCount or strategyCount, and observers turn it into tab text. Every orderUpdateCount change
 * reruns both counts. A stopFilter change resubscribes the order websocket for the chosen market,
 * using DemoTradingWsManager when triggerCount is 3.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient
import com.quarenia.trade.databinding.FragmentCommonOrderListBinding
import com.quarenia.trade.model.perpetual.PerpetualOrder
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.modules.perpetualdemotrading.websocktet.DemoTradingWsManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * 永续交易-委托列表
 * */
class PerpetualOrderListFragment : BaseViewBindingFragment<FragmentCommonOrderListBinding>() {

    /**
     * Shared with the host activity, so the counts and filters set here are the same objects that
     * the child fragments use.
     */
    private val viewModel by viewModels<PerpetualOrderListViewModel>(
        { requireActivity() },
        { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun getLayoutId(): Int = throw AbstractMethodError()

    private fun fetchCurrentNormalOrders() {
        // triggerCount 3 selects the demo-trading endpoint, which takes positionSide and orderSide
        // instead of sideName.
        val disposable = if (viewModel.triggerCount.value == 3) {
            //模拟
            HttpRequestUtils.getApiService().fetchDemoTradingPerpetualCurrentNormalOrderList(
                filterParams.marketOrNull,
                filterParams.positionSide,
                filterParams.orderSide,
                1,
                10
            )
        } else {
            HttpRequestUtils.getApiService().fetchPerpetualCurrentNormalOrderList(
                filterParams.marketOrNull,
                filterParams.sideName,
                1,
                10
            )
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            disposable,
            object : CommonObserver<HttpResult<Page<PerpetualOrder?>?>?>() {
                override fun onSuccess(nullableResult: HttpResult<Page<PerpetualOrder?>?>?) {
                    // Only the total is used, and data is asserted non-null.
                    val result = nullableResult ?: return
                    viewModel.setMarketCount(result.data!!.total)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }
            })
    }

    private fun fetchCurrentPlanOrders() {
        val disposable = if (viewModel.triggerCount.value == 3) {
            //模拟
            HttpRequestUtils.getApiService().fetchDemoTradingPerpetualCurrentPlanOrderList(
                filterParams.marketOrNull,
                filterParams.positionSide,
                filterParams.orderSide,
                1,
                10
            )
        } else {
            // Same request shape as the normal-order count, but the plan-order endpoint.
            HttpRequestUtils.getApiService().fetchPerpetualCurrentPlanOrderList(
                filterParams.marketOrNull,
                filterParams.sideName,
                1,
                10
            )
        }

        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            disposable,
            object : CommonObserver<HttpResult<Page<PerpetualPlanOrder?>?>?>() {
                override fun onSuccess(nullableResult: HttpResult<Page<PerpetualPlanOrder?>?>?) {
                    val result = nullableResult ?: return
                    viewModel.setStrategyCount(result.data!!.total)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }
            })
    }

    /**
     * Uses stopFilter, not the planLimitFilter read by the history fragment.
     */
    private val filterParams get() = viewModel.stopFilter.value as PerpetualOrderListViewModel.FilterModel2

    /**
     * A checked value of true maps to the normal page (0), and false to the plan page (1). The
     * index is handed to setLimitCount.
     */
    private fun onTabSwitched(checked: Boolean) {
        val i: Int
        if (checked) {
            binding.viewPager.currentItem = 0
            i = 0
        } else {
            binding.viewPager.currentItem = 1
            i = 1
        }
        viewModel.setLimitCount(i)
    }

    private fun onFilterChanged(filter: PerpetualOrderListViewModel.FilterModel2) {
        if (viewModel.triggerCount.value == 3) {
            // A market of "all" is sent as an empty string; any other market is passed unchanged.
            DemoTradingWsManager.subscribeOrder(if (filter.market != "all") filter.market else "")
        } else {
            PerpetualWsClient.getInstance()
                .subscribeOrder(if (filter.market != "all") filter.market else "")
        }
    }

    /**
     * A count of 0 switches the label to the history wording. Any other value, including null, is
     * formatted into current_order_normal through toString, so 5 yields the text for "5".
     */
    private fun updateNormalTitle(integer: Int?) {
        binding.orderListTypeTabLayout.setNormalText(
            if (integer == null || integer != 0) {
                getString(R.string.current_order_normal, integer.toString())
            } else {
                getString(R.string.history_order_normal)
            }
        )
    }

    /**
     * Same rule as updateNormalTitle, but for the plan tab and its two strings.
     */
    private fun updatePlanTitle(integer: Int?) {
        binding.orderListTypeTabLayout.setPlanText(
            if (integer == null || integer != 0) {
                getString(R.string.current_order_plan, integer.toString())
            } else {
                getString(R.string.history_order_plan)
            }
        )
    }

    /**
     * Both tab counts are refetched whenever orderUpdateCount changes.
     */
    private fun refreshOnStatusChange() {
        fetchCurrentNormalOrders()
        fetchCurrentPlanOrders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses childFragmentManager and this fragment's lifecycle, so the pages live inside this
        // fragment.
        binding.viewPager.adapter = OrderListPagerAdapter(childFragmentManager, lifecycle)
        binding.orderListTypeTabLayout.setUpViewPager(binding.viewPager)

        // Restores the selected tab from the view model before the listener is attached. As a
        // result, this initial selection does not pass through onTabSwitched.
        if (viewModel.isLimitCountZero) {
            binding.orderListTypeTabLayout.checkNormal()
            binding.viewPager.currentItem = 0
        } else {
            binding.orderListTypeTabLayout.checkPlan()
            binding.viewPager.currentItem = 1
        }
        binding.orderListTypeTabLayout.setOnCheckedListener { checked ->
            onTabSwitched(checked)
        }

        viewModel.stopFilter.observe(viewLifecycleOwner, { onFilterChanged(it) })
        viewModel.marketCount.observe(
            viewLifecycleOwner,
            { integer -> updateNormalTitle(integer) })
        viewModel.strategyCount.observe(viewLifecycleOwner, { integer ->
            updatePlanTitle(
                integer
            )
        })
        // Because LiveData replays its current value, an existing orderUpdateCount also fetches
        // both counts when the view starts.
        viewModel.orderUpdateCount.observe(viewLifecycleOwner, { refreshOnStatusChange() })
    }

    private class OrderListPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int = 2

        /**
         * Position 0 builds the normal list and position 1 builds the plan list, matching the
         * indexes used by onTabSwitched.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) PerpetualNormalOrderFragment() else PerpetualPlanOrderFragment()
        }
    }
}
