/*
 * Shows a prompt dialog and closes the activity from the dialog's listener; setContentView does
 * nothing and the layout id is -1.
 */
package com.quarenia.trade.modules.copytrading.bridge

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.dialog.DialogUtil

class CopyTradingBridgeActivity : BaseActivity() {
    override fun setContentView(layoutResID: Int) {}

    override fun getLayoutResId(): Int {
        return -1
    }

    override fun setupAndFinish() {
        DialogUtil.showPromptWithListener(this) {
            finish()
        }
    }
}
