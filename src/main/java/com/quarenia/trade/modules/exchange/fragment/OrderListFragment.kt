/*
 * Shows current orders split into a normal page and a plan page inside a two-page ViewPager2, with
 * a tab layout that switches between them. The activity-scoped OrderFilterViewModel stores the
 * chosen page along with the filter, the normal order count and the plan order count. When the
 * view is created, the fragment requests the first page of each order list only to read its total.
 * It writes those totals into the view model, and observers turn them into tab labels. Each filter
 * emission resubscribes the websocket order feed for the chosen market.
 */
package com.quarenia.trade.modules.exchange.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient
import com.quarenia.trade.databinding.FragmentCommonOrderListBinding
import com.quarenia.trade.databinding.FragmentExchangeCurrentSubtabListBinding
import com.quarenia.trade.model.exchange.ExchangeOrderData
import com.quarenia.trade.modules.exchange.viewmodel.OrderFilterViewModel
import com.quarenia.trade.modules.exchange.viewmodel.OrderFilterViewModel.FilterModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

class OrderListFragment : BaseViewBindingFragment<FragmentCommonOrderListBinding>() {

    /**
     * Scoped to the activity, so sibling fragments read and write the same filter, counts and page
     * index.
     */
    private val viewModel by activityViewModels<OrderFilterViewModel>()

    /**
     * Fetches page 1, size 10, of current normal orders and uses only the response total, which
     * feeds the normal tab label through viewModel.count; a response with null data leaves the
     * count unchanged.
     */
    private fun loadNormalOrderCount() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchCurrentNormalOrderList(
                filter.marketParam,
                filter.tradeTypeParam,
                filter.accountType,
                1,
                10
            ),
            object : CommonObserver<HttpResult<ExchangeOrderData>>() {
                override fun onSuccess(result: HttpResult<ExchangeOrderData>) {
                    result.data?.let {
                        viewModel.setCount(it.total)
                    }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }
            })
    }

    /**
     * Same request pattern for plan orders, but the total goes to viewModel.total, which drives
     * the plan tab label.
     */
    private fun loadPlanOrderCount() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchCurrentPlanOrderList(
                "0",
                "0",
                filter.marketParam,
                filter.tradeTypeParam,
                filter.accountType,
                1,
                10
            ),
            object : CommonObserver<HttpResult<ExchangeOrderData>>() {
                override fun onSuccess(result: HttpResult<ExchangeOrderData>) {
                    result.data?.let {
                        viewModel.setTotal(it.total)
                    }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }
        })
    }

    /**
     * Throws if the view model filter holds no value yet, so both count requests need a filter set
     * before onViewCreated runs.
     */
    private val filter get() = viewModel.filter.value!!

    /**
     * Keeps the pager and the stored page index in step: normal is index 0, plan is index 1.
     */
    private fun onTabChecked(isNormal: Boolean) {
        if (isNormal) {
            binding.viewPager.currentItem = 0
            viewModel.setPageIndex(0)
        } else {
            binding.viewPager.currentItem = 1
            viewModel.setPageIndex(1)
        }
    }

    private fun onFilterChanged(filter: FilterModel) {
        // The market value "all" is sent as an empty string; any other market is passed through
        // unchanged.
        ExchangeWsClient
            .getInstance()
            .subscribeOrder(if (filter.market == "all") "" else filter.market)
    }

    private fun updateNormalTabText(count: Int?) {
        // A count of 0 shows the plain label with no number; any other count is formatted into the
        // counted label, for example 3 gives the variant containing "3".
        val text = if (count == 0) {
            getString(R.string.history_order_normal)
        } else {
            getString(R.string.current_order_normal, count.toString())
        }
        binding.orderListTypeTabLayout.setNormalText(text)
    }

    private fun updatePlanTabText(count: Int?) {
        val text = if (count == 0) {
            getString(R.string.history_order_plan)
        } else {
            getString(R.string.current_order_plan, count.toString())
        }
        binding.orderListTypeTabLayout.setPlanText(text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.adapter = OrderListPagerAdapter(childFragmentManager, lifecycle)

        binding.orderListTypeTabLayout.apply {
            setUpViewPager(binding.viewPager)
            // Restores the tab from the shared view model before the checked listener is attached,
            // so this initial check does not go through onTabChecked.
            if (viewModel.isFirstPage) {
                checkNormal()
                binding.viewPager.setCurrentItem(0)
            } else {
                checkPlan()
                binding.viewPager.setCurrentItem(1)
            }
            setOnCheckedListener { isNormal -> onTabChecked(isNormal) }
        }

        // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed.
        viewModel.filter.observe(viewLifecycleOwner) { onFilterChanged(it) }
        viewModel.count.observe(viewLifecycleOwner) { updateNormalTabText(it) }
        viewModel.total.observe(viewLifecycleOwner) { updatePlanTabText(it) }

        loadNormalOrderCount()
        loadPlanOrderCount()
    }

    class OrderListPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Position 0 gives the normal order page and every other position gives the plan page;
         * getItemCount limits positions to 0 and 1.
         */
        override fun createFragment(position: Int): BaseViewBindingFragment<FragmentExchangeCurrentSubtabListBinding> {
            return if (position == 0) {
                CurrentNormalOrderFragment()
            } else {
                ExchangeCurrentOrderFragment()
            }
        }

        override fun getItemCount(): Int {
            return 2
        }
    }
}
