/*
 * Hosts two pages, the contract trading page and the strategy page, in a ViewPager2 with swiping
 * turned off, so pages change only through the tab titles. A tab tap goes to
 * PerpetualMainViewModel.selectTab. The observed selectedTab value then drives updateTabStyle,
 * which recolors the titles, moves the indicator and sets the pager page. A strategy guide is
 * inflated while its stored flag is unset, and it is dismissed, with the flag saved, when page 1
 * is first selected. The app bar's collapse offset becomes bottom padding for the pager.
 */
package com.quarenia.trade.modules.perpetual.main

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseAsyncViewBindingFragment
import com.quarenia.trade.databinding.FragmentPerpetualMainBinding
import com.quarenia.trade.modules.perpetual.strategy.StrategyFragment
import com.quarenia.trade.modules.perpetual.transaction.PerpetualTransactionFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setPaddingBottom
import com.google.android.material.appbar.AppBarLayout

class PerpetualMainFragment : BaseAsyncViewBindingFragment<FragmentPerpetualMainBinding>() {

    companion object {
        /**
         * Stored in KvStore; once it is true, the guide is never inflated again.
         */
        private const val KEY_STRATEGY_GUIDE_SHOWED = "grid_strategy_guide_showed"
    }

    private val viewModel by viewModels<PerpetualMainViewModel>()
    /**
     * Stays null when the guide was already shown on an earlier visit, so the page callback then
     * does nothing.
     */
    private var viewGuide: View? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_perpetual_main
    }

    override fun createBinding(view: View): FragmentPerpetualMainBinding {
        // Calls the generated static bind(View) through reflection; the null receiver works
        // because bind is static.
        return FragmentPerpetualMainBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, view) as FragmentPerpetualMainBinding
    }

    override fun bindViews() {
        super.bindViews()

        // 增加沉浸式效果下的paddingTop
        context?.let { context ->
            if (binding.root.parent !is View || (binding.root.parent as View).fitsSystemWindows.not()) {
                binding.root.setPadding(0, context.getStatusBarHeight(), 0, 0)
            }
        }

        binding.includePerpetualTradeContractType.tvContractTitle.setOnSafeClick {
            onFirstTabTapped()
        }
        binding.includePerpetualTradeContractType.tvStrategyTitle.setOnSafeClick {
            onSecondTabTapped()
        }
        binding.includePerpetualTradeContractType.tvCopyTradingTitle.visibility = View.GONE

        if (isGuideShown.not()) {
            viewGuide = binding.includePerpetualTradeContractType.vsStrategyGuide.inflate()
        }

        val adapter = PerpetualMainPagerAdapter(childFragmentManager, lifecycle)
        binding.vpPerpetualList.adapter = adapter
        // Keeps both pages (itemCount is 2) alive off screen, so switching tabs does not recreate
        // them.
        binding.vpPerpetualList.offscreenPageLimit = adapter.itemCount
        binding.vpPerpetualList.isUserInputEnabled = false
        binding.vpPerpetualList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Dismisses the guide only while it is visible, so the flag is written once after
                // inflation.
                if (position == 1 && viewGuide?.isVisible == true) {
                    viewGuide?.visibility = View.GONE
                    setGuideShown(true)
                }
            }
        })

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
    }

    override fun setListeners() {
        super.setListeners()

        // Also delivers the ViewModel's current value when the view is created, so the tab style
        // and page are set on start.
        viewModel.selectedTab.observe(viewLifecycleOwner) {
            updateTabStyle(it)
        }
    }

    fun expandAppBar() {
        binding.appBarLayout.setExpanded(true, true)
    }

    private fun onFirstTabTapped() {
        viewModel.selectTab(0)
    }

    private fun onSecondTabTapped() {
        viewModel.selectTab(1)
        // Only strategy tab taps record these two metrics counters; the first tab records none.
        MetricsUtil.recordCounter(1676)
        MetricsUtil.recordUniqueCounter(1677)
    }

    private fun updateTabStyle(tab: Int) {
        // Any tab value other than 1 falls back to page 0.
        val position = when (tab) {
            1 -> 1
            else -> 0
        }
        binding.includePerpetualTradeContractType.apply {
            // Both titles and indicators are reset first, so only the chosen one ends up
            // highlighted.
            ViewUtils2.hide(viewContractIndicator, viewStrategyIndicator)
            tvContractTitle.setTextColor(requireContext().getColor(R.color.color_text_tertiary))
            tvStrategyTitle.setTextColor(requireContext().getColor(R.color.color_text_tertiary))
            when (position) {
                0 -> {
                    tvContractTitle.setTextColor(requireContext().getColor(R.color.color_text_primary))
                    viewContractIndicator.visibility = View.VISIBLE
                }
                1 -> {
                    tvStrategyTitle.setTextColor(requireContext().getColor(R.color.color_text_primary))
                    viewStrategyIndicator.visibility = View.VISIBLE
                }
            }
        }
        // Switches without animation. Selecting page 1 here also fires onPageSelected, which may
        // dismiss the guide.
        binding.vpPerpetualList.setCurrentItem(position, false)
    }

    val isGuideShown
        get() = KvStore.getBoolean2(KEY_STRATEGY_GUIDE_SHOWED, false)

    fun setGuideShown(value: Boolean) {
        KvStore.putBoolean2(KEY_STRATEGY_GUIDE_SHOWED, value)
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 when expanded down to minus totalScrollRange when collapsed.
        // For example, with a range of 120, an offset of -30 gives 90 px of padding, and full
        // collapse gives 0.
        binding.vpPerpetualList.setPaddingBottom(appBarLayout.totalScrollRange + verticalOffset)
    }

    private class PerpetualMainPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount() = 2

        /**
         * Any other position falls back to a new PerpetualTransactionFragment, although itemCount
         * limits positions to 0 and 1.
         */
        override fun createFragment(position: Int) = when (position) {
            0 -> {
                PerpetualTransactionFragment()
            }
            1 -> {
                StrategyFragment()
            }
            else -> PerpetualTransactionFragment()
        }
    }
}
