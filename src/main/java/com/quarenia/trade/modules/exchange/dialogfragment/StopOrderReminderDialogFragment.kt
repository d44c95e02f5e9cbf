/*
 * Shows a stop-order reminder with a close icon, a confirm button and a link that opens a help
 * article in CommonHybridActivity. Confirming with the no-reminder checkbox ticked stores false
 * under the key, after which shouldShowReminder returns false. Closing with the icon, or
 * confirming without the tick, leaves the stored flag unchanged.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.DialogFragmentExchangeStopOrderReminderBinding
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class StopOrderReminderDialogFragment : BaseProgressDialogFragment() {

    private var _binding: DialogFragmentExchangeStopOrderReminderBinding? = null

    private val binding: DialogFragmentExchangeStopOrderReminderBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogFragmentExchangeStopOrderReminderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the binding getter throws from here until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnSafeClick { dismiss() }
        binding.tvConfirm.setOnClickListener {
            if (binding.cbNoReminder.isChecked) {
                saveDontRemind()
            }
            dismiss()
        }
        binding.tvGoDetail.setOnSafeClick {
            CommonHybridActivity.jump(
                requireContext(),
                LinkUrls.helpArticle360008540573
            )
        }
    }

    companion object {
        private const val KEY_REMINDER_HAS_NOT_BEEN_SHOWN = "key_need_show_stop_order_reminder_dialog_fragment"

        /**
         * A missing key reads as true, so the reminder keeps showing until the user opts out.
         */
        fun shouldShowReminder(): Boolean =
            KvStore.getBoolean2(KEY_REMINDER_HAS_NOT_BEEN_SHOWN, true)

        /**
         * Writes false under the same key that shouldShowReminder reads, so the opt-out persists
         * through KvStore.
         */
        private fun saveDontRemind() =
            KvStore.putBoolean2(KEY_REMINDER_HAS_NOT_BEEN_SHOWN, false)
    }
}
