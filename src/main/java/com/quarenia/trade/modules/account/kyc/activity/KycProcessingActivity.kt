/*
 * Shows the page for a KYC review that is under way. On open it records a metrics pair when a
 * known status has not passed, and it records another pair each time the user opens the AI bot for
 * support. Back simply finishes.
 */
package com.quarenia.trade.modules.account.kyc.activity

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.account.kyc.compose.KycProcessingScreen
import com.quarenia.trade.modules.support.aibot.AiBotActivity
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class KycProcessingActivity : BaseComposeActivity() {

    companion object {
        fun launch(context: Context) {
            // With SINGLE_TOP, launching while this page is already at the top of its task reuses
            // it instead of stacking a second copy.
            val intent = Intent(context, KycProcessingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    @Composable
    override fun renderContent() {
        KycProcessingScreen(
            onBackClick = { finish() },
            onCustomerServiceClick = ::openAiBot
        )
    }

    override fun initViews() {
        super.initViews()

        val kycStatus = KycStatusManager.getKycStatus()
        // A null or already passed status skips the metrics.
        if (kycStatus != null && !kycStatus.isPass) {
            MetricsUtil.recordCounter(1935)
            MetricsUtil.recordUniqueCounter(1936)
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            isCompatMode = true
        }
    }

    private fun openAiBot() {
        // The counters are recorded on every tap, before the bot activity starts.
        MetricsUtil.recordCounter(1937)
        MetricsUtil.recordUniqueCounter(1938)
        startActivity(Intent(this, AiBotActivity::class.java))
    }
}
