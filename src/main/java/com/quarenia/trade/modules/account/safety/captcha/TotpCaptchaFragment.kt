/*
 * Shows a TOTP code entry and passes the finished code to the host parent fragment or activity
 * that implements OnTotpCompleteListener. A help link opens the TOTP tip dialog, and the paste
 * button calls fillFromCache on the input view.
 */
package com.quarenia.trade.modules.account.safety.captcha

import android.os.Bundle
import android.view.View
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentTotpCaptchaBinding
import com.quarenia.uicommon.extension.fillFromCache
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * Google 验证器输入页面
 */
class TotpCaptchaFragment : BaseAnimatedViewBindingFragment<FragmentTotpCaptchaBinding>() {

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local copy is captured by the click lambda below and passed to onClearInput.
        val binding = this.binding

        setOnSafeClick(binding.tvTotpCaptcha) {
            onHelpDialogClick()
        }

        binding.captchaInputView.setOnInputCompleteListener { code ->
            onTotpInputComplete(code)
        }

        setOnSafeClick(binding.tvPasteTotpCaptcha) {
            onClearInput(binding = binding)
        }
    }

    private fun onHelpDialogClick() {
        DialogUtil.showTotpTipDialog(requireContext())
    }

    private fun onTotpInputComplete(code: String) {
        // Only forwards the completed code; verification is left to the host.
        getParentListener()?.onTotpEntered(code)
    }

    private fun onClearInput(binding: FragmentTotpCaptchaBinding) {
        binding.captchaInputView.fillFromCache()
    }

    fun getParentListener(): OnTotpCompleteListener? {
        // The parent fragment is checked before the activity; a null result means the entered code
        // is dropped.
        return parentFragment as? OnTotpCompleteListener
            ?: activity as? OnTotpCompleteListener
    }

    interface OnTotpCompleteListener {
        fun onTotpEntered(code: String)
    }
}
