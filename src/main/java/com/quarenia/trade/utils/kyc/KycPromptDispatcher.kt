/*
 * Turns a KYC request into a prompt type and shows the matching center dialog on the current
 * activity, with at most one dispatcher dialog open at a time. showPrompt returns false when no
 * prompt is needed, a dialog is already showing, or no usable activity exists. The open dialog is
 * held weakly; its dismiss listener clears the reference, and dismissCurrentDialog closes it from
 * outside.
 */
package com.quarenia.trade.utils.kyc

import android.app.Activity
import android.app.Dialog
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.dialog.CenterDialogComposeContentViewAdapter
import com.quarenia.trade.modules.QuareNiaApplication
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KycUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.highlightText
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import java.lang.ref.WeakReference

object KycPromptDispatcher {

    /**
     * Weak so this singleton does not stop the dialog and its activity from being collected; get()
     * can return null.
     */
    private var currentDialog: WeakReference<Dialog>? = null

    fun dismissCurrentDialog() {
        currentDialog?.get()?.takeIf { it.isShowing }?.dismiss()
        currentDialog = null
    }

    fun showPrompt(request: KycPromptRequest): Boolean {
        val promptType = request.toPromptType() ?: return false
        // A dialog already on screen wins, and the new request is dropped, not queued.
        if (currentDialog?.get()?.isShowing == true) return false

        val activity = QuareNiaApplication.getCurrentActivity() ?: return false
        // A finishing or destroyed activity cannot host a new dialog window, so the request is
        // refused.
        if (activity.isFinishing || activity.isDestroyed) return false

        val dialog = when (promptType) {
            KycPromptType.PROCESSING -> CommonCenterDialog.SimpleDialogBuilder(activity)
                .setAlertWithIcon(true)
                .setTitleRes(R.string.kyc_processing_dialog_title)
                .setContentResWithHighlight(R.string.kyc_processing_dialog_content)
                .setPositiveLight(true)
                .setPositiveButtonResWithListener(R.string.i_know) { di, _ -> di.dismiss() }
                .show6()
            KycPromptType.MANDATORY -> buildMandatoryDialog(
                activity,
                activity.getString(R.string.kyc_float_mandatory_desc),
            )
            KycPromptType.DEADLINE -> {
                // A missing or non-positive deadline, such as null or 0, falls back to the
                // mandatory dialog, since there is no time to format.
                val deadlineSeconds = request.deadlineSeconds ?: 0L
                if (deadlineSeconds <= 0L) {
                    buildMandatoryDialog(activity, activity.getString(R.string.kyc_float_mandatory_desc))
                } else {
                    buildDeadlineDialog(
                        activity,
                        activity.getString(
                            R.string.kyc_float_deadline_desc,
                            TimeUtils.formatSeconds(deadlineSeconds, "yyyy-MM-dd HH:mm"),
                        ),
                    )
                }
            }
        }
        // Only clear the reference if it still points at this dialog.
        dialog.setOnDismissListener {
            if (currentDialog?.get() === dialog) {
                currentDialog = null
            }
        }
        // Overwrites any earlier reference; the isShowing check above means that earlier dialog
        // was already closed.
        currentDialog = WeakReference(dialog)
        return true
    }

    /**
     * The ok button only dismisses; the positive button dismisses and then passes the building
     * activity to KycUtils.jumpForStatus.
     */
    private fun buildMandatoryDialog(activity: Activity, message: String): Dialog {
        return CommonCenterDialog.ConfirmDialogBuilder(activity)
            .setAlertWithIcon(true)
            .setTitleRes(R.string.kyc_prompt_dialog_title)
            .setContentWithHighlight(message)
            .setOkResWithListener(R.string.kyc_verify_later) { di, _ -> di.dismiss() }
            .setPositiveButtonResWithListener(R.string.go_to_authentication) { di, _ ->
                di.dismiss()
                KycUtils.jumpForStatus(activity)
            }
            .show6()
    }

    /**
     * Same buttons as the mandatory dialog, but the message is drawn by a Compose content view so
     * parts of it can be styled.
     */
    private fun buildDeadlineDialog(activity: Activity, message: String): Dialog {
        return CommonCenterDialog.ConfirmDialogBuilder(activity)
            .setAlertWithIcon(true)
            .setTitleRes(R.string.kyc_prompt_dialog_title)
            .setContentViewFactory(CenterDialogComposeContentViewAdapter {
                KycDeadlineDialogContent(message)
            })
            .setOkResWithListener(R.string.kyc_verify_later) { di, _ -> di.dismiss() }
            .setPositiveButtonResWithListener(R.string.go_to_authentication) { di, _ ->
                di.dismiss()
                KycUtils.jumpForStatus(activity)
            }
            .show6()
    }
}

/**
 * Full-width body text, with the parts picked out by highlightText shown in the theme highlight
 * color and semibold.
 */
@Composable
private fun KycDeadlineDialogContent(message: String) {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = message.highlightText(AppTheme.colors.highlightColor, FontWeight.SemiBold),
        style = AppTheme.typography.bodyMedium,
        color = AppTheme.colors.textColor,
    )
}
