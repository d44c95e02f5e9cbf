/*
 * Collects a six-digit withdrawal password, either to set a first one or to change an existing
 * one, and hands the typed values to whichever parent fragment or activity implements
 * WithdrawPasswordListener. newInstance stores a mode string in the arguments, onCreate reads it
 * into passwordType, and onViewCreated uses it to pick the titles and to show or hide the
 * old-password row. Each field caps input at six characters, shows a warning when it loses focus
 * with bad content, and re-runs updateSubmitState after every edit, so the confirm button is
 * enabled only when the fields needed for the mode look complete. The confirm button passes the
 * values on only when the new and confirmation entries match.
 */
package com.quarenia.trade.modules.account.safety.withdrawpassword

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentWithdrawPasswordInputBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.widget.SimpleTextWatcher
import com.quarenia.uicommon.extension.setOnSafeClick

class WithdrawPasswordInputFragment : BaseAnimatedViewBindingFragment<FragmentWithdrawPasswordInputBinding>() {

    companion object {

        /**
         * 设置提款密码
         */
        fun newInstance(type: String): WithdrawPasswordInputFragment {
            // The mode string is read back in onCreate: "type_add_password" selects the add
            // layout, and any other value, including a missing one, selects the change layout.
            val args = Bundle()
            args.putString("type", type)
            val fragment = WithdrawPasswordInputFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until onCreate runs, and is only ever compared with "type_add_password", so any
     * other value behaves as change mode.
     */
    private var passwordType: String? = null

    override fun getLayoutId(): Int = throw AbstractMethodError()

    /**
     * Looked up again on each access rather than cached. A parent fragment that implements the
     * interface wins over the activity, and when neither implements it the result is null and a
     * submit does nothing.
     */
    val listener: WithdrawPasswordListener?
        get() {
            val listener =
                (parentFragment as? WithdrawPasswordListener) ?: (activity as? WithdrawPasswordListener)
            return listener
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle, so
        // instances are expected to come from newInstance.
        passwordType = requireArguments().getString("type")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping empty space makes the container focusable and moves focus to it, which takes
        // focus off the active field and fires that field's focus-lost validation below.
        binding.contentLayout.setOnClickListener {
            binding.contentLayout.isFocusableInTouchMode = true
            binding.contentLayout.isFocusable = true
            binding.contentLayout.requestFocus()
        }

        if (passwordType == "type_add_password") {
            binding.passwordTitle.text = getString(R.string.withdraw_password_add)
            binding.newPasswordLabel.text = getString(R.string.setting_password)
            binding.confirmPasswordLabel.text = getString(R.string.confirm_password)
            binding.resetPasswordTips.visibility = View.GONE
            binding.oldPasswordLabel.visibility = View.GONE
            binding.oldPasswordLayout.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
        } else {
            binding.passwordTitle.text = getString(R.string.withdraw_password_edit)
            binding.newPasswordLabel.text = getString(R.string.new_password)
            binding.confirmPasswordLabel.text = getString(R.string.confirm_new_password)
            binding.resetPasswordTips.visibility = View.VISIBLE
            binding.oldPasswordLabel.visibility = View.VISIBLE
            binding.oldPasswordLayout.visibility = View.VISIBLE
            binding.dividerView.visibility = View.VISIBLE
        }


        // LengthFilter(6) stops typing past six characters, so the later length != 6 checks can
        // only fail for entries that are too short.
        binding.oldPasswordLayout.editText.hint = getString(R.string.please_enter_six_number)
        binding.oldPasswordLayout.editText.filters = arrayOf(InputFilter.LengthFilter(6))
        binding.newPasswordLayout.editText.hint = getString(R.string.please_enter_six_number)
        binding.newPasswordLayout.editText.filters = arrayOf(InputFilter.LengthFilter(6))
        binding.confirmPasswordLayout.editText.hint = getString(R.string.please_confirm_six_password)
        binding.confirmPasswordLayout.editText.filters = arrayOf(InputFilter.LengthFilter(6))


        // Validation runs only when focus leaves the field, and regaining focus clears any
        // warning. For example "123" leaves the field with a warning, while "123456" leaves it
        // without one.
        binding.oldPasswordLayout.setEditFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                if (StringMaskUtils.isNullOrEmpty(binding.oldPasswordLayout.editText.text.toString())
                    || binding.oldPasswordLayout.editText.text.length != 6
                ) {
                    binding.oldPasswordLayout.showWarning(getString(R.string.please_enter_six_number))
                }
            } else {
                binding.oldPasswordLayout.clearWarning()
            }
        }
        // Every edit re-evaluates the button from all three fields, not just the one that changed.
        binding.oldPasswordLayout.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                updateSubmitState()
            }
        })

        binding.newPasswordLayout.setEditFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                if (StringMaskUtils.isNullOrEmpty(binding.newPasswordLayout.editText.text.toString())
                    || binding.newPasswordLayout.editText.text.length != 6
                ) {
                    binding.newPasswordLayout.showWarning(getString(R.string.please_enter_six_number))
                }
            } else {
                binding.newPasswordLayout.clearWarning()
            }
        }
        binding.newPasswordLayout.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                updateSubmitState()
            }
        })

        // The confirmation is compared with the new password only when the new password is
        // non-empty. If the new field is blank, a non-empty confirmation gets no warning at all.
        binding.confirmPasswordLayout.setEditFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                if (StringMaskUtils.isNullOrEmpty(binding.confirmPasswordLayout.editText.text.toString())) {
                    binding.confirmPasswordLayout.showWarning(getString(R.string.please_confirm_password))
                } else {
                    val password = binding.newPasswordLayout.editText.text.toString()

                    if (!StringMaskUtils.isNullOrEmpty(password)) {
                        if (password != binding.confirmPasswordLayout.editText.text.toString()) {
                            binding.confirmPasswordLayout.showWarning(getString(R.string.two_password_are_different))
                        } else {
                            binding.confirmPasswordLayout.clearWarning()
                        }
                    }
                }
            } else {
                binding.confirmPasswordLayout.clearWarning()
            }
        }
        binding.confirmPasswordLayout.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                updateSubmitState()
            }
        })

        // Moving focus to the container first runs the focus-lost checks on whichever field was
        // active, so its warning appears even as the form is submitted.
        binding.confirmButton.setOnSafeClick {
            binding.contentLayout.isFocusableInTouchMode = true
            binding.contentLayout.isFocusable = true
            binding.contentLayout.requestFocus()

            val oldPassword = binding.oldPasswordLayout.editText.text.toString()
            val newPassword = binding.newPasswordLayout.editText.text.toString()
            val confirmPassword = binding.confirmPasswordLayout.editText.text.toString()

            // Mismatched entries are not sent, and the only feedback is the confirmation field's
            // warning. In add mode the hidden old-password field is still passed along as whatever
            // text it holds.
            if (newPassword == confirmPassword) {
                listener?.onPasswordSubmitted(newPassword, oldPassword)
            }
        }
    }

    /**
     * Decides enablement from emptiness and length only; whether the new and confirmation entries
     * match is checked on click. In add mode, new "123456" with confirmation "1" enables the
     * button, because only the new entry must have six characters. In change mode the old entry
     * must also have six.
     */
    private fun updateSubmitState() {
        val oldPassword = binding.oldPasswordLayout.editText.text.toString()
        val newPassword = binding.newPasswordLayout.editText.text.toString()
        val confirmPassword = binding.confirmPasswordLayout.editText.text.toString()

        if (passwordType == "type_add_password") {
            binding.confirmButton.isEnabled =
                !StringMaskUtils.isNullOrEmpty(newPassword) && !StringMaskUtils.isNullOrEmpty(confirmPassword) && newPassword.length == 6
        } else {
            binding.confirmButton.isEnabled =
                !StringMaskUtils.isNullOrEmpty(oldPassword) && !StringMaskUtils.isNullOrEmpty(newPassword) && !StringMaskUtils.isNullOrEmpty(confirmPassword)
                        && oldPassword.length == 6 && newPassword.length == 6
        }
    }

    /**
     * Implemented by the hosting parent fragment or activity. Arguments arrive as the new password
     * first and the old password second.
     */
    interface WithdrawPasswordListener {
        fun onPasswordSubmitted(newPassword: String, oldPassword: String)
    }
}
