package com.quarenia.trade.modules.account.kyc.activity

import android.os.Bundle
import android.view.View
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentKycPrimaryInfoBinding
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.ClipboardUtils

/**
 * The primary certification tab of KycVerificationInfoActivity: the identity details of the
 * passed KYC, read from the status KycStatusManager holds.
 */
class KycPrimaryInfoFragment : BaseViewBindingFragment<FragmentKycPrimaryInfoBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = UserSession.getOriginEmail()
        // o is the account email and j the icon that copies it.
        binding.o.text = orPlaceholder(email)
        binding.j.setOnClickListener { ClipboardUtils.copyWithToast(requireContext(), email) }
        KycStatusManager.getCachedKycStatus()?.let { showStatus(it) }
    }

    private fun showStatus(status: KycStatus) {
        // The text views by layout id: s name, u nationality, m country, k certificate type,
        // p identification number, x the primary verification state.
        binding.s.text = orPlaceholder(status.name)
        binding.u.text = orPlaceholder(status.nationality)
        binding.m.text = orPlaceholder(status.countryName)
        binding.k.text = orPlaceholder(status.idType)
        binding.p.text = orPlaceholder(status.idNumber)
        binding.x.setText(if (status.isPass) R.string.kyc_status_pass else R.string.kyc_status_processing)
    }

    private fun orPlaceholder(text: String?): String {
        return if (text.isNullOrEmpty()) getString(R.string.double_dash_placeholder) else text
    }
}
