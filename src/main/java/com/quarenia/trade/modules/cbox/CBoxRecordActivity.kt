/*
 * Shows the user's box records in two tabs, received at position 0 and sent at position 1, inside
 * a ViewPager linked to a tab strip. The selected tab index is stored in CBoxRecordViewModel
 * whenever the page changes. The filter icon on the right opens CBoxRecordFilterDialog.
 */
package com.quarenia.trade.modules.cbox

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quarenia.trade.base.adapter.PageChangeAdapter
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityCBoxRecordBinding
import com.quarenia.trade.modules.cbox.fragment.CBoxReceiveRecordFragment
import com.quarenia.trade.modules.cbox.fragment.CBoxRecordFilterDialog
import com.quarenia.trade.modules.cbox.fragment.CBoxRecordListFragment
import com.quarenia.trade.modules.cbox.viewmodel.CBoxRecordViewModel
import com.quarenia.trade.play.R
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class CBoxRecordActivity : BaseViewBindingActivity<ActivityCBoxRecordBinding>() {

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, CBoxRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<CBoxRecordViewModel>()

    private fun setupPager() {
        val binding = binding
        // Fragment order sets the tab positions: received first, sent second, which matches the
        // 0/1 mapping stored in selectedTab.
        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager,
            FragmentPagerItems.with(this)
                .add(R.string.c_box_record_receive, CBoxReceiveRecordFragment::class.java)
                .add(R.string.c_box_record_send, CBoxRecordListFragment::class.java)
                .create()
        )
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.tabLayout.setOnPageChangeListener(
            object : PageChangeAdapter() {
                override fun onPageSelected(position: Int) {
                    // Any position other than 0 is stored as 1.
                    viewModel.selectedTab = if (position == 0) 0 else 1
                }
            }
        )
        // With two pages, a limit of 2 keeps the off-screen fragment alive instead of recreating
        // it on every swipe.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.currentItem = 0
        // Set directly so the view model starts at tab 0 without waiting for a page-change
        // callback.
        viewModel.selectedTab = 0
    }

    override fun getTitleRes(): Int {
        return R.string.c_box_record
    }

    override fun getRightOneIconRes(): Int {
        return R.drawable.ic_filter
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
    }

    override fun initViews() {
        val binding = binding
        super.initViews()
        setupPager()
    }

    override fun onIvRightOneClick() {
        // The dialog is shown on the activity's fragment manager.
        CBoxRecordFilterDialog.show(supportFragmentManager)
    }
}
