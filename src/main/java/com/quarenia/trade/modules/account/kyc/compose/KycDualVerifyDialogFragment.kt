/*
 * Shows a dialog that receives an initial address through its arguments and passes it to
 * showKycDualVerifyContent together with close and confirm callbacks. Closing only dismisses the
 * dialog. Confirming hides the keyboard, dismisses, and hands the address to the parent fragment's
 * OnAddressSelectedListener, or to the host activity's if the parent has none.
 */
package com.quarenia.trade.modules.account.kyc.compose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import com.quarenia.uicommon.utils.KeyboardUtils

class KycDualVerifyDialogFragment : BaseBottomComposeDialogFragment() {
    fun interface OnAddressSelectedListener {
        fun onAddressSelected(address: String)
    }

    companion object {
        /**
         * The address is stored under "arg_initial_address" so getInitialAddress can read it back.
         * The instance is returned after show is called, so callers can keep a reference to it.
         */
        fun show(fragmentManager: FragmentManager, initialAddress: String): KycDualVerifyDialogFragment {
            val fragment = KycDualVerifyDialogFragment()
            val args = Bundle()
            args.putString(
                "arg_initial_address",
                initialAddress
            )
            fragment.arguments = args
            fragment.show(fragmentManager, "KycDualVerifyDialogFragment")
            return fragment
        }
    }

    private fun dismissSelf() {
        dismiss()
    }

    private fun onAddressConfirmed(address: String) {
        KeyboardUtils.hideKeyboard(requireActivity())
        dismiss()
        // Notify the parent fragment if it listens, otherwise the host activity.
        val listener = parentFragment as? OnAddressSelectedListener
            ?: activity as? OnAddressSelectedListener
        // If neither the parent nor the activity implements the interface, the confirmed address
        // is dropped without any error.
        listener?.onAddressSelected(address)
    }

    /**
     * A missing bundle or key gives an empty string, so the content always receives non-null text.
     */
    private fun getInitialAddress(): String = arguments?.getString("arg_initial_address") ?: ""

    @Composable
    override fun composeContent() {
        showKycDualVerifyContent(
            initialAddressText = getInitialAddress(),
            onClose = { dismissSelf() },
            onStartVerify = { onAddressConfirmed(it) },
        )
    }
}
