/*
 * Displays, read-only, the company and beneficiary details from an institution's passed KYC. start
 * puts a KycStatus parcelable into the intent, and onIntentReceived reads it into a lateinit
 * field. requestData then writes five of its fields into text views. Each field that is null or
 * empty is shown as a double-dash placeholder.
 */
package com.quarenia.trade.modules.account.kyc.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityKycInstitutionPassBinding
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.play.R

class KycInstitutionPassActivity : BaseViewBindingActivity<ActivityKycInstitutionPassBinding>() {

    /**
     * Must be assigned in onIntentReceived before requestData reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var kycStatus: KycStatus

    override fun onIntentReceived(intent: Intent) {
        kycStatus = intent.getParcelableExtra(EXTRA_KEY_KYC_STATUS)
    }

    override fun requestData() {
        // takeIf turns an empty string into null so that both cases fall through to the
        // placeholder: "" becomes null, which becomes the placeholder, while "Acme" is shown as
        // is.
        binding.companyName.text = kycStatus.companyName?.takeIf { it.isNotEmpty() } ?: getString(R.string.double_dash_placeholder)
        binding.registerCode.text = kycStatus.companyRegisterCode?.takeIf { it.isNotEmpty() } ?: getString(R.string.double_dash_placeholder)
        binding.beneficiaryName.text = kycStatus.beneficiaryName?.takeIf { it.isNotEmpty() } ?: getString(R.string.double_dash_placeholder)
        binding.certType.text = kycStatus.beneficiaryIdType?.takeIf { it.isNotEmpty() } ?: getString(R.string.double_dash_placeholder)
        binding.certNumber.text = kycStatus.beneficiaryIdNumber?.takeIf { it.isNotEmpty() } ?: getString(R.string.double_dash_placeholder)
    }

    fun onBackClick(view: View) {
        finish()
    }

    companion object {
        private const val EXTRA_KEY_KYC_STATUS = "extra_kyc_status"

        fun start(context: Context, kycStatus: KycStatus) {
            val intent = Intent(context, KycInstitutionPassActivity::class.java)
            intent.putExtra(EXTRA_KEY_KYC_STATUS, kycStatus)
            context.startActivity(intent)
        }
    }
}
