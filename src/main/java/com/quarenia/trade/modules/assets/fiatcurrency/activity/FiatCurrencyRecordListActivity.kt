/*
 * Shows a paged list of fiat-currency trade records for the filter held in a shared view model,
 * and opens a record's detail screen on tap. Buy and sell partner lists arrive either as intent
 * extras or, when the intent carries data or a list is missing, from two chained server calls
 * (buy, then sell). observeFilter is called only after both partner lists are stored, and each
 * filter value loads page 1. Reaching the list bottom loads the next page. Pull-to-refresh reloads
 * page 1, or fetches the partners again if either list is absent.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.activity

import com.quarenia.uicommon.component.immersionbar.setPaddingTopViews
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityFiatCurrencyRecordListBinding
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyRecords
import com.quarenia.trade.modules.assets.fiatcurrency.adapter.RecordsAdapter
import com.quarenia.trade.modules.assets.fiatcurrency.fragment.FiatRecordFilterDialogFragment
import com.quarenia.trade.modules.assets.fiatcurrency.viewmodel.FiatCurrencyRecordViewModel
import com.quarenia.trade.modules.assets.fiatcurrency.viewmodel.FiatRecordFilterModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FiatCurrencyRecordListActivity : BaseViewBindingActivity<ActivityFiatCurrencyRecordListBinding>() {

    companion object {
        private const val EXTRA_BUY_PARTNERS = "extra_buy_partners"
        private const val EXTRA_SELL_PARTNERS = "extra_sell_partners"

        /**
         * Both partner lists travel as parcelable extras under the keys above and are read back in
         * onIntentReceived.
         */
        @CheckLogin
        fun jump(context: Context, buyPartners: FiatCurrencyPartners, sellPartners: FiatCurrencyPartners) {
            val intent = Intent(context, FiatCurrencyRecordListActivity::class.java)
            intent.putExtra(EXTRA_BUY_PARTNERS, buyPartners)
            intent.putExtra(EXTRA_SELL_PARTNERS, sellPartners)
            context.startActivity(intent)
        }
    }

    private val viewModel: FiatCurrencyRecordViewModel by viewModels()

    private lateinit var adapter: RecordsAdapter

    /**
     * Last page that loaded successfully; it changes only in onSuccess, so a failed next-page
     * request asks for the same page number again.
     */
    private var currentPage = 1

    private val scrollListener = object : OnScrollToBottomListener() {
        override fun onReachBottom() {
            // Uses the current filter and asks for the page after the last loaded one, e.g. page 3
            // after page 2 succeeded.
            fetchRecords(viewModel.state.value as FiatRecordFilterModel, currentPage + 1)
        }
    }

    override fun onIntentReceived(intent: Intent) {
        // An intent with a data URI ignores the extras and loads both partner lists from the
        // server instead.
        if (intent.data != null) {
            fetchPartners()
            return
        }

        // A missing extra yields null, which later makes refresh and the filter button fetch the
        // partners instead.
        viewModel.buyPartners = IntentCompat.getParcelableExtra(intent, EXTRA_BUY_PARTNERS, FiatCurrencyPartners::class.java)
        viewModel.sellPartners = IntentCompat.getParcelableExtra(intent, EXTRA_SELL_PARTNERS, FiatCurrencyPartners::class.java)
        observeFilter()
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivFilter.setOnClickListener { showFilterDialogFragment() }
        binding.refreshLayout.setOnRefreshListener {
            // Without both partner lists no filter is being observed yet, so refresh completes the
            // partner loading first.
            if (viewModel.buyPartners == null || viewModel.sellPartners == null) {
                fetchPartners()
            } else {
                fetchRecords(viewModel.state.value as FiatRecordFilterModel, 1)
            }
        }

        adapter = RecordsAdapter(this) { record ->
            FiatCurrencyRecordDetailActivity.start(this, viewModel.toDetailRecord(record))
        }
        binding.rvRecords.layoutManager = LinearLayoutManager(this)
        binding.rvRecords.adapter = adapter
        binding.rvRecords.addOnScrollListener(scrollListener)
    }

    override fun setupImmersionBar() {
        applyToActivity {
            setPaddingTopViews(binding.titleBar)
        }
    }

    @FilterFastClick
    private fun showFilterDialogFragment() {
        // The filter dialog opens only once both partner lists exist; otherwise this tap just
        // starts loading them.
        if (viewModel.buyPartners == null || viewModel.sellPartners == null) {
            fetchPartners()
        } else {
            FiatRecordFilterDialogFragment().show(supportFragmentManager, "FiatRecordFilterDialogFragment")
        }
    }

    private fun observeFilter() {
        // Every new filter restarts the list from page 1.
        viewModel.state.observe(this) { filter ->
            fetchRecords(filter, 1)
        }
    }

    private fun fetchRecords(filter: FiatRecordFilterModel, page: Int) {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService()
                .fetchFiatCurrencyRecords(filter.tradeType, filter.status, filter.asset, page),
            object : CommonObserver<HttpResult<FiatCurrencyRecords>>() {
                override fun onSuccess(result: HttpResult<FiatCurrencyRecords>) {
                    val data = result.data
                    currentPage = page
                    // The page number reported by the server decides between replacing the list
                    // (page 1) and appending to it.
                    if (data.page == 1) {
                        adapter.setRecords(data.records)
                    } else {
                        adapter.appendRecords(data.records)
                    }
                    // Bottom loading stops when the returned page equals data.total, e.g. page 3
                    // with total 3.
                    scrollListener.setEnabled(data.page != data.total)
                    // A count of 1 is treated as the empty case and shows the empty view.
                    if (adapter.itemCount == 1) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.rvRecords.visibility = View.GONE
                    } else {
                        binding.emptyView.visibility = View.GONE
                        binding.rvRecords.visibility = View.VISIBLE
                    }
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils.show(e.message)
                }

                // Runs after success or failure, so the loading flag and refresh spinner are
                // cleared either way and the next bottom scroll can trigger again.
                override fun onFinish() {
                    super.onFinish()
                    adapter.loadState = 2
                    scrollListener.resetLoading()
                    binding.refreshLayout.isRefreshing = false
                }
            })
    }

    private fun fetchPartners() {
        // The progress dialog cannot be cancelled while the two partner requests run.
        setProgressCancelable(false)
        HttpRequestUtils.getApiService().fetchFiatCurrencyPartners("BUY")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { buyPartners ->
                viewModel.buyPartners = buyPartners.data
                HttpRequestUtils.getApiService().fetchFiatCurrencyPartners("SELL").subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : CommonObserver<HttpResult<FiatCurrencyPartners>>() {
                override fun onSuccess(result: HttpResult<FiatCurrencyPartners>) {
                    viewModel.sellPartners = result.data
                    observeFilter()
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils.show(e.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    // The progress dialog is dismissed whether the chain succeeds or fails.
                    dismissProgress()
                }
            })
    }

}
