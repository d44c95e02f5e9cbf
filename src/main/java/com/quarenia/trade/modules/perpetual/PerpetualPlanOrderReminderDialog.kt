/*
 * Shows a reminder dialog about perpetual plan orders, gated by a boolean flag in KvStore. The
 * companion's show checks the flag before creating the dialog. The flag is cleared only when the
 * user confirms with the no-reminder box ticked. Closing by the icon, or confirming without the
 * box, leaves the dialog due again on the next show call.
 */
package com.quarenia.trade.modules.perpetual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.DialogFragmentPerpetualPlanOrderReminderBinding
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class PerpetualPlanOrderReminderDialog : BaseProgressDialogFragment() {

    companion object {
        private const val KEY_NEED_SHOW_PERPETUAL_STOP_ORDER_REMINDER =
            "key_need_show_perpetual_stop_order_reminder"

        /***
         * 标记值为 true 时，显示合约停止单提醒弹窗
         */
        fun show(manager: FragmentManager) {
            if (!shouldShowReminder()) {
                return
            }

            FragmentShowHelper.showDialogFragment(PerpetualPlanOrderReminderDialog(), manager)
        }

        /***
         * 缓存中获取标记值，为 true 则需要显示弹窗。
         */
        private fun shouldShowReminder(): Boolean {
            // Defaults to true, so the dialog keeps appearing until the flag has been written
            // false once.
            return KvStore.getBoolean2(KEY_NEED_SHOW_PERPETUAL_STOP_ORDER_REMINDER, true)
        }

        /***
         * 设置标记值为 false，后续不再显示此弹窗。
         */
        private fun markReminderShown() {
            KvStore.putBoolean2(KEY_NEED_SHOW_PERPETUAL_STOP_ORDER_REMINDER, false)
        }
    }

    private var binding: DialogFragmentPerpetualPlanOrderReminderBinding? = null
    /**
     * This is non-null only between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val contentBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentPerpetualPlanOrderReminderBinding.inflate(inflater, container, false)
        return contentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentBinding.apply {
            closeIcon.setOnSafeClick { dismissOnClick() }
            confirmButton.setOnClickListener { onConfirmClicked() }
            goDetailText.setOnSafeClick { openAgreementLink() }
        }
    }

    private fun dismissOnClick() {
        dismiss()
    }

    private fun onConfirmClicked() {
        // The checkbox is read only at the moment of confirming, so ticking it and then closing by
        // the icon stores nothing.
        if (contentBinding.noReminderCheckBox.isChecked) {
            markReminderShown()
        }

        dismiss()
    }

    private fun openAgreementLink() {
        // Opens the help article through CommonHybridActivity without dismissing this dialog.
        CommonHybridActivity.jump(requireContext(), LinkUrls.helpArticle360035659654)
    }
}
