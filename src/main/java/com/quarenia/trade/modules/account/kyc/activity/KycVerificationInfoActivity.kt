/*
 * Hosts the KYC info pages in a tabbed pager that is driven by status updates from
 * KycStatusManager. Each update is stored in the two status fields. A status that is not passed
 * closes the activity, and the first passing one builds the pager and tabs a single time. The
 * start tab depends on the advanced status string, and the tab bar is hidden when advanced KYC is
 * disabled.
 */
package com.quarenia.trade.modules.account.kyc.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityKycVerificationInfoBinding
import com.quarenia.trade.model.account.kyc.KycProStatus
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.play.R
import com.google.android.material.tabs.TabLayoutMediator
import com.quarenia.trade.modules.account.kyc.activity.KycAdvancedInfoFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.modules.account.kyc.activity.KycPrimaryInfoFragment
import com.quarenia.trade.utils.KycStatusManager

/**
 * Container for the two KYC info tabs (Primary Certification + Advanced Verification).
 */
class KycVerificationInfoActivity : BaseViewBindingActivity<ActivityKycVerificationInfoBinding>() {

    private var kycStatus: KycStatus? = null
    private var kycProStatus: KycProStatus? = null
    /**
     * Guards setupPages so later status updates do not rebuild the adapter or reset the selected
     * tab.
     */
    private var isLoaded = false

    override fun initViews() {
        // The listener is registered against this activity, so unobserve(this) in onDestroy can
        // remove it.
        KycStatusManager.observe(this, object : KycStatusManager.Listener {
            override fun onStatusChanged(status: KycStatus, proStatus: KycProStatus) {
                kycStatus = status
                kycProStatus = proStatus
                // Close the page if KYC is not passed
                if (!status.isPass) {
                    finish()
                    return
                }
                if (!isLoaded) {
                    setupPages()
                    isLoaded = true
                }
            }
        })

        binding.ivBack.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        KycStatusManager.unobserve(this)
    }

    private fun setupPages() {
        val b = binding
        b.viewPager.adapter = KycPagerAdapter()
        TabLayoutMediator(b.tabLayout, b.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.primary_certification else R.string.advanced_verification)
        }.attach()
        // Keeps one page on each side alive, which with two tabs means both fragments stay
        // created.
        b.viewPager.offscreenPageLimit = 1
        // kycProStatus is assigned just before setupPages runs, so the !! holds here. A value of
        // "none" opens Primary at 0, and any other string opens Advanced at 1.
        val startPage = if (kycProStatus!!.kycProStatus == "none") 0 else 1
        // Passing false jumps straight to the start page without a scroll animation.
        b.viewPager.setCurrentItem(startPage, false)

        // Hide the tab bar if advanced KYC is disabled
        if (!KycStatusManager.isAdvancedEnabled()) {
            b.tabLayout.visibility = View.GONE
            b.tabDivider.visibility = View.GONE
        }
    }

    private inner class KycPagerAdapter : FragmentStateAdapter(this@KycVerificationInfoActivity) {
        override fun getItemCount(): Int {
            // This uses the same check that hides the tab bar, so with advanced KYC disabled only
            // the Primary page exists.
            return if (KycStatusManager.isAdvancedEnabled()) TAB_COUNT else 1
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 is Primary, and any other position is Advanced.
            return if (position == 0) KycPrimaryInfoFragment() else KycAdvancedInfoFragment()
        }
    }

    companion object {
        private const val TAB_COUNT = 2
    }
}
