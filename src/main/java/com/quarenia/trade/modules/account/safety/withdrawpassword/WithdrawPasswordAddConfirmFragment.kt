/*
 * Shows the add-password confirmation page, highlighting its content text and forwarding a confirm
 * tap to an AddConfirmListener. That listener comes from the parent fragment if it implements the
 * interface, otherwise from the host activity.
 */
package com.quarenia.trade.modules.account.safety.withdrawpassword

import android.os.Bundle
import android.view.View
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentWithdrawPasswordAddConfirmBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.highlightText
import com.quarenia.uicommon.extension.setOnSafeClick

class WithdrawPasswordAddConfirmFragment : BaseAnimatedViewBindingFragment<FragmentWithdrawPasswordAddConfirmBinding>() {

    interface AddConfirmListener {
        fun onConfirm()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_withdraw_password_add_confirm
    }

    private fun notifyConfirm() {
        getListener()?.onConfirm()
    }

    fun getListener(): AddConfirmListener? {
        // Returns null when neither the parent fragment nor the activity implements
        // AddConfirmListener; notifyConfirm then does nothing.
        return (parentFragment as? AddConfirmListener) ?: (activity as? AddConfirmListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        binding.contentText.highlightText()
        binding.confirmButton.setOnSafeClick {
            notifyConfirm()
        }
    }
}
