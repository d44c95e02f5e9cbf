/*
 * Shows the submitted page, whose always-enabled button reports success to a ResetSubmitListener
 * taken from the parent fragment or the host activity. Whenever its view is torn down, it posts an
 * UpdateUserInfoEvent on the default EventBus.
 */
package com.quarenia.trade.modules.account.safety.withdrawpassword

import android.os.Bundle
import android.view.View
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentWithdrawPasswordResetSubmitBinding
import com.quarenia.trade.event.UpdateUserInfoEvent
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick
import org.greenrobot.eventbus.EventBus

class ResetSubmitFragment : BaseAnimatedViewBindingFragment<FragmentWithdrawPasswordResetSubmitBinding>() {

    interface ResetSubmitListener {
        fun onSubmitSuccess()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_withdraw_password_reset_submit
    }

    private fun notifySubmitSuccess() {
        getListener()?.onSubmitSuccess()
    }

    fun getListener(): ResetSubmitListener? {
        // The parent fragment is checked before the activity; null when neither implements the
        // interface, in which case the tap is ignored.
        return (parentFragment as? ResetSubmitListener) ?: (activity as? ResetSubmitListener)
    }

    override fun onDestroyView() {
        // Posted before super on every view destruction, whether or not the button was tapped, so
        // subscribers can refresh user info after leaving this page.
        EventBus.getDefault().post(UpdateUserInfoEvent())
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        // Unlike the reset confirmation page, nothing gates this button; it is enabled as soon as
        // the view exists.
        binding.confirmButton.isEnabled = true
        binding.confirmButton.setOnSafeClick {
            notifySubmitSuccess()
        }
    }

}
