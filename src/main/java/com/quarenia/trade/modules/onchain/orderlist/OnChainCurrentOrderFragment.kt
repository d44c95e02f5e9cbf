/*
 * Hosts two swipeable pages of current on-chain orders, market orders first and plan market orders
 * second, and keeps them in step with a two-way tab layout. A tab check picks the page, and a page
 * change writes back to the shared activity-scoped view model through tabSelected. The start page
 * comes from needsRefresh. The tab labels follow two LiveData counts from the same view model,
 * tabIndex for the market tab and pendingCount for the plan tab.
 */
package com.quarenia.trade.modules.onchain.orderlist

import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentCommonOnChainOrderListBinding
import com.quarenia.trade.play.R

class OnChainCurrentOrderFragment : BaseViewBindingFragment<FragmentCommonOnChainOrderListBinding>() {

    private val viewModel: OnChainOrderListViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun bindViews() {
        binding.viewPager.adapter = object :
            FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount() = 2

            // Position 0 is the market list and any other position is the plan market list, which
            // matches the item count of 2.
            override fun createFragment(position: Int) = when (position) {
                0 -> CurrentMarketOrderFragment()
                else -> OnChainCurrentPlanMarketOrderFragment()
            }
        }
        binding.orderListTypeTabLayout.setUpViewPager(binding.viewPager)
        binding.orderListTypeTabLayout.setOnCheckedListener {
            // A checked state of true means the market tab and selects page 0; false selects page
            // 1.
            binding.viewPager.currentItem = if (it) 0 else 1
        }
        // When needsRefresh is set the fragment opens on the plan market page (index 1); otherwise
        // it opens on the market page.
        binding.viewPager.currentItem = if (viewModel.needsRefresh) 1 else 0
        // With only two pages, a limit of 2 keeps both child fragments created while the user
        // switches between them.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The flag is true only while the market page (index 0) is shown.
                viewModel.tabSelected = position == 0
            }
        })
        viewModel.tabIndex.observe(viewLifecycleOwner) {
            binding.orderListTypeTabLayout.setMarketText(
                getString(
                    R.string.trade_market_price_with_count,
                    it.toString()
                )
            )
        }
        viewModel.pendingCount.observe(viewLifecycleOwner) {
            binding.orderListTypeTabLayout.setPlanMarketText(
                getString(
                    R.string.trade_type_stop_market_with_count,
                    it.toString()
                )
            )
        }
    }
}
