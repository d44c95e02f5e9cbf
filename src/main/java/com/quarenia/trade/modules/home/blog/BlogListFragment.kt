/*
 * Shows a paged list of blog articles for one category, nested two fragments deep inside a host
 * fragment. onCreate reads the category id from the arguments. The lazily built BlogPageLoader
 * then fetches pages for that id through the API service, and bindViews connects it to the list
 * adapter. Events from a HomeViewModel owned by the grandparent fragment restart loading, and an
 * activity-scoped MaintenanceViewModel signal scrolls the list to the top. Each row loads its
 * cover with Glide, shows the title and publish time, and opens the article when tapped.
 */
package com.quarenia.trade.modules.home.blog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.ItemBlogBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithRefreshBinding
import com.quarenia.trade.model.content.UIBlogItem
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.MaintenanceViewModel
import com.quarenia.trade.modules.content.BlogHybridActivity
import com.quarenia.trade.modules.content.pageloader.BlogPageLoader
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getViewHolderContext
import com.quarenia.trade.utils.extensions.showRefreshingFor
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.setupAdapter
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import kotlin.random.Random

class BlogListFragment : BaseViewBindingFragment<LayoutSimpleListWithRefreshBinding>() {

    /**
     * Stays 0 until onCreate copies the argument in, so anything that reads it earlier sees 0.
     */
    private var categoryId: Int = 0

    private lateinit var adapter: ListOperations<UIBlogItem>

    /**
     * Lazy so the loader is first built in bindViews, after onCreate has set categoryId. Building
     * it earlier would fix the category at 0 for the whole list.
     */
    private val pageLoader: BlogPageLoader by lazy { createPageLoader() }
    private val sharedViewModel: MaintenanceViewModel by activityViewModels()
    /**
     * The owner is resolved when the model is first used, so this fragment must then sit two
     * fragments deep. Otherwise requireParentFragment throws IllegalStateException.
     */
    private val homeViewModel: HomeViewModel by viewModels(ownerProducer = { parentViewModelStoreOwner })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if newInstance was bypassed and no arguments exist. getInt falls
        // back to 0 if the key is missing.
        categoryId = requireArguments().getInt(ARG_CATEGORY_ID)
    }

    private val parentViewModelStoreOwner: ViewModelStoreOwner
        get() = requireParentFragment().requireParentFragment()

    override fun bindViews() {
        // Rows are matched by article id through isSameItem, and the page loader supplies the data
        // as pages arrive.
        adapter = ListBuilder<UIBlogItem>(binding.recyclerView, { vg -> createViewHolder(vg) })
            .setItemComparator(this::isSameItem)
            .setDataSource(pageLoader)
            .build()
        adapter.setupAdapter()

        homeViewModel.investDetailEvents.observe(
            viewLifecycleOwner,
            this::onRefreshRequested
        )
        // Pull-to-refresh is turned off for the user, but onReloadRequested can still show the
        // refresh spinner from code.
        binding.swipeRefreshLayout.setEnabled(false)

        homeViewModel.assetsDetailEvents.observe(
            viewLifecycleOwner,
            this::onReloadRequested
        )
        // Whatever Boolean the signal carries, it always jumps to the first row.
        sharedViewModel.loadingSignal.observe(viewLifecycleOwner, this::onScrollToTopRequested)
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<UIBlogItem> {
        val binding = ItemBlogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlogItemViewHolder(binding)
    }

    private fun isSameItem(a: UIBlogItem, b: UIBlogItem): Boolean {
        return a.id == b.id
    }

    private fun onRefreshRequested(ignored: Void?) {
        adapter.setLoading(true)
    }

    private fun onReloadRequested(ignored: Void?) {
        // Only the fragment currently on screen reacts, so hidden category lists sharing the same
        // event stay idle.
        if (!isVisible) return
        binding.swipeRefreshLayout.showRefreshingFor(this)
        adapter.setLoading(true)
    }

    private fun onScrollToTopRequested(ignored: Boolean?) {
        binding.recyclerView.scrollToPosition(0)
    }

    private fun createPageLoader(): BlogPageLoader {
        return BlogPageLoader(this, categoryId, this::fetchPage)
    }

    private fun fetchPage(page: Int, pageSize: Int) =
        HttpRequestUtils.getApiService().fetchBlogList(categoryId, page, pageSize)

    private class BlogItemViewHolder(private val binding: ItemBlogBinding) :
        BindingViewHolder<UIBlogItem>(binding.root) {

        override fun bind(item: UIBlogItem) {
            // A randomly chosen default cover is shown until the real cover has loaded
            val thumbnail = GlideWith.with(binding.root.context)
                .load(PLACEHOLDER_SECRETS.get(Random.nextInt(PLACEHOLDER_SECRETS.size)))
                .transform(CenterCrop(), RoundedCorners(COVER_RADIUS_DP.pxFromDpInt()))
            GlideWith.with(binding.root.context)
                .load(item.cover)
                .placeholder(R.drawable.img_content_placeholder_quarenia)
                .thumbnail(thumbnail)
                .transform(CenterCrop(), RoundedCorners(COVER_RADIUS_DP.pxFromDpInt()))
                .into(binding.ivImage)
            binding.tvTitle.text = item.title
            // publishAt is treated as seconds and shown as, for example, 2024-01-31 09:05.
            binding.tvTime.text = TimeUtils.formatSeconds(item.publishAt, "yyyy-MM-dd HH:mm")
            // The listener is replaced on every bind, so recycled rows always open the item they
            // were last bound to.
            binding.root.setOnSafeClick { openArticle(item) }
        }

        private fun openArticle(item: UIBlogItem) {
            BlogHybridActivity.openBlog(
                getViewHolderContext(this),
                item.id,
                item.categoryId.toString(),
                item.seoUrlKeyword
            )
            MetricsUtil.recordUniqueCounter(701)
        }

    }

    companion object {
        private const val ARG_CATEGORY_ID: String = "arg_category_id"

        private const val COVER_RADIUS_DP: Int = 8

        /**
         * One of these three drawables is picked at random on each bind (index 0 to 2), so the
         * same row can show a different default each time it is rebound.
         */
        private val PLACEHOLDER_SECRETS: List<Int> = listOf(
            R.drawable.img_article_default_1,
            R.drawable.img_article_default_2,
            R.drawable.img_article_default_3
        )

        /**
         * Always use this factory, because onCreate requires the category id in the arguments.
         */
        fun newInstance(categoryId: Int): BlogListFragment {
            return BlogListFragment().apply {
                val args = Bundle()
                args.putInt(ARG_CATEGORY_ID, categoryId)
                arguments = args
            }
        }
    }

}
