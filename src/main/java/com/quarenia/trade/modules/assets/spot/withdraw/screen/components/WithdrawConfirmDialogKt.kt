/*
 * Builds the withdrawal confirmation dialog by handing CommonDialog.centerDialog a title, a submit
 * button and a body made from a WithdrawConfirmInfo, which is either Chain or Local. The body
 * picks a type title, fills a bordered block with fields for that type, and then adds shared rows
 * and rows shown only for Chain. Each label and value line goes through infoRow or
 * annotatedInfoRow, so all rows share one layout. The dialog and its submit button share
 * showState: the button writes false to it before running onConfirm.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.theme.WarningColor
import com.quarenia.composeui.theme.WarningContentColor
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CommonDialog

/**
 * Withdrawal confirmation dialog. The submit button hides the dialog and then calls [onConfirm].
 */
@Composable
fun WithdrawConfirmDialog(
    showState: MutableState<Boolean>,
    address: WithdrawConfirmInfo,
    onConfirm: () -> Unit
) {
    // The dialog reads showState to decide visibility, and the submit handler clears it first, so
    // the hide is requested before any work that onConfirm starts.
    CommonDialog.centerDialog(
        showState = showState,
        titleContent = { WithdrawConfirmDialogComposables.createTitle() },
        submitContent = {
                FillButtonContent(
                    stringResource(R.string.withdraw_confirm_submit),
                    onClick = { showState.value = false; onConfirm() },
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSizes.mediumSpec,
                    colors = FillButtonStyles.primaryColorPositive()
                )
        },
        content = {
            confirmDialogBody(address)
        }
    )
}

/**
 * Bordered container that stacks the per-type address fields with 8dp spacing.
 */
@Composable
private fun borderedBlock(
    content: @Composable () -> Unit
) {
    // Border comes before padding, so the outline is drawn at the outer edge and the 12dp inset
    // falls inside it; spacedBy adds 8dp only between children, not before the first or after the
    // last.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, AppTheme.colors.border, ThemeShapes.card)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Whatever rows the caller emits here become children of this Column and pick up its
        // spacing.
        content()
    }
}

/**
 * Fields for [WithdrawConfirmInfo.Chain]: chain type, optional tag and withdrawal address.
 * The tag row is shown only when both the tag and its label are present.
 */
@Composable
private fun chainBorderedFields(address: WithdrawConfirmInfo.Chain) {
    // Rows appear in a fixed order: chain type, then the optional tag, then the address.
    infoRow(stringResource(R.string.smart_chain_type), address.chainName)
    val tag = address.tag
    val tagLabel = address.tagLabel
    // Empty strings count as missing, so a tag of "123" with a null or empty tagLabel produces no
    // row at all rather than a row with no caption.
    if (!tag.isNullOrEmpty() && !tagLabel.isNullOrEmpty()) {
        infoRow(tagLabel, tag)
    }
    infoRow(
        stringResource(R.string.withdraw_address_title),
        address.address
    )
}

/**
 * Fields for [WithdrawConfirmInfo.Local]: receiver account type and receiver account.
 */
@Composable
private fun localBorderedFields(address: WithdrawConfirmInfo.Local) {
    infoRow(
        stringResource(R.string.withdraw_receiver_account_type),
        address.accountType
    )
    // The account name, if any, follows the account in parentheses in the secondary text colour.
    val secondaryColor = AppTheme.colors.textSecondary
    // For example, account "6200" with accountName "Main" renders as "6200 (Main)", with " (Main)"
    // in the secondary colour; a null or empty name leaves just "6200" with no parentheses.
    val accountAnnotated = if (!address.accountName.isNullOrEmpty()) {
        buildAnnotatedString {
            append(address.account)
            withStyle(SpanStyle(color = secondaryColor)) {
                append(" (")
                append(address.accountName)
                append(")")
            }
        }
    } else {
        AnnotatedString(address.account)
    }
    // This row calls annotatedInfoRow directly because the value carries its own span styling,
    // which infoRow would replace with plain text.
    annotatedInfoRow(stringResource(R.string.withdraw_receiver_account), accountAnnotated)
}

/**
 * Warning banner with an attention icon on a tinted rounded background.
 */
@Composable
private fun deflationWarningBanner(message: String) {
    // Background is applied before padding, so the 8% alpha warning tint also covers the padded
    // area around the icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(WarningColor.copy(alpha = 0.08f), ThemeShapes.card)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, since the message text carries the meaning. The 1dp top padding
        // sits inside the 14dp box, so it nudges the glyph down to line up with the caption.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .padding(top = 1.dp),
            tint = WarningContentColor
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = message,
            color = WarningContentColor,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * Dialog body: withdrawal type title, bordered address fields, then the received amount,
 * fee (chain only), remark and deflation warning (chain only) when present.
 */
@Composable
private fun confirmDialogBody(address: WithdrawConfirmInfo) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This when is an expression over the sealed type, so adding a WithdrawConfirmInfo subtype
        // stops it compiling until a title is added here.
        val typeLabelRes = when (address) {
            is WithdrawConfirmInfo.Chain -> R.string.withdraw_record_type_chain
            is WithdrawConfirmInfo.Local -> R.string.withdraw_record_type_local
        }
        // The resource id is chosen first and resolved once, so both branches share a single
        // stringResource call.
        val typeLabel = stringResource(typeLabelRes)
        // Withdrawal type title
        Text(
            text = typeLabel,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .padding(start = 0.dp),
            color = AppTheme.colors.textPrimary,
            style = TextStyleWeights.withMediumWeight(AppTheme.typography.body),
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(8.dp))

        // A second type check picks the field set inside the shared border, so the title and the
        // block stay outside the per-type logic.
        borderedBlock {
            when (address) {
                is WithdrawConfirmInfo.Chain -> chainBorderedFields(address)
                is WithdrawConfirmInfo.Local -> localBorderedFields(address)
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The Chain label comes from the data itself, while Local always uses a fixed string
        // resource.
        val receiveLabel = when (address) {
            is WithdrawConfirmInfo.Chain -> address.actualReceiveLabel
            is WithdrawConfirmInfo.Local -> stringResource(R.string.withdraw_detail_real_receive_account)
        }
        // actualReceive is read from the base type, so this row appears for both kinds of
        // withdrawal.
        infoRow(receiveLabel, address.actualReceive)

        // Each spacer sits inside its condition, so a missing row leaves no extra gap.
        if (address is WithdrawConfirmInfo.Chain) {
            Spacer(modifier = Modifier.height(8.dp))
            infoRow(stringResource(R.string.deal_fee), address.fee)
        }

        if (!address.remark.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The check above already rules out null and empty values; the elvis only satisfies
            // the non-null String parameter.
            infoRow(stringResource(R.string.remark), address.remark ?: "")
        }

        if (address is WithdrawConfirmInfo.Chain) {
            // Copying into a local val lets the null check smart-cast it to String for the banner
            // call.
            val deflationWarning = address.deflationWarning
            if (!deflationWarning.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                deflationWarningBanner(deflationWarning)
            }
        }
        // The 24dp bottom gap mirrors the 24dp top padding on the type title.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Lays out one label and value line: the label in secondary colour on the left, then the value,
 * which fills the remaining width and is right-aligned. A long label therefore leaves less room
 * for the value.
 */
@Composable
private fun annotatedInfoRow(
    label: String,
    value: AnnotatedString
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
        // Horizontal padding of 4dp on an empty Spacer adds up to an 8dp gap between label and
        // value.
        Spacer(modifier = Modifier.padding(horizontal = 4.dp))
        Text(
            text = value,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            style = TextStyleWeights.withMediumWeight(AppTheme.typography.body),
            textAlign = TextAlign.End
        )
    }
}

/**
 * Wraps a plain string so that unstyled rows share exactly the same layout as annotated ones.
 */
@Composable
private fun infoRow(
    label: String,
    value: String
) {
    annotatedInfoRow(label, AnnotatedString(value))
}
