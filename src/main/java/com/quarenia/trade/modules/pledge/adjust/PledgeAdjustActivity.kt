/*
 * Hosts the add and reduce collateral screens for one pledge account as two tabs in a ViewPager2.
 * The asset passed to open() is read in onIntentReceived and handed to the activity-scoped view
 * model, which loads the account. The records icon reads the loaded account, lets checkPosition
 * pick its position and opens the adjustment record list for that position id.
 */
package com.quarenia.trade.modules.pledge.adjust

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.ActivityPledgeAdjustBinding
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.checkPosition
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick

class PledgeAdjustActivity : BaseViewBindingActivity<ActivityPledgeAdjustBinding>() {

    companion object {

        fun open(context: Context, asset: String) {
            val intent =
                Intent(context, PledgeAdjustActivity::class.java)
            intent.putExtra("extra_pledge_account_asset", asset)
            context.startActivity(intent)
        }
    }

    /**
     * Activity-scoped, so it holds the account that the records button reads.
     */
    private val viewModel: PledgeAddViewModel by viewModels<PledgeAddViewModel>()

    override fun onIntentReceived(intent: Intent) {
        val asset = intent.getStringExtra("extra_pledge_account_asset") ?: return
        // The asset may be null when the extra is missing. Then no account is loaded.
        viewModel.loadAccount(asset)
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.ivRecords.setOnSafeClick { checkPositionAndOpenRecords() }
        setupViewPager()
    }

    private fun setupViewPager() {
        // Factories rather than instances, so each createFragment call builds a fresh fragment, as
        // FragmentStateAdapter expects when it recreates a page.
        val fragments: List<() -> BaseViewBindingFragment<*>> = listOf(
            { createAddFragment() },
            { createReduceFragment() }
        )
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position].invoke()
        }
        // With only two pages, a limit of 2 keeps both tabs' fragments alive while switching.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setFirstText(getString(R.string.add))
        binding.tabLayout.setSecondText(getString(R.string.sub))
        // Called after both tab labels are set.
        binding.tabLayout.setUpViewPager(binding.viewPager)
    }

    private fun createAddFragment(): BaseViewBindingFragment<*> {
        return PledgeAddFragment()
    }

    private fun createReduceFragment(): BaseViewBindingFragment<*> {
        return PledgeReduceFragment()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun checkPositionAndOpenRecords() {
        // May still be null if loading has not finished; checkPosition receives it as is and
        // decides whether the callback runs.
        val account = viewModel.accountData.value
        checkPosition(account) { position ->
            openAdjustRecords(position)
        }
    }

    private fun openAdjustRecords(position: PledgeAccount.Position) {
        PledgeAdjustRecordListActivity.open(this, position.positionId)
    }
}
