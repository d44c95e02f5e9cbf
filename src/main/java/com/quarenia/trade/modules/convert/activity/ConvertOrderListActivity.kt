/*
 * Shows convert order records in two tabs, unfinished and finished, with a tab strip tied to a
 * ViewPager. The filter icon opens a filter dialog for whichever tab is showing.
 */
package com.quarenia.trade.modules.convert.activity

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityConvertOrderListBinding
import com.quarenia.trade.modules.convert.dialogfragment.ConvertOrderRecordFilterDialog
import com.quarenia.trade.modules.convert.fragment.FinishedConvertRecordFragment
import com.quarenia.trade.modules.convert.fragment.ProcessingConvertRecordFragment
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class ConvertOrderListActivity : BaseViewBindingActivity<ActivityConvertOrderListBinding>() {

    companion object {
        /** Launches the Convert order list activity. */
        fun launch(context: Context) {
            context.startActivity(Intent(context, ConvertOrderListActivity::class.java))
        }
    }

    private fun setupPager() {
        // Tab order matters: index 0 must stay the unfinished list, because the filter click maps
        // page 0 to type 1.
        val pages = FragmentPagerItems.with(this)
            .add(getString(R.string.not_finished), ProcessingConvertRecordFragment::class.java)
            .add(getString(R.string.have_finished), FinishedConvertRecordFragment::class.java)
            .create()
        binding.viewPager.adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
        binding.tabLayout.setViewPager(binding.viewPager)
        // A limit of 2 keeps both record fragments alive when the user switches tabs.
        binding.viewPager.offscreenPageLimit = 2
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivFilter.setOnSafeClick {
            // 1 = unfinished tab, 2 = finished tab
            val tabType = if (binding.viewPager.currentItem == 0) {
                1
            } else {
                2
            }
            ConvertOrderRecordFilterDialog.show(supportFragmentManager, tabType)
        }
        setupPager()
    }
}
