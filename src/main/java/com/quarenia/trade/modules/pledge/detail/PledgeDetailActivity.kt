/*
 * Shows one pledge position's records in four swipeable tabs: loan, margin repay, adjust and
 * interest records. The start helper puts the position id and the starting tab into the intent.
 * readIntentExtras gives the id to the activity-scoped view model and keeps the tab index, which
 * setupViewPager uses to choose the first visible page. The tab fragments are added by class with
 * no arguments, so the id is not passed to them here.
 */
package com.quarenia.trade.modules.pledge.detail

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityPledgeDetailBinding
import com.quarenia.trade.play.R
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.quarenia.trade.modules.pledge.detail.PledgeAdjustRecordFragment
import com.quarenia.trade.modules.pledge.order.detail.PledgeOrderDetailViewModel
import com.quarenia.trade.modules.pledge.order.detail.PledgeInterestRecordFragment
import com.quarenia.trade.modules.pledge.detail.PledgeLoanRecordFragment
import com.quarenia.trade.modules.pledge.order.detail.PledgeRepayRecordFragment

class PledgeDetailActivity : BaseViewBindingActivity<ActivityPledgeDetailBinding>() {
    private val viewModel by viewModels<PledgeOrderDetailViewModel>()
    private var tabPosition = 0

    companion object Launcher {
        fun start(context: Context, positionId: Long, tabPosition: Int = 0) {
            val intent = Intent(context, PledgeDetailActivity::class.java).apply {
                // These keys must match the ones read in readIntentExtras; tabPosition 0 opens the
                // loan record tab and 3 opens the interest tab.
                putExtra("extra_position_id", positionId)
                putExtra("extra_tab_position", tabPosition)
            }
            context.startActivity(intent)
        }
    }

    override fun readIntentExtras(intent: Intent) {
        // A missing id is passed on as -1 rather than failing.
        viewModel.setPositionId(intent.getLongExtra("extra_position_id", -1))
        tabPosition = intent.getIntExtra("extra_tab_position", 0)
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        setupViewPager()
    }

    private fun setupViewPager() {
        val adapter = FragmentPagerItems.with(this).apply {
            add(R.string.loan_record_title, PledgeLoanRecordFragment::class.java)
            add(R.string.margin_repay_record, PledgeRepayRecordFragment::class.java)
            add(R.string.adjust_record, PledgeAdjustRecordFragment::class.java)
            add(R.string.interest_detail, PledgeInterestRecordFragment::class.java)
        }
        binding.viewPager.run {
            setAdapter(FragmentPagerItemAdapter(supportFragmentManager, adapter.create()))
            // With four pages, a limit of 4 keeps every tab's fragment alive from any position.
            offscreenPageLimit = 4
            // This is set after the adapter so the index refers to existing pages; ViewPager
            // clamps an out-of-range index to the first or last tab.
            currentItem = tabPosition
        }
        binding.tabLayout.setViewPager(binding.viewPager)
    }
}
