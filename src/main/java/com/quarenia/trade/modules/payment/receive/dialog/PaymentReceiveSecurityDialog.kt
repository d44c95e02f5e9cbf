/*
 * Shows the receive-payment security settings: a fingerprint-pay switch and the custom daily
 * limit, read from the PaymentLimitData passed in the arguments. Turning the switch on runs a
 * fixed chain: a verification activity returns a withdraw password, the server checks it,
 * FingerprintHelper authenticates, and only then is the flag stored with the password in
 * PaymentSecurityStore. Turning it off only clears the flag. After each change the switch is
 * re-read from PaymentSecurityStore. Tapping the limit row opens PaymentEditDialog and closes this
 * one.
 */
package com.quarenia.trade.modules.payment.receive.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.FragmentManager

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentPaymentReceiveSecurityBinding
import com.quarenia.trade.model.payment.bean.PaymentLimitData
import com.quarenia.trade.model.payment.body.PaymentWithdrawPasswordBody
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity
import com.quarenia.trade.modules.payment.receive.PaymentSecurityStore
import com.quarenia.trade.modules.payment.receive.edit.PaymentEditDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.FingerprintHelper
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.trade.utils.extensions.bindToLifecycle
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.SimpleDialogBuilder
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PaymentReceiveSecurityDialog : BaseDialogFragment() {

    private lateinit var binding: DialogFragmentPaymentReceiveSecurityBinding
    /**
     * Set from the arguments in onViewCreated before setupViews runs, so showDailyLimit and
     * onSetLimitClick can read it.
     */
    private lateinit var paymentLimitData: PaymentLimitData
    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. Its result goes to onVerifyResult.
     */
    private val verifyLauncher = registerForActivityResult(StartActivityForResult()) {
        onVerifyResult(it)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentPaymentReceiveSecurityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releases the launcher's registration once the dialog closes.
        verifyLauncher.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: showDailyLimit inside setupViews reads the lateinit paymentLimitData.
        loadPaymentLimitData()
        setupViews()
    }

    private fun loadPaymentLimitData() {
        // The key must match the one written by Launcher.show. The !! throws if the dialog was
        // created without that argument.
        paymentLimitData = arguments?.getParcelable<PaymentLimitData>("key_pay_limit_data")!!
    }

    private fun setupViews() {
        binding.apply {
            ivClose.setOnSafeClick {
                dismissDialog()
            }

            // When fingerprints cannot be used, the whole row is hidden and the switch never gets
            // a listener.
            if (FingerprintHelper.canUseFingerprint) {
                clFingerprintPay.visibility = View.VISIBLE
                sbFingerprint.setSwitchButtonFunctionListener() {
                    onSecurityToggleClick()
                }
                // Starts the switch from the stored flag, not from the layout's default.
                refreshFingerprintSwitch()
            } else {
                clFingerprintPay.visibility = View.GONE
            }

            viewPayLimit.setOnSafeClick {
                onSetLimitClick()
            }

            showDailyLimit()
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun onSecurityToggleClick() {
        onFingerprintToggle()
    }

    private fun onSetLimitClick() {
        // Shown on parentFragmentManager rather than childFragmentManager, so the new dialog is
        // not tied to this fragment, which is dismissed on the next line.
        PaymentEditDialog.show(
            parentFragmentManager,
            paymentLimitData
        )
        dismiss()
    }

    private fun onFingerprintToggle() {
        val activity = activity
        if (activity !is BaseActivity) {
            return
        }

        // An unchecked switch means the tap asks to turn fingerprint pay on. A checked switch
        // means turn it off.
        if (!binding.sbFingerprint.isChecked) {
            // With fingerprints available, enabling starts with identity verification. Otherwise
            // the user is only guided to system settings, and nothing is stored.
            if (FingerprintHelper.isFingerprintAvailable) {
                startEmailVerify()
            } else {
                // 提示用户去系统设置添加指纹/面容
                SimpleDialogBuilder(activity)
                    .setAlertWithIcon(true)
                    .setContentResWithHighlight(
                        R.string.fingerprint_pwd_setting_in_system_guide,
                    )
                    .setPositiveButtonResWithListener(R.string.go_now) { dialog, _ ->
                        FingerprintHelper.openFingerprintSettings(activity)
                        dialog.dismiss()
                    }
                    .show()
            }

        } else {
            disableFingerprintPay()
        }
    }

    private fun enableFingerprintPay(withdrawPassword: String?) {
        val activity = activity
        if (activity !is BaseActivity) {
            return
        }
        // The success lambda stores the setting. The boolean callback is passed to
        // onFingerprintVerifyResult, which reports only failures.
        FingerprintHelper.authenticate(
            activity,
            { onFingerprintEnabled(withdrawPassword) },
            { onFingerprintVerifyResult(it) },
        )
    }


    private fun onFingerprintEnabled(withdrawPassword: String?) {
        // Reached only after the server accepted the password and the fingerprint check passed.
        PaymentSecurityStore.setFingerprintOpened(true)
        // A null password is stored as an empty string.
        PaymentSecurityStore.saveWithdrawalPassword(withdrawPassword.orEmpty())
        ToastUtils2.showNotice(getString(R.string.fingerprint_pay_opened))
        refreshFingerprintSwitch()
    }

    private fun onFingerprintVerifyResult(success: Boolean) {
        // A true result shows nothing here, because success is handled by onFingerprintEnabled.
        if (!success) {
            ToastUtils2.showError(getString(R.string.fingerprint_verify_failed))
        }
    }

    private fun disableFingerprintPay() {
        PaymentSecurityStore.setFingerprintOpened(false)
        refreshFingerprintSwitch()
    }

    private fun refreshFingerprintSwitch() {
        // The switch always mirrors the stored flag, so after enabling or disabling it shows what
        // PaymentSecurityStore holds.
        binding.sbFingerprint.isChecked = PaymentSecurityStore.isFingerprintOpened()
    }

    private fun showDailyLimit() {
        // The custom daily limit and the literal "USD" fill the two arguments of the space_middle
        // format.
        binding.tvPayLimitAmount.text = getString(
            R.string.space_middle,
            paymentLimitData.dailyCustomLimitUsd,
            "USD",
        )
    }

    private fun startEmailVerify() {
        verifyLauncher.launch(CommonNoEmailVerifyActivity.createPasswordIntent(requireActivity()))
    }

    private fun onVerifyResult(result: ActivityResult) {
        // A cancelled or failed verification ends the flow silently, and so does a missing result
        // Intent.
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.apply {
            // A missing extra yields null, which verifyWithdrawPassword2 sends as an empty string.
            val withdrawPassword = getStringExtra("result_withdraw_password")
            verifyWithdrawPassword2(withdrawPassword)
        }
    }

    private fun verifyWithdrawPassword2(withdrawPassword: String?) {
        // Hidden again in onFinish, which follows both the success and the failure branch.
        showProgress()
        HttpRequestUtils.getApiService().verifyWithdrawPassword(
            PaymentWithdrawPasswordBody(withdrawPassword.orEmpty()),
        )
            .bindToLifecycle(this)
            .subscribe(
                object : CommonObserver<HttpResult<Void?>?>() {
                    override fun onSuccess(result: HttpResult<Void?>?) {
                        // Fingerprint authentication starts only after the server accepts the
                        // password, and the same password is carried on to be stored.
                        onPasswordVerified(withdrawPassword)
                    }

                    override fun onFailure(error: ResponseError?) {
                        ToastUtils2.showError(error?.message)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dismissProgress()
                    }
                },
            )
    }

    private fun onPasswordVerified(withdrawPassword: String?) {
        enableFingerprintPay(withdrawPassword)
    }

    companion object Launcher {

        fun show(manager: FragmentManager, data: PaymentLimitData) {
            val fragment = PaymentReceiveSecurityDialog()
            // Writes under the same key that loadPaymentLimitData reads back with !!.
            fragment.arguments = Bundle().apply { putParcelable("key_pay_limit_data", data) }
            showRxDialogFragment(fragment, manager)
        }

    }
}
