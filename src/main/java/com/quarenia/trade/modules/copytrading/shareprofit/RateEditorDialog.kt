/*
 * Lets the trader enter a new profit-share rate and saves it to the server. Input that is blank or
 * not a number is ignored. While the request runs, a progress indicator is shown. On success the
 * host activity gets the rate and the dialog closes. On failure an error toast appears and the
 * dialog stays open.
 */
package com.quarenia.trade.modules.copytrading.shareprofit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.HttpCallback
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentCopyTradingAdjustProfitSharingRatioBinding
import com.quarenia.trade.model.copytrading.CopyTradingTraderSettingBody
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * Edits the trader's profit-share rate: saves it to the server, then hands the new rate to the
 * host activity through [Listener].
 */
class RateEditorDialog : BaseDialogFragment() {

    interface Listener {
        fun onRateChanged(rate: String)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the dialog holds no view after its view
     * is destroyed.
     */
    private var binding: DialogFragmentCopyTradingAdjustProfitSharingRatioBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val b = DialogFragmentCopyTradingAdjustProfitSharingRatioBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.closeButton.setOnClickListener { dismiss() }
        b.saveButton.setOnClickListener {
            val rate = b.rateEdit.text?.toString()?.trim().orEmpty()
            // Only a trimmed string that parses as a BigDecimal reaches the server. For example,
            // "abc" gives null here and the tap does nothing.
            if (rate.isEmpty() || rate.toBigDecimalOrNull() == null) return@setOnClickListener
            save(rate)
        }
    }

    private fun save(rate: String) {
        // Both callbacks dismiss the progress, so it never stays up after a reply.
        showProgress()
        ApiClient.request(
            this,
            ApiClient.getInstance().getApi()
                .updateCopyTradingTraderSetting(CopyTradingTraderSettingBody(profitShareRate = rate)),
            object : HttpCallback<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    dismissProgress()
                    (activity as? Listener)?.onRateChanged(rate)
                    dismiss()
                }

                override fun onFailure(error: ResponseError) {
                    dismissProgress()
                    // The dialog stays open with its input, so the user can save again.
                    ToastUtils.showError(error.message)
                }
            })
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
