/*
 * Runs the safety verification step before a C-Box is sent, then submits the send and opens the
 * share screen. The two start methods tag the parcelable body with a send type (0 for normal, 1
 * for code) and launch for a result, and onIntentReceived stores the body in the field that
 * matches that type. Tokens arrive through the two token overrides, and the operate token triggers
 * verifyAndSend. That method posts the body by email, or by code, first requesting a code from the
 * server if the code body has none. On success it opens CBoxShareActivity with the returned
 * result, sets RESULT_OK and finishes. It also restyles the email captcha fragment's header to
 * show the amount and coin being sent.
 */
package com.quarenia.trade.modules.cbox

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentEmailCaptchaBinding
import com.quarenia.trade.model.cbox.CBoxCodeBean
import com.quarenia.trade.model.cbox.CBoxCodeSendBody
import com.quarenia.trade.model.cbox.CBoxNormalSendBody
import com.quarenia.trade.model.cbox.CBoxSendResultBean
import com.quarenia.trade.modules.account.safety.captcha.BaseVerifyActivity
import com.quarenia.trade.modules.account.safety.captcha.EmailCaptchaFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2

class CBoxVerificationActivity : BaseVerifyActivity() {

    companion object {
        private const val PARAM_SEND_BODY = "c_box_send_body"
        private const val PARAM_SEND_TYPE = "c_box_send_type"

        /**
         * The body is read back under PARAM_SEND_BODY, and the type flag 0 selects the normal-send
         * path.
         */
        fun startForNormal(activity: Activity, body: CBoxNormalSendBody) {
            val intent = Intent(activity, CBoxVerificationActivity::class.java)
            intent.putExtra(PARAM_SEND_BODY, body)
            intent.putExtra(PARAM_SEND_TYPE, 0)
            activity.startActivityForResult(intent, 2001)
        }

        fun startForCode(activity: Activity, body: CBoxCodeSendBody) {
            val intent = Intent(activity, CBoxVerificationActivity::class.java)
            intent.putExtra(PARAM_SEND_BODY, body)
            intent.putExtra(PARAM_SEND_TYPE, 1)
            activity.startActivityForResult(intent, 2001)
        }
    }

    // 0: normal send, otherwise send by code
    private var sendType: Int = 0
    /**
     * Only the field that matches sendType is filled, and the other stays null for the life of the
     * screen.
     */
    private var normalSendBody: CBoxNormalSendBody? = null
    private var codeSendBody: CBoxCodeSendBody? = null

    override fun getFirstArgValue() = "send_c_box"

    override fun getSecondArgValue() = "send_c_box"

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        if (intent == null) return
        // A missing type defaults to 0, so the body is then read as a normal-send body. The body's
        // class must match the flag.
        sendType = intent.getIntExtra(PARAM_SEND_TYPE, 0)
        if (sendType == 0) {
            normalSendBody = intent.getParcelableExtra(PARAM_SEND_BODY)
        } else {
            codeSendBody = intent.getParcelableExtra(PARAM_SEND_BODY)
        }
    }

    override fun onEmailTokenReceived(emailToken: String) {
        // Kept in the view model so it is still available when the operate token arrives. If the
        // operate token comes first, whatever the view model holds is used, and a null ends up as
        // an empty string in the body.
        viewModel.emailCodeToken = emailToken
    }

    override fun onOperateTokenReceived(operateToken: String) {
        viewModel.setOperateToken(operateToken)

        // The operate token is read back from the view model instead of using the parameter
        // directly.
        verifyAndSend(viewModel.emailCodeToken, viewModel.getOperateToken())
    }

    private fun verifyAndSend(emailCodeToken: String?, operateToken: String?) {
        if (sendType == 0) {
            sendNormal(emailCodeToken, operateToken)
        } else {
            // A body that already has a code goes straight to sendByCode with no server round
            // trip.
            if (codeSendBody?.code.isNotEmpty()) {
                sendByCode(emailCodeToken, operateToken)
            } else {
                // A code has to be requested before sending by code
                showProgress()
                HttpRequestUtils.request(this, HttpRequestUtils.getApiService().postCBoxCode(), object : CommonObserver<HttpResult<CBoxCodeBean>>() {
                    // On failure the progress is dismissed, the error is shown and nothing is
                    // sent.
                    override fun onFailure(error: ResponseError) {
                        ToastUtils2.showError(error.message)
                        dismissProgress()
                    }

                    override fun onSuccess(result: HttpResult<CBoxCodeBean>) {
                        // Both a missing data object and an empty code count as failure and show
                        // the generic unknown-error message.
                        if (result.data != null && result.data?.code.isNotEmpty()) {
                            // Writing the fetched code into the body means a later operate token
                            // takes the direct branch and reuses this code instead of requesting
                            // another.
                            codeSendBody?.code = result.data?.code ?: ""
                            sendByCode(emailCodeToken, operateToken)
                        } else {
                            ToastUtils2.showError(getString(R.string.unknown_error))
                            dismissProgress()
                        }
                    }
                })
            }
        }
    }

    private fun sendByCode(emailCodeToken: String?, operateToken: String?) {
        codeSendBody?.let { body ->
            body.emailCodeToken = emailCodeToken ?: ""
            body.operateToken = operateToken ?: ""
            // This observer leaves progress dismissal to onFinish instead of doing it in
            // onFailure.
            HttpRequestUtils.request(this, HttpRequestUtils.getApiService().postCBoxByCode(body), object : CommonObserver<HttpResult<CBoxSendResultBean>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<CBoxSendResultBean>) {
                    // The share screen reads this bean back under the "c_box_result" key.
                    // Finishing right after starting it leaves the share screen in place of the
                    // verification screen.
                    CBoxShareActivity.start(this@CBoxVerificationActivity, result.data)
                    // Reports success to the caller that launched this screen with request code
                    // 2001.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
    }

    private fun sendNormal(emailCodeToken: String?, operateToken: String?) {
        // Progress is shown here, before the body is checked, and onFinish dismisses it.
        showProgress()

        normalSendBody?.let { body ->
            body.emailCodeToken = emailCodeToken ?: ""
            body.operateToken = operateToken ?: ""
            // Posts the normal-send body with the same token handling and callbacks as sendByCode.
            HttpRequestUtils.request(this, HttpRequestUtils.getApiService().postCBoxByEmail(body), object : CommonObserver<HttpResult<CBoxSendResultBean>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<CBoxSendResultBean>) {
                    CBoxShareActivity.start(this@CBoxVerificationActivity, result.data)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
    }

    override fun initViews() {
        super.initViews()

        // Shows the amount being sent in the email captcha header
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                // The header is rewritten each time an EmailCaptchaFragment creates its view, so
                // it survives the view being recreated.
                if (f is EmailCaptchaFragment) {
                    with(this@CBoxVerificationActivity) {
                        // Amount and coin come from whichever body matches sendType, and either
                        // may be null.
                        val totalAmount =
                            if (sendType == 0) normalSendBody?.totalAmount else codeSendBody?.totalAmount
                        val coinType =
                            if (sendType == 0) normalSendBody?.coinType else codeSendBody?.coinType
                        (f.binding as FragmentEmailCaptchaBinding).let { binding ->
                            binding.safetyVerificationText.apply {
                                text = getString(
                                    R.string.c_box_send_verification
                                )
                                setTextColor(ContextCompat.getColor(this@with, R.color.color_text_secondary))
                                textSize = 16f
                                setTypeface(Typeface.DEFAULT)
                            }

                            binding.safetyVerificationBodyText.apply {
                                // The first occurrence of the amount in the formatted text gets
                                // the primary colour, size 32, bold and medium font. A null amount
                                // is passed as an empty string.
                                text = SpanBuilder(
                                    this@with,
                                    getString(R.string.space_middle, totalAmount, coinType)
                                )
                                    .highlightFirst(totalAmount ?: "")
                                    .setColorRes(R.color.color_text_primary)
                                    .setAbsoluteSize(32)
                                    .setBold()
                                    .applyMediumFont()
                                visibility = View.VISIBLE
                            }

                            // Hides the fragment's own email prompt so the amount header takes its
                            // place.
                            binding.emailCaptchaText.visibility = View.GONE
                        }
                    }
                }
            }
        }, true)
    }
}
