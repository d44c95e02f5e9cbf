/*
 * Shows a paged list of academy articles for one sort id, loaded from the API a page at a time
 * into a PageStore built in bindViews. The sort id comes from the arguments set by newInstance and
 * is read in onCreate, before fetchArticles uses it. Events from the grandparent fragment's
 * HomeViewModel and the activity's MaintenanceViewModel cancel loading or scroll the list to the
 * top. The first page is requested in afterViewCreated, which needs bindViews to have assigned the
 * adapter first.
 */
package com.quarenia.trade.modules.home.academy

import android.os.Bundle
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
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageStore

class AcademyArticleListFragment : BaseViewBindingFragment<LayoutSimpleListWithRefreshBinding>() {

    companion object Factory {
        private const val ARG_SORT_ID = "arg_sort_id"

        /**
         * Passing the id through arguments lets the framework restore it when it recreates the
         * fragment.
         */
        fun newInstance(sortId: Long): AcademyArticleListFragment {
            return AcademyArticleListFragment().apply {
                arguments = Bundle().apply { putLong(ARG_SORT_ID, sortId) }
            }
        }
    }

    private var sortId = 0L
    /**
     * Assigned in bindViews; reading it earlier throws.
     */
    private lateinit var adapter: PageStore<AcademyArticleItem, AcademyArticleItem>

    // Shared with the grandparent fragment.
    private val homeViewModel by viewModels<HomeViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() },
    )
    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance.
     */
    private val sharedViewModel by activityViewModels<MaintenanceViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong gives 0 if the key is absent; requireArguments throws if no bundle was set.
        sortId = requireArguments().getLong(ARG_SORT_ID)
    }

    // Not supported by this fragment.
    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        adapter = NewPageListBuilder<AcademyArticleItem, AcademyArticleItem>(
            viewLifecycleOwner,
            binding.recyclerView,
            ::createViewHolder,
        )
            .itemDecoration(DividerFactory.createDivider(requireContext()))
            .pageLoader(NewPageLoader<AcademyArticleItem, AcademyArticleItem> { page, limit -> fetchArticles(page, limit) })
            .areItemsTheSame { oldItem, newItem -> oldItem.articleId == newItem.articleId }
            .build()

        homeViewModel.investDetailEvents.observe(viewLifecycleOwner) { onReloadRequested(it) }
        // Turns off the pull gesture; onForceRefresh still shows the spinner from code.
        binding.swipeRefreshLayout.isEnabled = false
        homeViewModel.assetsDetailEvents.observe(viewLifecycleOwner) { onForceRefresh(it) }
        // Scrolls on every emission, whatever the Boolean value.
        sharedViewModel.loadingSignal.observe(viewLifecycleOwner) { scrollListToTop(it) }
    }

    override fun afterViewCreated() {
        adapter.loadMore()
    }

    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<AcademyArticleItem> {
        return AcademyArticleViewHolder(
            ItemAcademyArticleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    private fun fetchArticles(page: Int, limit: Int) =
        HttpRequestUtils.getApiService().fetchAcademyPrimaryCategoryArticleList(
            sortId,
            page,
            limit,
        )

    private fun onReloadRequested(tab: Void?) {
        adapter.cancel()
    }

    private fun onForceRefresh(tab: Void?) {
        // Only the visible instance reacts, so hidden sibling tabs leave their lists alone.
        if (isVisible) {
            binding.swipeRefreshLayout.showRefreshingFor(this)
            adapter.cancel()
        }
    }

    private fun scrollListToTop(isLoading: Boolean?) {
        binding.recyclerView.scrollToPosition(0)
    }
}
