/*
 * An activity that shows the user's email status from UserSession and routes to binding or
 * modifying it. Without an original email, it hides the email text, shows bind wording, and its
 * button opens EmailBindActivity and closes this screen. With an email, the button first shows a
 * confirmation dialog. Continuing opens EmailModificationActivity when the user has any
 * verification method; otherwise it shows a prompt and closes once that prompt is dismissed.
 */
package com.quarenia.trade.modules.account.safety.email

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ActivityEmailVerificationInfoBinding
import com.quarenia.trade.modules.account.safety.email.bind.EmailBindActivity
import com.quarenia.trade.modules.account.safety.email.modify.EmailModificationActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick

class EmailVerificationInfoActivity : BaseViewBindingActivity<ActivityEmailVerificationInfoBinding>() {

    override fun initViews() = getBinding().run {
        ivBack.setOnClickListener {
            finish()
        }
        // The branch is chosen once, when the views are set up. The screen does not refresh if the
        // session changes while it is open.
        if (!UserSession.hasOriginEmail()) {
            tvEmail.visibility = View.GONE
            tvTip.setText(R.string.have_not_bind_email_account)
            tvEmailOperationTitle.setText(R.string.bind_email_account)
            flEmailOperation.setOnSafeClick {
                val intent = Intent(this@EmailVerificationInfoActivity, EmailBindActivity::class.java)
                startActivity(intent)
                finish()
            }
        } else {
            tvEmail.text = UserSession.getEmail()
            flEmailOperation.setOnSafeClick {
                showModifyWarning()
            }
        }
    }

    private fun showModifyWarning() {
        CommonCenterDialog.ConfirmDialogBuilder(this)
                .setAlertWithIcon(true)
                .setTitleRes(R.string.do_you_confirm_the_modification)
                .setContentResWithHighlight(R.string.email_verification_warning_content)
                .setPositiveButtonResWithListener(R.string.lockpattern_continue_button_text, DialogInterface.OnClickListener { dialog, which ->
                    goToModifyEmail()
                    // goToModifyEmail may already have called finish() by this point. The dialog
                    // is still dismissed explicitly afterwards.
                    dialog.dismiss()
                })
                .show()
    }

    private fun goToModifyEmail() {
        if (UserSession.hasAnyVerification()) {
            val intent = Intent(this, EmailModificationActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            // Without any verification method, the user cannot modify the email. The activity
            // finishes however the prompt is dismissed.
            DialogUtil.showPromptWithListener(this, DialogInterface.OnDismissListener { dialogInterface ->
                finish()
            })
        }
    }
}
