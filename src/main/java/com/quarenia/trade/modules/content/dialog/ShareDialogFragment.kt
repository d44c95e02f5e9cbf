/*
 * Dialog offering share actions and reporting taps to an optional ShareListener. The poster option
 * maps to onFirstOption, the more option to onSecondOption and copy link to onThirdOption. The
 * first two dismiss the dialog after the callback. With no listener set, a tap does nothing beyond
 * that dismissal.
 */
package com.quarenia.trade.modules.content.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.databinding.DialogFragmentShareBinding
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class ShareDialogFragment : BaseDialogFragment() {

    /**
     * Only non-null between onCreateView and onDestroyView, so the !! accesses hold only while the
     * view exists.
     */
    private var binding: DialogFragmentShareBinding? = null

    private var listener: ShareListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentShareBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    fun setListener(listener: ShareListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding keeps the destroyed view hierarchy from staying reachable through
        // this fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            closeIcon.setOnClickListener(this@ShareDialogFragment::onCloseClick)
            copyLinkLayout.setOnSafeClick { onThirdOptionClick() }
            makePosterLayout.setOnSafeClick { onFirstOptionClick() }
            moreLayout.setOnSafeClick { onSecondOptionClick() }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onFirstOptionClick() {
        // The callback runs before dismiss, so the listener still sees the dialog showing.
        listener?.onFirstOption()
        dismiss()
    }

    private fun onSecondOptionClick() {
        listener?.onSecondOption()
        dismiss()
    }

    // Leaves the dialog open
    private fun onThirdOptionClick() {
        listener?.onThirdOption()
    }

    interface ShareListener {
        fun onFirstOption()
        fun onSecondOption()
        fun onThirdOption()
    }
}
