/*
 * Shows a take-profit position explanation dialog whose view binding is created in
 * createContentView, wired up in onViewCreated and released in onDestroyView, so it is valid only
 * between those calls. The view-more button opens a help article in the hybrid web screen and then
 * dismisses the dialog, and the close icon only dismisses it.
 */
package com.quarenia.trade.modules.perpetual.profitloss.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.DialogFragmentPerpetualTakeProfitPositionDescBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class TakeProfitPositionDescDialog : BaseDialogFragment() {
    private var binding: DialogFragmentPerpetualTakeProfitPositionDescBinding? = null
    /**
     * Throws if read before createContentView or after onDestroyView, because binding is null
     * then.
     */
    private val requireBinding get() = binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater,
        root: ViewGroup?
    ): View {
        binding = DialogFragmentPerpetualTakeProfitPositionDescBinding.inflate(
            layoutInflater,
            root,
            false
        )
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Appends a colon to the localized attention label; this concatenation is why the i18n
        // lint warning is suppressed.
        requireBinding.tvAttention.text = getString(R.string.please_attention) + ":"

        requireBinding.btnViewMore.setOnSafeClick {
            CommonHybridActivity.jump(
                requireContext(),
                LinkUrls.helpArticle48204597809305,
            )
            dismiss()
        }
        requireBinding.ivClose.setOnClickListener { dismiss() }
    }
}
