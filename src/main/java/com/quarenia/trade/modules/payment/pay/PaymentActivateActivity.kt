/*
 * Shows the payment activation page and turns payment on through the API. Button callbacks from
 * the composable page map to four private actions: activate, terms, close and help. Activation
 * shows progress and sends an enable body with openingPayment = true, with this activity passed to
 * the subscription. On success it stores the flag in UserSession, opens the receive screen and
 * finishes. The local flag changes only after the request succeeds, and the router reads that flag
 * when deciding whether to send users here.
 */
package com.quarenia.trade.modules.payment.pay

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.payment.body.PaymentEnableStatusBody
import com.quarenia.trade.modules.payment.pay.components.PaymentActivatePage
import com.quarenia.trade.modules.payment.receive.PaymentReceiveActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PaymentActivateActivity : BaseComposeActivity() {

    @Composable
    override fun ComposeContentView() {
        PaymentActivatePage(
            onActivateClick = ::onEnableClick,
            onProtocolClick = ::openTermsPage,
            onNavigationClick = ::onCloseClick,
            onHelpCenterClick = ::openHelpPage,
        )
    }

    override fun setupImmersionBar() {
        ImmersionBar.with(this).apply()
    }

    private fun onEnableClick() {
        enablePaymentStatus()
    }

    private fun openTermsPage() {
        // Language indexes 1 and 2 use the Chinese page, all others the English one
        val helpUrl = String.format(
            LinkUrls.paymentProtocol,
            when (LanguageUtils.getLanguageIndex()) {
                // The chosen locale string fills the format placeholder in
                // LinkUrls.paymentProtocol. For example, index 2 gives "zh_Hans_CN" and index 0
                // gives "en_US".
                1,
                2,
                    -> "zh_Hans_CN"

                else -> "en_US"
            }
        )
        CommonHybridActivity.jump(this, helpUrl)
    }

    private fun onCloseClick() {
        finish()
    }

    private fun openHelpPage() {
        CommonHybridActivity
            .jump(this, LinkUrls.PAYMENT_HELP_ARTICLE)
    }

    private fun enablePaymentStatus() {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().putPaymentEnableStatus(
                PaymentEnableStatusBody(
                    openingPayment = true,
                )
            ),
            object : CommonObserver<HttpResult<Void?>>() {
                // Hides the progress indicator shown by enablePaymentStatus before the request.
                override fun onFinish() {
                    dismissProgress()
                }

                // On failure the stored flag is left unchanged and the page stays open, so the
                // user can tap activate again.
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showInfo(error.message)
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    ToastUtils2.showNotice(getString(R.string.p2p_merchant_permission_sign_success))
                    // With the flag stored, the router sends later payment links straight to pay
                    // or receive instead of back here.
                    UserSession.setOpeningPayment(true)
                    PaymentReceiveActivity.jump(this@PaymentActivateActivity)
                    // Finishing removes the activation page, so going back from the receive screen
                    // does not return to it.
                    finish()
                }
            },
        )
    }

    companion object {
        fun jump(context: Context) {
            context.startActivity(Intent(context, PaymentActivateActivity::class.java))
        }
    }
}
