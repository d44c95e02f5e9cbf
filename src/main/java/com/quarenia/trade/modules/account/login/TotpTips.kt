package com.quarenia.trade.modules.account.login

import android.content.Context
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.dialog.CommonCenterDialog

/**
 * Explains the TOTP code of the second login step (where it comes from and that it changes every
 * 30 seconds) in a dialog with one dismissing button.
 */
object TotpTips {

    @JvmStatic
    fun show(context: Context) {
        CommonCenterDialog.SimpleDialogBuilder(context)
            .setTitleRes(R.string.totp_tips_title)
            .setContentRes(R.string.totp_tips_content)
            .setPositiveButtonRes(R.string.confirm)
            .show()
    }
}
