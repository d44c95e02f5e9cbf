/*
 * Shows a small dialog with two operations and a close button, and reports the chosen operation to
 * a listener as the key "price_remind" or "floating_window". The binding exists only between
 * onCreateView and onDestroyView, and the click handlers reach it through safeBinding. Each
 * operation click dismisses the dialog before it invokes the listener. The close button only
 * dismisses.
 */
package com.quarenia.trade.modules.quotation.marketinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.databinding.DialogFragmentMarketInfoMoreOperateBinding
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class MarketInfoMoreOperateDialog : BaseDialogFragment() {

    private var binding: DialogFragmentMarketInfoMoreOperateBinding? = null
    /**
     * Throws if read while binding is null, so it may be used only between onCreateView and
     * onDestroyView.
     */
    private val safeBinding: DialogFragmentMarketInfoMoreOperateBinding
        get() = binding!!
    /**
     * Optional; if no listener is set, an operation click still dismisses the dialog but reports
     * nothing.
     */
    private var onOperateListener: ((operate: String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentMarketInfoMoreOperateBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    /**
     * Returns this so the call can be chained after newInstance().
     */
    fun setOnOperateListener(listener: (operate: String) -> Unit): MarketInfoMoreOperateDialog {
        this.onOperateListener = listener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safeBinding.apply {
            priceRemindText.setOnSafeClick {
                dismissAllowingStateLoss()
                onOperateListener?.invoke("price_remind")
            }

            floatingWindowText.setOnSafeClick {
                dismissAllowingStateLoss()
                onOperateListener?.invoke("floating_window")
            }

            closeButton.setOnSafeClick {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun newInstance(): MarketInfoMoreOperateDialog = MarketInfoMoreOperateDialog()
    }
}
