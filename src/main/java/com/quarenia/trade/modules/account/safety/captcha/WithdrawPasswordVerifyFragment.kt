/*
 * Shows a withdrawal password entry and reports the completed password to the host parent fragment
 * or activity that implements OnPasswordCompleteListener. The forgot link opens the withdrawal
 * password reset web page, and the title's top margin is reduced by the status bar height.
 */
package com.quarenia.trade.modules.account.safety.captcha

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.FragmentWithdrawPasswordVerifyBinding
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * 提币密码验证页面
 */
class WithdrawPasswordVerifyFragment :
    BaseAnimatedViewBindingFragment<FragmentWithdrawPasswordVerifyBinding>() {

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fires once the input view reports completion; the password is not checked here.
        binding.captchaInputView.setOnInputCompleteListener { password ->
            onPasswordInputComplete(password)
        }

        setOnSafeClick(binding.withdrawPasswordForgotText) {
            onForgotPasswordClick()
        }

        // 调整顶部边距
        binding.safetyVerificationText.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // 56dp minus the status bar height, clamped at zero; at 3x density with a 72px status
            // bar this gives 168 - 72 = 96px.
            topMargin = (pxFromDpInt(56) - getStatusBarHeight(requireContext())).coerceAtLeast(0)
        }
    }

    private fun onPasswordInputComplete(password: String) {
        getParentListener()?.onPasswordEntered(password)
    }

    private fun onForgotPasswordClick() {
        CommonHybridActivity.jump(requireContext(), LinkUrls.resetWithdrawPwd)
    }

    fun getParentListener(): OnPasswordCompleteListener? {
        // The parent fragment is checked before the activity; if neither implements the interface,
        // the password is dropped.
        return parentFragment as? OnPasswordCompleteListener
            ?: activity as? OnPasswordCompleteListener
    }

    interface OnPasswordCompleteListener {
        fun onPasswordEntered(password: String)
    }
}
