/*
 * Shows launch pool records in two swipeable tabs, return history and operations, using a
 * ViewPager2 linked to a TabLayout. The help icon opens LaunchPoolDialogs and passes whether a tab
 * other than the first is selected.
 */
package com.quarenia.trade.modules.quotation.discovery.launchpool.record

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityLaunchPoolRecordsBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.uicommon.extension.setOnClick
import com.google.android.material.tabs.TabLayoutMediator

class LaunchPoolRecordsActivity : BaseViewBindingActivity<ActivityLaunchPoolRecordsBinding>() {

    override fun initViews() = binding.run {
        ivClose.setOnClickListener { finish() }
        // The flag is false on the return-history tab (index 0) and true on the operations tab.
        ivHelp.setOnClick { LaunchPoolDialogs.show(supportFragmentManager, vpRecord.currentItem != 0) }
        setupViewPager()
    }

    private fun setupViewPager() = binding.run {
        // This array sets both the page count and the tab titles, so its order must match the
        // positions in createFragment.
        val tabs = intArrayOf(R.string.history_return, R.string.launch_pool_operate)
        vpRecord.adapter = object : FragmentStateAdapter(this@LaunchPoolRecordsActivity) {
            override fun getItemCount() = tabs.size

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    // Position 0 is return history; every other position, here only 1, gets the
                    // operate fragment.
                    0 -> ReturnHistoryFragment()
                    else -> LaunchPoolOperateFragment()
                }
            }
        }
        TabLayoutMediator(tvTabs, vpRecord) { tab, position ->
            tab.text = getString(tabs[position])
            ViewUtils.setupTabView(tab.view, vpRecord, position)
        }.attach()
        // With only two pages, a limit of 2 keeps the unselected page alive, so switching tabs
        // does not rebuild it.
        vpRecord.offscreenPageLimit = 2
    }

    companion object
}
