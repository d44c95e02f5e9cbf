/*
 * Shows the home quick-news list in a fragment nested two levels deep, loading pages and the
 * latest-count through the API service. A lazily built ChangeRatesUpdater wraps the recycler view
 * and news adapter and merges change rates into items. Polling starts when the fragment is resumed
 * and visible, stops when it is hidden, and the updater is dropped with the view. Events from the
 * grandparent's HomeViewModel and the activity's MaintenanceViewModel set loading state, hide the
 * new-items button and scroll to the top.
 */
package com.quarenia.trade.modules.home.news

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.model.WaterfallPage
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.databinding.FragmentHomeQuickNewsListBinding
import com.quarenia.trade.model.content.NewsItem
import com.quarenia.trade.model.content.NewsLatestCount
import com.quarenia.trade.model.content.UIQuickNewsItem
import com.quarenia.trade.modules.MaintenanceViewModel
import com.quarenia.trade.modules.content.fragment.QuickNewsBaseFragment
import com.quarenia.trade.modules.content.pageloader.ChangeRatesUpdater
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.NewsReadStore
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.extensions.showRefreshingFor
import com.quarenia.trade.widget.recyclerview.simple.load
import com.quarenia.uicommon.view.button.FillButton

class QuickNewsListFragment :
    QuickNewsBaseFragment<FragmentHomeQuickNewsListBinding>() {

    private val sharedViewModel: MaintenanceViewModel by activityViewModels()
    /**
     * Scoped to the grandparent fragment through getOwnerStore, so sibling fragments under that
     * grandparent get the same instance.
     */
    private val homeViewModel: HomeViewModel by viewModels(ownerProducer = { getOwnerStore() })

    private var adapterInstance: ChangeRatesUpdater<UIQuickNewsItem>? = null

    /**
     * Creation reads binding.rvData, so the first access must happen while the view exists; after
     * onDestroyView clears the field, the next access builds a new updater for the new view.
     */
    private val adapter: ChangeRatesUpdater<UIQuickNewsItem>
        get() = adapterInstance ?: createAdapter().also { adapterInstance = it }

    override fun toCoinPairs(list: List<String>): List<Pair<String, String>> {
        // Reading adapter here creates the updater if it does not exist yet.
        return adapter.getRatesFor(list)
    }

    private fun createAdapter(): ChangeRatesUpdater<UIQuickNewsItem> {
        return ChangeRatesUpdater(this, binding.rvData, newsAdapter) { newsItem, map ->
            withChangeRates(newsItem, map)
        }
    }

    private fun withChangeRates(
        uiQuickNewsItem: UIQuickNewsItem,
        map: Map<String, String>
    ): UIQuickNewsItem {
        return uiQuickNewsItem.newChangeRatesInstance(map)
    }

    override fun requestPage(cursor: String, limit: Int): io.reactivex.Observable<HttpResult<WaterfallPage<NewsItem>>> {
        return HttpRequestUtils.getApiService().fetchQuickNewsList(cursor, limit)
    }

    override val recyclerView: RecyclerView
        get() = binding.rvData

    override val dateView: TextView
        get() = binding.dateText

    fun updateRefreshState() {
        // Both checks are needed: a fragment can be resumed while hidden. The stop branch reads
        // adapterInstance so it never creates an updater just to stop it.
        val should = isResumed && isVisible
        if (should) {
            adapter.startPolling()
        } else {
            adapterInstance?.stopPolling()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateRefreshState()
    }

    override fun onResume() {
        super.onResume()
        updateRefreshState()
    }

    override fun onStop() {
        super.onStop()
        NewsReadStore.removeQuickNewsListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped and cleared so the updater bound to the destroyed recycler view is not reused.
        adapterInstance?.stopPolling()
        adapterInstance = null
    }

    private fun getOwnerStore(): ViewModelStoreOwner {
        // Throws if this fragment is not nested under two parents.
        return requireParentFragment().requireParentFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        newsAdapter.load()
        homeViewModel.investDetailEvents.observe(
            viewLifecycleOwner,
            this::onRefreshStarted
        )
        // Pull-to-refresh gestures are off; the indicator is shown only by code in
        // onRefreshFinished.
        binding.refreshLayout.isEnabled = false
        homeViewModel.assetsDetailEvents.observe(
            viewLifecycleOwner,
            this::onRefreshFinished
        )
        sharedViewModel.loadingSignal.observe(
            viewLifecycleOwner,
            this::scrollToTop
        )
    }

    private fun onRefreshStarted(unused: Void?) {
        newsAdapter.setLoading(true)
        // Hides the new-items button 100 ms after the refresh event.
        hideLoadingBarDelay(100)
    }

    private fun hideLoadingBarDelay(delay: Long) {
        RxTimers.runDelayed(this, {
            binding.btnNew.visibility = View.GONE
        }, delay)
    }

    private fun onRefreshFinished(unused: Void?) {
        // Hidden lists skip the loading state and refresh indicator.
        if (!isVisible) {
            return
        }

        newsAdapter.setLoading(true)
        binding.refreshLayout.showRefreshingFor(this)
        hideRefreshIndicatorDelay(100)
    }

    private fun hideRefreshIndicatorDelay(delay: Long) {
        RxTimers.runDelayed(this, {
            binding.btnNew.visibility = View.GONE
        }, delay)
    }

    private fun scrollToTop(selected: Boolean) {
        // The selected flag is ignored; every loadingSignal emission scrolls to the top.
        recyclerView.scrollToPosition(0)
    }

    override fun requestLatestCount(): io.reactivex.Observable<HttpResult<NewsLatestCount>> {
        // Passes the id of the pager's last item; orEmpty yields an empty id when there is none.
        return HttpRequestUtils.getApiService().fetchQuickNewsLatestCount(
            pager.lastItem?.id.orEmpty()
        )
    }

    override val newTipsButton: FillButton
        get() = binding.btnNew

}
