package com.quarenia.trade.modules.keyaccount.broadcast

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.dialog.CenterDialogComposeContentViewAdapter
import com.quarenia.trade.modules.keyaccount.KaUtils
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.ConfirmDialogBuilder

/**
 * Asks before a text broadcast goes out: the message as the customers will read it, Send and
 * Edit again. Send closes the dialog and then calls onSend.
 */
fun showKaBroadcastTextConfirmDialog(
    context: Context,
    text: String,
    onSend: () -> Unit,
    onReEdit: () -> Unit,
) {
    ConfirmDialogBuilder(context)
        .setTitleRes(R.string.ka_broadcast_confirm_title)
        .setContentText(KaUtils.formatMessagePreview(text, true))
        .setPositiveButton(context.getString(R.string.send))
        .setPositiveListener { dialog, _ ->
            dialog.dismiss()
            onSend()
        }
        .setOkText(context.getString(R.string.ka_broadcast_re_edit))
        .setOkListener { dialog, _ ->
            dialog.dismiss()
            onReEdit()
        }
        .show()
}

/**
 * Asks before an image or video broadcast goes out. A video's line opens its preview; Send closes
 * the dialog and calls onSend, Edit again calls onReEdit.
 */
fun showKaBroadcastMediaConfirmDialog(
    context: Context,
    media: KaComposeMedia,
    onVideoPreview: () -> Unit,
    onSend: () -> Unit,
    onReEdit: () -> Unit,
) {
    ConfirmDialogBuilder(context)
        .setTitleRes(R.string.ka_broadcast_confirm_title)
        .setContentViewFactory(
            CenterDialogComposeContentViewAdapter {
                Text(
                    text = stringResource(
                        if (media.contentType == 2) R.string.message_preview_image else R.string.message_preview_video
                    ),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = media.contentType != 2) { onVideoPreview() },
                )
            }
        )
        .setPositiveButton(context.getString(R.string.send))
        .setPositiveListener { dialog, _ ->
            dialog.dismiss()
            onSend()
        }
        .setOkText(context.getString(R.string.ka_broadcast_re_edit))
        .setOkListener { dialog, _ ->
            dialog.dismiss()
            onReEdit()
        }
        .show()
}
