/*
 * Hosts the announcement centre: a list of latest announcements plus a view pager with one
 * AnnouncementCategoryFragment per category. Both lists come from the shared view model. They are
 * loaded in applyTitleAndIcons and observed in setupListeners. Optional category and section ids
 * from the launching intent decide the initially shown page and which page receives a section
 * filter in its arguments. Opening the screen and each page selection record the same pair of
 * metric counters.
 */
package com.quarenia.trade.modules.account.announcement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityAnnouncementDirectoryBinding
import com.quarenia.trade.databinding.ItemAnnouncementViewBinding
import com.quarenia.trade.model.account.announcement.AnnouncementCategoryItem
import com.quarenia.trade.model.account.announcement.QuareNiaAnnouncementItem
import com.quarenia.trade.modules.account.announcement.viewmodel.AnnouncementViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

/**
 * Announcement center activity.
 */
class AnnouncementDirectoryActivity :
    BaseViewBindingActivity<ActivityAnnouncementDirectoryBinding>() {

    /**
     * Category fragments obtain this same instance through activityViewModels.
     */
    private val viewModel by viewModels<AnnouncementViewModel>()

    /**
     * A single instance, so the remove-then-add in bindCategories keeps exactly one registration
     * when categories are delivered again.
     */
    private val tabPageChangeListener = TabPageChangeListener()

    // announcements
    private lateinit var announcementAdapter: MutableDataList<QuareNiaAnnouncementItem>

    // params
    private var categoryId: Long? = null // initially selected category Id
    private var sectionId: Long? = null // selected section Id

    override fun getTitleRes() = R.string.announcement_directory_center

    override fun onIntentReceived(intent: Intent) {
        // Ids stay null when the extra is absent; a present extra with no long value yields -1,
        // which later checks treat like absent.
        if (intent.hasExtra("extra_category_id")) {
            categoryId = intent.getLongExtra("extra_category_id", -1)
        }
        if (intent.hasExtra("extra_section_id")) {
            sectionId = intent.getLongExtra("extra_section_id", -1)
        }
    }

    override fun initViews() {
        super.initViews()
        // metric counter
        MetricsUtil.recordCounter(1064)
        MetricsUtil.recordUniqueCounter(1065)

        // init layout
        announcementAdapter = RecyclerViewBuilder(binding.rcvLatest, { group ->
            AnnouncementViewHolder(
                group.context,
                ItemAnnouncementViewBinding.inflate(
                    LayoutInflater.from(group.context),
                    group,
                    false
                )
            )
        }).setFixedSize()
            .setDecoration(DividerFactory.createDivider(this, includeLast = false))
            .setEmptyView(R.string.no_data, R.drawable.ic_nothing)
            .build()
    }

    override fun setupListeners() {
        super.setupListeners()
        viewModel.announcementList.observe(this) { it?.let(::submitAnnouncements) }

        viewModel.categoryList.observe(this) { it?.let(::bindCategories) }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        viewModel.loadAnnouncements(this)
        viewModel.loadCategories(this)
    }

    private fun submitAnnouncements(list: List<QuareNiaAnnouncementItem>) {
        announcementAdapter.setDataList(list)
    }

    private fun bindCategories(list: List<AnnouncementCategoryItem>) {
        // Example: categoryId 7, sectionId 3 and categories 5, 7, 9 give three pages; only the
        // second gets extra_section_id 3, and the pager opens on index 1 without animation.
        val pages = FragmentPagerItems.with(this)
        for (item in list) {
            val bundle = Bundle().apply {
                putLong("id", item.id)
                // The -1 intent default is excluded, so a fragment never receives it as a filter.
                if (item.id == categoryId && sectionId != null && sectionId != -1L) {
                    putLong("extra_section_id", sectionId!!)
                }
            }
            pages.add(
                item.name,
                AnnouncementCategoryFragment::class.java,
                bundle
            )
        }
        // Each delivery of the category list builds a new adapter and replaces the old one.
        val adapter = FragmentPagerItemAdapter(supportFragmentManager, pages.create())
        binding.viewPager.adapter = adapter
        // With no usable category id, or one missing from the list, the current item is left
        // unchanged.
        if (categoryId != null && categoryId != -1L) {
            val index = list.indexOfFirst { it.id == categoryId }
            if (index != -1) {
                binding.viewPager.setCurrentItem(index, false)
            }
        }
        // Runs after the pager has both its adapter and its current item.
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.removeOnPageChangeListener(tabPageChangeListener)
        binding.viewPager.addOnPageChangeListener(tabPageChangeListener)
    }

    /**
     * Only page selection acts, recording the same counters as opening the screen; the scroll
     * callbacks do nothing.
     */
    private class TabPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // metric counter
            MetricsUtil.recordCounter(1064)
            MetricsUtil.recordUniqueCounter(1065)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    companion object {

        /**
         * No extras are put, so both ids stay null and no category or section is preselected.
         */
        fun start(context: Context) {
            val intent = Intent(context, AnnouncementDirectoryActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Start announcement center with the given category and section selected.
         */
        fun startWithSection(context: Context, categoryId: Long, sectionId: Long?) {
            val intent = Intent(context, AnnouncementDirectoryActivity::class.java).apply {
                putExtra("extra_category_id", categoryId)
                // A null sectionId is still put as an extra, so hasExtra is true but getLongExtra
                // falls back to -1, which bindCategories ignores.
                putExtra("extra_section_id", sectionId)
            }
            context.startActivity(intent)
        }
    }
}
