/*
 * Shows four insight lists in a ViewPager2 tied to a TabLayout, each page an InsightListFragment
 * built for one category string. bindViews runs setupViewPager, which installs the adapter, links
 * tab titles, fixes paging and registers a page callback. On each page change the callback records
 * metrics and passes the index to a ReportTypeFilterViewModel scoped to this fragment.
 * ReportTypeFilterDialog, opened from the filter icon, reaches that same ViewModel through its
 * parent fragment.
 */
package com.quarenia.trade.modules.home.insight

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentHomeInsightBinding
import com.quarenia.trade.modules.home.HomeUtils
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.utils.extensions.setArrowTabTitle
import com.quarenia.trade.utils.extensions.setupTabLongClickAndTouch
import com.quarenia.uicommon.extension.setOnSafeClick
import com.google.android.material.tabs.TabLayoutMediator

class HomeInsightFragment : BaseViewBindingFragment<FragmentHomeInsightBinding>() {
    /**
     * Scoped to the parent fragment, so this fragment and its parent share one HomeViewModel,
     * which is then handed to HomeUtils.bindTabLayout.
     */
    private val homeViewModel by viewModels<HomeViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    override fun getLayoutId(): Int = throw AbstractMethodError()

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewPager() {
        binding.viewPager.adapter =
            object : FragmentStateAdapter(this@HomeInsightFragment) {
                // The count must match the size of tabTitleIds, whose entries follow the category
                // order below, since the mediator indexes that array by adapter position.
                override fun getItemCount(): Int = 4

                override fun createFragment(position: Int): Fragment {
                    val category = when (position) {
                        0 -> "last"      // Latest
                        1 -> "DAILY"     // Daily
                        2 -> "REPORT"    // Report Analysis
                        else -> "INTERVIEW" // Interview
                    }
                    return InsightListFragment.newInstance(category)
                }
            }
        val tabTitleIds =
            intArrayOf(
                R.string.latest,
                R.string.daily,
                R.string.report_analysis,
                R.string.insight_interview
            )

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            setArrowTabTitle(tab, getString(tabTitleIds[position]))
            tab.view.setupTabLongClickAndTouch(binding.viewPager, position)
        }.attach()

        // Swiping is turned off, so pages change only through tab selection; an offscreen limit of
        // 2 keeps up to two pages on each side of the current one alive.
        binding.viewPager.setCurrentItem(0, false)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 2
        
        // 添加页面切换监听器
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Recorded on every selection. Positions 1 to 3 also record their own counter and
                // unique counter below, while position 0 records nothing beyond this one.
                MetricsUtil.recordCounter(933)

                // UI logic for Filter
                binding.filterIcon.isVisible = position == 2
                // Stores the page index in the shared filter ViewModel; the filter icon above is
                // shown only for position 2, the REPORT list.
                filterViewModel.setSelectedIndex(position)

                // Metrics logic
                if (position == 1) {
                    MetricsUtil.recordCounter(396)
                    MetricsUtil.recordUniqueCounter(399)
                } else if (position == 2) {
                    MetricsUtil.recordCounter(395)
                    MetricsUtil.recordUniqueCounter(398)
                } else if (position == 3) {
                    MetricsUtil.recordCounter(397)
                    MetricsUtil.recordUniqueCounter(400)
                }
            }
        })

        HomeUtils.bindTabLayout(
            homeViewModel,
            binding.tabLayout
        )
    }

    private val filterViewModel by viewModels<ReportTypeFilterViewModel>()

    override fun bindViews() {
        setupViewPager()
        
        binding.filterIcon.setOnSafeClick {
            showDialogFragment(
                ReportTypeFilterDialog(),
                childFragmentManager
            )
        }
    }
}
