/*
 * Base fragment for waterfall-paged article lists: a subclass supplies the RecyclerView, the page
 * request and the coin-pair builder, and this class wires them into a list adapter. The lazily
 * created page loader calls fetchPage and converts each NewsItem page into UIArticleItem rows,
 * which the adapter then shows. Visible rows are reported to ContentViewsManager on resume, when
 * the fragment is shown again, when scrolling stops, and 300 ms after the adapter's click callback
 * fires. Each row's view holder sends read reports to the server. onViewCreated must run before
 * any reporting, because it sets up the adapter whose items are read.
 */
package com.quarenia.trade.modules.content.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.WaterfallPage
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ItemArticleBinding
import com.quarenia.trade.model.content.NewsItem
import com.quarenia.trade.model.content.UIArticleItem
import com.quarenia.trade.modules.content.viewholder.ArticleViewHolder
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.runDelayedFragment
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.ContentViewsManager
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.trade.widget.recyclerview.simple.WaterfallLoader
import io.reactivex.Observable

abstract class ArticleListFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>() {
    /**
     * Created on first access, so the loader's fetch lambda can reach the subclass's fetchPage;
     * onViewCreated hands it to the adapter as the data source.
     */
    internal val pageLoader by lazy {
        createPageLoader()
    }
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var adapter: ListOperations<UIArticleItem>

    protected abstract fun getRecyclerView(): RecyclerView

    /**
     * Defaults to null and is passed to each view holder as sourceId.
     */
    protected open fun getExtraId(): Long? = null

    /**
     * Defaults to null and is passed to each view holder as sourceTag.
     */
    protected open fun getCategory(): String? = null

    /**
     * The page loader supplies lastId as its first lambda argument and page as the page number;
     * the result is then mapped through convertPage.
     */
    protected abstract fun fetchPage(lastId: String, page: Int): Observable<HttpResult<WaterfallPage<NewsItem>>>

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // isVisible is checked as well, so un-hiding while the fragment is not visible sends no
        // report.
        if (!hidden && isVisible) {
            loadPage(getRecyclerView())
        }
    }

    override fun onResume() {
        super.onResume()
        loadPage(getRecyclerView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ListBuilder<UIArticleItem>(
            getRecyclerView(),
            ::createViewHolder
        )
            .setItemComparator(::areItemsSame)
            .setPayloadProvider(::getChangePayload)
            .setClickListener(::onLoadMore)
            .setDataSource(pageLoader)
            .build()
        // Reporting only once the scroll settles to idle avoids a report for every intermediate
        // scroll position.
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadPage(recyclerView)
                }
            }
        })
    }

    /**
     * Rows count as the same item when their ids match, even if other fields changed.
     */
    private fun areItemsSame(oldItem: UIArticleItem, newItem: UIArticleItem): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * When only the coins differ, the new coin list is returned as the change payload; otherwise
     * null. For example, an item whose coins go from one pair to two returns the two-pair list.
     */
    private fun getChangePayload(oldItem: UIArticleItem, newItem: UIArticleItem): Any? {
        return if (oldItem.coins != newItem.coins) {
            newItem.coins
        } else {
            null
        }
    }

    /**
     * The position is unused; if the binding is already gone, no delayed call is scheduled.
     */
    private fun onLoadMore(position: Int) {
        if (!hasBinding()) {
            return
        }

        runDelayedFragment(this, {
            reloadPage()
        }, 300L)
    }

    private fun reloadPage() {
        val recyclerView = getRecyclerView()
        loadPage(recyclerView)
    }

    /**
     * Makes no request: it hands the RecyclerView and the current adapter items, keyed by id, to
     * ContentViewsManager under the page_home_article tag.
     */
    private fun loadPage(recyclerView: RecyclerView) {
        ContentViewsManager.getInstance().trackVisibleItems(
            "page_home_article",
            recyclerView,
            adapter.items,
            UIArticleItem::id
        )
    }

    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<UIArticleItem> {
        return ArticleViewHolder(
            ItemArticleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener = object : ArticleViewHolder.ArticleReadListener {
                // Each read callback from a row is forwarded to reportArticleRead.
                override fun onArticleRead(articleId: String) {
                    this@ArticleListFragment.reportArticleRead(articleId)
                }
            },
            sourceId = getExtraId(),
            sourceTag = getCategory()
        )
    }

    /**
     * Sends a read report of type news for the given article id; the subscription is tied to this
     * fragment's lifecycle.
     */
    private fun reportArticleRead(articleId: String) {
        HttpRequestUtils.getApiService().reportNewsDetailRead(
            "news",
            articleId,
        ).subscribeWithLifecycle(this).subscribe(object : CommonObserver<HttpResult<Void>>() {
            override fun onFailure(error: ResponseError) {

            }

            override fun onSuccess(result: HttpResult<Void>) {

            }
        })
    }

    /**
     * The loader's first lambda argument arrives as keyword and is passed on as fetchPage's
     * lastId.
     */
    private fun createPageLoader(): WaterfallLoader<UIArticleItem> {
        return LoaderFactory.createWaterfallLoader(
            this,
        ) { keyword: String, page: Int ->
            fetchPage(keyword, page).map {
                    it.convertPage()
            }
        }
    }


    /**
     * Copies code and message, then rebuilds data with each NewsItem mapped to a UIArticleItem;
     * total and hasNext are carried over unchanged.
     */
    private fun HttpResult<WaterfallPage<NewsItem>>.convertPage(): HttpResult<WaterfallPage<UIArticleItem>> {
        val newsPage = HttpResult<WaterfallPage<UIArticleItem>>()
        newsPage.code = code
        newsPage.message = message
        newsPage.data = data.let { newsPage ->
            val items = newsPage.items.map {
                // Only each coin's coin field is kept, and the subclass turns that list of names
                // into pairs.
                UIArticleItem(
                    id = it.id,
                    title = it.title,
                    createdAt = it.createdAt,
                    sourceName = it.sourceName,
                    imageUrl = it.imageUrl,
                    onlyOriginalUrl = it.onlyOriginalUrl,
                    originalUrl = it.originalUrl,
                    coins = buildCoinPairs(it.coins.map { newsCoin -> newsCoin.coin })
                )
            }
            WaterfallPage(items, newsPage.total, newsPage.hasNext)
        }
        return newsPage
    }

    /**
     * Called once per item during conversion, with that item's coin strings.
     */
    protected abstract fun buildCoinPairs(coins: List<String>): List<Pair<String, String>>
}
