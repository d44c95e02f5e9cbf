/*
 * Builds a dialog that reads PaymentLimitData from its arguments, fills the amount field with the
 * current custom limit, enables confirm only while the text is above zero, and on confirm checks
 * the amount against the platform maximum before starting PaymentLimitEditVerifyActivity with the
 * amount and closing itself. The companion show method packs the data into the arguments bundle
 * that onViewCreated reads, so it is the way in.
 */
package com.quarenia.trade.modules.payment.receive.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.databinding.DialogFragmentPayLimitEditBinding
import com.quarenia.trade.model.payment.bean.PaymentLimitData
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Edits the user's own daily payment limit (USD). The amount must be positive and may not pass the
 * platform's daily limit; confirming opens the verification screen, which submits the new limit.
 */
class PaymentEditDialog : BaseDialogFragment() {

    private lateinit var binding: DialogFragmentPayLimitEditBinding
    private var limitData: PaymentLimitData? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentPayLimitEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the dialog is shown without arguments, limitData stays null, the field starts empty
        // and onConfirm skips the maximum check.
        limitData = arguments?.getParcelable(KEY_PAY_LIMIT_DATA)
        binding.tvUnit.text = "USD"
        binding.etAmount.setText(limitData?.dailyCustomLimitUsd.orEmpty())
        binding.ivClose.setOnSafeClick { dismiss() }
        binding.ivBack.setOnSafeClick { dismiss() }
        binding.etAmount.doAfterTextChanged { updateConfirmButton() }
        binding.btnConfirm.setOnSafeClick { onConfirm() }
        // The text listener was added after setText, so the prefilled amount never fired it; this
        // call sets the button state for that first value.
        updateConfirmButton()
    }

    private fun updateConfirmButton() {
        val amount = binding.etAmount.text?.toString().orEmpty()
        // Empty text stops the check before the comparison runs, so "" and "0" disable the button
        // and "50" enables it.
        binding.btnConfirm.isEnabled = amount.isNotEmpty() && DecimalUtils.compareTo(amount, "0") > 0
    }

    private fun onConfirm() {
        val amount = binding.etAmount.text?.toString().orEmpty()
        val maxLimit = limitData?.dailyPaymentLimitUsd.orEmpty()
        // With a maximum of "1000", "1500" shows the error and keeps the dialog open, while "1000"
        // passes because only a greater amount is refused. An empty maximum skips the check.
        if (maxLimit.isNotEmpty() && DecimalUtils.compareTo(amount, maxLimit) > 0) {
            ToastUtils2.showError(getString(R.string.payment_pay_daily_limit, maxLimit))
            return
        }
        PaymentLimitEditVerifyActivity.start(requireContext(), amount)
        dismiss()
    }

    companion object {
        private const val KEY_PAY_LIMIT_DATA = "key_pay_limit_data"

        fun show(manager: FragmentManager, data: PaymentLimitData) {
            val fragment = PaymentEditDialog()
            fragment.arguments = Bundle().apply { putParcelable(KEY_PAY_LIMIT_DATA, data) }
            showRxDialogFragment(fragment, manager)
        }
    }
}
