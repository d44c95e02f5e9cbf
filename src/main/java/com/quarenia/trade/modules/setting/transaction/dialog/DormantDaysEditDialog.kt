/*
 * Shows a dialog where the user enters a dormant-days value, checks it live against the range 1 to
 * 7, and sends it to the server on confirm. initView fills in any stored value and wires a text
 * watcher; the watcher drives validateDays, which toggles the error state through clearError and
 * showError. The llDaysInput tag records whether the warning background is on, so the background
 * is swapped only when the state really changes. submitDays posts a valid value, and
 * SetDormantDaysCallback saves it in UserSession, broadcasts a change event and closes the dialog.
 */
package com.quarenia.trade.modules.setting.transaction.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quarenia.trade.base.component.ProgressComponent
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogPerpetualDormantDaysEditBinding
import com.quarenia.trade.event.PerpetualDormantDaysChangedEvent
import com.quarenia.trade.model.perpetual.PerpetualDormantDaysBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.resetInputBackground
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.base.BaseViewBindingDialog
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider
import org.greenrobot.eventbus.EventBus

class DormantDaysEditDialog(
    context: Context,
    private val lifecycleProvider: LifecycleProvider<*>,
    private val loadingView: ProgressComponent
) : BaseViewBindingDialog<DialogPerpetualDormantDaysEditBinding>(context) {

    override fun initView() {
        super.initView()

        setCanceledOnTouchOutside(false)
        // Converts 16dp to pixels for the window's horizontal margin.
        window?.attributes?.horizontalMargin = pxFromDpInt(16).toFloat()

        binding.ivClose.setOnSafeClick { dismiss() }

        binding.btnCancel.setOnSafeClick { dismiss() }

        binding.btnConfirm.setOnSafeClick { submitDays() }

        binding.descText1.text = context.getString(R.string.dormant_days_tip_1, "1", "7")
        binding.daysEditText.hint = context.getString(R.string.range_middle_dash, "1", "7")

        binding.daysEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit, including the setText prefill below. Text that trims to nothing
            // or does not parse gives null, which counts as no error and keeps confirm enabled.
            // "9" shows the range error and disables confirm.
            override fun afterTextChanged(s: Editable?) {
                val days = s.toString().trim().toIntOrNull()
                validateDays(days)

                binding.btnConfirm.isEnabled = (days == null || isDaysInRange(days))
            }
        })

        // Only a positive stored value is prefilled, so zero or a negative value leaves the field
        // empty to show the hint.
        val originDays = UserSession.getPerpetualDormancyDays2()
        if (originDays > 0) {
            binding.daysEditText.setText(originDays.toString())
        }

        // Hides any error that the prefill raised through the watcher. If the stored value is,
        // say, 10, the error is hidden but confirm stays disabled.
        clearError()
    }

    /**
     * A tag of true means the warning background is applied. A null tag counts as normal.
     */
    private fun isBorderNormal(): Boolean {
        return binding.llDaysInput.tag != true
    }

    private fun clearError() {
        // Resetting the tag first makes isBorderNormal true, so the normal background is always
        // restored here.
        binding.llDaysInput.tag = false
        if (isBorderNormal()) {
            binding.llDaysInput.setTintedBackground(R.drawable.shape_round_solid_r8)
        }
        binding.tvErrorHint.text = ""
        binding.tvErrorHint.visibility = View.GONE
    }

    private fun showError(errorHint: String?) {
        // Applies the warning background and sets the flag only on the first error, so repeated
        // errors don't reapply it.
        if (isBorderNormal()) {
            binding.llDaysInput.resetInputBackground(R.drawable.input_warning_bg_r8)
            binding.llDaysInput.tag = true
        }
        binding.tvErrorHint.text = errorHint
        binding.tvErrorHint.visibility = if (errorHint.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun validateDays(days: Int?) {
        if (days == null) {
            clearError()
        } else if (!isDaysInRange(days)) {
            showError(context.getString(R.string.days_range_out_error, "1", "7"))
        } else {
            clearError()
        }
    }

    private fun isDaysInRange(days: Int): Boolean {
        // The half-open range 1..<8 accepts 1 through 7, which matches the "1" and "7" shown in
        // the texts.
        return (days in 1..<8)
    }

    private fun submitDays() {
        val daysStr = binding.daysEditText.text?.toString()?.trim()
        // An empty field shows the warning border but sends no request.
        if (daysStr.isNullOrEmpty()) {
            showError(null)
            return
        }

        val days = daysStr.toIntOrNull()
        val clear = daysStr.isEmpty()
        // Only a value that parses and lies in 1 to 7 becomes validResult; anything else leaves it
        // null, and no request is made.
        val validResult = when {
            clear -> 0
            days != null && isDaysInRange(days) -> days
            else -> null
        }
        if (validResult != null) {
            loadingView.showProgress()
            HttpRequestUtils.getApiService()
                .setPerpetualDormantDays(PerpetualDormantDaysBody(validResult))
                .subscribeWithLifecycle(lifecycleProvider)
                .subscribe(SetDormantDaysCallback(validResult, this))
        }
    }

    private class SetDormantDaysCallback(
        private val days: Int,
        private val dialog: DormantDaysEditDialog
    ) : CommonObserver<HttpResult<Void>>() {

        /**
         * Shows the error message, and the dialog stays open so the user can retry.
         */
        override fun onFailure(e: ResponseError?) {
            ToastUtils2.showDefault(e?.message)
        }

        override fun onFinish() {
            super.onFinish()
            // Hides the progress that submitDays showed before the request.
            dialog.loadingView.dismissProgress()
        }

        override fun onSuccess(result: HttpResult<Void>) {
            // The stored value is the one sent in the request, so the next initView prefills it.
            UserSession.setPerpetualDormancyDays2(days)

            EventBus.getDefault().post(PerpetualDormantDaysChangedEvent())
            dialog.dismiss()
        }
    }

}
