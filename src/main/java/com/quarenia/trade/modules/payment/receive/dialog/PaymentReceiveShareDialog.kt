/*
 * Shows a dialog with a shareable payment-receive card. A PaymentSharePresenter fills the card
 * with receive data from the activity-scoped PaymentReceiveViewModel. The share button saves that
 * same included card view as an image named share_receive_payment.png through ViewShareUtils. The
 * binding is created in onCreateContentView, which must run before onViewCreated; onViewCreated
 * wires the buttons, builds the presenter and only then starts observing the data.
 */
package com.quarenia.trade.modules.payment.receive.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentPaymentReceiveShareBinding
import com.quarenia.trade.model.payment.bean.PaymentReceiveData
import com.quarenia.trade.modules.payment.receive.PaymentReceiveViewModel
import com.quarenia.trade.modules.payment.receive.PaymentSharePresenter
import com.quarenia.trade.utils.ViewShareUtils
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class PaymentReceiveShareDialog : BaseDialogFragment() {

    /**
     * Scoped to the hosting activity, so the dialog reads the same receive data the activity's
     * screen holds.
     */
    private val viewModel: PaymentReceiveViewModel by activityViewModels()
    private var viewBinding: DialogFragmentPaymentReceiveShareBinding? = null
    private var shareHelper: PaymentSharePresenter? = null

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        viewBinding = DialogFragmentPaymentReceiveShareBinding.inflate(
            inflater,
            container,
            false
        )
        return viewBinding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding!!.ivClose.setOnSafeClick {
            dismiss()
        }

        viewBinding!!.btnShare.setOnSafeClick {
            saveShareImage()
        }
        // The presenter must exist before the observer below is registered, because
        // bindReceiveData dereferences it with !!, so swapping these steps would crash on the
        // first delivered value.
        shareHelper = PaymentSharePresenter(requireActivity(), viewBinding!!.includeContent).apply {
            refresh()
        }
        viewModel.getReceiveDataLiveData().observe(this) {
            bindReceiveData(it)
        }
    }

    private fun bindReceiveData(data: PaymentReceiveData?) {
        // Null values are ignored, leaving the card with whatever it last showed.
        if (data == null) {
            return
        }
        shareHelper!!.bindReceiveData(data)
    }

    private fun saveShareImage() {
        // Only the included content layout is captured, so the close and share buttons of the
        // outer dialog stay out of the image.
        val captureView = viewBinding!!.includeContent.root
        ViewShareUtils.shareViewImage(
            captureView,
            requireContext(),
            "share_receive_payment.png"
        )
    }

    companion object
}
