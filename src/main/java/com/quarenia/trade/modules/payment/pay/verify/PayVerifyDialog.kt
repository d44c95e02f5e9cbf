/*
 * Shows a full-screen dialog that collects a six-digit payment password, optionally lets the user
 * turn on fingerprint verification, and hands both to a listener. The companion show() packs an
 * optional expiry timestamp and title into arguments, and onViewCreated reads them, starts a
 * per-second countdown when an expiry is given, and wires the input, checkbox and buttons.
 * remainingSeconds is shared between the countdown and updateConfirmButton, so confirmation
 * depends on both the password length and the time left. On confirm the listener is looked up on
 * the parent fragment, then the activity, and the dialog closes.
 */
package com.quarenia.trade.modules.payment.pay.verify

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.DialogFragmentWithdrawAuthenticationBinding
import com.quarenia.trade.modules.payment.receive.PaymentSecurityStore
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.FingerprintHelper
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.SimpleTextWatcher
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setSixDigitNumeric
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PayVerifyDialog : BaseProgressDialogFragment() {

    /**
     * Set in onCreateView and read with !! by every view-touching method, so those must run only
     * after the view is inflated.
     */
    private var binding: DialogFragmentWithdrawAuthenticationBinding? = null

    private var passwordTitle: String? = null

    /**
     * Seconds left before the payment expires; decremented by the countdown and checked by
     * updateConfirmButton, where zero with a visible tip disables confirmation.
     */
    private var remainingSeconds: Long = 0

    /**
     * Current countdown subscription, kept so it can be disposed on restart and in onDestroy.
     */
    private var countdownDisposable: Disposable? = null

    private fun startCountdown() {
        // 先停止已有的定时器
        countdownDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        countdownDisposable = null

        // Already expired: show zero, refresh the button so it becomes disabled, and ask the user
        // to pay again without starting a timer.
        if (remainingSeconds <= 0) {
            remainingSeconds = 0
            binding!!.tvPaymentTimeTip.text = getString(
                R.string.payment_pay_verify_tip,
                this.remainingSeconds.toString()
            )
            updateConfirmButton()
            ToastUtils2.showInfo(getString(R.string.payment_quote_upgrade_please_repayment))
            return
        }

        // 使用Observable进行倒计时，在主线程更新UI
        countdownDisposable =
            Observable.intervalRange(0, remainingSeconds + 1, 0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    binding!!.tvPaymentTimeTip.text =
                        getString(R.string.payment_pay_verify_tip, remainingSeconds.toString())
                    remainingSeconds--
                }
                .doOnComplete {
                    // On completion the counter is pinned to zero and the button refreshed;
                    // updateConfirmButton is not called on each tick, only here and on text
                    // changes.
                    remainingSeconds = 0
                    binding!!.tvPaymentTimeTip.text =
                        getString(R.string.payment_pay_verify_tip, this.remainingSeconds.toString())
                    updateConfirmButton()
                    ToastUtils2.showInfo(getString(R.string.payment_quote_upgrade_please_repayment))
                }
                .subscribe()
    }

    /**
     * Redraws the checkbox's leading icon as a tinted ticked or empty box matching isChecked; it
     * is called after each state change so the icon stays in step.
     */
    private fun updateFingerprintCheckbox() {
        binding!!.let { viewBinding ->
            val isChecked = viewBinding.cbOpenFingerprintVerify.isChecked
            val drawableRes =
                if (isChecked) R.drawable.ic_uniform_fill_multi_ticked_s24 else R.drawable.ic_uniform_stroke_rectangle_s24
            val drawable = ContextCompat.getDrawable(requireContext(), drawableRes)
            drawable?.let {
                it.setTint(
                    if (isChecked) {
                        ContextCompat.getColor(requireContext(), R.color.color_primary)
                    } else {
                        ContextCompat.getColor(requireContext(), R.color.color_text_tertiary)
                    }
                )
                // Bounds must be set because setCompoundDrawablesRelative uses the drawable's
                // existing bounds; SPACING_DP * 2 gives a 16 dp square.
                drawable.setBounds(0, 0, DensityUtils.dp2px(SPACING_DP * 2F), DensityUtils.dp2px(SPACING_DP * 2F))
            }
            viewBinding.cbOpenFingerprintVerify.setCompoundDrawablesRelative(drawable, null, null, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style is applied in onCreate so it takes effect before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.FullScreen_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentWithdrawAuthenticationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理定时器资源
        countdownDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        countdownDisposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing expiry reads as 0, which hides the countdown tip and leaves confirmation
        // independent of time.
        val payExpiredTime = requireArguments().getLong(EXTRA_PAY_EXPIRED_TIME, 0)

        // Falls back to the default title when show() left the title out.
        passwordTitle = requireArguments().getString(PASSWORD_TITLE, getString(R.string.payment_pay_verify))

        val viewBinding = binding!!
        viewBinding.tvTitle.text = passwordTitle
        if (payExpiredTime > 0) {
            viewBinding.tvPaymentTimeTip.visibility = View.VISIBLE

            // 计算剩余秒数（过期时间戳减去当前时间）
            val currentTime = System.currentTimeMillis() / 1000
            remainingSeconds = maxOf(0, payExpiredTime - currentTime)

            // 启动倒计时
            startCountdown()
        } else {
            // 没有时间戳时隐藏标签
            viewBinding.tvPaymentTimeTip.visibility = View.GONE
        }

        val passwordEditLayout = viewBinding.pelPassword
        passwordEditLayout.editText.setSixDigitNumeric()
        passwordEditLayout.editText.hint = getString(R.string.please_enter_six_number)
        // Losing focus with anything other than six characters shows a warning; regaining focus
        // clears it.
        passwordEditLayout.setEditFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (StringMaskUtils.isNullOrEmpty(passwordEditLayout.editText.text.toString())
                    || passwordEditLayout.editText.text.length != 6
                ) {
                    passwordEditLayout.showWarning(
                        getString(R.string.please_enter_six_password)
                    )
                }
            } else {
                passwordEditLayout.clearWarning()
            }
        }
        // Each edit re-evaluates whether confirmation is allowed.
        passwordEditLayout.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                updateConfirmButton()
            }
        })

        // The checkbox appears only when the device can use fingerprints, and its initial state
        // comes from the stored preference.
        if (FingerprintHelper.canUseFingerprint) {
            viewBinding.cbOpenFingerprintVerify.apply {
                visibility = View.VISIBLE
                isChecked = PaymentSecurityStore.isFingerprintOpened()
                setOnSafeClick {
                    // 指纹不可用时取消勾选并引导去系统设置
                    if (!FingerprintHelper.isFingerprintAvailable) {
                        isChecked = false
                        CommonCenterDialog.SimpleDialogBuilder(requireContext())
                            .setAlertWithIcon(true)
                            .setContentResWithHighlight(R.string.fingerprint_pwd_setting_in_system_guide)
                            .setPositiveButtonResWithListener(R.string.go_now) { dialog, _ ->
                                FingerprintHelper.openFingerprintSettings(requireContext())
                                dialog.dismiss()
                            }
                            .show()
                    }
                    updateFingerprintCheckbox()
                }
                updateFingerprintCheckbox()
            }
        } else {
            viewBinding.cbOpenFingerprintVerify.visibility = View.GONE
        }

        viewBinding.btnConfirm.setOnSafeClick {
            // 找到回调接口：优先使用父 Fragment，其次 Activity
            val callback = findCallback()
            // The dialog closes even when no listener is found, in which case the entered password
            // is dropped.
            if (callback != null) {
                val password = viewBinding.pelPassword.editText.text.toString()
                val openFingerprint = viewBinding.cbOpenFingerprintVerify.isChecked
                callback.onPasswordVerified(password, openFingerprint)
            }
            dismiss()
        }
        viewBinding.tvWithdrawPasswordForgot.setOnSafeClick {
            CommonHybridActivity.jump(requireContext(), LinkUrls.resetWithdrawPwd)
        }
        viewBinding.ivCloseTop.setOnSafeClick {
            dismiss()
        }
    }

    /**
     * Enables confirm only for a non-empty six-character password and, when the countdown tip is
     * visible, only while remainingSeconds is not zero.
     */
    private fun updateConfirmButton() {
        val viewBinding = binding!!
        val text = viewBinding.pelPassword.editText.text.toString()
        viewBinding.btnConfirm.isEnabled =
            !StringMaskUtils.isNullOrEmpty(text) && text.length == 6 &&
                    ((viewBinding.tvPaymentTimeTip.visibility == View.VISIBLE && (remainingSeconds != 0L))
                            || (viewBinding.tvPaymentTimeTip.visibility != View.VISIBLE))
    }

    /**
     * Parent fragment takes priority over the activity; returns null if neither implements the
     * listener.
     */
    fun findCallback(): PasswordVerifiedListener? {
        (parentFragment as? PasswordVerifiedListener)?.let { return it }
        return activity as? PasswordVerifiedListener
    }

    interface PasswordVerifiedListener {
        fun onPasswordVerified(password: String, openFingerprint: Boolean)
    }

    companion object {

        private const val SPACING_DP = 8

        private const val EXTRA_PAY_EXPIRED_TIME = "extra_pay_expired_time"

        private const val PASSWORD_TITLE = "password_title"

        fun show(
            fragmentManager: FragmentManager,
            payExpiredTime: Long? = null,
            passwordTitle: String? = null
        ) {
            // Returns early if the manager already holds a fragment tagged with this class's
            // simple name.
            if (fragmentManager.findFragmentByTag(PayVerifyDialog::class.java.simpleName) != null) {
                return
            }
            val dialog = PayVerifyDialog()
            val bundle = Bundle()
            // Empty or null titles and a null expiry are left out of the bundle so onViewCreated
            // uses its defaults.
            if (!StringMaskUtils.isNullOrEmpty(passwordTitle)) {
                bundle.putString(PASSWORD_TITLE, passwordTitle)
            }
            payExpiredTime?.let {
                bundle.putLong(EXTRA_PAY_EXPIRED_TIME, it)
            }
            dialog.setArguments(bundle)
            dialog.showDialogFragment(fragmentManager)
        }
    }
}
