/*
 * Shows a QR code image with a title, both passed in through the fragment arguments by show.
 * onViewCreated first sizes the image view from the screen height. Then, when the code string is
 * present, it draws a square bitmap slightly smaller than that view and sets the title. The close
 * icon only dismisses.
 */
package com.quarenia.trade.modules.p2p.orders.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.databinding.DialogFragmentP2pPaymentQrCodeBinding
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils

class QrCodeDialog : BaseDialogFragment() {

    companion object {
        /**
         * The keys "code" and "title" must match those read in onViewCreated.
         */
        fun show(manager: FragmentManager, code: String, title: String) {
            val dialog = QrCodeDialog()
            val args = Bundle()
            args.putString("code", code)
            args.putString("title", title)
            dialog.arguments = args
            showRxDialogFragment(dialog, manager)
        }
    }

    /**
     * Set in onCreateView; getBinding throws if called before that.
     */
    private var binding: DialogFragmentP2pPaymentQrCodeBinding? = null

    private fun getBinding(): DialogFragmentP2pPaymentQrCodeBinding {
        return binding!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentP2pPaymentQrCodeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        val params = binding.ivQrCode.layoutParams as ConstraintLayout.LayoutParams
        // The view's height is the screen height less 135dp; for a 2400px-tall screen at 3x
        // density that is 2400 − 405 = 1995px.
        params.height = DensityUtils.getScreenHeight(requireContext()) - 135.pxFromDpInt()
        binding.ivQrCode.layoutParams = params
        // 取参数值，并绘制二维码
        arguments?.let {
            binding.tvTitle.text = it.getString("title")
            val code = it.getString("code")
            // A null or empty code skips drawing and leaves the image view empty, while the title
            // is still set; code!! relies on this check having rejected null.
            if (!StringMaskUtils.isNullOrEmpty(code)) {
                // The bitmap side is a further 70dp smaller: 2400 − 405 − 210 = 1785px on the same
                // screen, so the square image fits inside the sized view.
                val width =
                    DensityUtils.getScreenHeight(requireContext()) - 135.pxFromDpInt() - 70.pxFromDpInt()
                val height = width // 二维码（正方形）宽度、高度
                binding.ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(code!!, width, height))
            }
        }
        binding.ivClose.setOnSafeClick { onCloseClick() }
    }

    private fun onCloseClick() {
        dismiss()
    }
}
