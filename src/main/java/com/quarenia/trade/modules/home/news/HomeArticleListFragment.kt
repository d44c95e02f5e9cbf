/*
 * Shows the home article feed: pages come from fetchArticleList through the inherited pageLoader
 * and adapter, while a lazily built ChangeRatesUpdater supplies coin pairs for the items and polls
 * only while the fragment is resumed and visible. A repeating timer started in onStart asks how
 * many articles are newer than the last loaded item and shows btnNew with that count. Tapping
 * btnNew, or events from the enclosing home screen's HomeViewModel, refresh the list and hide the
 * button shortly after. The updater holds the view's RecyclerView, so it is stopped and dropped in
 * onDestroyView and rebuilt on next access.
 */
package com.quarenia.trade.modules.home.news

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.model.WaterfallPage
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentHomeArticleListBinding
import com.quarenia.trade.model.content.NewsItem
import com.quarenia.trade.model.content.NewsLatestCount
import com.quarenia.trade.model.content.UIArticleItem
import com.quarenia.trade.modules.MaintenanceViewModel
import com.quarenia.trade.modules.content.fragment.ArticleListFragment
import com.quarenia.trade.modules.content.pageloader.ChangeRatesUpdater
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.extensions.showRefreshingFor
import com.quarenia.trade.widget.recyclerview.simple.setupAdapter
import com.quarenia.uicommon.extension.setOnSafeClick
import io.reactivex.Observable

class HomeArticleListFragment : ArticleListFragment<FragmentHomeArticleListBinding>() {

    /**
     * Scoped to the grandparent fragment, so this list shares one instance with its enclosing
     * screen; requireParentFragment throws if either level is missing.
     */
    private val homeViewModel: HomeViewModel by viewModels (
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    private val appViewModel: MaintenanceViewModel by activityViewModels()

    /**
     * Backing field for the getter below; cleared in onDestroyView so a recreated view gets a new
     * updater bound to the new rvData.
     */
    private var articleAdapterInstance: ChangeRatesUpdater<UIArticleItem>? = null

    private val articleAdapter: ChangeRatesUpdater<UIArticleItem>
        get() = articleAdapterInstance ?: createArticleAdapter().also { articleAdapterInstance = it }

    /**
     * Reads binding, so it may only run while the view exists; each item is replaced by a copy
     * carrying the latest rates map.
     */
    private fun createArticleAdapter(): ChangeRatesUpdater<UIArticleItem> {
        return ChangeRatesUpdater(
            this,
            binding.rvData,
            adapter,
            2
        ) { item, map -> item.newChangeRatesInstance(map) }
    }

    override fun getExtraId(): Long? = 0

    override fun fetchPage(page: String, size: Int): Observable<HttpResult<WaterfallPage<NewsItem>>> {
        return HttpRequestUtils.getApiService().fetchArticleList(page, size, 0)
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.rvData
    }

    /**
     * Going through the getter, this builds the updater if none exists yet.
     */
    override fun buildCoinPairs(market: List<String>): List<Pair<String, String>> {
        return articleAdapter.getRatesFor(market)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateAutoRefresh()
    }

    override fun onResume() {
        super.onResume()
        updateAutoRefresh()
    }

    /**
     * Stopping goes through the nullable field, so an updater is never built only to be stopped.
     */
    fun updateAutoRefresh() {
        if (isResumed && isVisible) {
            articleAdapter.startPolling()
        } else {
            articleAdapterInstance?.stopPolling()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        articleAdapterInstance?.stopPolling()
        articleAdapterInstance = null
    }

    override fun onStart() {
        super.onStart()
        // Periodically refresh the count of newly published articles
        RxTimers.startRepeat(this, 30, 30) { refreshLatestCount() }
    }

    private fun refreshLatestCount() {
        // Skips the check during a refresh, when nothing is loaded or when the last item has no
        // id, because the count is asked relative to that id.
        if (pageLoader.isRefreshing) return
        val lastItem = pageLoader.lastItem as UIArticleItem? ?: return
        val articleId = lastItem.id ?: return
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchArticleLatestCount(articleId),
            object : CommonObserver<HttpResult<NewsLatestCount>>() {
                override fun onSuccess(t: HttpResult<NewsLatestCount>) {
                    val count = t.data.latestCount
                    // For example, a latestCount of 3 shows btnNew with 3 formatted into
                    // news_new_article_tips, while 0 hides it.
                    if (count != 0) {
                        binding.btnNew.visibility = View.VISIBLE
                        binding.btnNew.text =
                            getString(R.string.news_new_article_tips, count)
                    } else {
                        binding.btnNew.visibility = View.GONE
                    }
                }

                // A failed check leaves btnNew as it was until the next tick.
                override fun onFailure(error: ResponseError?) {
                    // do nothing
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setupAdapter()
        // Pull-to-refresh is off; refreshLayout only shows an indicator through showRefreshingFor.
        binding.refreshLayout.isEnabled = false

        binding.btnNew.setOnSafeClick {
            adapter.refresh()
            // The button is hidden 100 after the refresh starts rather than at once.
            RxTimers.runDelayed(this, {
                binding.btnNew.visibility = View.GONE
            }, 100)
        }

        homeViewModel.investDetailEvents.observe(viewLifecycleOwner) {
            adapter.refresh()
            RxTimers.runDelayed(this, {
                binding.btnNew.visibility = View.GONE
            }, 100)
        }

        homeViewModel.assetsDetailEvents.observe(viewLifecycleOwner) {
            // Events that arrive while this list is hidden are dropped, not deferred.
            if (!isVisible) return@observe
            adapter.refresh()
            binding.refreshLayout.showRefreshingFor(this)
            RxTimers.runDelayed(this, {
                binding.btnNew.visibility = View.GONE
            }, 100)
        }

        // Any loading signal, whatever its value, scrolls the list back to its first item.
        appViewModel.loadingSignal.observe(viewLifecycleOwner) {
            getRecyclerView().scrollToPosition(0)
        }
    }
}
