/*
 * Shows a paged list of the latest academy articles, fetched page by page from the API and kept
 * under a cache key. bindViews builds the paged adapter and subscribes to three LiveData streams,
 * and afterViewCreated then requests the first page. Events from the HomeViewModel owned by the
 * grandparent fragment call cancel on the adapter, with the refresh indicator shown only while
 * this fragment is visible. A signal from an activity-scoped view model scrolls the list back to
 * its first row.
 */
package com.quarenia.trade.modules.home.academy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.ItemAcademyArticleBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithRefreshBinding
import com.quarenia.trade.model.academy.AcademyArticleItem
import com.quarenia.trade.modules.MaintenanceViewModel
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.showRefreshingFor
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageStore

/**
 * Paged list of the latest academy articles.
 */
class AcademyLatestArticleListFragment : BaseViewBindingFragment<LayoutSimpleListWithRefreshBinding>() {

    // shared with the grandparent fragment
    private val homeViewModel: HomeViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Activity-scoped, so any screen in the same activity that emits loadingSignal scrolls this
     * list to the top.
     */
    private val scrollViewModel: MaintenanceViewModel by activityViewModels()

    /**
     * Assigned in bindViews, so afterViewCreated and every observer rely on bindViews having run
     * first.
     */
    private lateinit var adapter: PageStore<AcademyArticleItem, AcademyArticleItem>

    override fun bindViews() {
        adapter = NewPageListBuilder<AcademyArticleItem, AcademyArticleItem>(
            viewLifecycleOwner,
            binding.recyclerView,
            { parent: ViewGroup ->
                AcademyArticleViewHolder(
                    ItemAcademyArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        ).apply {
            itemDecoration(DividerFactory.createDivider(requireContext()))
            // The loader passes the requested page and size unchanged to the latest-articles
            // endpoint.
            setLoader(
                NewPageLoader<AcademyArticleItem, AcademyArticleItem> { page, size ->
                    HttpRequestUtils.getApiService().fetchAcademyLatestArticleList(page, size)
                }
            )
            // Rows with the same articleId count as the same item, whatever their other fields.
            areItemsTheSame { t1, t2 -> t1.articleId == t2.articleId }
            // The key is the class's simple name, so every instance of this fragment uses the same
            // cache entry.
            setCacheKey(AcademyLatestArticleListFragment::class.java.simpleName)
        }.build(true)

        homeViewModel.investDetailEvents.observe(viewLifecycleOwner) {
            resetList()
        }

        // The pull gesture is off, so the indicator appears only through refreshByManual.
        binding.swipeRefreshLayout.isEnabled = false

        homeViewModel.assetsDetailEvents.observe(viewLifecycleOwner) {
            refreshByManual()
        }

        scrollViewModel.loadingSignal.observe(viewLifecycleOwner) {
            scrollToTop()
        }
    }

    override fun afterViewCreated() {
        adapter.loadMore()
    }

    override fun getLayoutId() = throw AbstractMethodError()

    private fun resetList() {
        adapter.cancel()
    }

    private fun refreshByManual() {
        // A hidden instance ignores the event entirely: no indicator and no cancel.
        if (isVisible) {
            binding.swipeRefreshLayout.showRefreshingFor(this)
            adapter.cancel()
        }
    }

    private fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

}
