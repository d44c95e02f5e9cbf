/*
 * Shows an alert for server errors that carry a risk-control code and offers a button that opens a
 * support request page. showRiskControlDialog returns false for other codes, leaving callers to
 * handle the error, and true once the dialog is shown. The support page address is localized with
 * the default language tag and opened in the hybrid web activity.
 */
package com.quarenia.trade.utils

import android.content.Context
import android.content.DialogInterface
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.dialog.CommonCenterDialog

object RiskControlDialogHelper {
    @JvmStatic
    fun showRiskControlDialog(context: Context, error: ResponseError): Boolean {
        if (!isRiskControlCode(error.code)) {
            return false
        }

        // Codes 130 and 131 get specific messages; 115, the only other accepted code, gets the
        // generic cannot-trade message.
        val content = when (error.code) {
            130 ->
                context.getString(R.string.risk_control_only_flat_position_error)
            131 ->
                context.getString(R.string.risk_control_only_transfer_in_error)
            else -> context.getString(R.string.risk_control_can_not_transaction)
        }
        CommonCenterDialog.AlertDialogBuilder(context).setTitleRes(R.string.attention)
            .setContentWithHighlight(content)
            .setPositiveButton(
                R.string.submit_ticket_normal_sentence
            ) { dialog: DialogInterface, which: Int ->
                openSupportPage(context, dialog, which)
            }.show6()
        return true
    }

    /**
     * The which argument is unused; the dialog is dismissed after the web page is started.
     */
    private fun openSupportPage(context: Context, dialog: DialogInterface, which: Int) {
        val url =
            String.format(
                "https://helpdesk.example/hc/%1\$s/requests/new",
                LanguageUtils.getDefaultLanguageTag()
            )
        CommonHybridActivity.jump(context, url)
        dialog.dismiss()
    }

    /**
     * Must stay in step with the when in showRiskControlDialog: a code added here but not there
     * shows the generic message.
     */
    private fun isRiskControlCode(code: Int): Boolean {
        return code == 130 ||
                code == 131 ||
                code == 115
    }
}
