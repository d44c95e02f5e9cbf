/*
 * Shows a dialog explaining take-profit orders. Its "view more" button opens a help link in the
 * hybrid web screen and then closes the dialog, while the close icon only dismisses it. The
 * binding is held only from createView until onDestroyView, so any view work must happen inside
 * that window.
 */
package com.quarenia.trade.modules.perpetual.profitloss.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.DialogFragmentPerpetualTakeProfitOrderDescBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class TakeProfitOrderDescDialog : BaseDialogFragment() {

    private var binding: DialogFragmentPerpetualTakeProfitOrderDescBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentPerpetualTakeProfitOrderDescBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is destroyed stops the fragment from holding the old
        // view tree; a later binding!! would throw.
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            // The colon is appended in code after the localized text.
            tvAttention.text = getString(R.string.please_attention) + ":"
            setOnSafeClick(btnViewMore) { openHelpAndDismiss() }
            ivClose.setOnClickListener { dismissOnClick(it) }
        }
    }

    private fun openHelpAndDismiss() {
        CommonHybridActivity.jump(requireContext(), LinkUrls.TAKE_PROFIT_ORDER_HELP_URL)
        dismiss()
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }
}
