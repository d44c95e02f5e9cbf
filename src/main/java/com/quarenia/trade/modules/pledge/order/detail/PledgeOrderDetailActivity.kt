/*
 * Hosts three swipeable tabs for one loan order: repayment, interest and renewal records.
 * onIntentReceived copies the order id into the ViewModel shared with the tab fragments and stores
 * the starting tab. initViews then builds the pager. Callers start it through launch, which puts
 * both extras.
 */
package com.quarenia.trade.modules.pledge.order.detail

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityPledgeOrderDetailBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.setupTabLongClickSelect
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class PledgeOrderDetailActivity : BaseViewBindingActivity<ActivityPledgeOrderDetailBinding>() {

    private val viewModel: PledgeOrderDetailViewModel by viewModels()

    private var tabPosition: Int = 0

    override fun onIntentReceived(intent: Intent) {
        // Falls back to -1 when the extra is missing, matching the ViewModel's default.
        viewModel.loanOrderId = intent.getLongExtra(EXTRA_LOAN_ORDER_ID, -1L)
        tabPosition = intent.getIntExtra(EXTRA_TAB_POSITION, 0)
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        setupViewPager()
    }

    private fun setupViewPager() {
        val pagerItems = FragmentPagerItems.with(this)
            .add(R.string.margin_repay_record, PledgeRepayRecordFragment::class.java)
            .add(R.string.interest_detail, PledgeInterestRecordFragment::class.java)
            .add(R.string.renew_record, PledgeRenewRecordFragment::class.java)

        binding.viewPager.adapter = FragmentPagerItemAdapter(supportFragmentManager, pagerItems.create())
        // With three pages, a limit of 3 keeps every page alive while swiping, so each fragment's
        // view and list are not recreated.
        binding.viewPager.offscreenPageLimit = 3
        // ViewPager clamps an out-of-range position, so a bad tabPosition still selects an
        // existing page.
        binding.viewPager.currentItem = tabPosition
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Runs after setupWithViewPager, once the tabs exist, and binds each tab view to its own
        // index.
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.view?.run {
                this.setupTabLongClickSelect(binding.tabLayout, i)
            }
        }
    }

    companion object {

        private const val EXTRA_LOAN_ORDER_ID = "extra_loan_order_id"
        private const val EXTRA_TAB_POSITION = "extra_tab_position"

        /**
         * tabPosition defaults to 0, the repayment tab.
         */
        fun launch(context: Context, loanOrderId: Long, tabPosition: Int = 0) {
            Intent(context, PledgeOrderDetailActivity::class.java).apply {
                putExtra(EXTRA_LOAN_ORDER_ID, loanOrderId)
                putExtra(EXTRA_TAB_POSITION, tabPosition)
            }.also(context::startActivity)
        }
    }
}
