/*
 * Shows one announcement tab as a list, either the latest announcements or one category,
 * optionally narrowed to one of its sections. The arguments from the companion factories fix the
 * mode in onCreate, and bindViews builds the adapter and subscribes to two HomeViewModel events
 * that trigger reloads. Every reload goes through afterViewCreated, which picks one of three
 * fetches from isLatest and sectionId and replaces the adapter's list on success. Choosing an
 * option in the filter dialog updates selectedIndex and sectionId before reloading, while the
 * footer and the rows open further screens.
 */
package com.quarenia.trade.modules.home.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.dialog.BottomSelectorDialog
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.hybrid.ShareHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ItemHomeAnnouncementBinding
import com.quarenia.trade.databinding.ItemHomeAnnouncementViewAllBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithRefreshBinding
import com.quarenia.trade.model.account.announcement.AnnouncementCategoryItem
import com.quarenia.trade.model.account.announcement.QuareNiaAnnouncementItem
import com.quarenia.trade.model.account.announcement.Section
import com.quarenia.trade.modules.account.announcement.AnnouncementDirectoryActivity
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.runDelayedFragment
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.showRefreshingFor
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Represent a tab of announcement.
 */
class AnnouncementListFragment : BaseViewBindingFragment<LayoutSimpleListWithRefreshBinding>() {

    /**
     * Scoped to the parent fragment, so every tab under the same parent shares this instance;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val sectionViewModel by viewModels<AnnouncementFilterViewModel>(
        ownerProducer = { requireParentFragment() },
    )
    /**
     * Scoped two levels up, to the parent's parent, whose events drive the reloads here.
     */
    private val homeViewModel by viewModels<HomeViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() },
    )

    private var isLatest = false
    /**
     * Stays null in latest mode; every path that dereferences it with !! runs only when isLatest
     * is false.
     */
    private var categoryItem: AnnouncementCategoryItem? = null
    /**
     * Null requests the whole category; otherwise it holds the id of the chosen section.
     */
    private var sectionId: Long? = null
    /**
     * Position in the filter dialog: 0 means all sections (sectionId null) and n means
     * categoryItem.sections[n - 1].
     */
    private var selectedIndex: Int = 0

    private lateinit var adapter: MutableDataList<QuareNiaAnnouncementItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isLatest = requireArguments().getBoolean(ARG_IS_LATEST)
        if (!isLatest) {
            // Only category tabs carry this argument; newLatestInstance stores just the flag.
            categoryItem = BundleCompat.getParcelable(
                requireArguments(),
                ARG_CATEGORY_ITEM,
                AnnouncementCategoryItem::class.java
            )
        }
    }

    override fun bindViews() {
        // Items are diffed by id, the divider is skipped after the last row, and the loading
        // footer slot holds the view-all row.
        adapter = RecyclerViewBuilder(binding.recyclerView) { parent ->
            createItemViewHolder(parent)
        }.setItemsComparator { a: QuareNiaAnnouncementItem, b: QuareNiaAnnouncementItem ->
            areItemsSame(a, b)
        }.setFixedSize().setDecoration(DividerFactory.createDivider(requireContext(), includeLast = false))
            .setLoadingFooter { parent ->
                createViewAllViewHolder(parent)
            }.build()

        // Each emission reloads the current mode, whether or not the tab is visible.
        homeViewModel.investDetailEvents.observe(viewLifecycleOwner) {
            onLatestChanged(it)
        }

        // Pull-to-refresh is turned off; the refresh indicator is shown only from code, in
        // onSectionReset.
        binding.swipeRefreshLayout.isEnabled = false

        homeViewModel.assetsDetailEvents.observe(viewLifecycleOwner) {
            onSectionReset(it)
        }

        // Rebuilds sectionId from the retained selectedIndex when the view is recreated; for
        // example, selectedIndex 2 gives sections[1].id.
        if (!isLatest) {
            sectionId = if (selectedIndex == 0) null else categoryItem!!.sections[selectedIndex - 1].id
        }
    }

    private fun onSectionReset(it: Void?) {
        // Hidden tabs ignore the reset, so only the visible tab reloads, shows the indicator and
        // scrolls.
        if (!isVisible) {
            return
        }

        afterViewCreated()
        binding.swipeRefreshLayout.showRefreshingFor(this)
        // The jump to position 0 is deferred by 200 ms through runDelayedFragment rather than done
        // at once.
        runDelayedFragment(this, ::scrollListToTop, 200)
    }

    private fun scrollListToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Single entry point for every load: latest mode ignores sectionId; otherwise a null sectionId
     * fetches the whole category and a non-null one fetches that section.
     */
    override fun afterViewCreated() {
        if (isLatest) {
            fetchLatestAnnouncements()
        } else if (sectionId == null) {
            fetchCategoryAnnouncements()
        } else {
            fetchSectionAnnouncements()
        }
    }

    fun onFilterClick() {
        if (isLatest) {
            return
        }

        // The dialog opens only when the shared filter value equals this tab's category id; any
        // other value, including the initial null, makes the click do nothing.
        val categoryId = categoryItem!!.id
        if (categoryId != sectionViewModel.sectionId.value) {
            return
        }

        showSectionFilterDialog()
    }

    private fun showSectionFilterDialog() {
        val names = categoryItem!!.sections.map { item: Section ->
            item.name
        }.toMutableList()

        // "All" is inserted at position 0, which shifts every section down by one; selectSection
        // undoes that shift with index - 1.
        names.add(0, getString(R.string.all))

        BottomSelectorDialog.Builder(requireContext())
            .setTextRes(R.string.filter)
            .setItems(names)
            .setSelectedIndex(selectedIndex)
            .setListener(object : BottomSelectorDialog.OnOptionSelectedListener {
                override fun onOptionSelected(text: String, position: Int) {
                    onSectionChosen(position)
                }
            }).show()
    }

    private fun createItemViewHolder(parent: ViewGroup): BindingViewHolder<QuareNiaAnnouncementItem> {
        val binding = ItemHomeAnnouncementBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AnnouncementViewHolder(binding)
    }

    private fun areItemsSame(
        a: QuareNiaAnnouncementItem,
        b: QuareNiaAnnouncementItem
    ): Boolean {
        // Identity is the id alone, so an item whose other fields change still counts as the same
        // item.
        return a.id == b.id
    }

    private fun createViewAllViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemHomeAnnouncementViewAllBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The view-all row is wired once when the footer holder is created; the click reads
        // isLatest and sectionId at click time.
        binding.viewAll.setOnSafeClick {
            onViewAllClick()
        }
        return ViewAllViewHolder(binding.root)
    }

    private fun onViewAllClick() {
        if (isLatest) {
            CommonHybridActivity.jump(requireContext(), LinkUrls.announcements)
        } else {
            // Passes the current sectionId, which is null when "All" is selected.
            AnnouncementDirectoryActivity.startWithSection(
                requireContext(),
                categoryItem!!.id,
                sectionId
            )
        }
    }

    private fun onLatestChanged(it: Void?) {
        afterViewCreated()
    }

    private fun onSectionChosen(index: Int) {
        selectSection(index)
    }

    /**
     * For example, choosing position 3 stores selectedIndex 3 and sections[2].id, then reloads;
     * position 0 clears sectionId.
     */
    private fun selectSection(index: Int) {
        selectedIndex = index

        sectionId = if (index == 0) {
            null
        } else {
            categoryItem!!.sections[index - 1].id
        }

        afterViewCreated()
    }

    private class ViewAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Requests with the fixed arguments 1 and 20; no later batch is requested anywhere here. A
     * null data field leaves the list as it was, and a failure only shows a toast with the error
     * message.
     */
    fun fetchLatestAnnouncements() {
        HttpRequestUtils.subscribeUntilDestroyView(this, HttpRequestUtils.getApiService().fetchAnnouncementList(1, 20),
            object : CommonObserver<HttpResult<MutableList<QuareNiaAnnouncementItem>>>() {

                override fun onSuccess(result: HttpResult<MutableList<QuareNiaAnnouncementItem>>) {
                    if (result.data != null) {
                        adapter.setDataList(result.data)
                    }
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }
            })
    }

    fun fetchCategoryAnnouncements() {
        // Same flow as the latest request but keyed by the category id, taking the item list from
        // the inner data of the returned Page.
        HttpRequestUtils.subscribeUntilDestroyView(this, HttpRequestUtils.getApiService().fetchAnnouncementCategoryList(categoryItem!!.id, 1, 20),
            object : CommonObserver<HttpResult<Page<QuareNiaAnnouncementItem>>>() {

                override fun onSuccess(result: HttpResult<Page<QuareNiaAnnouncementItem>>) {
                    if (result.data != null) {
                        adapter.setDataList(result.data.data)
                    }
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }
            })
    }

    fun fetchSectionAnnouncements() {
        // Reached only when sectionId is non-null, as afterViewCreated checks.
        HttpRequestUtils.subscribeUntilDestroyView(this, HttpRequestUtils.getApiService().fetchAnnouncementSectionList(sectionId, 1, 20),
            object : CommonObserver<HttpResult<Page<QuareNiaAnnouncementItem>>>() {

                override fun onSuccess(result: HttpResult<Page<QuareNiaAnnouncementItem>>) {
                    if (result.data != null) {
                        adapter.setDataList(result.data.data)
                    }
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }
            })
    }

    private class AnnouncementViewHolder(private val binding: ItemHomeAnnouncementBinding) :
        BindingViewHolder<QuareNiaAnnouncementItem>(binding.root) {

        override fun bind(item: QuareNiaAnnouncementItem) {
            binding.title.text = item.title
            binding.time.text = TimeUtils.convertIsoToFormat(item.createdAt, "yyyy-MM-dd HH:mm:ss")

            // The listener is replaced on each bind so a recycled row opens the item it currently
            // shows.
            binding.root.setOnSafeClick {
                openAnnouncementLink(item, binding)
            }
        }

        private fun openAnnouncementLink(item: QuareNiaAnnouncementItem, binding: ItemHomeAnnouncementBinding) {
            // Rows without a URL do nothing on click; otherwise the web page opens and the metric
            // counter is recorded.
            if (!StringMaskUtils.isEmpty(item.url)) {
                ShareHybridActivity.openShareWeb(binding.root.context, item.url, true, "Announcements")
                MetricsUtil.recordUniqueCounter(687)
            }
        }
    }

    companion object {

        private const val ARG_CATEGORY_ITEM = "arg_category_item"
        private const val ARG_IS_LATEST = "arg_is_latest"

        /**
         * Category tab: flag false plus the parcelable category, which onCreate reads back.
         */
        fun newInstance(item: AnnouncementCategoryItem): AnnouncementListFragment {
            val fragment = AnnouncementListFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_LATEST, false)
            args.putParcelable(ARG_CATEGORY_ITEM, item)
            fragment.arguments = args
            return fragment
        }

        /**
         * Latest tab: flag only, leaving categoryItem null.
         */
        fun newLatestInstance(): AnnouncementListFragment {
            val fragment = AnnouncementListFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_LATEST, true)
            fragment.arguments = args
            return fragment
        }
    }
}
