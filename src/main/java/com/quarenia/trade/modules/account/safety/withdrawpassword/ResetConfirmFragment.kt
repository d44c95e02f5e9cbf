/*
 * Shows the reset confirmation page: its confirm button is enabled only while both check boxes are
 * checked, and a tap is forwarded to a ResetConfirmListener. The listener is looked up on each
 * tap, from the parent fragment first and then the host activity.
 */
package com.quarenia.trade.modules.account.safety.withdrawpassword

import android.os.Bundle
import android.view.View
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentWithdrawPasswordResetConfirmBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick

class ResetConfirmFragment : BaseAnimatedViewBindingFragment<FragmentWithdrawPasswordResetConfirmBinding>() {

    interface ResetConfirmListener {
        fun onResetConfirmed()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_withdraw_password_reset_confirm
    }

    private fun notifyResetConfirm() {
        getListener()?.onResetConfirmed()
    }

    fun getListener(): ResetConfirmListener? {
        // The parent fragment takes precedence over the activity; if neither implements the
        // interface the result is null and a confirm tap does nothing.
        return (parentFragment as? ResetConfirmListener) ?: (activity as? ResetConfirmListener)
    }

    private fun updateSubmitEnabled() {
        val binding = getBinding()
        // Both boxes must be checked: first checked and second unchecked gives false, so the
        // button is disabled.
        binding.confirmButton.isEnabled = binding.firstCheckBox.isChecked && binding.secondCheckBox.isChecked
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        // Each toggle of either box recomputes the button state; before any toggle, the button's
        // enabled state is whatever the layout declares, because updateSubmitEnabled is not called
        // here.
        binding.firstCheckBox.setOnCheckedChangeListener { _, _ -> updateSubmitEnabled() }
        binding.secondCheckBox.setOnCheckedChangeListener { _, _ -> updateSubmitEnabled() }
        binding.confirmButton.setOnSafeClick {
            notifyResetConfirm()
        }
    }

}
