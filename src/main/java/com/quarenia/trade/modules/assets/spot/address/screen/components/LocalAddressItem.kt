/*
 * Draws one saved address as a tappable row: an optional checkbox, then a bordered card with the
 * account and a trailing icon, plus a divider and remark when a remark exists. The checkbox only
 * shows the checked value passed in, so the caller owns selection state and must update it in
 * onClick. A tap anywhere on the row, checkbox included, calls onClick.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.cardShape
import com.quarenia.trade.play.R
import androidx.compose.foundation.clickable

/**
 * Stateless; showCheckbox and checked default to false, so callers outside an edit mode pass only
 * uiState and onClick.
 */
@Composable
fun LocalAddressItem(
    uiState: LocalAddressUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showCheckbox: Boolean = false,
    checked: Boolean = false,
) {
    // clickable is added after the caller's modifier and fillMaxWidth, so the tap target spans the
    // whole row width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // When hidden, no checkbox slot is laid out, so the card starts at the row's edge with no
        // 10dp gap before it.
        if (showCheckbox) {
            AddressEditCheckbox(checked = checked)
        }
        // weight(1f) gives the card all width left after the checkbox; padding comes after border,
        // so the 16dp/20dp inset sits inside the outline.
        Box(
            modifier = Modifier
                .weight(1f)
                .border(1.dp, AppTheme.colors.border, cardShape)
                .padding(horizontal = 16.dp, vertical = 20.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) lets the account take the width left beside the 20dp icon,
                    // pinning the icon to the right end.
                    Text(
                        modifier = Modifier
                            .weight(1f),
                        text = uiState.account,
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body
                    )
                    Icon(
                        modifier = Modifier
                            .size(20.dp),
                        painter = painterResource(R.drawable.ic_uniform_stroke_more_s24),
                        contentDescription = null,
                        tint = AppTheme.colors.icon
                    )
                }
                // isNullOrEmpty treats null and "" alike, hiding divider and remark together; its
                // contract smart-casts remark to String for the Text below.
                if (!uiState.remark.isNullOrEmpty()) {
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth(),
                        thickness = 0.5f.dp,
                        color = AppTheme.colors.divider
                    )
                    Text(
                        text = uiState.remark,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body
                    )
                }
            }
        }
    }
}
