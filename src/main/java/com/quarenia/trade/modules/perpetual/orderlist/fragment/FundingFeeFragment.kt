/*
 * Shows a paged list of perpetual funding-fee records, ten per page, using the filter held in a
 * view model shared with the host activity. A load starts when the view is created, when the
 * market filter changes, and on pull-to-refresh; these three always request page 1, while
 * scrolling to the bottom requests the next page. Each response sets currentPage from the server's
 * currPage: page 1 replaces the rows and later pages are appended. The view model's triggerCount
 * selects the normal or demo trading endpoint and is also handed to each row view holder.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualFundingFeeBinding
import com.quarenia.trade.databinding.ItemPerpetualFundingFeeBinding
import com.quarenia.trade.model.perpetual.PerpetualFundingFeeDetail
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.utils.toast.ToastUtils2

class FundingFeeFragment : BaseViewBindingFragment<FragmentPerpetualFundingFeeBinding>() {

    /**
     * Scoped to the activity so this fragment sees the filter set elsewhere; it is assigned in
     * onViewCreated and dereferenced with !! afterwards, so nothing may use it before then.
     */
    private var viewModel: PerpetualOrderListViewModel? = null
    /**
     * Last page number the server confirmed; load-more asks for currentPage + 1, so after page 2
     * arrives the next scroll to the bottom requests page 3.
     */
    private var currentPage = 1

    /**
     * Throws AbstractMethodError whenever called, so nothing may rely on a layout id from this
     * fragment.
     */
    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(PerpetualOrderListViewModel::class.java)

        viewModel!!.marketFilter.observe(viewLifecycleOwner) {
            // A new filter restarts at page 1; the !! throws if a null filter is posted.
            fetchPage(1, it!!)
        }

        binding.dataList.setup(object : SimpleLoadMoreRecyclerView.ViewHolderFactory<PerpetualFundingFeeDetail> {
            override fun createViewHolder(parent: ViewGroup): SimpleLoadMoreRecyclerView.ItemViewHolder<PerpetualFundingFeeDetail> {
                // Each row receives the triggerCount current when it is created, or 1 if it is
                // unset; rows created earlier keep the value they got.
                return FundingFeeViewHolder(
                    requireContext(),
                    ItemPerpetualFundingFeeBinding.inflate(layoutInflater, parent, false),
                    viewModel!!.triggerCount.value ?: 1,
                )
            }
        }, object : OnScrollToBottomListener() {
            override fun onReachBottom() {
                fetchPage(currentPage + 1, viewModel?.marketFilter?.value!!)
            }
        })
        binding.dataList.setEmptyView(binding.emptyText)

        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchPage(1, viewModel?.marketFilter?.value!!)
        }

        // currentPage is a fragment field, so it is 1 only until a page has been loaded.
        fetchPage(currentPage, viewModel?.marketFilter?.value!!)
    }

    private fun fetchPage(page: Int, filter: PerpetualOrderListViewModel.FilterModel2) {
        HttpRequestUtils.request(
            this,
            // Mode 3 is served by the demo trading endpoint
            if (viewModel!!.triggerCount.value != 3) {
                HttpRequestUtils.getApi().fetchPerpetualFundingFeeList(
                    page, 10, filter.marketOrNull, filter.contractType, filter.sideName, filter.startDate, filter.endDate
                )
            } else {
                HttpRequestUtils.getApi().fetchDemoTradingPerpetualFundingFeeList(
                    page, 10, filter.marketOrNull, filter.contractType, filter.sideName, filter.startDate, filter.endDate
                )
            },
            object : CommonObserver<HttpResult<Page2<PerpetualFundingFeeDetail>>>() {
                override fun onSuccess(result: HttpResult<Page2<PerpetualFundingFeeDetail>>) {
                    // The !! throws if a successful result carries no data.
                    result.data!!.also {
                        currentPage = it.currPage
                        // Page 1 replaces the rows, so a refresh or filter change drops every page
                        // loaded before.
                        if (it.currPage == 1) {
                            binding.dataList.setData(it.data)
                        } else {
                            binding.dataList.appendData(it.data)
                        }
                        // isHasNext tells the list whether a further load-more may be triggered.
                        binding.dataList.finishLoadMore(it.isHasNext)
                    }
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    binding.dataList.onLoadMoreError()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        )
    }

}
