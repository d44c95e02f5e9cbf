package com.quarenia.trade.modules.p2p.orders.verify

import android.content.Context
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.dialog.CommonCenterDialog

/**
 * Asks the merchant to confirm approving the counterparty's verification material; onConfirm runs
 * only on the positive button.
 */
fun showApproveConfirmDialog(context: Context, onConfirm: () -> Unit) {
    CommonCenterDialog.ConfirmDialogBuilder(context)
        .setTitleRes(R.string.p2p_verify_approve)
        .setPositiveButton(context.getString(R.string.confirm)) { dialog, _ ->
            dialog.dismiss()
            onConfirm()
        }
        .show()
}

/**
 * Asks the merchant to confirm rejecting the verification, which rejects the order; onConfirm runs
 * only on the positive button.
 */
fun showRejectConfirmDialog(context: Context, onConfirm: () -> Unit) {
    CommonCenterDialog.ConfirmDialogBuilder(context)
        .setTitleRes(R.string.p2p_reject_order)
        .setContentRes(R.string.p2p_please_reject_order)
        .setPositiveButton(context.getString(R.string.confirm)) { dialog, _ ->
            dialog.dismiss()
            onConfirm()
        }
        .show()
}
