/*
 * Shows a prompt offering to set up gesture unlock. "Next time" raises the remind count and
 * closes. "Set now" opens GesturePwdSettingActivity with the default isChangeMode of false and
 * closes this prompt, so returning from the setting screen skips it.
 */
package com.quarenia.trade.modules.account.safety.gesture

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityGesturePwdRemindBinding
import com.quarenia.trade.utils.UnlockPwdUtil
import com.quarenia.uicommon.extension.setOnSafeClick

class GesturePwdRemindActivity : BaseViewBindingActivity<ActivityGesturePwdRemindBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GesturePwdRemindActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        binding.nextTimeText.setOnClickListener {
            UnlockPwdUtil.incrementRemindCount()
            finish()
        }

        binding.setNowText.setOnSafeClick {
            GesturePwdSettingActivity.start(this)
            finish()
        }
    }
}
