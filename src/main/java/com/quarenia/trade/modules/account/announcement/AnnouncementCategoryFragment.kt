/*
 * Shows one announcement category as a horizontal strip of section tabs above a paged announcement
 * list. Category and optional section ids come from the arguments. Once the activity-scoped view
 * model publishes the category list, the sections of the matching category are bound to the
 * selector. The list loader fetches pages for whatever sectionId holds when it runs, so each tab
 * change writes sectionId first and then calls setLoading(true).
 */
package com.quarenia.trade.modules.account.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentAnnouncementCategoryBinding
import com.quarenia.trade.databinding.ItemAnnouncementViewBinding
import com.quarenia.trade.model.account.announcement.AnnouncementCategoryItem
import com.quarenia.trade.model.account.announcement.QuareNiaAnnouncementItem
import com.quarenia.trade.model.account.announcement.Section
import com.quarenia.trade.modules.account.announcement.viewmodel.AnnouncementViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter
import com.quarenia.trade.widget.selecor.SelectorCommonView
import com.quarenia.uicommon.utils.DensityUtils

/**
 * Category fragment.
 */
class AnnouncementCategoryFragment : BaseViewBindingFragment<FragmentAnnouncementCategoryBinding>() {

    /**
     * Activity-scoped, so this is the same view model instance whose categoryList the host
     * activity loads.
     */
    private val viewModel by activityViewModels<AnnouncementViewModel>()

    private var categoryId = 0L

    // section filter
    private var sectionId = 0L

    // announcements
    private lateinit var sectionAdapter: ListOperations<QuareNiaAnnouncementItem>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing id argument reads as 0, which matches no category unless one has id 0.
        categoryId = requireArguments().getLong("id")
        requireArguments().run {
            // Only overwritten when present; otherwise sectionId stays 0, so selectSection falls
            // back to the first section unless a section has id 0.
            if (containsKey("extra_section_id")) {
                sectionId = getLong("extra_section_id")
            }
        }

        initSectionList()
        // Bound to the view lifecycle so updates stop when the view is destroyed; null values are
        // skipped.
        viewModel.categoryList.observe(viewLifecycleOwner) { it?.let(::onCategoriesLoaded) }
    }

    private fun initSectionList() {
        // The loader lambda reads the sectionId field each time it runs instead of capturing a
        // value, which lets tab changes redirect later fetches.
        sectionAdapter = ListBuilder(binding.sectionList, { group ->
            AnnouncementItemViewHolder(
                group.context,
                ItemAnnouncementViewBinding.inflate(LayoutInflater.from(group.context), group, false)
            )
        }).setDataSource(LoaderFactory.createFragmentLoader(this) { page, pageSize ->
            HttpRequestUtils.getApiService().fetchAnnouncementSectionList(
                sectionId, page, pageSize
            )
        }).setItemDecoration(DividerFactory.createDivider(requireContext()))
            .setEmptyResources(R.string.no_data, R.drawable.ic_nothing)
            .build()
    }

    /**
     * Each category with a matching id rebinds the selector; with no match the tabs are never set
     * up.
     */
    private fun onCategoriesLoaded(list: List<AnnouncementCategoryItem>) {
        for (item in list) {
            if (categoryId == item.id) {
                selectSection(item.sections)
            }
        }
    }

    private fun centerTab(position: Int) {
        // Bails out before any child is laid out or for an out-of-range position, such as position
        // 5 when the adapter has 5 items.
        if (binding.sectionSelector.childCount == 0 ||
            position < 0 || position >= (binding.sectionSelector.adapter?.itemCount ?: 0)) {
            return
        }
        val holder = binding.sectionSelector.findViewHolderForAdapterPosition(position) ?: return

        // scroll the target child to the center
        val centerX = (binding.sectionSelector.left + binding.sectionSelector.right) / 2
        val childX = holder.itemView.left + holder.itemView.width / 2
        // Example: selector left 0 and right 1080 give centerX 540; a child at left 700 with width
        // 200 has childX 800, so scrollBy(260) moves it to the middle.
        binding.sectionSelector.scrollBy((childX - centerX), 0)
    }

    private fun selectSection(sections: List<Section>) {
        if (sections.isNotEmpty()) {
            var selectId = sections.indexOfFirst { it.id == sectionId }
            // An unknown sectionId falls back to index 0; for example, id 42 among sections with
            // ids 3 and 5 selects the section with id 3.
            selectId = if (selectId == -1) 0 else selectId
            val selection = sections[selectId]

            binding.sectionSelector.setData(sections, object : SelectorCommonView.SelectorItemCallback<Section> {
                override fun onItemBind(holder: SelectorCommonAdapter.SelectorViewHolder, item: Section, position: Int) {
                    holder.label.text = item.name
                    holder.selectIcon.isVisible = false
                    // set custom margins
                    val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    // Both branches assign marginStart, so a recycled holder does not keep the
                    // 16dp margin meant only for the first tab.
                    if (position == 0) {
                        params.marginStart = DensityUtils.dp2px(requireContext(), 16f)
                    } else {
                        params.marginStart = 0
                    }
                    params.marginEnd = DensityUtils.dp2px(requireContext(), 8f)
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    holder.itemView.layoutParams = params
                }

                // Always returns true after pointing sectionId at the tapped section and reloading
                // the list.
                override fun canSelect(section: Section, position: Int, selected: Boolean): Boolean {
                    this@AnnouncementCategoryFragment.sectionId = sections[position].id
                    sectionAdapter.setLoading(true)
                    // center tab
                    centerTab(position)
                    return true
                }
            }, selection)
            binding.sectionSelector.layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.HORIZONTAL, false
            )
            // Syncs sectionId to the resolved selection, which differs from the argument when the
            // fallback applied, before the list loads.
            sectionId = selection.id
            sectionAdapter.setLoading(true)
        }
    }

    companion object
}
