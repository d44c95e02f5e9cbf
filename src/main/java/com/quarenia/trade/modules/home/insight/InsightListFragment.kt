/*
 * Shows a paged RecyclerView list of insight articles and turns each server page into UI items
 * whose coin tags carry change rates. bindViews builds the adapter on the lazy waterfall loader,
 * then starts loads either from the parent's selected report type or directly, and reloads on home
 * events. A cached ChangeRatesUpdater polls rates only while the fragment is resumed and visible.
 * Rate updates reach rows as payloads holding the new coin list. The article type is read from the
 * arguments in onCreate.
 */
package com.quarenia.trade.modules.home.insight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.WaterfallPage
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.databinding.ItemInsightBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithRefreshBinding
import com.quarenia.trade.model.content.Insight
import com.quarenia.trade.model.content.UIInsightItem
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.MaintenanceViewModel
import com.quarenia.trade.modules.content.InsightHybridActivity
import com.quarenia.trade.modules.content.pageloader.ChangeRatesUpdater
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.NewsReadStore
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.TopLeftCropTransformation
import com.quarenia.trade.utils.extensions.context
import com.quarenia.trade.utils.extensions.showRefreshingFor
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.google.firebase.crashlytics.FirebaseCrashlytics

class InsightListFragment : BaseViewBindingFragment<LayoutSimpleListWithRefreshBinding>() {

    /**
     * Scoped to the grandparent fragment, so this fragment must sit two fragment levels deep, or
     * requireParentFragment throws IllegalStateException.
     */
    private val homeViewModel: HomeViewModel by viewModels(ownerProducer = { requireParentFragment().requireParentFragment() })

    /**
     * Shared with the direct parent, which publishes the selected report type used as the filter.
     */
    private val insightViewModel: ReportTypeFilterViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val mainViewModel: MaintenanceViewModel by activityViewModels()

    private var articleType: String? = null

    /**
     * Sent with report requests only. It stays empty until the parent's selectedType first emits.
     */
    private var reportFilter: String = ""

    private var pageLoaderInstance: ChangeRatesUpdater<UIInsightItem>? = null

    /**
     * Created on first access and cached in pageLoaderInstance. onDestroyView clears the cache, so
     * a recreated view gets an updater bound to the new RecyclerView and adapter. The lambda
     * builds a copy of an item carrying the new rates. The first access must come after bindViews,
     * since adapter is lateinit.
     */
    private val pageLoader: ChangeRatesUpdater<UIInsightItem>
        get() = pageLoaderInstance ?: ChangeRatesUpdater(
            this, binding.recyclerView, adapter = adapter, preloadCount = 2
        ) { item: UIInsightItem, rates ->
            item.newChangeRatesInstance(rates)
        }.also { pageLoaderInstance = it }

    private lateinit var adapter: ListOperations<UIInsightItem>

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun bindViews() {
        // Rows are matched by id. When the coin lists differ, the new list becomes the payload, so
        // onBindPayloads redraws only the tags. Otherwise no payload is given.
        adapter = ListBuilder<UIInsightItem>(binding.recyclerView) { parent ->
            InsightViewHolder.createViewHolder(parent)
        }
            .setItemComparator { item1, item2 -> item1.id == item2.id }
            .setPayloadProvider { oldItem, newItem ->
                return@setPayloadProvider if (oldItem.coins != newItem.coins) {
                    newItem.coins
                } else {
                    null
                }
            }
            .setDataSource(loadMoreAdapter)
            .build()

        // Report lists start loading from the selected-type observer. Each filter change reloads
        // from the start.
        if (articleType == "REPORT"){
            insightViewModel.selectedType.observe(viewLifecycleOwner) {selectedType ->
                reportFilter = selectedType
                // reportFilter is assigned first, so the loader lambda reads the new filter when
                // setLoading triggers a fetch.
                adapter.setLoading(true)
            }
        }else{
            adapter.setLoading(true)
        }

        // Pull-to-refresh is disabled. The indicator is only shown in code, via showRefreshingFor.
        binding.swipeRefreshLayout.isEnabled = false
        homeViewModel.investDetailEvents.observe(viewLifecycleOwner) {
            adapter.setLoading(true)
        }
        homeViewModel.assetsDetailEvents.observe(viewLifecycleOwner) {
            // Hidden tabs skip this event and do not reload.
            if (isVisible) {
                binding.swipeRefreshLayout.showRefreshingFor(this)
                adapter.setLoading(true)
            }
        }

        // Any loading signal from the activity scope returns the list to the top.
        mainViewModel.loadingSignal.observe(viewLifecycleOwner) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val articleType = requireArguments().getString(ARG_ARTICLE_TYPE)
        this.articleType = articleType
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        refreshPageVisibility()
    }

    override fun onResume() {
        super.onResume()
        refreshPageVisibility()
    }

    /**
     * Polls only when resumed and visible. Stopping uses pageLoaderInstance, so a hidden or paused
     * fragment never creates an updater just to stop it.
     */
    fun refreshPageVisibility() {
        val shouldReschedule = isResumed && isVisible
        if (shouldReschedule) {
            pageLoader.startPolling()
        } else {
            pageLoaderInstance?.stopPolling()
        }
    }

    /**
     * The updater holds the old RecyclerView and adapter, so it is stopped and dropped along with
     * the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pageLoaderInstance?.stopPolling()
        pageLoaderInstance = null
    }

    private class InsightViewHolder(private val binding: ItemInsightBinding) :
        BindingViewHolder<UIInsightItem>(binding.root) {

        companion object {
            fun createViewHolder(parent: ViewGroup): InsightViewHolder {
                return InsightViewHolder(
                    ItemInsightBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }

        /**
         * One of three default images is chosen at random per bind. It serves as the error
         * fallback and as the image if starting the cover load throws.
         */
        override fun bind(item: UIInsightItem) {
            val placeHolderRequest = GlideWith.with(binding.root.context)
                .load(
                    arrayOf(
                        R.drawable.img_article_default_1, R.drawable.img_article_default_2,
                        R.drawable.img_article_default_3,
                    ).random()
                )
                .transform(CenterCrop(), RoundedCorners(pxFromDpInt(8)))
            try {
                GlideWith.with(binding.root.context)
                    .load(item.coverUrl)
                    .placeholder(R.drawable.img_content_placeholder_quarenia)
                    .error(placeHolderRequest)
                    .transform(TopLeftCropTransformation(), RoundedCorners(pxFromDpInt(8)))
                    .into(binding.imageUrl)
            } catch (exception: java.lang.Exception) {
                FirebaseCrashlytics.getInstance().log("Insight list Glide load failed")
                FirebaseCrashlytics.getInstance().recordException(exception)
                placeHolderRequest.into(binding.imageUrl)
            }
            binding.title.text = item.title
            // publishAt is formatted as seconds, not milliseconds.
            binding.time.text = TimeUtils.formatSeconds(item.publishAt, "yyyy-MM-dd HH:mm")
            NewsReadStore.bindQuickNewsTags(binding.tags, item.coins)
            // Opens the article with its id, type and SEO keyword, then records the two metric
            // counters.
            binding.root.setOnSafeClick {
                InsightHybridActivity.openInsight(
                    context, item.id, item.articleType, item.seoUrlKeyword
                )
                MetricsUtil.recordUniqueCounter(697)
                MetricsUtil.recordCounter(934)
            }
        }

        /**
         * Only the first payload is used. The cast relies on the payload provider emitting nothing
         * but coin lists.
         */
        override fun onBindPayloads(payloads: List<Any?>) {
            val data = payloads.getOrNull(0)
            data?.let {
                NewsReadStore.bindQuickNewsTags(binding.tags, data as List<Pair<String, String>>)
            }
        }
    }

    /**
     * Copies code and message unchanged and keeps total and hasNext, so paging follows the server.
     * Each insight keeps at most its first two coins, and their current rates are looked up
     * through pageLoader. An insight with five coins therefore shows two tags.
     */
    private fun convertToUiPage(originPage: HttpResult<WaterfallPage<Insight>>) = HttpResult<WaterfallPage<UIInsightItem>>().apply {
        code = originPage.code
        message = originPage.message
        data = WaterfallPage(
            items = originPage.data.items.map {
                UIInsightItem(
                    id = it.id,
                    title = it.title,
                    publishAt = it.publishAt,
                    coverUrl = it.coverUrl,
                    articleType = it.articleType,
                    seoUrlKeyword = it.seoUrlKeyword,
                    coins = pageLoader.getRatesFor(it.coins.take(2)),
                )
            },
            total = originPage.data.total,
            hasNext = originPage.data.hasNext,
        )
    }

    /**
     * Lazy, so it is built on first use when bindViews passes it to setDataSource.
     */
    private val loadMoreAdapter by lazy {
        LoaderFactory.createWaterfallLoader(this@InsightListFragment) { start, limit ->
            val uiPageObservable = if (articleType == "REPORT"){
                HttpRequestUtils.getApiService().fetchInsightReportList(articleType, start, reportFilter).map(::convertToUiPage)
            }else{
                HttpRequestUtils.getApiService().fetchInsightList(articleType, start).map(::convertToUiPage)
            }
            uiPageObservable
        }
    }

    companion object {

        private const val ARG_ARTICLE_TYPE = "arg_article_type"

        /**
         * Stores the type in the arguments. onCreate reads them with requireArguments, so creating
         * the fragment without this factory throws there.
         */
        fun newInstance(type: String): InsightListFragment {
            val insightListFragment = InsightListFragment()
            val args = Bundle()
            args.putString(ARG_ARTICLE_TYPE, type)
            insightListFragment.arguments = args
            return insightListFragment
        }
    }
}
