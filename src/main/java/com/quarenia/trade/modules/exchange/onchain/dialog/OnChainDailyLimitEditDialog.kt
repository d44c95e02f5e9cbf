/*
 * Shows a dialog fragment that displays the user's available on-chain buy amount and, after a tap
 * on the highlighted part of that text, lets a logged-in user type a new daily buy limit. The
 * current limit object and the maximum limit string arrive as fragment arguments built by
 * newInstance. isEditState switches the view between a read-only mode and an edit mode with a
 * confirm button. DailyLimitTextWatcher checks typed input against the maximum, and confirming
 * launches a two-factor verification activity. Its result is packed into a modify request; on
 * success the request runs the onConfirm callback and closes the dialog.
 */
package com.quarenia.trade.modules.exchange.onchain.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogOnChainDailyLimitEditBinding
import com.quarenia.trade.model.account.SmsCaptchaBody
import com.quarenia.trade.model.account.TotpCaptchaBody
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.quarenia.trade.model.onchain.OnChainExchangeDailyLimit
import com.quarenia.trade.model.onchain.OnChainModifyDailyLimitBody
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addLeadingZeroWatcher
import com.quarenia.uicommon.extension.highlightText
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isNonPositive
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.Gson
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class OnChainDailyLimitEditDialog : BaseProgressDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the views
     * alive after they are destroyed.
     */
    private var binding: DialogOnChainDailyLimitEditBinding? = null

    private var dailyLimit: OnChainExchangeDailyLimit? = null
    /**
     * Decimal string of the upper bound. It stays empty until onViewCreated reads it from the
     * arguments.
     */
    private var maxDailyLimit = ""

    private var onConfirm: (() -> Unit)? = null
    /**
     * Every assignment, even one that repeats the current value, updates views through
     * EditStateDelegate, so this may only be set while binding is non-null.
     */
    private var isEditState by EditStateDelegate(false)

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment reaches the started state; onVerifyResult receives the outcome.
     */
    private val verifyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onVerifyResult(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogOnChainDailyLimitEditBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments are required; if either is absent the dialog dismisses itself without
        // wiring any view.
        val dailyLimitData = arguments?.getParcelable<OnChainExchangeDailyLimit>(ARGS_DAILY_LIMIT_DATA)
        val maxLimit = arguments?.getString(ARGS_MAX_DAILY_LIMIT)
        if (dailyLimitData == null || maxLimit == null) {
            dismiss()
            return
        }
        this.dailyLimit = dailyLimitData
        this.maxDailyLimit = maxLimit
        val binding = requireBinding()
        // Tapping the highlighted span of the available-amount description calls onLoginClick,
        // which is the only way into edit mode.
        binding.contentText.highlightText(
            getString(
                R.string.onchain_available_use_description,
                dailyLimitData.buyAmount,
                dailyLimitData.buyAsset
            )
        ) { onLoginClick() }
        ViewUtils.setTintedBackground(binding.limitInput, R.drawable.shape_round_solid_r12)
        // These watchers are attached before DailyLimitTextWatcher, so they see each change first.
        binding.limitInput.addDecimalWatcher(2)
        binding.limitInput.addLeadingZeroWatcher()
        binding.limitInput.addTextChangedListener(
            DailyLimitTextWatcher(
                maxLimit, this, dailyLimitData, binding
            )
        )
        // The hint shows the maximum, matching the bound DailyLimitTextWatcher enforces.
        binding.limitInput.hint = getString(R.string.lt_or_equals, maxLimit)
        binding.clearIcon.setOnSafeClick { clearAmount(binding) }
        binding.closeIcon.setOnSafeClick { onCloseClick() }
        binding.confirmButton.setOnSafeClick { onPrimaryClick() }
        // Assigning false, which is already the initial value, still fires afterChange and applies
        // the read-only layout; the delegate's initial value alone never touches the views.
        isEditState = false
    }

    /**
     * Returns this so it can be chained after newInstance. The callback runs only after the modify
     * request succeeds.
     */
    fun setOnConfirm(onConfirm: () -> Unit): OnChainDailyLimitEditDialog {
        this.onConfirm = onConfirm
        return this
    }

    /**
     * Maps the edit flag onto the UI: true shows the edit area and labels the button "confirm",
     * false hides it and labels it "i_know". It reads binding on every change.
     */
    private inner class EditStateDelegate(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (newValue) {
                requireBinding().editLimitContent.visibility = View.VISIBLE
                requireBinding().confirmButton.setText(R.string.confirm)
            } else {
                requireBinding().editLimitContent.visibility = View.GONE
                requireBinding().confirmButton.setText(R.string.i_know)
            }
        }
    }

    /**
     * Only a tag equal to true counts as abnormal; a null or false tag is normal. Nothing in this
     * class writes the tag.
     */
    private fun isInputNormal() = requireBinding().limitInput.tag != true

    /**
     * Restores the default rounded background only while the input is normal, and always clears
     * and hides the error text.
     */
    private fun resetInput() {
        val binding = requireBinding()
        if (isInputNormal()) {
            ViewUtils.setTintedBackground(binding.limitInput, R.drawable.shape_round_solid_r12)
        }
        binding.limitErrorText.text = ""
        binding.limitErrorText.visibility = View.GONE
    }

    /**
     * The warning background is applied only while the tag marks the input abnormal. A null or
     * empty message hides the error text, so onConfirmClick's null call shows no message.
     */
    private fun showInputWarning(message: String?) {
        val binding = requireBinding()
        if (!isInputNormal()) {
            ViewUtils.resetInputBackground(
                binding.limitInput, R.drawable.input_warning_bg_r12
            )
        }
        binding.limitErrorText.text = message
        binding.limitErrorText.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * A user without a token is sent to login and the dialog closes instead of entering edit mode.
     */
    private fun onLoginClick() {
        if (!UserSession.hasToken(context)) {
            LoginActivity.jump(context)
            dismiss()
            return
        }
        isEditState = true
    }

    private fun clearAmount(binding: DialogOnChainDailyLimitEditBinding) {
        binding.limitInput.setText("")
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onPrimaryClick() {
        // 当前在编辑状态时，点击“确定”按钮
        if (isEditState) {
            onConfirmClick()
        } else {
            // 当前在展示状态时，点击“我知道了”按钮
            dismiss()
        }
    }

    /**
     * An empty or non-positive amount gets showInputWarning(null), which sets no message. Whether
     * the flow goes on is decided afterwards solely by isInputNormal().
     */
    private fun onConfirmClick() {
        val amount = requireBinding().limitInput.text.toString()
        if (amount.isEmpty() || amount.isNonPositive()) {
            showInputWarning(null)
        }
        if (isInputNormal()) {
            return
        }

        // With no verification method on the account, only a prompt dialog is shown and no request
        // is made. Otherwise the verification activity is started with the
        // "onchain_daily_buy_limit" scene key.
        if (!UserSession.hasAnyVerification()) {
            DialogUtil.showPromptDialog(
                requireContext(),
                getString(R.string.setting_2fa),
                getString(R.string.please_open_2fa_to_account_security),
                null
            )
        } else {
            verifyLauncher.launch(
                CommonNoEmailVerifyActivity.createTwoFaIntent(requireContext(), "onchain_daily_buy_limit")
            )
        }
    }

    /**
     * A cancelled result, or one without an intent or extras, does nothing. The limit is re-read
     * from the field at this point, so the submitted value is whatever the input holds when
     * verification returns.
     */
    private fun onVerifyResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val data = result.data ?: return
        val extras = data.extras ?: return
        val newDailyLimit = requireBinding().limitInput.text.toString()
        val body = OnChainModifyDailyLimitBody(newDailyLimit)

        // Exactly one captcha field is filled according to the reported type. A missing or
        // unrecognised type submits the body with only the new limit.
        when (extras.getString("result_2fa_type", "")) {
            "totp" -> {
                body.totpCaptcha = TotpCaptchaBody(
                    extras.getString("result_2fa_captcha", "")
                )
            }

            "mobile" -> {
                body.smsCaptcha = SmsCaptchaBody(
                    extras.getString("result_2fa_captcha", "")
                )
            }

            "webauthn" -> {
                // For webauthn the captcha extra is a JSON string deserialized with Gson into a
                // VerificationCredential.
                body.webauthnCaptcha = Gson().fromJson(
                    extras.getString("result_2fa_captcha", ""),
                    VerificationCredential::class.java
                )
            }
        }

        submitModify(body)
    }

    private fun submitModify(body: OnChainModifyDailyLimitBody) {
        // The progress dialog shown here is hidden in onFinish.
        showDefaultProgressDialog()
        HttpRequestUtils.getApiService().modifyOnChainDailyBuyLimit(body).subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<Void?>>() {
                // On success the caller's callback runs first, then the server message is toasted
                // and the dialog closes. On failure only a toast appears and the dialog stays open
                // for another attempt.
                override fun onSuccess(result: HttpResult<Void?>?) {
                    onConfirm?.invoke()
                    ToastUtils2.showNotice(result?.message)
                    dismiss()
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgressDialog()
                }

            })
    }

    companion object {
        private const val ARGS_DAILY_LIMIT_DATA = "args_daily_limit_data"
        private const val ARGS_MAX_DAILY_LIMIT = "args_max_daily_limit"

        /**
         * The only shown way to pass the required arguments. Without them onViewCreated dismisses
         * immediately.
         */
        fun newInstance(
            dailyLimit: OnChainExchangeDailyLimit,
            maxDailyLimit: String
        ): OnChainDailyLimitEditDialog {
            return OnChainDailyLimitEditDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_DAILY_LIMIT_DATA, dailyLimit)
                    putString(ARGS_MAX_DAILY_LIMIT, maxDailyLimit)
                }
            }
        }
    }

    /**
     * Created in onViewCreated with the maximum and limit captured at that moment; it calls back
     * into the dialog's private warning and reset methods.
     */
    private class DailyLimitTextWatcher(
        private val maxLimit: String,
        private val dialog: OnChainDailyLimitEditDialog,
        private val limit: OnChainExchangeDailyLimit,
        private val binding: DialogOnChainDailyLimitEditBinding
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * With maxLimit "1000": "1500" shows the exceed warning naming 1000 and the buy asset, and
         * "500" resets the field. "0" matches neither branch, so any earlier warning stays. Empty
         * input always resets.
         */
        override fun afterTextChanged(s: Editable?) {
            val input = s.toString()
            if (input.isNotEmpty()) {
                when {
                    input.isGreaterThan(maxLimit) -> {
                        dialog.showInputWarning(
                            dialog.getString(
                                R.string.exceed_max_available_limit_with_placeholder,
                                maxLimit,
                                limit.buyAsset
                            )
                        )
                    }

                    input.isPositive() -> {
                        dialog.resetInput()
                    }
                }
            } else {
                dialog.resetInput()
            }
            // The clear icon is visible only while there is text to clear.
            binding.clearIcon.visibility = if (input.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): DialogOnChainDailyLimitEditBinding {
        return binding!!
    }
}
