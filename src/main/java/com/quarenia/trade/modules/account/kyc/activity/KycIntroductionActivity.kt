/*
 * Shows the KYC introduction page. On open, it records metrics when a known status has not passed,
 * and it fills the subtitle either from the user's daily withdrawal limit or from fixed HTML text.
 * Checking the agreement launches KycStepsActivity for a result, and an OK result closes this
 * page. Unchecking shows a reminder toast instead.
 */
package com.quarenia.trade.modules.account.kyc.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.account.kyc.compose.KycIntroductionScreen
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils2

class KycIntroductionActivity : BaseComposeActivity() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, KycIntroductionActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Compose state, so the assignment in initViews recomposes the screen; until then the subtitle
     * is empty.
     */
    private var subtitle by mutableStateOf("")

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        handleVerifyResult(result)
    }

    @Composable
    override fun renderContent() {
        val title = stringResource(R.string.kyc_real_name_verify)

        KycIntroductionScreen(
            title = title,
            benefitsText = subtitle,
            onCertificationNowClick = { finish() },
            agreementChecked = { isChecked -> onAgreementChanged(isChecked) }
        )
    }

    override fun initViews() {
        super.initViews()

        val kycStatus = KycStatusManager.getKycStatus()
        // An unknown (null) status records nothing, as does a passed one.
        if (kycStatus != null && !kycStatus.isPass) {
            MetricsUtil.recordCounter(1927)
            MetricsUtil.recordUniqueCounter(1928)
        }

        // The elvis branch covers the case with no user info, where the generic HTML text is used.
        subtitle = UserSession.getUserInfo()?.let { userInfo ->
            // 已登录用户的提额引导
            val hasKycLimit = userInfo.withdrawalLimitDict?.hasKyc ?: "0"
            // The formatted amount and "USD" are first joined by space_middle, and that string is
            // then inserted into the daily remaining amount template.
            getString(
                R.string.withdraw_remaining_amount_for_daily,
                getString(
                    R.string.space_middle,
                    DecimalUtils.formatAssetDisplay(hasKycLimit).stripTrailingZeros(),
                    "USD"
                )
            )
        } ?: Html.fromHtml(getString(R.string.kyc_right)).toString()
    }

    override fun setupImmersionBar() {
        applyToActivity {
            isCompatMode = true
        }
    }

    private fun onAgreementChanged(isChecked: Boolean) {
        if (isChecked) {
            KycStepsActivity.launch(resultLauncher, this)
        } else {
            ToastUtils2.showDefault(getString(R.string.kyc_read_and_check_promise))
        }
    }

    private fun handleVerifyResult(result: ActivityResult) {
        // Only OK closes the page; a cancelled steps flow leaves the introduction open so the user
        // can try again.
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

}
