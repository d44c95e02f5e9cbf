/*
 * Sends an SMS code to a given phone number and reports the code the user types to its host. When
 * needGeetest is set, a Geetest captcha must pass first and its validate message goes with the
 * request; otherwise the send starts straight away in onViewCreated. Sending is two chained
 * requests: fetchSmsToken, then fetchSmsCaptcha carrying an HMAC of the token and SMS type. A
 * successful send sets the reminder text for the delivery channel and starts a 60-second countdown
 * that keeps resend disabled. The Geetest client and the countdown are both released in
 * onDestroyView.
 */
package com.quarenia.trade.modules.account.safety.captcha

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentMobileCaptchaBinding
import com.quarenia.trade.model.account.SmsToken
import com.quarenia.trade.model.account.safety.SmsData
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.HashUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 手机验证码输入页面
 */
class MobileCaptchaFragment : BaseAnimatedViewBindingFragment<FragmentMobileCaptchaBinding>() {

    companion object {
        /**
         * All four values are read back in onCreate; needGeetest decides whether a Geetest
         * challenge comes before every send.
         */
        fun newInstance(
            countryCode: String,
            mobile: String,
            smsType: String,
            needGeetest: Boolean
        ): MobileCaptchaFragment {
            val fragment = MobileCaptchaFragment()
            val bundle = Bundle()
            bundle.putString("arg_country_code", countryCode)
            bundle.putString("arg_mobile", mobile)
            bundle.putString("arg_sms_type", smsType)
            bundle.putBoolean("arg_need_geetest", needGeetest)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var countryCode: String? = null
    private var mobile: String? = null
    private var smsType: String? = null
    private var needGeetest: Boolean = false

    /**
     * Kept so a new countdown can replace the old one and so onDestroyView can stop it.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Initialized only when needGeetest is true, hence the isInitialized check before destroy.
     */
    private lateinit var geetestClient: GTCaptcha4Client

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()
        countryCode = args.getString("arg_country_code")
        mobile = args.getString("arg_mobile")
        smsType = args.getString("arg_sms_type")
        needGeetest = args.getBoolean("arg_need_geetest")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countdownDisposable?.dispose()
        if (::geetestClient.isInitialized) geetestClient.destroy()
    }

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The initial text uses the generic SMS reminder; a successful send replaces it with a
        // channel-specific one.
        binding.tvReceiveCaptchaMobile.text = getString(
            R.string.sms_has_sent_remind,
            countryCode,
            StringMaskUtils.maskMiddle(mobile)
        )

        binding.captchaInputView.setOnInputCompleteListener { code ->
            onCodeInputComplete(code)
        }

        setOnSafeClick(binding.tvFetchCaptcha) {
            onResendClick()
        }

        setOnSafeClick(binding.tvResetSafetyVerification) {
            onHelpClick()
        }

        // 调整顶部边距
        binding.tvSafetyVerification.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Example: at 3x density 56dp is 168px, so with a 72px status bar the margin is 96px;
            // a status bar taller than 168px gives 0.
            topMargin = (pxFromDpInt(56) - getStatusBarHeight(requireContext())).coerceAtLeast(0)
        }

        // The first send happens automatically once the view exists; resend later follows the same
        // branch in onResendClick.
        if (needGeetest) {
            initGeetestClient()
            startGeetestVerify()
        } else {
            fetchSmsTokenAndSend(null)
        }
    }

    private fun initGeetestClient() {
        // Uses a ten-second timeout and dismissal on outside touch, and the captcha language
        // follows the app's API language code.
        val config = GTCaptcha4Config.Builder()
            .setDebug(false)
            .setLanguage(LanguageUtils.getApiLanguageCode())
            .setTimeOut(10000)
            .setCanceledOnTouchOutside(true)
            .build()

        // The captcha id depends on whether the device is in the test environment.
        val captchaId = if (DeviceUtils.isTestEnvironment) "YOUR_GEETEST_TEST_CAPTCHA_ID" else "YOUR_GEETEST_CAPTCHA_ID"
        geetestClient = GTCaptcha4Client.getClient(requireContext()).init(captchaId, config)
    }

    private fun startGeetestVerify() {
        // Both listeners are attached before verifyWithCaptcha starts the challenge.
        geetestClient.addOnSuccessListener { result, message ->
            onGeetestSuccess(result, message)
        }.addOnFailureListener { errorMessage ->
            onGeetestFailure(errorMessage)
        }.verifyWithCaptcha()
    }

    private fun onGeetestSuccess(result: Boolean, message: String?) {
        // A false result sends nothing and leaves the resend button unchanged; on true the message
        // is passed on as the Geetest validate value.
        if (result) {
            fetchSmsTokenAndSend(message)
        }
    }

    private fun onGeetestFailure(errorMessage: String?) {
        // 极验校验失败时不做处理
    }

    /**
     * geetestValidate is null when Geetest is off. The progress shown here is dismissed either on
     * token failure or in the send request's onFinish, so the token success path must not dismiss
     * it.
     */
    private fun fetchSmsTokenAndSend(geetestValidate: String?) {
        val context = requireContext()
        showProgress()
        // Resend stays disabled while the request runs. It is enabled again when either request
        // fails or when the countdown completes.
        binding.tvFetchCaptcha.run {
            isEnabled = false
            setTextColor(ContextCompat.getColor(context, R.color.color_text_quaternary))
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApi().fetchSmsToken(),
            object : CommonObserver<HttpResult<SmsToken>>() {
                override fun onSuccess(data: HttpResult<SmsToken>) {
                    // Token success goes straight on to the second request without dismissing
                    // progress.
                    sendSmsCaptcha(geetestValidate, data.data.token)
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                    dismissProgress()
                    binding.tvFetchCaptcha.run {
                        isEnabled = true
                        setTextColor(ContextCompat.getColor(context, R.color.color_bamboo_500))
                        setText(R.string.resend)
                    }
                }
            },
        )
    }

    private fun sendSmsCaptcha(geetestValidate: String?, smsToken: String?) {
        // Sends the session operate token, the Geetest result, type, number, country code, the SMS
        // token and an HMAC-SHA1 hex computed from the token and SMS type.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApi().fetchSmsCaptcha(
                UserSession.getOperateToken(),
                geetestValidate,
                smsType,
                mobile,
                countryCode,
                smsToken,
                HashUtils.hmacSha1Hex(smsToken, smsType)
            ),
            object : CommonObserver<HttpResult<SmsData>>() {
                override fun onSuccess(data: HttpResult<SmsData>) {
                    val remindText = getString(
                        when {
                            data.data == null -> R.string.sms_has_sent_remind
                            data.data.isTelegramChannel() -> R.string.sms_has_sent_telegram_remind
                            data.data.isWhatsAppChannel() -> R.string.sms_has_sent_whatsapp_remind
                            else -> R.string.sms_has_sent_remind
                        },
                        countryCode,
                        StringMaskUtils.maskMiddle(mobile)
                    )
                    binding.tvReceiveCaptchaMobile.text = remindText
                    ToastUtils2.showNotice(getString(R.string.captcha_has_sent))
                    // The countdown keeps resend disabled; it was already disabled before the
                    // token request.
                    startCountdown()
                    DialogUtil.showSmsChannelPrompt(requireContext(), data.data)
                }

                override fun onFinish() {
                    // Pairs with the showProgress call made before the token request.
                    super.onFinish()
                    dismissProgress()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                    // Resend is enabled again with no countdown, so the user can retry at once.
                    binding.tvFetchCaptcha.run {
                        isEnabled = true
                        setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_bamboo_500
                            )
                        )
                        setText(R.string.resend)
                    }
                }
            }
        )
    }

    private fun startCountdown() {
        val fetchCaptchaView = binding.tvFetchCaptcha
        // Disposing first stops an older countdown from also writing the button text.
        countdownDisposable?.dispose()
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, the first at once and then one
        // per second, and completes after the 60th value.
        countdownDisposable = io.reactivex.Observable
            .intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { count ->
                fetchCaptchaView.updateCountdownText(count)
            }
            .doOnComplete {
                // Runs after the last tick, about 59 seconds after start, and restores the resend
                // label and color.
                fetchCaptchaView.run {
                    isEnabled = true
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.color_bamboo_500))
                    setText(R.string.resend)
                }
            }
            .subscribe()
    }

    private fun TextView.updateCountdownText(countdownValue: Long) {
        // Maps tick 0 to 59s and tick 59 to 0s; the 60 here must match the count passed to
        // intervalRange.
        this.text = getString(R.string.resend_with_time, (60 - 1 - countdownValue).toString() + "s")
    }

    private fun onCodeInputComplete(code: String) {
        // Passes the full code to the host; nothing is verified here.
        getParentListener()?.onCodeEntered(code)
    }

    private fun onResendClick() {
        // When Geetest is required, every resend runs the challenge again, not only the first
        // send.
        if (needGeetest) {
            startGeetestVerify()
        } else {
            fetchSmsTokenAndSend(null)
        }
    }

    private fun onHelpClick() {
        CommonHybridActivity.jump(requireContext(), LinkUrls.resetMobilePage)
    }

    fun getParentListener(): OnCaptchaCompleteListener? {
        // The parent fragment is checked before the activity; if neither implements the interface,
        // the code is dropped.
        return parentFragment as? OnCaptchaCompleteListener
            ?: activity as? OnCaptchaCompleteListener
    }

    interface OnCaptchaCompleteListener {
        fun onCodeEntered(code: String)
    }
}
