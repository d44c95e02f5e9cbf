/*
 * Shows a paged, pull-to-refresh list of small-exchange history records. Refresh and load-more
 * gestures go to SmallExchangeHistoryViewModel, which tracks the page number and publishes each
 * response through historyResult. The observer reads that page number to decide whether a response
 * replaces the list or is appended. It then picks a loading, empty or error view from the
 * response.
 */
package com.quarenia.trade.modules.assets.spot.smallexchange

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener
import com.quarenia.trade.base.component.recyclerView.RecyclerViewListener
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper
import com.quarenia.trade.databinding.ActivitySmallExchangeHistoryBinding
import com.quarenia.trade.modules.assets.spot.smallexchange.binder.SmallExHistoryBinder
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExHistoryBean
import com.quarenia.trade.modules.assets.spot.smallexchange.viewmodel.SmallExchangeHistoryViewModel
import com.quarenia.trade.play.R

class SmallExchangeHistoryActivity
    : BaseViewBindingActivity<ActivitySmallExchangeHistoryBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SmallExchangeHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val viewModel: SmallExchangeHistoryViewModel by viewModels()
    // Null until initViews builds it; any result that arrives earlier is dropped by the safe call.
    private var recyclerController: RecyclerViewWrapper<SmallExHistoryBean.DataBean>? = null

    override fun getTitleRes(): Int {
        return R.string.small_exchange_history
    }

    override fun initViews() {
        super.initViews()

        val adapter = MultiHolderAdapter<SmallExHistoryBean.DataBean>(this)
        // Every row uses view type 0, so all items are drawn by SmallExHistoryBinder.
        adapter.registerViewType(0, SmallExHistoryBinder(adapter))

        recyclerController = RecyclerViewBuilder<SmallExHistoryBean.DataBean>(binding.recycler)
            .setPullRefreshView(SwipeRefreshWrapper(binding.swipeRefreshLayout))
            .setListener(createPageListener())
            .setAdapter(adapter)
            .build()
    }

    override fun setupListeners() {
        super.setupListeners()
        // A null value means the request failed. A non-null value with total 0 means there are no
        // records at all.
        viewModel.historyResult.observe(this) {
            if (it != null) {
                if (it.total != 0) {
                    // After a refresh pageIndex is 1, so the response replaces the list. After a
                    // load-more it is 2 or higher, so a page of up to 30 rows is appended under
                    // the rows already shown. isHas_next tells the controller whether another page
                    // can be loaded.
                    recyclerController?.updateData(viewModel.pageIndex == 1, it.data, it.isHas_next)
                    showLoadingProgress()
                } else {
                    showEmptyProgress()
                }
            } else {
                showErrorProgress()
            }
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // Relies on the default isRefresh = true, so the first request fetches page 1.
        viewModel.requestHistory(this)
    }

    private fun createPageListener(): RecyclerViewListener {
        return object : EmptyLoadListener() {

            override fun onRefresh() {
                viewModel.requestHistory(this@SmallExchangeHistoryActivity)
            }

            override fun onLoadMore() {
                // Passing false makes the view model advance to the next page before requesting
                // it.
                viewModel.requestHistory(this@SmallExchangeHistoryActivity, false)
            }
        }
    }
}
