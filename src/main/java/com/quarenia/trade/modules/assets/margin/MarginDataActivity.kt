/*
 * Shows a screen with two tabs, index price and insurance fund, each backed by a fragment in a
 * ViewPager that the tab layout drives. The market and coin type arrive as intent extras and are
 * stored in an activity-scoped MarginDataViewModel. The back image finishes the activity.
 */
package com.quarenia.trade.modules.assets.margin

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityMarginDataBinding
import com.quarenia.trade.modules.assets.margin.indexprice.IndexPriceFragment
import com.quarenia.trade.modules.insurancefund.InsuranceFundFragment
import com.quarenia.trade.play.R
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class MarginDataActivity : BaseViewBindingActivity<ActivityMarginDataBinding>() {

    private val viewModel: MarginDataViewModel by viewModels()

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewPager() {
        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager,
            FragmentPagerItems.with(this)
                .add(R.string.index_price, IndexPriceFragment::class.java)
                .add(R.string.insurance_fund_abbr, InsuranceFundFragment::class.java)
                .create()
        )

        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        // With only two pages, a limit of 2 keeps both fragments alive rather than recreating one
        // on each tab switch.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.setPagingEnabled(false)
    }

    override fun onIntentReceived(intent: Intent) {
        // Both extras are required: if "market" or "coin_type" is missing, the non-null assertion
        // throws a NullPointerException.
        viewModel.marketName = intent.getStringExtra("market")!!
        viewModel.coinType = intent.getStringExtra("coin_type")!!
    }

    override fun initViews() {
        binding.backImage.setOnClickListener(this::onCloseClicked)
        setupViewPager()
    }

    private fun onCloseClicked(view: View) = finish()

    companion object
}
