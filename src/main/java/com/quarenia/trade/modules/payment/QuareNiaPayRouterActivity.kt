/*
 * Routes an incoming payment deep link to the right screen and then closes itself on every path,
 * so it never shows a screen of its own. The checks run in order. First the URI must have a
 * non-empty path. Next demo trading must be enabled, or the user is sent to login. Then payment
 * must already be opened, or the user goes to activation. Only after that does the last path
 * segment pick the pay or receive screen.
 */
package com.quarenia.trade.modules.payment

import android.app.Activity
import android.os.Bundle
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.payment.pay.PaymentActivateActivity
import com.quarenia.trade.modules.payment.pay.PaymentPayActivity
import com.quarenia.trade.modules.payment.receive.PaymentReceiveActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils2

class QuareNiaPayRouterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        val path = data?.path
        // Without an intent URI, or with an empty path, there is nothing to route, so the activity
        // closes at once.
        if (StringMaskUtils.isNullOrEmpty(path)) {
            finish()
            return
        }
        Logger.logDebug(TAG, "path = $path")

        // Users without demo trading go to login first, and no payment screen is opened.
        if (!UserSession.isDemoTradingEnabled()) {
            LoginActivity.jump(this)
            finish()
            return
        }

        if (UserSession.isOpeningPayment()) {
            val lastPathSegment = data?.lastPathSegment
            Logger.logDebug(TAG, "lastPathSegment = $lastPathSegment")
            if (lastPathSegment != null) {
                // Only "pay" and "receive" are handled. Any other last segment falls through with
                // no message. For example, ".../pay?key=abc" opens the pay screen with "abc".
                when (lastPathSegment) {
                    "pay" -> {
                        // A pay link with no key query parameter is reported as a QR code that
                        // could not be parsed.
                        var key = data?.getQueryParameter("key")
                        if (key != null) {
                            PaymentPayActivity.start(this, key)
                        } else {
                            Logger.logDebug(TAG, "qr error , uri = $data")
                            ToastUtils2.showError(getString(R.string.parse_qr_failed))
                        }
                    }

                    "receive" -> {
                        PaymentReceiveActivity.jump(this)
                    }

                }

            } else {
                Logger.logDebug(TAG, "path error , uri = $data")
                ToastUtils2.showError(getString(R.string.parse_qr_failed))
            }
        } else {
            // When payment is not yet opened the user lands on activation, which goes on to the
            // receive screen once it succeeds.
            PaymentActivateActivity.jump(this)
        }

        finish()
    }

    companion object {
        private const val TAG = "QuareNiaPayRouterActivity"
    }
}
