/*
 * Collects an anti-phishing code from the user and hands it to whichever parent fragment or
 * activity implements `OnCodeSubmitListener`. The title changes depending on whether the session
 * already has a code. Two checks gate the input: a non-empty check and
 * `EmailUtils.isValidUsername`. On each edit they enable or disable the confirm button, and on
 * focus loss they choose which warning to show. The fragment itself never submits anything; it
 * only passes the text upward.
 */
package com.quarenia.trade.modules.account.safety.phishing

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentAntiPhishingCodeInputBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.EmailUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.edittext.CommonEditLayout
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.KeyboardUtils

class AntiPhishingCodeInputFragment : BaseAnimatedViewBindingFragment<FragmentAntiPhishingCodeInputBinding>() {

    interface OnCodeSubmitListener {
        fun onCodeSubmitted(code: String)
    }

    /**
     * Read fresh from the edit field on every access, so validation and submission always see the
     * current text.
     */
    private val inputCode: String
        get() = binding.codeInput.editText.text.toString()

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.setText(
            if (UserSession.hasAntiPhishingCode())
                R.string.modify_anti_phishing_code
            else R.string.set_anti_phishing_code
        )
        binding.codeInput.editText.setHint(R.string.anti_phishing_format_support)
        binding.confirmText.setOnSafeClick {
            onConfirmClicked()
        }

        binding.codeInput.setEditFocusChangeListener { _, hasFocus ->
            onCodeFocusChanged(
                binding.codeInput,
                hasFocus
            )
        }
        binding.codeInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Confirm is enabled only when the text is non-empty and passes the username
                // format check, the same checks the focus handler uses for its warnings.
                binding.confirmText.isEnabled = !StringMaskUtils.isNullOrEmpty(inputCode) &&
                        EmailUtils.isValidUsername(inputCode)
            }
        })

        val params =
            binding.titleText.layoutParams as ConstraintLayout.LayoutParams
        // The title's top margin is `pxFromDpInt(56)` minus the status bar height, floored at 0.
        // For example, 168 and 72 give 96, while a status bar taller than 168 gives 0.
        params.topMargin = (pxFromDpInt(56) - getStatusBarHeight(
            requireContext()
        )).coerceAtLeast(0)
        binding.titleText.layoutParams = params
    }

    /**
     * Looks up the listener on each click, trying the parent fragment first and then the activity.
     * If neither implements the interface, the click does nothing.
     */
    private fun onConfirmClicked() {
        var listener: OnCodeSubmitListener? = null
        if (parentFragment is OnCodeSubmitListener) {
            listener = parentFragment as OnCodeSubmitListener?
        }
        if (listener == null) {
            if (activity is OnCodeSubmitListener) {
                listener = activity as OnCodeSubmitListener?
            }
        }
        listener?.onCodeSubmitted(inputCode)
    }

    private fun onCodeFocusChanged(codeInput: CommonEditLayout, hasFocus: Boolean) {
        if (!hasFocus) {
            // Hide keyboard when code input lose focus
            KeyboardUtils.hideSoftInput(requireContext(), codeInput.editText)
            // The empty check comes first, so blank input shows the "please input" warning rather
            // than the format hint.
            if (StringMaskUtils.isNullOrEmpty(inputCode)) {
                codeInput.showWarning(getString(R.string.please_input_anti_phishing_code))
            } else if (!EmailUtils.isValidUsername(inputCode)) {
                codeInput.showWarning(getString(R.string.anti_phishing_format_support))
            } else {
                codeInput.clearWarning()
            }
        } else {
            // Gaining focus always clears any warning so the user can edit without it showing.
            codeInput.clearWarning()
        }
    }
}
