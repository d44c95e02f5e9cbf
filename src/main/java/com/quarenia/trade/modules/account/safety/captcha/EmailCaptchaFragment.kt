/*
 * Requests an email verification code, checks the code the user types, and hands the server's
 * email token to a host callback. When needGtCaptcha is set, a Geetest challenge runs first, and
 * its captcha id goes with the send request. Otherwise the code is requested as soon as the view
 * is created. A successful send starts a 60-second countdown that keeps the resend button
 * disabled. Completed input is verified with the server, and the returned token goes to the parent
 * fragment or activity, whichever implements EmailCodeCallback. Hosts can call resetState to clear
 * the countdown and the input. onDestroyView releases the countdown and the captcha client.
 */
package com.quarenia.trade.modules.account.safety.captcha

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentEmailCaptchaBinding
import com.quarenia.trade.model.account.email.VerifyEmailCaptchaBody
import com.quarenia.trade.model.account.email.VerifyEmailCaptchaData
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class EmailCaptchaFragment : BaseAnimatedViewBindingFragment<FragmentEmailCaptchaBinding>() {
    /**
     * The arguments written here are read back in onCreate. Leaving needGtCaptcha at its default
     * of false makes the fragment send the code directly, without a challenge.
     */
    companion object EmailCaptchaFactory {
        fun newInstance(
            email: String,
            emailType: String,
            needGtCaptcha: Boolean = false
        ): EmailCaptchaFragment {
            return EmailCaptchaFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_EMAIL, email)
                    putString(ARG_EMAIL_TYPE, emailType)
                    putBoolean(ARG_NEED_GT_CAPTCHA, needGtCaptcha)
                }
            }
        }

        private const val ARG_EMAIL = "arg_email"
        private const val ARG_EMAIL_TYPE = "arg_email_type"
        private const val ARG_NEED_GT_CAPTCHA = "arg_need_gt_captcha"
    }

    private var email: String? = null
    private var emailType: String? = null
    /**
     * Created only when needGtCaptcha is true. While it is null, the safe-call chain in
     * verifyWithGeetest does nothing.
     */
    private var captchaClient: GTCaptcha4Client? = null
    /**
     * Disposed before a new countdown starts, in resetState and in onDestroyView, so at most one
     * countdown drives the resend button.
     */
    private var countdownDisposable: Disposable? = null
    private var needGtCaptcha: Boolean = false

    /**
     * The parent fragment is checked before the activity, so a hosting fragment takes precedence.
     * When neither implements the interface, this returns null and a verified token is not
     * delivered.
     */
    val callback: EmailCodeCallback?
        get() {
            val fragmentResult = parentFragment
            if (fragmentResult is EmailCodeCallback) {
                return fragmentResult
            }
            val activityResult = activity
            return if (activityResult is EmailCodeCallback) {
                activityResult
            } else {
                null
            }
        }

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without a
        // bundle, so newInstance is the expected way to build it.
        requireArguments().let {
            email = it.getString(ARG_EMAIL)
            emailType = it.getString(ARG_EMAIL_TYPE)
            needGtCaptcha = it.getBoolean(ARG_NEED_GT_CAPTCHA, false)
        }
    }

    /**
     * The countdown is disposed here because its callbacks write to the binding's views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countdownDisposable?.dispose()
        captchaClient?.destroy()
        captchaClient = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.captchaInputView.setOnInputCompleteListener(::onInputComplete)
        binding.fetchCaptchaText.setOnSafeClick(::onResendClick)

        // Only "edit_new_email" and "add_email" use the cannot-receive wording.
        // onCannotReceiveClick repeats the same check to choose between the dialog and the reset
        // page.
        binding.resetSafetyVerificationText.text =
            if (emailType == "edit_new_email" || emailType == "add_email") {
                getString(R.string.cannot_receive_captcha)
            } else {
                getString(R.string.safety_auth_unavailable)
            }

        binding.resetSafetyVerificationText.setOnSafeClick(::onCannotReceiveClick)

        // 根据状态栏高度调整顶部间距
        val safetyVerificationText = binding.safetyVerificationText
        val layoutParams = safetyVerificationText.layoutParams as ConstraintLayout.LayoutParams
        // Example: at density 3, 56 dp is 168 px; with a 72 px status bar the top margin becomes
        // 96 px. A status bar taller than 168 px clamps the margin to 0.
        layoutParams.topMargin = (56.pxFromDpInt() - requireContext().getStatusBarHeight())
            .coerceAtLeast(0)
        safetyVerificationText.layoutParams = layoutParams

        // The first code request happens as soon as the view exists, through the same path a
        // resend uses.
        if (needGtCaptcha) {
            initGeetestClient()
            verifyWithGeetest()
        } else {
            sendCaptcha(null)
        }
    }

    private fun onInputComplete(code: String) {
        verifyEmailCode(email, code)
    }

    /**
     * Resending follows the same path as the first send, so with needGtCaptcha set every resend
     * needs a fresh Geetest pass.
     */
    private fun onResendClick() {
        if (needGtCaptcha) {
            verifyWithGeetest()
        } else {
            sendCaptcha(null)
        }
    }

    private fun onCannotReceiveClick() {
        if (emailType == "edit_new_email" || emailType == "add_email") {
            val message = getString(R.string.can_not_receive_code_explain, email)
            // highlightFirst colours only the first occurrence of the email in the message; a null
            // email highlights an empty string.
            val spanBuilder = SpanBuilder(requireContext(), message)
                .highlightFirst(email.orEmpty())
                .setColorRes(R.color.color_text_primary)

            CommonCenterDialog.ConfirmDialogBuilder(requireContext())
                .setTitleRes(R.string.cannot_receive_captcha)
                .setTitleGravity(Gravity.START)
                .setOkButton("")
                .setPositiveButtonResWithListener(R.string.i_know)
                .setClickableSpanContent(spanBuilder)
                .show()
        } else {
            val url = LinkUrls.resetEmailPage

            // subUrl is false only for "sign_in" and "non_login_reset_login_password"; every other
            // type, including null, passes true to start2.
            val subUrl = when (emailType) {
                "sign_in" -> false
                "non_login_reset_login_password" -> false
                else -> true
            }

            CommonHybridActivity.start2(requireContext(), url, subUrl)
        }
    }

    /**
     * The button is disabled before the request so it cannot be tapped twice. Failure re-enables
     * it, and success leaves it disabled until the countdown completes. geetestCaptchaId is null
     * when no challenge ran.
     */
    private fun sendCaptcha(geetestCaptchaId: String?) {
        binding.fetchCaptchaText.isEnabled = false
        binding.fetchCaptchaText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_text_quaternary
            )
        )

        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchEmailCaptcha(
                email,
                emailType,
                DeviceUtils.getDeviceId(requireContext()),
                geetestCaptchaId,
            ),
            object : CommonObserver<HttpResult<Void>>() {
                // The success handler writes the masked email into the prompt, shows a notice and
                // starts the countdown.
                override fun onSuccess(result: HttpResult<Void>) {
                    binding.receiveCaptchaEmailText.text =
                        getString(R.string.email_has_sent_remind, StringMaskUtils.maskEmail(email))

                    ToastUtils2.showNotice(getString(R.string.captcha_has_sent))

                    startCountdown()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)

                    binding.fetchCaptchaText.isEnabled = true
                    binding.fetchCaptchaText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_bamboo_500
                        )
                    )
                    binding.fetchCaptchaText.setText(R.string.resend)
                }
            }
        )
    }

    /**
     * intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, one value per second starting
     * immediately, and then completes. Completion re-enables the button and restores its "resend"
     * text and colour.
     */
    private fun startCountdown() {
        val textView = binding.fetchCaptchaText
        countdownDisposable?.dispose()
        countdownDisposable = Observable.intervalRange(
            0,
            60L,
            0,
            1,
            TimeUnit.SECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateResendCountdown(textView, it) }
            .doOnComplete {
                textView.isEnabled = true
                textView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_bamboo_500)
                )
                textView.setText(R.string.resend)
            }
            .subscribe()
    }

    /**
     * Example: value 0 shows "59s" and value 59 shows "0s", so the label counts down to zero just
     * before completion resets it.
     */
    private fun updateResendCountdown(textView: TextView, value: Long) {
        val newText = getString(
            R.string.resend_with_time,
            "${59 - value}s"
        )
        textView.text = newText
    }

    private fun initGeetestClient() {
        // The challenge uses the same language code as API calls and can be dismissed by touching
        // outside it.
        val config = GTCaptcha4Config.Builder()
            .setDebug(false)
            .setLanguage(LanguageUtils.getApiLanguageCode())
            .setTimeOut(10000)
            .setCanceledOnTouchOutside(true)
            .build()
        // The captcha id passed to init depends on whether DeviceUtils reports a test environment.
        captchaClient =
            GTCaptcha4Client.getClient(requireContext()).init(
                if (DeviceUtils.isTestEnvironment) {
                    "YOUR_TEST_GEETEST_CAPTCHA_ID"
                } else {
                    "YOUR_GEETEST_CAPTCHA_ID"
                },
                config
            )
    }

    /**
     * Only a success callback whose success flag is true goes on to request the email code; any
     * other outcome leaves the button state unchanged.
     */
    private fun verifyWithGeetest() {
        captchaClient
            ?.addOnSuccessListener { success, captchaID ->
                if (success) {
                    sendCaptcha(captchaID)
                }
            }
            ?.addOnFailureListener {

            }
            ?.verifyWithCaptcha()
    }

    /**
     * Builds the body from the given email, the fragment's emailType and the typed code.
     * showProgress here is paired with dismissProgress in onFinish.
     */
    private fun verifyEmailCode(email: String?, emailVerifyCode: String) {
        showProgress()

        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .verifyEmailCaptcha(VerifyEmailCaptchaBody(email, emailType, emailVerifyCode)),
            object : CommonObserver<HttpResult<VerifyEmailCaptchaData>>() {
                override fun onFinish() {
                    dismissProgress()
                }

                // The token is forwarded as received; whether it reaches anyone depends on the
                // callback lookup.
                override fun onSuccess(result: HttpResult<VerifyEmailCaptchaData>) {
                    callback?.onEmailTokenReceived(result.data.emailCodeToken)
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                }
            }
        )
    }

    /**
     * The button is reset only if a countdown has been started at some point, whether or not it is
     * still running. The typed code is cleared in every case.
     */
    fun resetState() {
        countdownDisposable?.let {
            it.dispose()

            val textView = binding.fetchCaptchaText
            textView.isEnabled = true
            textView.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_bamboo_500)
            )
            textView.setText(R.string.resend)
        }

        binding.captchaInputView.setText("")
    }

    /**
     * Implemented by the parent fragment or activity to receive the token from a successful
     * verification.
     */
    interface EmailCodeCallback {
        fun onEmailTokenReceived(emailToken: String)
    }
}
