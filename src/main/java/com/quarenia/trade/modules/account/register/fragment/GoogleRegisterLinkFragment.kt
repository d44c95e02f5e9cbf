/*
 * Collects an existing account and password to link with a Google sign-up, checks them locally,
 * and passes a valid pair to whichever parent fragment or activity implements LinkListener. When
 * either field loses focus, its focus listener hides the soft keyboard. When the account field
 * gains focus, its end icon fires 700 ms later. A forget button opens the password-reset screen.
 * Unlike the other register screens, this one sets only the blur layout's top inset, using a 56dp
 * header. It registers no scroll listener, so it has nothing to remove when the view is destroyed.
 */
package com.quarenia.trade.modules.account.register.fragment

import android.os.Bundle
import android.view.View
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentGoogleRegisterLinkBinding
import com.quarenia.trade.modules.account.safety.resetpassword.ResetLoginPasswordActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.PartBlurFrameLayout
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.KeyboardUtils

class GoogleRegisterLinkFragment : BaseAnimatedViewBindingFragment<FragmentGoogleRegisterLinkBinding>() {

    interface LinkListener {
        fun onLoginSubmit(account: String, password: String)
    }

    companion object {
        fun newInstance(email: String): GoogleRegisterLinkFragment {
            return GoogleRegisterLinkFragment().apply {
                arguments = Bundle().apply { putString("arg_email", email) }
            }
        }
    }

    private var email: String? = null
    private var blurLayout: PartBlurFrameLayout? = null

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        email = requireArguments().getString("arg_email")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding

        binding.btnNext.setOnSafeClick { submitLogin(binding) }
        binding.btnForget.setOnSafeClick { openResetPassword() }
        // Both fields send focus changes to the helpers below, which take the binding so they act
        // on this view's widgets.
        binding.accountEditLayout.setEditFocusChangeListener { view, hasFocus ->
            onAccountFocusChanged(binding, view, hasFocus)
        }
        binding.passwordEditLayout.setEditFocusChangeListener { view, hasFocus ->
            onPasswordFocusChanged(binding, view, hasFocus)
        }

        blurLayout = activity?.findViewById(R.id.layout_bg)
        blurLayout?.let { layout -> layout.post { applyBlurPadding(layout) } }
    }

    /**
     * Both fields are checked on every press, so both warnings can show at once; pass starts true
     * and any failed check sets it to false. For example, a valid account with an empty password
     * shows only the password warning and submits nothing.
     */
    private fun submitLogin(binding: FragmentGoogleRegisterLinkBinding) {
        val account = binding.accountEditLayout.editText.text.toString()
        val password = binding.passwordEditLayout.editText.text.toString()
        var pass = true
        // The empty check comes before isValidAccount, so an empty field shows the input prompt
        // rather than the format error.
        if (account.isEmpty()) {
            binding.accountEditLayout.showWarning(getString(R.string.please_input_account))
            pass = false
        } else if (!binding.accountEditLayout.isValidAccount(account)) {
            binding.accountEditLayout.showWarning(getString(R.string.login_account_error))
            pass = false
        } else {
            // Clearing on success removes any warning left from an earlier failed submit.
            binding.accountEditLayout.clearWarning()
        }
        if (password.isEmpty()) {
            binding.passwordEditLayout.showWarning(getString(R.string.please_input_password))
            pass = false
        } else {
            binding.passwordEditLayout.clearWarning()
        }
        if (pass) {
            // The values go out exactly as typed, with no trimming.
            listener?.onLoginSubmit(account, password)
        }
    }

    private fun openResetPassword() {
        ResetLoginPasswordActivity.launch(requireContext(), false)
    }

    /**
     * Losing focus hides the keyboard for this field's EditText. Gaining focus queues the end-icon
     * click on the layout for 700 ms later, so each time the field gains focus, one more click is
     * queued.
     */
    private fun onAccountFocusChanged(binding: FragmentGoogleRegisterLinkBinding, itemView: View, hasFocus: Boolean) {
        if (!hasFocus) {
            KeyboardUtils.hideSoftInput(requireContext(), binding.accountEditLayout.editText)
        } else {
            // Trigger the end icon after a short delay once the field gains focus
            binding.accountEditLayout.postDelayed({ triggerEndIconClick(binding) }, 700)
        }
    }

    /**
     * Acts as if the user tapped the account field's end icon; what that icon does is up to the
     * edit layout.
     */
    private fun triggerEndIconClick(binding: FragmentGoogleRegisterLinkBinding) {
        binding.accountEditLayout.onIvEndClick()
    }

    /**
     * The password field only hides the keyboard; gaining focus does nothing here.
     */
    private fun onPasswordFocusChanged(binding: FragmentGoogleRegisterLinkBinding, itemView: View, hasFocus: Boolean) {
        if (!hasFocus) {
            KeyboardUtils.hideSoftInput(requireContext(), binding.passwordEditLayout.editText)
        }
    }

    /**
     * 56dp header plus the status bar: at density 3 that is 168px, and adding a 72px bar gives
     * 240.
     */
    private fun applyBlurPadding(blurFrameLayout: PartBlurFrameLayout) {
        // Top inset: fixed header offset plus the status bar height
        val headerOffset = pxFromDpInt(56)
        val statusBarHeight = getStatusBarHeight(blurFrameLayout.context)
        blurFrameLayout.setBlurRegion(0, headerOffset + statusBarHeight)
    }

    /**
     * Checks the parent fragment first; if no host implements LinkListener, valid input is dropped
     * without notice.
     */
    val listener: LinkListener?
        get() = parentFragment as? LinkListener ?: activity as? LinkListener
}
