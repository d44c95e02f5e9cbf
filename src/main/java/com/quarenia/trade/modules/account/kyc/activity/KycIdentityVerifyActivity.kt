/*
 * Runs the identity verification page, which renders KycIdentityVerifyScreen from the view model's
 * latest state. The verify button takes one of two paths. If the view model already holds a cached
 * KYC status, it only marks the submission. Otherwise it opens KycInfoVerifyActivity for a result,
 * and a successful result hands its tokens back to the view model. Once the status reaches
 * PROCESSING, the page opens KycProcessingActivity and closes itself.
 */
package com.quarenia.trade.modules.account.kyc.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.model.account.kyc.KycStatusEnum
import com.quarenia.trade.modules.account.kyc.compose.KycIdentityVerifyScreen
import com.quarenia.trade.modules.account.kyc.compose.KycIdentityVerifyViewModel
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import android.content.Context

class KycIdentityVerifyActivity : BaseComposeActivity() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, KycIdentityVerifyActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<KycIdentityVerifyViewModel>()

    /**
     * Registered in a property initializer, so registration happens before the activity is
     * started, as registerForActivityResult requires; KycInfoVerifyActivity's result is delivered
     * here.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        handleVerifyResult(result)
    }

    @Composable
    override fun renderContent() {
        val kycStatus = viewModel.latestState.kycStatus
        // A missing status gives a null enum, which the effect below simply ignores.
        val statusEnum = kycStatus?.toEnum()

        // Once KYC is under review, switch to the processing page
        LaunchedEffect(statusEnum) {
            // The effect is keyed on statusEnum, so this check reruns only when the status
            // changes, not on every recomposition; finish() keeps back navigation from returning
            // here.
            if (statusEnum == KycStatusEnum.PROCESSING) {
                KycProcessingActivity.launch(this@KycIdentityVerifyActivity)
                finish()
            }
        }

        val title = stringResource(R.string.identity_verification)

        KycIdentityVerifyScreen(
            title = title,
            model = viewModel,
            onBack = { finish() },
            onHelpCenterClick = { CommonHybridActivity.jump(this, LinkUrls.help) },
            onHelpClick = { onStartVerifyClick() }
        )
    }

    override fun setupImmersionBar() {
        applyToActivity {
            isCompatMode = true
        }
    }

    private fun onStartVerifyClick() {
        // With a cached status, no new verification round is started.
        if (viewModel.hasCachedKycStatus()) {
            viewModel.markSubmitted()
        } else {
            KycInfoVerifyActivity.launch(resultLauncher, this)
        }
    }

    private fun handleVerifyResult(result: ActivityResult) {
        // Cancelled or any other result codes are dropped without touching the view model.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // These keys must match the extras written by KycInfoVerifyActivity; it sets only one
            // of them per result, so the other token arrives as null.
            val operateToken = data?.getStringExtra("extra_operate_token")
            val emailToken = data?.getStringExtra("extra_email_code_token")
            viewModel.onVerifySuccess(operateToken, emailToken)
        }
    }

}
