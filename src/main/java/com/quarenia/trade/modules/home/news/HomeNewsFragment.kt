/*
 * Hosts a two-page pager, quick news at position 0 and articles at position 1, with linked tabs,
 * and reports an entry event for whichever page is showing. Three paths report: page selection, a
 * pre-draw listener on the root view, and a delayed check whenever the shared view model's
 * selected tab becomes 0. Quick-news reports need the root to have visible height, and article
 * reports do not. The exposureReported flag is set after each quick-news report and makes the
 * pre-draw listener remove itself, but the other two paths never read it, so they can report
 * again.
 */
package com.quarenia.trade.modules.home.news

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentHomeNewsBinding
import com.quarenia.trade.modules.home.HomeUtils
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.NewsReadStore
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.extensions.setArrowTabTitle
import com.quarenia.trade.utils.extensions.setupTabLongClickAndTouch
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 快讯+文章 容器Fragment，Tab1=快讯，Tab2=文章。
 */
class HomeNewsFragment : BaseViewBindingFragment<FragmentHomeNewsBinding>() {

    // 快讯曝光已打过点后，预绘制监听不再重复打
    private var exposureReported = false
    /**
     * Owned by the parent fragment, so any fragment asking with that same owner gets this same
     * instance and its selectedTabLiveData.
     */
    private val homeViewModel: HomeViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun bindViews() {
        // Positions must line up with tabTitles: 0 maps to quick news and anything else maps to
        // articles.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) QuickNewsListFragment()
                else HomeArticleListFragment()
        }
        val tabTitles = intArrayOf(
            R.string.quick_news,
            R.string.article
        )
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setArrowTabTitle(getString(tabTitles[position]))
            tab.view.setupTabLongClickAndTouch(binding.viewPager, position)
        }.attach()
        // With only two pages, this keeps the unselected page alive instead of rebuilding it on
        // each switch.
        binding.viewPager.offscreenPageLimit = 2
        // 切 tab 时打点（Tab1 快讯，Tab2 文章）
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    // If the root is not visible yet, the flag stays false, so the pre-draw
                    // listener can still report later.
                    if (isFragmentVisibleOnScreen()) {
                        NewsReadStore.trackNewsEntry()
                        exposureReported = true
                    }
                } else {
                    NewsReadStore.trackArticleEntry()
                }
            }
        })
        HomeUtils.bindTabLayout(homeViewModel, binding.tabLayout)

        // 监听布局绘制，可见后打一次曝光
        registerPreDrawListener()
        // 值为 0 时延迟 500ms 打点
        homeViewModel.selectedTabLiveData.observe(viewLifecycleOwner) { state ->
            if (state == 0) {
                // reportExposure checks isAdded and the binding again, because the view may be
                // gone when the 500 ms delay ends.
                RxTimers.runDelayed(this, { reportExposure() }, 500)
            }
        }
    }

    private fun isFragmentVisibleOnScreen(): Boolean {
        if (!hasBinding()) return false
        val rect = Rect()
        // getLocalVisibleRect returns false when the view is fully clipped, and the height check
        // also rejects a zero-height visible area.
        return binding.root.getLocalVisibleRect(rect) && rect.height() > 0
    }

    private fun reportExposure() {
        if (!isAdded || !hasBinding()) return
        // Tab1 快讯需可见才打点；Tab2 文章直接打点
        if (binding.viewPager.currentItem == 0) {
            if (isFragmentVisibleOnScreen()) {
                NewsReadStore.trackNewsEntry()
                exposureReported = true
            }
        } else {
            NewsReadStore.trackArticleEntry()
        }
    }

    private fun registerPreDrawListener() {
        if (!hasBinding()) return
        val root = binding.root
        root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener detaches once quick news is reported or the binding is gone, so
                // later frames cost nothing.
                if (!hasBinding() || exposureReported) {
                    root.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
                // Tab2 文章: 这里不打点
                if (binding.viewPager.currentItem != 0) {
                    // The listener stays attached while articles show, so it can still report
                    // after the user returns to quick news.
                    return true
                }
                // Tab1 快讯: 可见高度 > 0 时才打点
                if (isFragmentVisibleOnScreen()) {
                    NewsReadStore.trackNewsEntry()
                    exposureReported = true
                    root.viewTreeObserver.removeOnPreDrawListener(this)
                }
                // Returning true lets every frame draw; this listener only observes and never
                // cancels a draw.
                return true
            }
        })
    }

    companion object
}
