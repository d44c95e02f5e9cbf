/*
 * A screen fragment that collects an email address and reports it to whichever host implements
 * EmailInputListener. The title comes from the fragment arguments, with a default string when no
 * title was stored. A text watcher enables the confirm button only while the trimmed text is
 * non-empty and passes EmailUtils.isValidEmail. A focus listener shows a specific warning when the
 * field loses focus and clears it when focus returns. Confirming passes the trimmed text to the
 * parent fragment if it is a listener, otherwise to the activity.
 */
package com.quarenia.trade.modules.account.safety.email

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentEmailInputBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.EmailUtils
import com.quarenia.trade.utils.EmailUtils.EmailCheckResult
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.widget.edittext.CommonEditLayout
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.KeyboardUtils

class EmailInputFragment : BaseAnimatedViewBindingFragment<FragmentEmailInputBinding>() {

    interface EmailInputListener {
        fun onEmailEntered(email: String)
    }

    companion object {
        private const val ARG_TITLE = "arg_title"

        fun newInstance(title: String) = EmailInputFragment().apply {
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            arguments = args
        }
    }

    private var title: String? = null

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default string is used only when the arguments hold no title, for example when the
        // fragment is not created through newInstance.
        title = requireArguments().getString(ARG_TITLE, getString(R.string.setting_modify_email))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().run {
            titleText.text = title
            confirmText.setOnSafeClick {
                notifyEmailConfirmed()
            }
            emailEditLayout.run {
                // The lambda passes this edit layout and the focus flag to validateOnFocusLost, so
                // warnings are only computed on focus changes and not while typing.
                setEditFocusChangeListener { v, hasFocus ->
                    validateOnFocusLost(this@run, v, hasFocus)
                }
                editText.setHint(R.string.email)
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        val email = this@EmailInputFragment.getTrimmedEmail()
                        // The watcher reads the trimmed field text rather than s, so padding
                        // spaces are ignored; "  " trims to empty and keeps the button disabled.
                        getBinding().confirmText.isEnabled = !StringMaskUtils.isEmpty(email) && EmailUtils.isValidEmail(email)
                    }
                })
                // The length filter caps the field at 64 characters, and pasted text longer than
                // that is truncated.
                editText.filters = arrayOf(InputFilter.LengthFilter(64))
            }

            // 减去顶部状态栏高度
            val titleLayoutParams = titleText.layoutParams as ConstraintLayout.LayoutParams
            // Example: at density 3, 56dp is 168px, and a 72px status bar leaves a 96px top
            // margin. A status bar taller than 56dp gives 0 instead of a negative margin.
            titleLayoutParams.topMargin = (pxFromDpInt(56) - getStatusBarHeight(requireContext())).coerceAtLeast(0)
            titleText.layoutParams = titleLayoutParams
        }
    }

    private fun getTrimmedEmail(): String = getBinding().emailEditLayout.editText.text.toString().trim()

    /**
     * A host fragment takes priority over the activity. In EmailBindActivity the fragment is added
     * directly to the activity, so the call reaches the activity. If neither host implements the
     * listener, the click does nothing.
     */
    private fun notifyEmailConfirmed() {
        (parentFragment as? EmailInputListener ?: activity as? EmailInputListener)?.onEmailEntered(getTrimmedEmail())
    }

    /**
     * The empty check runs first, so an empty field gets the "please input" message and never
     * reaches checkEmail. Any result not matched below falls through to the generic "incorrect
     * email" warning.
     */
    private fun validateOnFocusLost(commonEditLayout: CommonEditLayout, editText: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            KeyboardUtils.hideSoftInput(requireContext(), commonEditLayout.editText)
            if (StringMaskUtils.isEmpty(getTrimmedEmail())) {
                commonEditLayout.showWarning(getString(R.string.please_input_email_account))
            } else {
                when (EmailUtils.checkEmail(getTrimmedEmail())) {
                    EmailCheckResult.NONE -> commonEditLayout.clearWarning()
                    EmailCheckResult.TOO_MANY_DOTS ->
                        commonEditLayout.showWarning(getString(R.string.email_at_most_dots_before_at, 2))
                    EmailCheckResult.HAS_PLUS -> commonEditLayout.showWarning(getString(R.string.email_plus_not_supported))
                    else -> commonEditLayout.showWarning(getString(R.string.please_input_correct_email))
                }
            }
        } else {
            commonEditLayout.clearWarning()
        }
    }
}
