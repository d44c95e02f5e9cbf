/*
 * Provides an abstract fragment that shows a paged list of quick news; subclasses supply the list,
 * date label and new-items button views plus the page and latest-count requests. The pager turns
 * each fetched page into UI items that carry read state and day-change markers, and the list built
 * in onViewCreated draws its data from that pager. While the fragment is started, a repeating
 * timer polls the latest count to show or hide the button, and a read listener flips items to
 * read. Visible items are reported for exposure on resume, on unhide, when scrolling stops and
 * after the list's click callback. newsAdapter is assigned in onViewCreated, so onStart's listener
 * and the timer depend on the view having been created first.
 */
package com.quarenia.trade.modules.content.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.WaterfallPage
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ItemQuickNewsBinding
import com.quarenia.trade.model.content.NewsItem
import com.quarenia.trade.model.content.NewsLatestCount
import com.quarenia.trade.model.content.UIQuickNewsItem
import com.quarenia.trade.modules.content.viewholder.QuickNewsViewHolder
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.NewsReadStore
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.runDelayedFragment
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.ContentViewsManager
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.trade.widget.recyclerview.simple.WaterfallLoader
import com.quarenia.trade.widget.recyclerview.simple.replaceItems
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.view.button.FillButton
import io.reactivex.Observable

abstract class QuickNewsBaseFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>() {

    protected lateinit var newsAdapter: ListOperations<UIQuickNewsItem>
    /**
     * Seconds timestamp of the previous item, shared across hasTimeGap calls within one toUiPage
     * mapping; it is overwritten at index 0 of every page, so day changes are compared only inside
     * a page.
     */
    private var lastCreatedAt: Long = 0

    /**
     * Created on first access; the loader hands over the last id and the page size, and each
     * response is converted to UI items before the list sees it.
     */
    internal val pager: WaterfallLoader<UIQuickNewsItem> by lazy {
        LoaderFactory.createWaterfallLoader(this) { lastId, page ->
            requestPage(lastId, page).map { toUiPage(it) }
        }
    }

    protected abstract val recyclerView: RecyclerView
    protected abstract val dateView: TextView
    protected abstract val newTipsButton: FillButton

    protected abstract fun requestPage(
        lastId: String,
        pageSize: Int
    ): Observable<HttpResult<WaterfallPage<NewsItem>>>

    protected abstract fun toCoinPairs(coins: List<String>): List<Pair<String, String>>

    protected abstract fun requestLatestCount(): Observable<HttpResult<NewsLatestCount>>

    /**
     * Copies code and message unchanged and rebuilds only the payload; mapIndexed runs in index
     * order, which hasTimeGap relies on because it carries lastCreatedAt from one item to the
     * next.
     */
    private fun toUiPage(result: HttpResult<WaterfallPage<NewsItem>>): HttpResult<WaterfallPage<UIQuickNewsItem>> {
        return HttpResult<WaterfallPage<UIQuickNewsItem>>().apply {
            code = result.code
            message = result.message
            val items = result.data.items
                .mapIndexed { index, newsItem ->
                    UIQuickNewsItem(
                        id = newsItem.id,
                        title = newsItem.title,
                        createdAt = newsItem.createdAt,
                        abstract = newsItem.abstract,
                        coins = toCoinPairs(newsItem.coins.map { it.coin }),
                        isFirstDate = (index == 0),
                        isRead = NewsReadStore.isQuickNewsRead(newsItem.id),
                        isFirst = hasTimeGap(index, newsItem),
                        onlyOriginalUrl = newsItem.onlyOriginalUrl,
                        originalUrl = newsItem.originalUrl
                    )
                }
            data =
                WaterfallPage(items, result.data.total, result.data.hasNext)
        }
    }

    private fun reportExposure(view: RecyclerView) {
        // Items are identified by their id under the key "page_home_quick_news", using the
        // adapter's current item list.
        ContentViewsManager.getInstance()
            .trackVisibleItems(
                "page_home_quick_news",
                view,
                newsAdapter.items,
                UIQuickNewsItem::id
            )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Exposure is reported only when the fragment becomes unhidden and is actually visible.
        if (!hidden && this.isVisible) {
            reportExposure(recyclerView)
        }
    }

    override fun onResume() {
        super.onResume()
        reportExposure(recyclerView)
    }

    override fun onStart() {
        super.onStart()
        startAutoRefresh()
        // The listener is keyed by this fragment and removed in onStop, so read updates reach the
        // list only between start and stop.
        NewsReadStore.addQuickNewsListener(this) { newsId: String ->
            markReadInList(newsAdapter, newsId)
        }
    }

    override fun onStop() {
        super.onStop()
        NewsReadStore.removeQuickNewsListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Items match by id; when a matched item's coins change, the new coins are passed as the
        // payload, otherwise no payload is given.
        newsAdapter = ListBuilder<UIQuickNewsItem>(
            recyclerView = recyclerView,
            viewHolderCreator = { parent -> createNewsViewHolder(parent) }
        )
            .setItemComparator { a, b -> a.id == b.id }
            .setPayloadProvider { old, new ->
                if (old.coins != new.coins) new.coins else null
            }
            .setClickListener {
                // Guarded by hasBinding because the callback may arrive after the view is gone;
                // exposure is reported 300 ms later so the list can settle first.
                if (hasBinding()) {
                    updateDateHeader()
                    runDelayedFragment(
                        this,
                        { reportExposure(recyclerView) },
                        300
                    )
                }
            }
            .setDataSource(pager)
            .build()

        newTipsButton.setOnSafeClick {
            // Shows the list's loading state, then hides the tips button 100 ms later.
            newsAdapter.setLoading(true)
            runDelayedFragment(this, { newTipsButton.visibility = View.GONE }, 100)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Exposure is reported only once scrolling stops, while the date header follows every
            // scroll step.
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure(rv)
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                updateDateHeader()
            }
        })
    }

    private fun startAutoRefresh() {
        RxTimers.scheduleRepeating(this, 30, 30) {
            // A tick is skipped while the pager is refreshing, so the count request does not
            // overlap a refresh.
            if (pager.isRefreshing) return@scheduleRepeating
            fetchNewTipsCount()
        }
    }

    private fun updateDateHeader() {
        val items = newsAdapter.items
        // An empty list hides the date label and stops before the layout manager is queried.
        if (items.isEmpty()) {
            dateView.visibility = View.GONE
            return
        } else {
            dateView.visibility = View.VISIBLE
        }

        // Assumes the list uses a LinearLayoutManager; NO_POSITION keeps the previous text.
        val firstVisiblePos = (recyclerView.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition()
        if (firstVisiblePos == RecyclerView.NO_POSITION) return

        val createdAt = items[firstVisiblePos].createdAt
        val dateStr = TimeUtils.formatSeconds(createdAt, "yyyy-MM-dd")
        // The first visible item's createdAt, in seconds, is formatted as year-month-day and
        // prefixed with the localized today string when it falls on the current day.
        dateView.text = if (TimeUtils.isToday(createdAt)) {
            "${getString(R.string.today)} $dateStr"
        } else {
            dateStr
        }
    }

    private fun markReadInList(adapter: ListOperations<UIQuickNewsItem>, newsId: String) {
        val current = adapter.items
        // Builds a new list in which only the item with the matching id becomes a read copy, then
        // replaces the whole range from 0 to the list size.
        val updated = current.map { item ->
            if (item.id == newsId) item.newReadInstance(true) else item
        }
        newsAdapter.replaceItems(updated, 0, updated.size)
    }

    private fun createNewsViewHolder(parent: ViewGroup): BindingViewHolder<UIQuickNewsItem> {
        // Inflated without attaching to the parent, because RecyclerView attaches item views
        // itself; the read callback forwards the news id to the server report.
        return QuickNewsViewHolder(
            ItemQuickNewsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            object : QuickNewsViewHolder.QuickNewsReadListener {
                override fun onNewsRead(newsId: String) {
                    reportNewsRead(newsId)
                }
            }
        )
    }

    private fun reportNewsRead(newsId: String) {
        val apiService = HttpRequestUtils.getApiService()
        // Reports the read with the type "news"; both results are ignored, and the subscription is
        // tied to the fragment's lifecycle.
        apiService.reportNewsDetailRead("news", newsId)
            .subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(error: ResponseError) {
                    // do nothing.
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    // do nothing.
                }
            })
    }

    private fun fetchNewTipsCount() {
        val observer = object : CommonObserver<HttpResult<NewsLatestCount>>() {
            override fun onFailure(error: ResponseError) {
                // do nothing.
            }

            override fun onSuccess(result: HttpResult<NewsLatestCount>) {
                val count = result.data.latestCount
                // For example, a count of 5 shows the button with the tips string formatted with
                // 5; a count of 0 hides it.
                if (count != 0) {
                    newTipsButton.visibility = View.VISIBLE
                    newTipsButton.text = getString(
                        R.string.news_new_quick_news_tips,
                        count
                    )
                } else {
                    newTipsButton.visibility = View.GONE
                }
            }
        }
        // The subscription lasts only until the fragment's view is destroyed.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            requestLatestCount(),
            observer
        )
    }

    // Marks an item whose day differs from the previous item's day; createdAt is in seconds.
    private fun hasTimeGap(index: Int, newsItem: NewsItem): Boolean {
        // The first item of a page only records its time and is never marked.
        if (index == 0) {
            lastCreatedAt = newsItem.createdAt
            return false
        }

        // Seconds are multiplied by 1000 because isSameDay is given milliseconds; for example,
        // 90000 seconds becomes 90000000 ms.
        val hasTimeGap = !TimeUtils.isSameDay(
            newsItem.createdAt * 1000,
            lastCreatedAt * 1000
        )

        // Updated after the comparison so the next item is compared with this one.
        lastCreatedAt = newsItem.createdAt

        return hasTimeGap
    }
}
