/*
 * Compose pieces for picking the customers a broadcast message goes to: a top bar with a back
 * action, customer rows that can be selected or removed, an avatar stack, count headers, a
 * select-all check and a next button. The selectable and selected rows share one private
 * avatar-and-info block, so a customer looks the same in both lists. None of these functions hold
 * state. Selection, counts and the select-all flag come from the caller, and taps are passed back
 * through plain callbacks that carry no new value.
 */
package com.quarenia.trade.modules.keyaccount.broadcast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.widget.avatar.AvatarStack
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.play.R
import com.quarenia.trade.modules.keyaccount.conversationlist.KaTagChip
import com.quarenia.trade.utils.VipTagIcons
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.accountIcon

/**
 * Draws each chip as a 16dp-high rounded pill with a one-line caption label, spaced 4dp apart. A
 * Row lays all chips out on one line without wrapping.
 */
@Composable
private fun KaBroadcastTagRow(tags: List<KaTagChip>, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        tags.forEach { tag ->
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .background(AppTheme.colors.tagBackground, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = tag.label,
                    color = AppTheme.colors.textSecondary,
                    maxLines = 1,
                    style = AppTheme.typography.caption
                )
            }
        }
    }
}

/**
 * The bar is 56dp high, with the back control at the start and the title after it. The trailing
 * slot is empty by default.
 */
@Composable
fun KaBroadcastTopBar(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 24dp box is the tap target for back, and the 20dp arrow is centred inside it and
        // tinted with the primary text colour.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clickableFastFilter { onBack() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_arrow_start_s24),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
            )
        }
        // weight(1f) gives the title all the width the back box and trailing content leave free,
        // which pushes that content to the end edge. A long title is cut to one line with an
        // ellipsis.
        Text(
            text = stringResource(R.string.broadcast_message),
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyleWeights.withMediumWeight(AppTheme.typography.title)
        )
        // The slot runs in RowScope, so callers can use weight or align on what they add here.
        content()
    }
}

/**
 * Needs a RowScope receiver because the text column uses weight(1f). The column takes the width
 * left after the 32dp avatar and whatever the caller puts after this block, such as the checkbox
 * or the bin button.
 */
@Composable
private fun RowScope.KaCustomerAvatarInfo(customer: KaSelectableCustomer) {
    accountIcon(avatarUrl = customer.avatarUrl, iconSize = 32.dp)
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Names containing "@" get their own text style
            val nameStyle = if (customer.displayName.contains("@")) {
                TextStyleWeights.emailStyle(TextStyleWeights.withMediumWeight(AppTheme.typography.body))
            } else {
                TextStyleWeights.withMediumWeight(AppTheme.typography.body)
            }
            // weight(1f, fill = false) lets a long name shrink and ellipsize so the VIP icon stays
            // visible. A short name does not stretch, so the icon sits right after it instead of
            // at the far edge.
            Text(
                text = customer.displayName,
                modifier = Modifier.weight(1f, fill = false),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = nameStyle
            )
            // The VIP icon shows only when vipLevel is non-null. VipTagIcons picks the drawable
            // for the level.
            customer.vipLevel?.let { level ->
                Image(
                    painter = painterResource(id = VipTagIcons.getVipSmallIcon(level)),
                    contentDescription = null,
                    modifier = Modifier.height(16.dp)
                )
            }
        }
        // Leaving the tag row out when there are no tags stops the column's 4dp spacing from
        // adding a gap under the name.
        if (customer.tags.isNotEmpty()) {
            KaBroadcastTagRow(customer.tags)
        }
    }
}

/**
 * The whole 60dp row is the tap target, and its background and checkbox both follow selected. The
 * row does not toggle itself: the caller must flip its own selection state in onClick for the
 * change to show.
 */
@Composable
fun KaSelectableCustomerRow(
    customer: KaSelectableCustomer,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(if (selected) AppTheme.colors.selectedBackground else AppTheme.colors.background)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        KaCustomerAvatarInfo(customer = customer)
        KaBroadcastCheckbox(selected = selected)
    }
}

/**
 * Shows nothing for an empty list. The content lambda looks up customers by the index AvatarStack
 * passes in, and count is customers.size.
 */
@Composable
fun KaSelectedAvatarBar(customers: List<KaSelectableCustomer>, modifier: Modifier = Modifier) {
    if (customers.isEmpty()) return

    AvatarStack(
        count = customers.size,
        modifier = modifier,
        content = { index ->
            accountIcon(avatarUrl = customers[index].avatarUrl, iconSize = 24.dp)
        }
    )
}

/**
 * count is turned into a string before it is passed as the format argument of the resource, so the
 * placeholder receives text.
 */
@Composable
fun KaSelectedCountHeader(
    count: Int,
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(R.string.total_people_count, count.toString()),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 4.dp),
        color = AppTheme.colors.textPrimary,
        style = TextStyleWeights.withMediumWeight(AppTheme.typography.body)
    )
}

/**
 * Uses the same info block as the selectable row but has no background or row click. Only the bin
 * control calls onRemove.
 */
@Composable
fun KaSelectedCustomerRow(
    customer: KaSelectableCustomer,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        KaCustomerAvatarInfo(customer = customer)
        // The touch area is 40dp, but the 16dp bin icon is aligned to the end. The icon lines up
        // with the row's end padding while the touch area reaches further toward the name.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clickable(onClick = onRemove),
            contentAlignment = Alignment.CenterEnd
        ) {
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_bin_s24),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
            )
        }
    }
}

/**
 * Only draws the checked or unchecked 16dp image and handles no taps. The parent row or the
 * select-all check handles clicks.
 */
@Composable
fun KaBroadcastCheckbox(selected: Boolean, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(
            if (selected) R.drawable.ic_checkbox_checked_s16 else R.drawable.ic_checkbox_uncheck_s16
        ),
        contentDescription = null,
        modifier = modifier.size(16.dp)
    )
}

/**
 * The button is enabled only when count > 0. For example, count 3 fills the label with "3" and the
 * button is enabled, while count 0 shows "0" and it is disabled.
 */
@Composable
fun KaBroadcastNextButton(count: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    FillButton(
        text = stringResource(R.string.next_step_count, count.toString()),
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        size = ButtonSizes.largeSpec,
        enabled = count > 0
    )
}

/**
 * The checkbox and its label together form one tap target. onSelectAll receives no value, so the
 * caller decides whether to select or clear everything, for example from the same checked flag it
 * passed in.
 */
@Composable
fun KaBroadcastSelectAllCheck(
    checked: Boolean,
    onSelectAll: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.clickableFastFilter { onSelectAll() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        KaBroadcastCheckbox(selected = checked)
        Text(
            text = stringResource(R.string.select_all),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )
    }
}

@Composable
fun KaBroadcastSelectedHeader(
    count: Int,
    selectAllChecked: Boolean,
    onSelectAll: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The count text takes all free width through weight(1f), which keeps the select-all control
    // at the end edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.selected_with_count, count.toString()),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = TextStyleWeights.withMediumWeight(AppTheme.typography.body)
        )
        KaBroadcastSelectAllCheck(
            checked = selectAllChecked,
            onSelectAll = onSelectAll
        )
    }
}
