/*
 * Serves as the TOTP entry screen in account safety. Its title, tip text and unbind row follow
 * whether the session already has TOTP. Setting or changing TOTP needs an original email on the
 * account; without one, a dialog explains why and offers to open account safety. Changing and
 * unbinding each ask for confirmation first. Each path that starts another screen closes this one
 * afterwards.
 */
package com.quarenia.trade.modules.account.safety.totp

import android.content.Intent
import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ActivityTotpVerificationInfoBinding
import com.quarenia.trade.modules.account.safety.AccountSafetyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.ConfirmDialogBuilder
import com.quarenia.uicommon.extension.setOnSafeClick

class TotpVerificationInfoActivity : BaseViewBindingActivity<ActivityTotpVerificationInfoBinding>() {

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }

        binding.tvTip.setOnSafeClick {
            DialogUtil.showTotpTipDialog(this)
        }

        // The session flag is read at click time, so the dialogs match the current state even if
        // the screen was opened earlier.
        binding.flTotpOperation.setOnSafeClick {
            val isHasTotpAuth = UserSession.isHasTotpAuth()

            // Without an original email neither setting nor changing is offered; the no-email
            // dialog is shown instead.
            if(UserSession.hasOriginEmail()){
                if (isHasTotpAuth) {
                    // Changing an existing authenticator needs a confirmation; first-time setup
                    // below opens the bind screen directly.
                    ConfirmDialogBuilder(this)
                        .setAlert(true)
                        .setTitleRes(R.string.do_you_confirm_the_modification)
                        .setContentText(getString(R.string.confirm_modify_totp_warning))
                        .setPositiveButtonResWithListener(R.string.lockpattern_continue_button_text) { dialog, _ ->
                            dialog.dismiss()
                            startActivity(
                                Intent(
                                    this,
                                    TotpBindActivity::class.java
                                )
                            )
                            finish()
                        }
                        .show()
                } else {
                    startActivity(
                        Intent(
                            this,
                            TotpBindActivity::class.java
                        )
                    )
                    finish()
                }
            }else{
                showNoEmailDialog(isHasTotpAuth)
            }
        }

        // The unbind row is only visible when TOTP is set, per the block below, so this dialog is
        // reached only in that state.
        binding.flTotpUnbind.setOnSafeClick {
            ConfirmDialogBuilder(this)
                .setAlert(true)
                .setTitleRes(R.string.safety_unbind_confirm)
                .setContentText(getString(R.string.safety_unbind_totp_alerts))
                .setPositiveButtonResWithListener(R.string.lockpattern_continue_button_text) { dialog, _ ->
                    dialog.dismiss()

                    startActivity(Intent(this, TotpUnBindActivity::class.java))
                    finish()
                }
                .show()
        }

        // Runs once in initViews, so the texts and unbind row show the state at creation and are
        // not refreshed on resume.
        if (UserSession.isHasTotpAuth()) {
            binding.tvTip.setText(R.string.has_bind_totp_tip)
            binding.tvTotpOperationTitle.setText(R.string.change_totp)
            binding.flTotpUnbind.visibility = View.VISIBLE
        } else {
            binding.tvTip.setText(R.string.not_bind_totp_tip)
            binding.tvTotpOperationTitle.setText(R.string.set_totp)
            binding.flTotpUnbind.setVisibility(View.GONE)
        }
    }

    /**
     * isRebind only picks the message: the change text for an existing authenticator, the set text
     * otherwise.
     */
    private fun showNoEmailDialog(isRebind: Boolean) {
        ConfirmDialogBuilder(this)
            .setAlertWithIcon(true, R.drawable.ic_uniform_stroke_error_s24, R.color.color_error)
            .setTitleRes(R.string.request_failed)
            .setContentRes(when (isRebind) {
                true -> R.string.no_email_and_cant_change_totp
                false -> R.string.no_email_and_cant_set_totp
            })
            .setPositiveButtonResWithListener(R.string.setting_page_title) { dialog, _ ->
                dialog.dismiss()

                val intent = Intent(this, AccountSafetyActivity::class.java)
                // CLEAR_TOP brings an existing account safety screen forward and clears any
                // screens above it in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            .show()
    }
}
