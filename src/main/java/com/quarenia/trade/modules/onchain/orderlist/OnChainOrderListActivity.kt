/*
 * Hosts a two-page pager of on-chain orders, with order history on page 0 and current orders on
 * page 1, plus matching tabs. The launch intent picks the starting page and sets one flag on the
 * view model shared by both pages. The filter button opens a dialog for whichever page is visible
 * and passes it the view model's state for that page. initViews reads isHistory, so it relies on
 * onIntentReceived having run first.
 */
package com.quarenia.trade.modules.onchain.orderlist

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityOnChainOrderListBinding
import com.quarenia.trade.modules.onchain.dialogfragment.OnChainOrderFilterDialog
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick
import com.google.android.material.tabs.TabLayoutMediator

class OnChainOrderListActivity : BaseViewBindingActivity<ActivityOnChainOrderListBinding>() {

    private val viewModel: OnChainOrderListViewModel by viewModels()

    /**
     * The initial true is overwritten from the intent. When the extra is absent it reads as false,
     * so the current-order page opens.
     */
    private var isHistory: Boolean = true

    override fun onIntentReceived(intent: Intent) {
        isHistory = intent.getBooleanExtra(EXTRA_IS_HISTORY, false)
        val isMarket = intent.getBooleanExtra(EXTRA_IS_MARKET, false)
        // Exactly one flag is set per launch. For example, isHistory=true with isMarket=false
        // gives showDivider=true. isHistory=false with isMarket=false gives needsRefresh=true.
        if (isHistory) {
            viewModel.showDivider = !isMarket
        } else {
            viewModel.needsRefresh = !isMarket
        }
    }

    override fun initViews() {
        viewBinding.backButton.setOnSafeClick {
            finish()
        }
        viewBinding.filterButton.setOnSafeClick {
            val pager = viewBinding.viewPager
            // Page 0 is history. That page's dialog receives filterApplied, and the current-order
            // page's dialog receives tabSelected.
            val isHistoryTab = pager.currentItem == 0
            OnChainOrderFilterDialog.show(
                supportFragmentManager, isHistoryTab,
                if (isHistoryTab) viewModel.filterApplied else viewModel.tabSelected
            )
        }
        viewBinding.viewPager.apply {
            adapter = object : FragmentStateAdapter(this@OnChainOrderListActivity) {
                override fun getItemCount(): Int {
                    return TAB_LIMIT
                }

                override fun createFragment(position: Int): Fragment {
                    return if (position == 0) {
                        OnChainOrderListFragment()
                    } else {
                        OnChainCurrentOrderFragment()
                    }
                }
            }
        }
        val tabTitles = intArrayOf(
            R.string.history_order,
            R.string.current_order,
        )
        // Each tab's title index equals its pager position. The adapter is set above because
        // TabLayoutMediator.attach fails if the ViewPager2 has no adapter.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager) { tab, position ->
            tab.setText(tabTitles[position])
        }.attach()
        viewBinding.viewPager.setCurrentItem(if (!isHistory) 1 else 0)
        // A limit of 2 covers both pages, so neither fragment is dropped while switching tabs.
        viewBinding.viewPager.offscreenPageLimit = TAB_LIMIT
    }

    companion object {
        private const val TAB_LIMIT = 2
        private const val EXTRA_IS_HISTORY = "extra_is_history"
        private const val EXTRA_IS_MARKET = "extra_is_market"

        /**
         * With the defaults, the history page opens with showDivider set to false.
         */
        fun start(context: Context, isHistory: Boolean = true, isMarket: Boolean = true) {
            val intent = Intent(context, OnChainOrderListActivity::class.java).apply {
                putExtra(EXTRA_IS_HISTORY, isHistory)
                putExtra(EXTRA_IS_MARKET, isMarket)
            }
            context.startActivity(intent)
        }
    }
}
