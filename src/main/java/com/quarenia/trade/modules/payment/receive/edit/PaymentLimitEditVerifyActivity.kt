/*
 * Runs the verification flow for changing the custom payment limit, then submits the new amount
 * and reloads the limit. The amount arrives as an intent extra set by start and is read back in
 * onIntentReceived. Once the base flow hands over an operate token, the modify request is sent,
 * and a zero result code chains into fetching the current limit. A fetched limit is posted as a
 * PaymentLimitEditEvent, and onFinish closes the progress and the activity.
 */
package com.quarenia.trade.modules.payment.receive.edit

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.payment.bean.PaymentLimitData
import com.quarenia.trade.model.payment.body.PayLimitBody
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

class PaymentLimitEditVerifyActivity : BaseVerifyActivity() {

    /**
     * Keeps its empty default when the intent lacks the extra, and that value is what PayLimitBody
     * sends.
     */
    private var customLimitAmount: String = ""

    override fun getFirstArgValue(): String = "payment_edit_pay_limit"

    override fun getSecondArgValue() = ""

    override fun onOperateTokenReceived(operateToken: String) {
        // The same token is kept on the view model and sent inside PayLimitBody with the amount.
        viewModel.setOperateToken(operateToken)
        // 直接提交
        showProgress()
        HttpRequestUtils.getApiService()
            .modifyPaymentLimit(PayLimitBody(customLimitAmount, operateToken))
            .flatMap({ result ->
                if (result.code == 0) {
                    HttpRequestUtils.getApiService().fetchPaymentLimit()
                } else {
                    Observable.just(null)
                }
            })
            .subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<PaymentLimitData>>() {

                override fun onSuccess(result: HttpResult<PaymentLimitData>) {
                    // A response without data is shown as an error with the server's message, and
                    // no event is posted.
                    if (result.data == null) {
                        ToastUtils2.showError(result.message)
                    } else {
                        ToastUtils2.showNotice(getString(R.string.modify_success))
                        // Subscribers get the fetched limit data, not the amount typed in.
                        EventBus.getDefault().post(PaymentLimitEditEvent(result.data))
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showError(e?.message)
                }

                // Dismisses the progress shown before the request and ends the activity, returning
                // to the screen that called start.
                override fun onFinish() {
                    dismissProgress()
                    finish()
                }
            })
    }

    override fun onEmailTokenReceived(emailToken: String) {
        viewModel.emailCodeToken = emailToken
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // Falls back to the current value, empty on a fresh instance, when the extra is missing.
        this.customLimitAmount = intent.getStringExtra(KEY_CUSTOM_LIMIT_AMOUNT) ?: customLimitAmount
    }

    override fun initViews() {
        super.initViews()
        firstStep = getDefaultStep()
    }

    companion object {

        private const val KEY_CUSTOM_LIMIT_AMOUNT = "custom_limit_amount"

        /**
         * The amount given here is stored under KEY_CUSTOM_LIMIT_AMOUNT and read back in
         * onIntentReceived.
         */
        fun start(
            context: Context,
            customLimitAmount: String,
        ) {
            val intent = Intent(context, PaymentLimitEditVerifyActivity::class.java)
            intent.putExtra(KEY_CUSTOM_LIMIT_AMOUNT, customLimitAmount)
            context.startActivity(intent)
        }
    }
}
