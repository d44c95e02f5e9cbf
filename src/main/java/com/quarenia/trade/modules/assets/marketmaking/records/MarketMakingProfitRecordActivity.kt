/*
 * Screen that shows market-making profit records on two tabbed pages, one for a single market and
 * one for the total. An optional market code from the launching intent is looked up in the market
 * config, first online and then offline. When found, it is stored as a filter in the
 * activity-scoped RoleFilterViewModel, with a label built from the market's sell and buy asset
 * types. The filter icon opens ProfitRecordFilterDialogFragment and is shown only while the
 * single-market page is selected. The companion jump methods build the launching intent.
 */
package com.quarenia.trade.modules.assets.marketmaking.records

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.ActivityMaketMakingProfitRecordBinding
import com.quarenia.trade.modules.assets.marketmaking.records.fragment.ProfitRecordFilterDialogFragment
import com.quarenia.trade.modules.assets.marketmaking.records.fragment.SingleMarketMakingProfitRecordFragment
import com.quarenia.trade.modules.assets.marketmaking.records.fragment.TotalMarketMakingProfitRecordFragment
import com.quarenia.trade.modules.assets.marketmaking.records.viewmodels.RoleFilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.extensions.setupTabLongClickSelect
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MarketMakingProfitRecordActivity : BaseViewBindingActivity<ActivityMaketMakingProfitRecordBinding>() {

    private val viewModel: RoleFilterViewModel by viewModels()

    override fun initViews() {
        super.initViews()
        fun onBackClicked() {
            finish()
        }
        // The local function only forwards to finish(), so pressing back closes the screen.
        binding.backImage.setOnClickListener { onBackClicked() }
        fun showHelpDialog() {
            ProfitRecordFilterDialogFragment()
                .showRxDialogFragment(supportFragmentManager)
        }

        binding.filterImage.setOnSafeClick { showHelpDialog() }

        setupViewPager()
    }

    override fun onIntentReceived(intent: Intent) {
        // If the extra is absent, or neither lookup finds the market, the filter in the view model
        // is left unchanged.
        intent.getStringExtra("extra_market")?.let { market ->
            val marketInfoItem = MarketConfigUtils.getMarketInfo(market)
                ?: MarketConfigUtils.getOfflineMarketInfo(market)
            marketInfoItem?.let {
                viewModel.setFilter(
                    RoleFilterViewModel.FilterModel(
                        market,
                        getString(
                            R.string.slash_two_params,
                            it.sellAssetType,
                            it.buyAssetType
                        )
                    )
                )
            }
        }
    }

    private fun setupViewPager() {
        // Each entry is a factory rather than a fragment, so createFragment returns a new instance
        // every time. Entries must stay in the same order as tabTitles, because both lists are
        // read by position.
        val pageFactories = listOf<() -> BaseViewBindingFragment<*>>(
            { createSingleMarketFragment() },
            { createTotalMarketFragment() }
        )
        val tabTitles = listOf(
            R.string.single_market_making_profit,
            R.string.total_market_making_profit
        )

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pageFactories.size
            override fun createFragment(position: Int): Fragment = pageFactories[position]()
        }
        // With only two pages, a limit of 2 keeps both pages in memory once they have been
        // created, so switching tabs does not rebuild them.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 is the single-market page. The filter icon is hidden on the total page,
                // so the dialog can only be opened from page 0.
                binding.filterImage.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(tabTitles, tab, position)
        }.attach()

        // setup long click to select a tab
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.view?.let {
                it.setupTabLongClickSelect(binding.tabLayout, i)
            }
        }
    }

    private fun bindTabTitle(tabTitles: List<Int>, tab: TabLayout.Tab, position: Int) {
        tab.setText(tabTitles[position])
    }

    private fun createSingleMarketFragment(): BaseViewBindingFragment<*> {
        return SingleMarketMakingProfitRecordFragment()
    }

    private fun createTotalMarketFragment(): BaseViewBindingFragment<*> {
        return TotalMarketMakingProfitRecordFragment()
    }

    companion object {

        @JvmStatic
        @CheckLogin
        fun jump(context: Context) {
            // Passes a null market, so the started screen applies no initial filter.
            jump(context, null)
        }

        @JvmStatic
        @CheckLogin
        fun jump(context: Context, market: String?) {
            Intent(context, MarketMakingProfitRecordActivity::class.java).apply {
                // A null market still adds the key, but getStringExtra then returns null and
                // onIntentReceived skips the lookup.
                putExtra("extra_market", market)
                context.startActivity(this)
            }
        }
    }
}
