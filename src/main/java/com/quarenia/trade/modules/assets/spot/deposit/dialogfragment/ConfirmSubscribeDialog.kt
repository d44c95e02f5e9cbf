package com.quarenia.trade.modules.assets.spot.deposit.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.databinding.DialogFragmentDepositMaintainReminderBinding
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * Asks whether to be reminded (in the app and by email) when the deposit maintenance of the
 * chosen chain ends. Confirming tells the host through [Listener]; cancel and close only dismiss.
 */
class ConfirmSubscribeDialog : BaseDialogFragment() {

    interface Listener {
        fun onSubscribeConfirmed()
    }

    private var binding: DialogFragmentDepositMaintainReminderBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentDepositMaintainReminderBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            ivClose.setOnSafeClick { dismiss() }
            btnCancel.setOnSafeClick { dismiss() }
            btnConfirm.setOnSafeClick {
                // The parent fragment is asked first, then the activity.
                ((parentFragment as? Listener) ?: (activity as? Listener))?.onSubscribeConfirmed()
                dismiss()
            }
        }
    }
}
