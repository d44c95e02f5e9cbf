/*
 * Shows the user's market-making profit records as a paged list, ten records per request, with a
 * month header view above the rows. The first fetch runs in afterViewCreated, swipe-to-refresh
 * resets to page 1 and replaces the adapter contents, and reaching the bottom asks for the next
 * page and appends it. currentPage is shared by the scroll listener, the refresh handler and the
 * response observer, so each of them must keep it matched to the page last loaded.
 * showProgressLoading and hideProgressLoading are overridden to switch between the list and the
 * empty-state text.
 */
package com.quarenia.trade.modules.assets.marketmaking.records.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page1
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentTotalMarketMakingProfitRecordBinding
import com.quarenia.trade.modules.assets.marketmaking.records.adapter.ProfitRecordAdapter
import com.quarenia.trade.model.marketmaking.TotalMarketMakingProfitRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.uicommon.utils.toast.ToastUtils2

class TotalMarketMakingProfitRecordFragment : BaseViewBindingFragment<FragmentTotalMarketMakingProfitRecordBinding>() {

    private var currentPage = 1

    private val adapter by lazy { ProfitRecordAdapter(requireContext()) }

    /**
     * The page number is raised before the request is sent, and onFailure lowers it again, so a
     * failed page is asked for again on the next bottom reach.
     */
    private val scrollListener = object : OnScrollToBottomListener() {
        override fun onReachBottom() {
            currentPage++
            fetchRecords()
        }
    }

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvData.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TotalMarketMakingProfitRecordFragment.adapter
            setHeaderView(
                LayoutInflater.from(this.context)
                    .inflate(R.layout.layout_assets_history_month_new, this, false)
            )
            isNestedScrollingEnabled = true
            addOnScrollListener(scrollListener)
        }

        binding.swipeRefresh.setOnRefreshListener {
            currentPage = 1
            fetchRecords()
        }
    }

    override fun afterViewCreated() {
        fetchRecords()
    }

    override fun showProgressLoading() {
        binding.tvEmpty.visibility = View.GONE
        binding.rvData.visibility = View.VISIBLE
    }

    override fun hideProgressLoading() {
        binding.tvEmpty.visibility = View.VISIBLE
        binding.rvData.visibility = View.GONE
    }

    private fun fetchRecords() {
        val profitRecordFlow = HttpRequestUtils.getApiService()
            .fetchTotalMarketMakingProfitRecordList(currentPage, 10)
        HttpRequestUtils.subscribeUntilDestroyView(this, profitRecordFlow,
            object : CommonObserver<HttpResult<Page1<TotalMarketMakingProfitRecord>>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                    // A failed first page shows the empty text. A failed later page undoes the
                    // scroll listener's increment. For example, if page 3 fails, currentPage goes
                    // back to 2, and the next scroll requests 3 again.
                    if (currentPage == 1) {
                        hideProgressLoading()
                    } else {
                        currentPage--
                    }
                }

                override fun onSuccess(result: HttpResult<Page1<TotalMarketMakingProfitRecord>>?) {
                    // A null result or null page data leaves the list and currentPage unchanged.
                    val result = result ?: return
                    val page = result.data ?: return

                    val marketingRecords = page.data

                    // The list is made visible before it is filled, and it is switched back to the
                    // empty text only when the first page has no records.
                    showProgressLoading()

                    // Month labels are written into the records before the adapter receives them.
                    setMonthDisplays(marketingRecords)
                    if (currentPage == 1) {
                        adapter.records = marketingRecords.toMutableList()
                        adapter.notifyDataSetChanged()
                        if (marketingRecords.isEmpty()) {
                            hideProgressLoading()
                        }
                    } else {
                        adapter.addRecords(marketingRecords)
                    }
                    // Once the last page has arrived, bottom-of-list loading stops until a later
                    // response re-enables it.
                    scrollListener.setEnabled(!page.isLastPage)
                }

                // Runs for every response so the refresh spinner and the scroll listener's loading
                // state are cleared.
                override fun onFinish() {
                    binding.swipeRefresh.isRefreshing = false
                    scrollListener.resetLoading()
                }
            })
    }

    private fun setMonthDisplays(records: List<TotalMarketMakingProfitRecord>) {
        for (record in records) {
            // The record's date is converted to Long and formatted in place into its monthDisplay
            // field.
            record.monthDisplay = TimeUtils.formatMonthLabel(context, record.date.toLong())
        }
    }

}
