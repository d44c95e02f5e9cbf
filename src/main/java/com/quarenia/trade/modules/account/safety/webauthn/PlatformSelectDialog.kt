package com.quarenia.trade.modules.account.safety.webauthn

import android.content.Context
import com.quarenia.trade.databinding.DialogWebauthnPlatformBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseViewBindingDialog
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * Lets the user choose where a passkey lives: on this device ("PLATFORM") or on an external
 * security key ("CROSS_PLATFORM"). scene "select_save_location" asks where to save a new one,
 * "select_webauthn" which one to verify with. The choice goes to onSelected and closes the dialog.
 */
class PlatformSelectDialog(
    context: Context,
    private val scene: String,
    private val onSelected: (String) -> Unit
) : BaseViewBindingDialog<DialogWebauthnPlatformBinding>(context) {

    override fun initView() {
        super.initView()
        binding.tvTitle.setText(
            if (scene == "select_save_location") R.string.webauthn_select_save_location
            else R.string.webauthn_select_verify_method
        )
        binding.tvTip.setText(
            if (scene == "select_save_location") R.string.webauthn_select_save_location_tip
            else R.string.webauthn_select_verify_method_tip
        )
        binding.tvDevice.setText(R.string.webauthn_this_device)
        binding.tvExternal.setText(R.string.webauthn_external_security_key)
        binding.ivClose.setOnSafeClick { dismiss() }
        binding.tvDevice.setOnSafeClick {
            dismiss()
            onSelected("PLATFORM")
        }
        binding.tvExternal.setOnSafeClick {
            dismiss()
            onSelected("CROSS_PLATFORM")
        }
    }
}
