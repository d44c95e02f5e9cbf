/*
 * Shows whether the account has a bound mobile number and offers to bind, change or unbind it.
 * initViews picks the tip, title and visible rows from UserSession. The edit row checks for a
 * bound email first. With an email it asks for confirmation when a mobile exists, or goes straight
 * to MobileBindActivity when none does. The unbind row confirms before opening
 * MobileUnBindActivity. Each path that opens another screen finishes this one, so it is not left
 * behind on the back stack.
 */
package com.quarenia.trade.modules.account.safety.mobile

import android.content.Intent
import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityMobileVerificationInfoBinding
import com.quarenia.trade.modules.account.safety.AccountSafetyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick

class MobileVerificationInfoActivity : BaseViewBindingActivity<ActivityMobileVerificationInfoBinding>() {

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        binding.flMobileOperation.setOnSafeClick { showEditConfirm() }
        // This row is reachable only when a mobile is bound, since the else branch below hides it.
        binding.flMobileUnbind.setOnSafeClick { showUnbindConfirm() }
        if (UserSession.hasOriginMobile()) {
            binding.tvTip.setText(R.string.has_bind_mobile_tip)
            binding.tvMobile.visibility = View.VISIBLE
            // Only the masked number from UserSession is shown, never the full one.
            binding.tvMobile.text = UserSession.getMaskedMobile()
            binding.tvMobileOperationTitle.setText(R.string.update_bind_phone_title)
            binding.flMobileUnbind.visibility = View.VISIBLE
        } else {
            binding.tvTip.setText(R.string.not_bind_mobile_tip)
            binding.tvMobile.visibility = View.GONE
            binding.tvMobileOperationTitle.setText(R.string.bind_phone_title)
            binding.flMobileUnbind.visibility = View.GONE
        }
    }

    private fun showEditConfirm() {
        // Binding or changing a mobile requires a bound email. Without one, the failure dialog is
        // shown instead of the bind flow.
        if (UserSession.hasOriginEmail()) {
            if (UserSession.hasOriginMobile()) {
                CommonCenterDialog.ConfirmDialogBuilder(this)
                    .setAlertWithIcon(true)
                    .setTitleRes(R.string.do_you_confirm_the_modification)
                    .setContentRes(R.string.confirm_modify_mobile_warning)
                    .setPositiveButtonResWithListener(R.string.lockpattern_continue_button_text) { dialog, _ ->
                        dialog.dismiss()
                        startActivity(Intent(this, MobileBindActivity::class.java))
                        finish()
                    }
                    .show()
            } else {
                startActivity(Intent(this, MobileBindActivity::class.java))
                finish()
            }
        } else {
            // Reached only when the account has no bound email.
            showBindFailed()
        }
    }

    private fun showUnbindConfirm() {
        CommonCenterDialog.ConfirmDialogBuilder(this)
            .setAlertWithIcon(true)
            .setTitleRes(R.string.safety_unbind_confirm)
            .setContentRes(R.string.safety_unbind_mobil_alerts)
            .setPositiveButtonResWithListener(R.string.lockpattern_continue_button_text) { dialog, _ ->
                dialog.dismiss()
                startActivity(Intent(this, MobileUnBindActivity::class.java))
                finish()
            }
            .show()
    }

    private fun showBindFailed() {
        CommonCenterDialog.ConfirmDialogBuilder(this)
            .setAlertWithIcon(true, R.drawable.ic_large_failed, R.color.color_error)
            .setTitleRes(R.string.request_failed)
            .setContentRes(R.string.no_email_and_cant_bind_mobile)
            .setPositiveButtonResWithListener(R.string.setting_page_title) { dialog, _ ->
                dialog.dismiss()
                val intent = Intent(this, AccountSafetyActivity::class.java)
                // With CLEAR_TOP, an AccountSafetyActivity already in the task is brought forward
                // and the activities above it are closed, instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            .show()
    }
}
