/*
 * Shows a paged list of market-making records, ten per request, filtered by market, user role and
 * operation held in a shared view model. A request is made on start, on pull-to-refresh, whenever
 * the filter changes, and when scrolling reaches the bottom. First-page results replace the
 * adapter contents, and later pages are appended. The scroll listener is re-enabled only while the
 * server reports more pages.
 */
package com.quarenia.trade.modules.assets.marketmaking.records

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.model.Page1
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityMarketMakingRecordBinding
import com.quarenia.trade.model.marketmaking.MarketMakingRecord
import com.quarenia.trade.modules.assets.marketmaking.records.adapter.MarketMakingRecordAdapter
import com.quarenia.trade.modules.assets.marketmaking.records.fragment.MarketMakingRecordFilterDialog
import com.quarenia.trade.modules.assets.marketmaking.records.viewmodels.OperationFilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpUtils
import com.quarenia.trade.utils.MarketInfoUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class MarketMakingRecordActivity : BaseViewBindingActivity<ActivityMarketMakingRecordBinding>() {

    private val viewModel: OperationFilterViewModel by viewModels()

    /**
     * Holds the 1-based page to request next; it is reset to 1 for each full reload.
     */
    private var pageIndex = 1

    private val adapter by lazy { MarketMakingRecordAdapter(this) }

    private val loadMoreListener = object : OnScrollToBottomListener() {
        override fun onReachBottom() {
            // The page is advanced before the request; a failed load rolls it back in onFailure.
            pageIndex++
            requestRecords()
        }
    }

    companion object {

        @CheckLogin
        @JvmStatic
        @JvmOverloads
        fun jump(context: Context, market: String? = null) {
            val intent = Intent(context, MarketMakingRecordActivity::class.java)
            intent.putExtra("extra_market", market)
            context.startActivity(intent)
        }
    }

    private fun requestRecords() {
        HttpUtils.subscribeUntilDestroy(
            this,
            HttpUtils.getApiService().fetchMarketMakingRecordList(
                viewModel.marketFilter,
                viewModel.userRole,
                viewModel.operationFilter,
                pageIndex,
                10
            ),
            object : CommonObserver<HttpResult<Page1<MarketMakingRecord>>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                    // A failure on the first page leaves nothing to show, so the empty view
                    // appears. On a later page the index is stepped back so the next bottom-reach
                    // retries that same page.
                    if (pageIndex == 1) {
                        showEmptyProgress()
                    } else {
                        pageIndex--
                    }
                }

                // This runs after success or failure, stopping the refresh spinner and letting the
                // scroll listener fire again.
                override fun onFinish() {
                    binding.swipeRefreshLayout.isRefreshing = false
                    loadMoreListener.resetLoading()
                }

                override fun onSuccess(result: HttpResult<Page1<MarketMakingRecord>>?) {
                    // When the body has no data this returns before the load-more state is
                    // updated, so the listener keeps its previous enabled state.
                    val page = result?.data ?: return
                    val records = page.data
                    // An empty later page leaves the records already shown untouched.
                    if (records.isNullOrEmpty()) {
                        if (pageIndex == 1) {
                            showEmptyProgress()
                        }
                    } else {
                        showLoadingProgress()
                        // Month labels are written onto the records before they reach the adapter,
                        // so appended pages carry them too.
                        setMonthDisplays(records)
                        if (pageIndex == 1) {
                            // The list is copied into a new mutable list so later appends do not
                            // change the server's list.
                            adapter.records = records.toMutableList()
                            adapter.notifyDataSetChanged()
                        } else {
                            adapter.addRecords(records)
                        }
                    }
                    loadMoreListener.setEnabled(!page.isLastPage)
                }
            }
        )
    }

    private fun setMonthDisplays(records: List<MarketMakingRecord>) {
        records.forEach { record ->
            record.monthDisplay = TimeUtils.formatMonthLabel(this, record.time.toLong())
        }
    }

    override fun onIntentReceived(intent: Intent) {
        // When a market is passed in, its info is looked up, with the offline copy as a fallback.
        // The filter is then set with a label formatted from its sell and buy asset types. If
        // neither lookup finds it, no filter is set.
        intent.getStringExtra("extra_market")?.let {
            val marketInfoItem = MarketInfoUtils.getMarketInfo(it)
                ?: MarketInfoUtils.getOfflineMarketInfo(it)
            if (marketInfoItem != null) {
                val market = getString(
                    R.string.slash_two_params,
                    marketInfoItem.sellAssetType,
                    marketInfoItem.buyAssetType
                )
                viewModel.setFilter(OperationFilterViewModel.FilterModel(it, market))
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ivBack.setOnClickListener { finish() }
        binding.ivFilter.setOnSafeClick {
            FragmentShowHelper.showRxDialogFragment(
                MarketMakingRecordFilterDialog(),
                supportFragmentManager
            )
        }
        binding.rvData.apply {
            layoutManager = LinearLayoutManager(this@MarketMakingRecordActivity)
            adapter = this@MarketMakingRecordActivity.adapter
            val headerView = LayoutInflater.from(context)
                .inflate(R.layout.layout_assets_history_month_new, this, false)
            // The month header layout is inflated without attaching it and then handed to the list
            // as its header.
            setHeaderView(headerView)
            setNestedScrollingEnabled(true)
            addOnScrollListener(loadMoreListener)
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            pageIndex = 1
            requestRecords()
        }
        // Reload from the first page whenever the filter changes
        viewModel.filter.observe(this) {
            pageIndex = 1
            requestRecords()
        }
    }

    override fun applyTitleAndIcons() {
        // The first page is requested from here, not from initViews.
        requestRecords()
    }

    /**
     * These overrides switch between the list and the empty text, so the two are never visible at
     * once.
     */
    override fun showLoadingProgress() {
        binding.tvEmpty.visibility = View.GONE
        binding.rvData.visibility = View.VISIBLE
    }

    override fun showEmptyProgress() {
        binding.tvEmpty.visibility = View.VISIBLE
        binding.rvData.visibility = View.GONE
    }
}
