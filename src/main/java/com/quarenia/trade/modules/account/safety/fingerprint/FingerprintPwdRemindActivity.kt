/*
 * Shows a prompt offering to turn on fingerprint unlock. "Next time" raises the remind count
 * through UnlockPwdUtil and closes the prompt. "Set now" checks whether a fingerprint is
 * available. If it is, a successful authentication enables fingerprint unlock, shows a notice and
 * closes the prompt, while a failed one shows an error and keeps it open. If it is not, a dialog
 * guides the user to the system fingerprint settings.
 */
package com.quarenia.trade.modules.account.safety.fingerprint

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityFingerprintPwdRemindBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.FingerprintHelper
import com.quarenia.trade.utils.UnlockPwdUtil
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class FingerprintPwdRemindActivity : BaseViewBindingActivity<ActivityFingerprintPwdRemindBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FingerprintPwdRemindActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        binding.nextTimeText.setOnClickListener {
            UnlockPwdUtil.incrementRemindCount()
            finish()
        }

        binding.setNowText.setOnSafeClick {
            if (FingerprintHelper.isFingerprintAvailable) {
                FingerprintHelper.authenticate(
                    activity = this,
                    onSuccess = {
                        FingerprintHelper.enableFingerprint()
                        ToastUtils2.showNotice(getString(R.string.fingerprint_already_open))
                        finish()
                    },
                    onError = {
                        ToastUtils2.showError(getString(R.string.fingerprint_pwd_verify_failed))
                    }
                )
            } else {
                CommonCenterDialog.SimpleDialogBuilder(this)
                    .setAlertWithIcon(true)
                    .setContentResWithHighlight(R.string.fingerprint_pwd_setting_in_system_guide)
                    .setPositiveButtonResWithListener(R.string.go_now) { dialog, _ ->
                        FingerprintHelper.openFingerprintSettings(this@FingerprintPwdRemindActivity)
                        // Only the dialog is dismissed; the prompt stays open, so "Set now" can be
                        // tapped again after returning from system settings.
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }
}
