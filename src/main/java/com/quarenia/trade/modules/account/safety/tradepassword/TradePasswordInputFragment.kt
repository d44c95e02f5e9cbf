/*
 * Collects a six-character trade password twice and hands it to the host once both entries match.
 * Each field is capped at six characters. When a field loses focus it is validated and a warning
 * may appear, and when it gains focus its warning is cleared. Text watchers on both fields
 * recompute whether the confirm button is enabled. Tapping the background or the button moves
 * focus to the container so that the blur checks run. The accepted value goes to the parent
 * fragment or activity that implements TradePasswordInputListener.
 */
package com.quarenia.trade.modules.account.safety.tradepassword

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentTradePasswordSettingBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.SimpleTextWatcher
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.setOnSafeClick

class TradePasswordInputFragment : BaseAnimatedViewBindingFragment<FragmentTradePasswordSettingBinding>() {
     interface TradePasswordInputListener {
         fun onPasswordSubmitted(password: String)
     }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the container focusable and gives it focus, which pulls focus off either field so
        // that field's blur check shows its warning.
        binding.clContent.setOnClickListener { v: View? ->
            binding.clContent.isFocusableInTouchMode = true
            binding.clContent.isFocusable = true
            binding.clContent.requestFocus()
        }

        // The title depends on whether the session already has a trade password.
        binding.tvTitle.text =
            getString(if (UserSession.hasTradePassword()) R.string.trade_password_edit else R.string.trade_password_setting)

        binding.pelNewPassword.editText.hint = getString(R.string.please_input_password)
        // The filter drops anything past six characters, so the blur checks only need to catch
        // input that is too short.
        binding.pelNewPassword.editText.filters =
            arrayOf(InputFilter.LengthFilter(6))

        binding.pelConfirmPassword.editText.hint = getString(R.string.please_input_pwd_again)
        binding.pelConfirmPassword.editText.filters =
            arrayOf(InputFilter.LengthFilter(6))

        binding.pelNewPassword.setEditFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                // On blur, warns when the field is empty or shorter than six characters. For
                // example, 123 warns and 123456 shows nothing, since any earlier warning was
                // cleared when focus arrived.
                if (StringMaskUtils.isNullOrEmpty(binding.pelNewPassword.editText.text.toString())
                    || binding.pelNewPassword.editText.text.length != 6
                ) {
                    binding.pelNewPassword.showWarning(
                        getString(R.string.please_enter_six_number)
                    )
                }
            } else {
                binding.pelNewPassword.clearWarning()
            }
        }

        binding.pelNewPassword.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                updateSubmitButton()
            }
        })

        binding.pelConfirmPassword.setEditFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                // The confirm field must have six characters before it is compared with the new
                // password. When the new password is empty, the comparison is skipped and the
                // warning state is left as it is.
                if (StringMaskUtils.isNullOrEmpty(binding.pelConfirmPassword.editText.text.toString())
                    || binding.pelConfirmPassword.editText.text.length != 6
                ) {
                    binding.pelConfirmPassword.showWarning(getString(R.string.please_enter_six_number))
                } else {
                    val newPassword = binding.pelNewPassword.editText.text.toString()
                    if (!StringMaskUtils.isNullOrEmpty(newPassword)) {
                        if (newPassword != binding.pelConfirmPassword.editText.text.toString()) {
                            binding.pelConfirmPassword.showWarning(getString(R.string.two_password_are_different))
                        } else {
                            binding.pelConfirmPassword.clearWarning()
                        }
                    }
                }
            } else {
                binding.pelConfirmPassword.clearWarning()
            }
        }

        // Both watchers call the same check, so editing either field can enable or disable the
        // button.
        binding.pelConfirmPassword.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                updateSubmitButton()
            }
        })

        // Taking focus first makes any pending blur warnings appear; the password is forwarded
        // only when the two fields are equal.
        binding.btnConfirm.setOnSafeClick {
            binding.clContent.isFocusableInTouchMode = true
            binding.clContent.isFocusable = true
            binding.clContent.requestFocus()

            val newPassword = binding.pelNewPassword.editText.text.toString()
            val confirmPassword = binding.pelConfirmPassword.editText.text.toString()
            if (newPassword == confirmPassword) {
                listener?.onPasswordSubmitted(newPassword)
            }
        }
    }

    /**
     * The button is enabled only when both fields are non-empty, equal and exactly six characters
     * long. For example, 123456 and 123456 enable it, while 123456 and 123455 do not.
     */
    private fun updateSubmitButton() {
        val newPassword = binding.pelNewPassword.editText.text.toString()
        val confirmPassword = binding.pelConfirmPassword.editText.text.toString()
        binding.btnConfirm.isEnabled = newPassword.isNotEmpty()
                && confirmPassword.isNotEmpty()
                && newPassword == confirmPassword
                && newPassword.length == 6
    }

    /**
     * Prefers the parent fragment and then the activity; when this is null, the submission is
     * dropped.
     */
    val listener: TradePasswordInputListener?
        get() = (parentFragment as? TradePasswordInputListener)
            ?: (activity as? TradePasswordInputListener)

    companion object
}
