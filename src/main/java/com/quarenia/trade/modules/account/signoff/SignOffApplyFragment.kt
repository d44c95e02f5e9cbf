/*
 * Runs the sign-off confirmation step, where both checkboxes must be checked before the confirm
 * button is enabled. The second checkbox's text embeds the USD balance taken from the apply data
 * in the activity-scoped SignOffViewModel, and this fragment shares that data with the other
 * steps. On confirm, the loaded data decides the next move: open the captcha screen, move the
 * shared step to 3, or fetch the data first if it is missing.
 */
package com.quarenia.trade.modules.account.signoff

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentSignOffApplyBinding
import com.quarenia.trade.model.account.unregister.SignOffApplyBean
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2

class SignOffApplyFragment : BaseAnimatedViewBindingFragment<FragmentSignOffApplyBinding>() {

    private val viewModel: SignOffViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.applyBean.observe(viewLifecycleOwner) {
            // Redraws the balance each time the shared apply data changes, including after
            // requestUnregisterData stores a fresh result.
            showBalance(it.balanceUsd)
        }
        // Placeholder balance shown until the observer delivers a value, which LiveData does only
        // once the view lifecycle is started.
        showBalance("0")

        // Both listeners recompute from the current state of both boxes, so the order in which
        // they are checked does not matter.
        binding.cbFirst.setOnCheckedChangeListener { _, _ -> updateSubmitEnabled() }
        binding.cbSecond.setOnCheckedChangeListener { _, _ -> updateSubmitEnabled() }

        binding.tvConfirm.setOnSafeClick {
            onSignOffClick()
        }
    }

    /**
     * On success this only stores the data; it does not continue the sign-off, so the user has to
     * press confirm again.
     */
    private fun requestUnregisterData() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchUnregisterData(),
            object : CommonObserver<HttpResult<SignOffApplyBean>>() {
                override fun onSuccess(result: HttpResult<SignOffApplyBean>) {
                    viewModel.setApplyBean(result.data)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }
            }
        )
    }

    private fun showBalance(balance: String) {
        // The balance and the "USD" unit are joined through a format string, and highlightFirst
        // colours only the first occurrence of that combined text.
        val balanceUsdText = getString(R.string.space_middle, balance, "USD")
        binding.cbSecond.text = SpanBuilder(
            requireContext(),
            getString(R.string.sign_off_confirm_content_2, balanceUsdText)
        ).highlightFirst(balanceUsdText).setColorRes(R.color.color_sunset_500)
    }

    private fun updateSubmitEnabled() {
        binding.tvConfirm.isEnabled =
            binding.cbFirst.isChecked && binding.cbSecond.isChecked
    }

    private fun onSignOffClick() {
        val applyBean = viewModel.applyBean.value
        if (applyBean != null) {
            if (applyBean.canSignOff) {
                requireContext().startActivity(
                    Intent(requireContext(), SignOffCaptchaActivity::class.java)
                )
                // Finishing the host activity after the captcha activity starts keeps the sign-off
                // steps off the back stack.
                requireActivity().finish()
            } else {
                viewModel.setStep(3)
            }
        } else {
            // Sign-off data not loaded yet, fetch it first
            requestUnregisterData()
        }
    }
}
