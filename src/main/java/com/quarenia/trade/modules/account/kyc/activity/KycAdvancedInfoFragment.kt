package com.quarenia.trade.modules.account.kyc.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentKycAdvancedResultBinding
import com.quarenia.trade.model.account.kyc.KycProStatus
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils

/**
 * The advanced verification tab of KycVerificationInfoActivity: the state of the address
 * verification, its country and address, and the way to start (or redo) it.
 */
class KycAdvancedInfoFragment : BaseViewBindingFragment<FragmentKycAdvancedResultBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = UserSession.getOriginEmail()
        binding.tvEmail.text = orPlaceholder(email)
        binding.ivCopyEmail.setOnClickListener { ClipboardUtils.copyWithToast(requireContext(), email) }
        binding.btnVerify.setOnSafeClick {
            startActivity(Intent(requireContext(), KycAdvancedVerificationActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on each return, so a verification submitted meanwhile shows its new state.
        KycStatusManager.getCachedKycProStatus()?.let { showStatus(it) }
    }

    private fun showStatus(status: KycProStatus) {
        binding.tvStatus.setText(
            when (status.kycProStatus) {
                KycProStatus.STATUS_PASS -> R.string.kyc_status_pass
                KycProStatus.STATUS_PROCESSING -> R.string.kyc_advanced_verification_processing
                KycProStatus.STATUS_FAIL -> R.string.kyc_advanced_verification_fail
                else -> R.string.kyc_status_no
            }
        )
        binding.tvInfo1.text = orPlaceholder(status.country)
        binding.tvInfo2.text = orPlaceholder(status.address)
        // The reason shows only for a failed verification.
        val failed = status.kycProStatus == KycProStatus.STATUS_FAIL
        binding.tvFailReason.visibility = if (failed) View.VISIBLE else View.GONE
        binding.tvFailReason.text = status.rejectionReason
        // Verifying is offered while there is no verification yet or the last one failed.
        val canVerify = failed || status.kycProStatus == KycProStatus.STATUS_NONE
        binding.btnVerify.visibility = if (canVerify) View.VISIBLE else View.GONE
    }

    private fun orPlaceholder(text: String?): String {
        return if (text.isNullOrEmpty()) getString(R.string.double_dash_placeholder) else text
    }
}
