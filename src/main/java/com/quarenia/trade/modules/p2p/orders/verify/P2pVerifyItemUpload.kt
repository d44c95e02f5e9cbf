/*
 * Renders one verification requirement as a bordered card: a title with a red required marker, an
 * optional subtitle, an add-file button, and rows for finished and in-progress uploads. The caller
 * owns both file lists and reacts to the callbacks: onAdd for the button, and onOpen or onRemove
 * with the tapped file's ref. Title and subtitle come from VerifyItemDisplay using the current
 * Android context. When finished plus in-flight files reach maxFiles, the button is disabled and a
 * max-count note appears under the list.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import android.text.format.Formatter
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.model.p2p.order.VerificationFileRef
import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItem
import com.quarenia.trade.model.p2p.verify.UploadedFile
import com.quarenia.trade.modules.p2p.ad.verifyitem.VerifyItemDisplay
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

private val sampleFundFlowItem = OrderVerifyAdvItem(
    "c1", "m1", "CUSTOM_FUND_FLOW", "CUSTOM",
    "资金流水", "近8天内交易流水", status = "VALID"
)

@Composable
fun P2pVerifyItemUpload(
    item: OrderVerifyAdvItem,
    uploaded: List<UploadedFile>,
    uploading: List<UploadingFile>,
    onAdd: () -> Unit,
    onRemove: (VerificationFileRef) -> Unit,
    onOpen: (VerificationFileRef) -> Unit,
    modifier: Modifier = Modifier,
    maxFiles: Int = 5
) {
    // In-flight uploads count toward the limit, so pending files reserve slots. For example, with
    // maxFiles 5, three uploaded and two uploading gives 5 < 5, which is false, so the button is
    // disabled and the note is shown. A maxFiles of zero or less disables adding from the start.
    val canAdd = uploaded.size + uploading.size < maxFiles
    val ctx = LocalContext.current
    val title = VerifyItemDisplay.getOrderItemName(ctx, item)
    val subtitle = VerifyItemDisplay.describeOrderItem(ctx, item)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 68.dp)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(requiredText(title), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title.medium())
                // The subtitle's spacer is only added with the subtitle, so an empty description
                // leaves no stray gap under the title.
                if (subtitle.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    Text(subtitle, color = AppTheme.colors.textSecondary, style = AppTheme.typography.description)
                }
            }
            Spacer(Modifier.width(8.dp))
            ActionButton(
                text = stringResource(R.string.p2p_submit_verify_add_file),
                onClick = onAdd,
                style = OutlineButtonStyles.secondary(),
                size = ButtonSizes.small,
                enabled = canAdd
            )
        }
        // The file section, with its 12dp gap from the header, appears only when at least one list
        // has entries.
        if (uploaded.isNotEmpty() || uploading.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            uploaded.forEach {
                // Each lambda captures its own file, so onOpen and onRemove receive the ref of the
                // row that was tapped.
                P2pVerifyFileChip(it, onOpen = { onOpen(it.ref) }, onRemove = { onRemove(it.ref) })
                Spacer(Modifier.height(8.dp))
            }
            // Uploading rows get a spacer before every row except the first, because each uploaded
            // row above is already followed by its own 8dp spacer.
            uploading.forEachIndexed { i, up ->
                if (i > 0) Spacer(Modifier.height(8.dp))
                UploadingSlot(up.progress, up.name, up.sizeBytes)
            }
        }
        // The note receives maxFiles as its format argument, so the shown limit always matches the
        // one enforced in canAdd.
        if (!canAdd) {
            Spacer(Modifier.height(8.dp))
            Text(
                stringResource(R.string.p2p_submit_verify_file_max_count, maxFiles),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * Tapping the row reports onOpen, and the trailing 24dp box around the small bin icon is a
 * separate tap target for onRemove.
 */
@Composable
private fun P2pVerifyFileChip(file: UploadedFile, onOpen: () -> Unit, onRemove: () -> Unit) {
    val ctx = LocalContext.current
    Row(modifier = Modifier.fillMaxWidth().clickableFastFilter(onClick = onOpen), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(R.drawable.ic_uniform_fill_success_s24), null, Modifier.size(14.dp), tint = AppTheme.colors.success)
        Spacer(Modifier.width(4.dp))
        Text(
            file.ref.name,
            Modifier.weight(1f),
            color = AppTheme.colors.textSecondary,
            maxLines = 1,
            style = AppTheme.typography.caption
        )
        Spacer(Modifier.width(4.dp))
        // A null size shows as empty text so the row keeps its layout. Otherwise the platform
        // Formatter turns the byte count into a short, locale-aware size string.
        Text(file.sizeBytes?.let { Formatter.formatShortFileSize(ctx, it) } ?: "", color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
        Spacer(Modifier.width(4.dp))
        Box(Modifier.size(24.dp).clickableFastFilter(onClick = onRemove), contentAlignment = Alignment.Center) {
            Icon(painterResource(R.drawable.ic_uniform_stroke_bin_s24), null, Modifier.size(12.dp), tint = AppTheme.colors.textSecondary)
        }
    }
}

/**
 * Draws a row for a file that is still uploading. It has no click handlers, so the file can't be
 * opened or removed until it moves into the uploaded list. A null name falls back to a placeholder
 * string.
 */
@Composable
private fun UploadingSlot(progress: Float, name: String?, sizeBytes: Long?) {
    val ctx = LocalContext.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(R.drawable.ic_uniform_fill_success_s24), null, Modifier.size(14.dp), tint = AppTheme.colors.success)
        Spacer(Modifier.width(4.dp))
        Text(
            name ?: stringResource(R.string.p2p_submit_verify_uploading_placeholder),
            Modifier.weight(1f),
            color = AppTheme.colors.textSecondary,
            maxLines = 1,
            style = AppTheme.typography.caption
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = sizeBytes?.let { Formatter.formatShortFileSize(ctx, it) } ?: "",
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption
        )
        Spacer(Modifier.width(4.dp))
        Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
            // The progress lambda reads the value passed to this composition, and the determinate
            // indicator expects it in the 0 to 1 range. The translucent track shows the remaining
            // share.
            CircularProgressIndicator(
                progress = { progress },
                modifier = Modifier.size(12.dp),
                color = AppTheme.colors.primary,
                strokeWidth = 1.dp,
                trackColor = AppTheme.colors.primary.copy(alpha = 0.24f),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp
            )
        }
    }
}

/**
 * Composable because it reads the theme's error color. It appends an asterisk in that color after
 * the given text to mark the item as required.
 */
@Composable
private fun requiredText(text: String): AnnotatedString = buildAnnotatedString {
    append(text)
    withStyle(SpanStyle(color = AppTheme.colors.error)) { append("*") }
}
