/*
 * Shows why a KYC check was rejected and, for non-institution accounts, offers a way to try again.
 * start packs the reject reason and an institution flag into the intent, and onIntentReceived
 * copies them into fields. initViews then fills the reason text and picks which of two views to
 * show. Tapping re-verify asks the server whether a KYC attempt is still available. If one is, it
 * opens KycIntroductionActivity and closes this screen; if not, it shows a toast.
 */
package com.quarenia.trade.modules.account.kyc.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityKycFailedBinding
import com.quarenia.trade.model.account.kyc.KycOpportunity
import com.quarenia.trade.play.R
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.ViewClickUtils

class KycFailedActivity : BaseViewBindingActivity<ActivityKycFailedBinding>() {

    private var rejectReason: String? = null
    /**
     * Defaults to false when the extra is missing, so the re-verify button is shown unless the
     * caller passes true.
     */
    private var isInstitution = false

    override fun onIntentReceived(intent: Intent) {
        rejectReason = intent.getStringExtra(EXTRA_REJECT_REASON)
        isInstitution = intent.getBooleanExtra(EXTRA_IS_INSTITUTION, false)
    }

    override fun initViews() {
        binding.tvRejectReason.text = rejectReason
        // The two views are exclusive: an institution sees the not-supported text and no re-verify
        // button, and everyone else sees the reverse.
        binding.tvInstitutionNotSupport.visibility = if (isInstitution) View.VISIBLE else View.GONE
        binding.tvReVerify.visibility = if (isInstitution) View.GONE else View.VISIBLE

        ViewClickUtils.bind(binding.tvReVerify) {
            // The dialog is dismissed in onFinish, so it closes whether the request succeeds or
            // fails.
            showProgressDialog(false)
            ApiClient.request(this, ApiClient.getInstance().api.fetchKycOpportunity(), object : CommonObserver<HttpResult<KycOpportunity>>() {
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils.show(responseError.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgressDialog()
                }

                override fun onSuccess(t: HttpResult<KycOpportunity>) {
                    // The server's answer alone decides the outcome; a false value leaves the user
                    // on this screen with a toast about today's limit.
                    if (t.data.hasKycOpportunity) {
                        KycIntroductionActivity.launch(this@KycFailedActivity)
                        // Finishing here means pressing back from the introduction screen does not
                        // return to this rejection page.
                        finish()
                    } else {
                        ToastUtils.show(getString(R.string.kyc_verify_count_has_cost_over_today))
                    }
                }
            })
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    companion object {
        private const val EXTRA_REJECT_REASON = "extra_reject_reason"
        private const val EXTRA_IS_INSTITUTION = "extra_is_institution"

        fun start(context: Context, rejectReason: String?, isInstitution: Boolean) {
            val intent = Intent(context, KycFailedActivity::class.java)
            intent.putExtra(EXTRA_REJECT_REASON, rejectReason)
            intent.putExtra(EXTRA_IS_INSTITUTION, isInstitution)
            context.startActivity(intent)
        }

    }
}
