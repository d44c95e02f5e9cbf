/*
 * Shows whether the user has an anti-phishing code and offers to set or change it. If a code
 * exists, it is shown masked at both ends and the action reads "modify"; otherwise a warning
 * appears and the code view is hidden. The action needs an email on the session: with one it opens
 * `AntiPhishingCodeSetActivity` and closes this screen, and without one a dialog sends the user to
 * `AccountSafetyActivity`.
 */
package com.quarenia.trade.modules.account.safety.phishing

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityAntiPhishingInfoBinding
import com.quarenia.trade.modules.account.safety.AccountSafetyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.formatText
import com.quarenia.uicommon.extension.setOnSafeClick

class AntiPhishingInfoActivity : BaseViewBindingActivity<ActivityAntiPhishingInfoBinding>() {
    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        binding.flOperation.setOnSafeClick {
            onSetCodeClicked()
        }

        // The state is read once in `initViews`, so the text reflects the session as it was when
        // the screen was built.
        if (UserSession.hasAntiPhishingCode()) {
            binding.tvTip.setText(R.string.has_set_anti_phishing_code)
            binding.tvCode.visibility = View.VISIBLE
            binding.tvCode.text =
                StringMaskUtils.maskFirstAndLast(UserSession.getAntiPhishingCode())
            binding.tvOperationTitle.setText(R.string.modify_anti_phishing_code)
        } else {
            binding.tvTip.setText(R.string.not_set_anti_phishing_code_warning)
            binding.tvCode.visibility = View.GONE
            binding.tvOperationTitle.setText(R.string.set_anti_phishing_code)
        }

        // set attention
        val attention =
            formatText(getString(R.string.anti_phishing_code_attention))
        binding.tvAttention.text = attention
    }

    private fun onSetCodeClicked() {
        if (UserSession.hasOriginEmail()) {
            // This screen is finished right after launching, so going back from the set screen
            // does not return to this now out-of-date view.
            startActivity(Intent(this, AntiPhishingCodeSetActivity::class.java))
            finish()
        } else {
            showNoEmailDialog()
        }
    }

    private fun showNoEmailDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(this)
            .setAlertWithIcon(true, R.drawable.ic_large_failed, R.color.color_error)
            .setTitleRes(R.string.request_failed)
            .setContentResWithHighlight(R.string.no_email_to_set_anti_phishing_code)
            .setPositiveButtonResWithListener(
                R.string.setting_page_title
            ) { dialog: DialogInterface, _: Int ->
                onSettingConfirmed(
                    dialog
                )
            }
            .show()
    }

    private fun onSettingConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
        val intent = Intent(this, AccountSafetyActivity::class.java)
        // With `FLAG_ACTIVITY_CLEAR_TOP`, an `AccountSafetyActivity` already in the task is
        // brought forward and the activities above it are closed, instead of stacking a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
}
