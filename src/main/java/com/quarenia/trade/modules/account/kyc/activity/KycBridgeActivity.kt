/*
 * Acts as a screen with no layout: setContentView does nothing and the layout id is -1. When the
 * KYC status is already loaded, it routes on through KycUtils.jumpForStatus and then finishes.
 * Otherwise it finishes straight away.
 */
package com.quarenia.trade.modules.account.kyc.activity

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.KycUtils

class KycBridgeActivity : BaseActivity() {
    override fun setContentView(layoutResID: Int) {}

    override fun getLayoutResId(): Int {
        return -1
    }

    override fun applyTitleAndIcons() {
        if (!KycStatusManager.isKycLoaded()) {
            finish()
        } else {
            KycUtils.jumpForStatus(this)
            finish()
        }
    }
}
