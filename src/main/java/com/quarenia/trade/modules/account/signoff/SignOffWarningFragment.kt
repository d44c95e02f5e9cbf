/*
 * Runs the first sign-off screen, which shows the account being closed in bold, highlighted text
 * inside the warning message. Confirming moves the step in the shared activity-scoped
 * SignOffViewModel to 2. Presumably the host reacts to that step, but this fragment shows no
 * further behaviour.
 */
package com.quarenia.trade.modules.account.signoff

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentSignOffWarningBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder

class SignOffWarningFragment : BaseAnimatedViewBindingFragment<FragmentSignOffWarningBinding>() {

    private val viewModel: SignOffViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The email is used when the session has an origin email; otherwise the masked mobile
        // number is shown.
        val account =
            if (UserSession.hasOriginEmail()) UserSession.getEmail() else UserSession.getMaskedMobile()
        binding.tvAccount.text = SpanBuilder(
            requireContext(), getString(R.string.sign_off_with_account, account)
        ).highlightFirst(account)
            .setColorRes(R.color.color_text_primary)
            .setBold()

        binding.tvConfirm.setOnSafeClick {
            onNextClick()
        }
    }

    private fun onNextClick() {
        viewModel.setStep(2)
    }
}
