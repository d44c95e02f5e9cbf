/*
 * Draws a selection panel of verification types for the P2P ad editor, and owns no state of its
 * own. Every value comes in as a parameter and every tap goes back out through a callback.
 * VerifyTypeSelectScreen lays out a header, a scrollable list of VerifyTypeRow entries, an
 * add-custom button and a pinned confirm button. Each row shows a tick box, and may also show a
 * fund flow days field or delete and edit icons. FundFlowDaysInput cleans up typed text before
 * reporting it, so the caller must write the reported value back into fundFlowDays for the field
 * to change.
 */
package com.quarenia.trade.modules.p2p.ad.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.Button
import com.quarenia.composeui.widget.button.ButtonSize
import com.quarenia.composeui.widget.button.ComposeButton
import com.quarenia.composeui.widget.button.FilledButtonDefaults
import com.quarenia.composeui.widget.button.OutlineButtonDefaults
import com.quarenia.trade.model.p2p.verify.VerifyItem
import com.quarenia.trade.modules.p2p.ad.verifyitem.VerifyItemDisplay
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.appClickable
import com.quarenia.trade.utils.extensions.compose.appClickableArea

/**
 * Selection, input text and mode flags are all hoisted. selectedIds decides which rows show a
 * tick. The single fundFlowDays string is shared by every row that shows the days field. The
 * caller must flip showActions inside onManageClick, because this function only reads it.
 */
@Composable
internal fun VerifyTypeSelectScreen(
    items: List<VerifyItem>,
    selectedIds: Set<String>,
    fundFlowDays: String,
    confirmEnabled: Boolean,
    manageMode: Boolean,
    showActions: Boolean,
    onManageClick: () -> Unit,
    onItemSelected: (String) -> Unit,
    onFundFlowDaysChanged: (String) -> Unit,
    onAddClick: () -> Unit,
    onEditItem: (VerifyItem) -> Unit,
    onDeleteItem: (VerifyItem) -> Unit,
    onConfirm: () -> Unit,
    onClose: () -> Unit = {},
) {
    // The rounded surface background comes before imePadding and navigationBarsPadding, so it also
    // fills the inset areas, while the content is pushed inside them. The bottom padding is 24dp
    // against 16dp on the other sides.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                color = AppTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                ),
            )
            .imePadding()
            .navigationBarsPadding()
            .padding(16.dp, 16.dp, 16.dp, 24.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // The title is centred across the full width in a Box and the close button is laid over it
        // at the end, so the close button never shifts the title off centre.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center),
                text = stringResource(R.string.p2p_adv_verify_type_dialog_title),
                color = AppTheme.colorScheme.textPrimary,
                style = AppTheme.typography.title4.medium(),
            )
            // The clip radius of 12dp is half the 24dp size, which makes the close button's
            // background a circle.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(24.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = AppTheme.colorScheme.backgroundLevel2)
                    .appClickable(onClick = onClose),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    modifier = Modifier
                        .size(14.dp),
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_close_s24),
                    contentDescription = null,
                    tint = AppTheme.colorScheme.textPrimary,
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.p2p_adv_verify_type_dialog_subtitle),
                color = AppTheme.colorScheme.textSecondary,
                style = AppTheme.typography.caption,
            )
            // The toggle appears only when manageMode is true. Its label reads cancel while
            // actions are showing and manager otherwise, so the same tap both enters and leaves
            // action mode.
            if (manageMode) {
                Text(
                    modifier = Modifier.appClickable(onClick = onManageClick),
                    text = stringResource(if (showActions) R.string.cancel else R.string.manager),
                    color = AppTheme.colorScheme.textBrand,
                    style = AppTheme.typography.caption.medium(),
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // weight(1f) gives the list all the height left after the header and the confirm button,
        // so the confirm button stays at the bottom and only this column scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The days field appears for one case only: a SYSTEM item whose key is
            // FUND_FLOW_VERIFY and which is currently selected. Deselecting that item hides the
            // field, but the caller still holds its fundFlowDays text.
            items.forEach { item ->
                val showFundFlowDaysInput = item.type == "SYSTEM" &&
                    item.key == "FUND_FLOW_VERIFY" &&
                    selectedIds.contains(item.id)
                // Edit and delete icons are shown only on CUSTOM items, even while showActions is
                // true. System items never get them.
                VerifyTypeRow(
                    item = item,
                    selected = selectedIds.contains(item.id),
                    onSelectClick = { onItemSelected(item.id) },
                    showFundFlowDays = showFundFlowDaysInput,
                    fundFlowDays = fundFlowDays,
                    onFundFlowDaysChanged = onFundFlowDaysChanged,
                    showActions = showActions && item.type == "CUSTOM",
                    onEdit = { onEditItem(item) },
                    onDelete = { onDeleteItem(item) },
                )
            }
            // The add button sits inside the scrolling column, so it follows the last item instead
            // of staying pinned.
            AddCustomEntry(
                onAddClick = onAddClick,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // confirmEnabled drives both the disabled style and the enabled flag, so the look and the
        // behaviour of the button stay in step.
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.p2p_adv_verify_type_confirm),
            style = if (confirmEnabled) {
                FilledButtonDefaults.primaryStyle()
            } else {
                FilledButtonDefaults.disabledStyle()
            },
            size = ButtonSize.Medium,
            enabled = confirmEnabled,
            onClick = onConfirm,
        )
    }
}

/**
 * A full-width outline button with a leading plus icon, which simply forwards the tap to
 * onAddClick.
 */
@Composable
private fun AddCustomEntry(
    onAddClick: () -> Unit,
) {
    ComposeButton(
        modifier = Modifier
            .fillMaxWidth(),
        text = stringResource(R.string.p2p_adv_verify_type_add_custom),
        onClick = onAddClick,
        style = OutlineButtonDefaults.style(),
        size = ButtonSize.Medium,
        leadingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_add_s24),
                contentDescription = null,
            )
        },
    )
}

/**
 * A labelled single-line numeric field followed by a day unit label, used only inside a selected
 * fund flow row.
 */
@Composable
private fun FundFlowDaysInput(
    value: String,
    onValueChange: (String) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.p2p_adv_verify_fund_flow_days_prefix),
            color = AppTheme.colorScheme.textPrimary,
            style = AppTheme.typography.body,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Row(
            modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .background(
                    color = AppTheme.colorScheme.backgroundLevel3,
                    shape = RoundedCornerShape(10.dp),
                )
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The field is controlled: it always shows the value passed in. If the caller ignores
            // onValueChange, or stores the raw text instead of the normalized text, what the user
            // sees will not follow the rules applied below.
            BasicTextField(
                modifier = Modifier.weight(1f),
                value = value,
                onValueChange = {
                    // Keeps digits only; a leading zero clears the input and the value is capped at 180.
                    val digits = it.filter(Char::isDigit)
                    val normalized = when {
                        // Worked cases for these rules: "7a5" becomes "75", "250" becomes "180",
                        // and "abc" becomes "". A digit string too long for an Int makes
                        // toIntOrNull return null, so it also becomes "".
                        digits.isEmpty() -> ""
                        // Any value starting with 0 is replaced by an empty string, not trimmed.
                        // Typing "045" therefore empties the field, and 0 itself can never be
                        // entered.
                        digits.startsWith("0") -> ""
                        else -> digits.toIntOrNull()?.coerceAtMost(180)?.toString().orEmpty()
                    }
                    onValueChange(normalized)
                },
                singleLine = true,
                textStyle = AppTheme.typography.body.copy(
                    color = AppTheme.colorScheme.textPrimary,
                    textAlign = TextAlign.Start,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                cursorBrush = SolidColor(AppTheme.colorScheme.textPrimary),
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // A fixed day unit label after the input box, so the number typed means a count of days.
        Text(
            text = stringResource(R.string.time_day),
            color = AppTheme.colorScheme.textPrimary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Draws one bordered, tappable card for a verify item. Tapping anywhere outside the intercepted
 * areas below calls onSelectClick. Title and subtitle text come from VerifyItemDisplay using the
 * current Context.
 */
@Composable
private fun VerifyTypeRow(
    item: VerifyItem,
    selected: Boolean,
    onSelectClick: () -> Unit,
    showFundFlowDays: Boolean,
    fundFlowDays: String,
    onFundFlowDaysChanged: (String) -> Unit,
    showActions: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    val context = LocalContext.current
    val title = VerifyItemDisplay.getVerifyItemName(context, item)
    val subtitle = VerifyItemDisplay.describeVerifyItem(context, item)
    // The clip comes before the click modifier and the border, so both are bounded by the 12dp
    // rounded shape. defaultMinSize together with Arrangement.Center keeps a title-only card at
    // least 68dp tall, with its content centred vertically.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .appClickable(onClick = onSelectClick)
            .border(
                width = 1.dp,
                color = AppTheme.colorScheme.lineTertiary,
                shape = RoundedCornerShape(12.dp),
            )
            .defaultMinSize(minHeight = 68.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = title,
                    color = AppTheme.colorScheme.textPrimary,
                    style = AppTheme.typography.body.medium(),
                )
                // An empty subtitle drops both the text and its 4dp spacer, so a title-only card
                // has no stray gap.
                if (subtitle.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = subtitle,
                        color = AppTheme.colorScheme.textSecondary,
                        style = AppTheme.typography.caption,
                    )
                }
            }
            Spacer(modifier = Modifier.size(16.dp))
            // The tick icon switches both its drawable and its tint on the selected state. It has
            // no click handler of its own, so it toggles through the card's handler.
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(
                    id = if (selected) {
                        R.drawable.ic_uniform_fill_multi_ticked_s24
                    } else {
                        R.drawable.ic_uniform_stroke_rectangle_s24
                    },
                ),
                contentDescription = null,
                tint = if (selected) {
                    AppTheme.colorScheme.textBrand
                } else {
                    AppTheme.colorScheme.iconQuaternary
                },
            )
        }
        // Without this interception, a tap on the days field area would reach the card's
        // onSelectClick and deselect the item, which would hide this very field.
        if (showFundFlowDays) {
            // Intercepts clicks on this area with an empty handler.
            Column(
                modifier = Modifier.appClickableArea {},
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(AppTheme.colorScheme.lineTertiary),
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.p2p_adv_verify_fund_flow_days_label),
                    color = AppTheme.colorScheme.textSecondary,
                    style = AppTheme.typography.caption,
                )
                Spacer(modifier = Modifier.height(8.dp))
                FundFlowDaysInput(
                    value = fundFlowDays,
                    onValueChange = onFundFlowDaysChanged,
                )
            }
        }
        // Like the days field, the action row swallows taps so that touching near the icons does
        // not toggle selection.
        if (showActions) {
            Spacer(modifier = Modifier.height(12.dp))
            // Intercepts clicks on this area with an empty handler.
            Row(
                modifier = Modifier.appClickableArea {},
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The tint only reflects canEdit. Whether a delete actually goes ahead is left to
                // the onDelete callback.
                Icon(
                    modifier = Modifier
                        .size(16.dp)
                        .appClickable(onClick = onDelete),
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_bin_s24),
                    contentDescription = null,
                    tint = if (item.canEdit) {
                        AppTheme.colorScheme.textPrimary
                    } else {
                        AppTheme.colorScheme.iconDisable
                    },
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The edit icon follows the same rule: it is tinted by canEdit, and onEdit decides
                // what happens.
                Icon(
                    modifier = Modifier
                        .size(16.dp)
                        .appClickable(onClick = onEdit),
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_pencil_s24),
                    contentDescription = null,
                    tint = if (item.canEdit) {
                        AppTheme.colorScheme.textPrimary
                    } else {
                        AppTheme.colorScheme.iconDisable
                    },
                )
            }
        }
    }
}
