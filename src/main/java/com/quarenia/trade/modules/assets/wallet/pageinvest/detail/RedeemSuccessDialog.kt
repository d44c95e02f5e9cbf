/*
 * Shows the redeemed amount followed by its asset. Close only dismisses the dialog, while confirm
 * opens the main screen on the "spot" asset account tab and then dismisses it.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest.detail

import android.content.Context
import com.quarenia.trade.databinding.DialogFixedInvestRedeemSuccessBinding
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseViewBindingDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.StringResources

class RedeemSuccessDialog(
    context: Context,
    private val asset: String,
    private val amount: String
) : BaseViewBindingDialog<DialogFixedInvestRedeemSuccessBinding>(context) {

    override fun initView() {
        super.initView()

        binding.redeemAmountText.text = StringResources.getFormattedString(R.string.space_middle, amount, asset)
        binding.closeIcon.setOnSafeClick { dismiss() }
        binding.confirmButton.setOnSafeClick {
            MainActivity.jumpToAssetAccountTab(context, "spot", null)
            dismiss()
        }
    }
}
