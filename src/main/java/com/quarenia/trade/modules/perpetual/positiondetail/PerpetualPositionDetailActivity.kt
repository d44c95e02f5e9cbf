/*
 * Hosts tabs for one position's size adjustments, margin adjustments, settlement records and
 * funding fees. jump passes a Parcelable PerpetualPositionDetailInfo, which onIntentReceived
 * restores before initViews uses it for the side badge, the market name and the tabs. Every tab
 * fragment receives that info in one shared bundle under the intent's key. Demo positions (type 3)
 * leave out the settlement tab.
 */
package com.quarenia.trade.modules.perpetual.positiondetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityPerpetualPositionDetailBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ViewUtils
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class PerpetualPositionDetailActivity : BaseViewBindingActivity<ActivityPerpetualPositionDetailBinding>() {

    companion object {
        fun jump(context: Context, detailInfo: PerpetualPositionDetailInfo) {
            val intent = Intent(context, PerpetualPositionDetailActivity::class.java)
            intent.putExtra("extra_perpetual_position_detail_info", detailInfo)
            context.startActivity(intent)
        }
    }

    /**
     * Set in onIntentReceived; reading it before then throws.
     */
    lateinit var detailInfo: PerpetualPositionDetailInfo

    override fun getTitleRes(): Int {
        return R.string.perpetual_position_detail
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // The !! makes a launch without this extra fail at once, so jump is the expected entry
        // point.
        detailInfo = intent.getParcelableExtra("extra_perpetual_position_detail_info")!!
    }

    override fun initViews() {
        super.initViews()
        bindSideButton()

        binding.tvMarket.text = detailInfo.market

        setupTabs()
    }

    /**
     * Side 2 shows buy with the positive tint and side 1 shows sell with the negative tint; other
     * values leave the badge as laid out.
     */
    private fun bindSideButton() {
        when (detailInfo.side) {
            2 -> {
                binding.tvSide.setText(R.string.perpetual_buy)
                binding.tvSide.backgroundTintList = ContextCompat.getColorStateList(this, R.color.color_positive)
            }
            1 -> {
                binding.tvSide.setText(R.string.perpetual_sell)
                binding.tvSide.backgroundTintList = ContextCompat.getColorStateList(this, R.color.color_negative)
            }
        }
    }

    private fun setupTabs() {
        // A single bundle is shared by all fragments, and each reads the same key.
        val adapter = FragmentPagerItems.with(this).apply {
            val bundle = Bundle().apply {
                putParcelable("extra_perpetual_position_detail_info", detailInfo)
            }
            add(R.string.perpetual_add_sub_position, PerpetualAdjustPositionFragment::class.java, bundle)
            add(R.string.perpetual_add_sub_margin, PerpetualAdjustMarginFragment::class.java, bundle)
            val isDemo = detailInfo.perpetualTransactionType == 3
            // Demo trading has no settlement records
            if (!isDemo) {
                add(R.string.perpetual_settle_record, PerpetualSettleRecordFragment::class.java, bundle)
            }
            add(R.string.perpetual_funding_rate, PerpetualFundingFeeFragment::class.java, bundle)
        }.create()

        binding.viewPager.adapter = FragmentPagerItemAdapter(supportFragmentManager, adapter)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Runs after setupWithViewPager so the tabs exist; each one gets long-click selection
        // bound to its own index.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tabView = binding.tabLayout.getTabAt(i)?.view
            if (tabView != null) {
                ViewUtils.setupTabLongClickSelect(tabView, binding.tabLayout, i)
            }
        }

        val isDemo = detailInfo.perpetualTransactionType == 3
        // The limit matches the tab count, three for demo and four otherwise, so every tab
        // fragment stays alive while the user swipes.
        binding.viewPager.offscreenPageLimit = if (isDemo) {
            3
        } else {
            4
        }
    }
}
