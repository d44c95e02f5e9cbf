/*
 * Shows an email captcha entry screen. As soon as the view is created it requests a code for the
 * email and email type in its arguments, and it passes the completed code to the parent fragment
 * or activity that implements EmailCaptchaListener. The fetch text doubles as the resend button:
 * it is disabled while a request is pending and again during a 60 second countdown after a
 * successful send, and it becomes an enabled "resend" on failure or when the countdown ends.
 * Depending on the email type, the help text under the input either opens a cannot-receive dialog
 * or opens the reset email page.
 */
package com.quarenia.trade.modules.account.safety.captcha

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentEmailCaptchaBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class EmailCaptchaEntryFragment : BaseAnimatedViewBindingFragment<FragmentEmailCaptchaBinding>() {

    /**
     * Set in onCreate from the arguments; the !! there throws if ARG_EMAIL is absent, so build the
     * fragment through newInstance.
     */
    private lateinit var email: String
    private var emailType: String? = null
    /**
     * The current resend countdown, kept so it can be replaced, cut short by resetState or stopped
     * in onDestroyView.
     */
    private var countdownDisposable: Disposable? = null

    override fun getLayoutId(): Int = throw AbstractMethodError()

    /**
     * Clears the typed code, and only if a countdown has been started, stops it and turns the
     * button back into an enabled resend link; otherwise the button keeps its current state.
     */
    fun resetState() {
        countdownDisposable?.let {
            it.dispose()
            binding.fetchCaptchaText.apply {
                isEnabled = true
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_bamboo_500))
                setText(R.string.resend)
            }
        }
        binding.captchaInputView.setText("")
    }

    interface EmailCaptchaListener {
        fun onCaptchaEntered(email: String, code: String)
    }

    /**
     * The parent fragment is asked first and the activity second; a null result means the entered
     * code is dropped.
     */
    fun getListener(): EmailCaptchaListener? {
        val parent = parentFragment
        if (parent is EmailCaptchaListener) return parent
        val activity = activity
        return activity as? EmailCaptchaListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            email = getString(ARG_EMAIL)!!
            emailType = getString(ARG_EMAIL_TYPE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer together with the view so its callbacks do not write to the binding
        // after the view is gone.
        countdownDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.captchaInputView.setOnInputCompleteListener { code ->
            getListener()?.onCaptchaEntered(email, code)
        }
        binding.fetchCaptchaText.setOnSafeClick {
            sendEmailCaptcha()
        }
        // edit_new_email and add_email get the cannot-receive text and dialog; every other type,
        // null included, gets the unavailable text and the reset email page.
        val helpText = when (emailType) {
            "edit_new_email", "add_email" -> getString(R.string.cannot_receive_captcha)
            else -> getString(R.string.safety_auth_unavailable)
        }
        binding.resetSafetyVerificationText.text = helpText
        // The third argument to start2 is false only for sign_in and
        // non_login_reset_login_password, and true for every other type, null included.
        binding.resetSafetyVerificationText.setOnSafeClick {
            when (emailType) {
                "edit_new_email", "add_email" -> {
                    val content = getString(R.string.can_not_receive_code_explain, email)
                    CommonCenterDialog.ConfirmDialogBuilder(requireContext())
                        .setTitleRes(R.string.cannot_receive_captcha)
                        .setTitleGravity(Gravity.START)
                        .setContentText("")
                        .setPositiveButtonRes(R.string.i_know)
                        .setSpannableContent(
                            content = SpanBuilder(requireContext(), content).highlightFirst(
                                email
                            ).setColorRes(R.color.color_text_primary)
                        ).show()
                }

                else -> CommonHybridActivity.start2(
                    requireContext(),
                    LinkUrls.resetEmailPage,
                    emailType != "sign_in" && emailType != "non_login_reset_login_password"
                )
            }
        }
        binding.safetyVerificationText.apply {
            // The margin is 56dp less the status bar height, clamped at zero; at density 3 with a
            // 72px bar that is 168 - 72 = 96px, and a bar taller than 168px gives 0.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = (pxFromDpInt(56) - requireContext().getStatusBarHeight()).coerceAtLeast(0)
            layoutParams = params
        }

        // The first code is requested automatically, so the user does not need to tap send for the
        // initial email.
        sendEmailCaptcha()
    }

    /**
     * The button is disabled before the request so repeated taps cannot start another send while
     * one is pending; only onFailure or the end of the countdown enables it again.
     */
    private fun sendEmailCaptcha() {
        binding.fetchCaptchaText.apply {
            isEnabled = false
            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_quaternary))
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchEmailCaptcha(
                email,
                emailType,
                DeviceUtils.getDeviceId(requireContext()),
                null
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                    binding.fetchCaptchaText.apply {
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

                override fun onSuccess(result: HttpResult<Void>) {
                    binding.receiveCaptchaEmailText.text =
                        getString(R.string.email_has_sent_remind, StringMaskUtils.maskEmail(email))
                    ToastUtils2.showNotice(getString(R.string.captcha_has_sent))
                    startCountdown()
                }
            }
        )
    }

    private fun startCountdown() {
        val button = binding.fetchCaptchaText
        // The earlier timer is disposed first so that two countdowns never write to the button at
        // once.
        countdownDisposable?.dispose()
        // intervalRange emits 0 to 59, the first at once and then one per second, so the label
        // runs from 59s down to 0s before doOnComplete restores the resend link.
        countdownDisposable = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { current ->
                val countdown = 60 - 1 - current
                button.text = getString(R.string.resend_with_time, "${countdown}s")
            }
            .doOnComplete {
                button.apply {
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
            .subscribe()
    }

    companion object {
        private const val ARG_EMAIL = "arg_email"
        private const val ARG_EMAIL_TYPE = "arg_email_type"
        fun newInstance(
            email: String,
            emailType: String,
        ): EmailCaptchaEntryFragment {
            return EmailCaptchaEntryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_EMAIL, email)
                    putString(ARG_EMAIL_TYPE, emailType)
                }
            }
        }
    }
}
