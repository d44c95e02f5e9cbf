/*
 * Shows a feedback form for a missing pay channel or fiat and posts its three trimmed fields to
 * the server. The view binding lives from createView to onDestroyView, and every handler reads it
 * through a null check. A successful post shows a toast and closes the dialog. A failed post shows
 * the error message and leaves the form open, so the user can submit again.
 */
package com.quarenia.trade.modules.p2p.mine.receivableaccounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentP2pPayChannelFeedbackBinding
import com.quarenia.trade.model.p2p.mine.paychannel.FeedbackPayChannelBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * Lets the user ask for a pay channel or fiat that is not offered yet: the channel name, the fiat
 * and a remark go to the feedback endpoint. At least a channel or a fiat must be filled in.
 */
class PayChannelFeedbackDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): PayChannelFeedbackDialog = PayChannelFeedbackDialog()
    }

    /**
     * Set in createView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: DialogFragmentP2pPayChannelFeedbackBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentP2pPayChannelFeedbackBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the view is already gone, no click handlers are set.
        val binding = binding ?: return
        binding.ivClose.setOnSafeClick { dismiss() }
        binding.btnSubmit.setOnSafeClick { submit() }
    }

    private fun submit() {
        val binding = binding ?: return
        val channel = binding.etPayChannel.text.toString().trim()
        val fiat = binding.etFiat.text.toString().trim()
        val remark = binding.etRemark.text.toString().trim()
        // The remark may be empty, but if both the channel and the fiat are blank after trimming,
        // only a hint toast is shown and no request is sent.
        if (channel.isEmpty() && fiat.isEmpty()) {
            ToastUtils.showToast(getString(R.string.please_input))
            return
        }
        // The request is started with this fragment and subscribeUntilDestroyView, and its result
        // arrives through the CommonObserver below.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().feedbackPayChannel(FeedbackPayChannelBody(channel, fiat, remark)),
            object : CommonObserver<HttpResult<Any>>() {
                override fun onSuccess(result: HttpResult<Any>) {
                    ToastUtils.showToast(getString(R.string.submitted_success))
                    dismiss()
                }

                // The dialog is not dismissed here, so the typed input stays for another try.
                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                }
            }
        )
    }
}
