/*
 * Renders one saved withdrawal address from a ChainAddressUiState as a bordered, tappable card,
 * optionally preceded by the edit-mode checkbox. The header flows the asset name or the common-use
 * tag together with a network tag, beside a trailing more icon. Below it come the address with any
 * extra value, then the memo and the remark when present. AddressTag is the shared pill used for
 * both header tags. The whole row, checkbox included, sends taps to the single onClick callback.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

/**
 * FlowRow needs the ExperimentalLayoutApi opt-in. The component keeps no selection state of its
 * own, so the checkbox only changes when the caller passes a new checked value.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChainAddressItem(
    item: ChainAddressUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showCheckbox: Boolean = false,
    checked: Boolean = false,
) {
    // The click modifier sits on the outer row, so taps on the checkbox, the card or the more icon
    // all reach the same onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableFastFilter(onClick = { onClick() }),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showCheckbox) {
            AddressEditCheckbox(checked = checked)
        }

        // weight(1f) gives the card all the width left after the optional checkbox and the 10 dp
        // spacing.
        Box(
            modifier = Modifier
                .weight(1f)
                .border(1.dp, AppTheme.colors.border, ThemeShapes.cardShape())
                .padding(horizontal = 16.dp, vertical = 20.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // FlowRow lets the tags wrap to another line when the asset and network names
                    // are long. weight(1f) keeps room for the more icon at the end of the row.
                    FlowRow(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // The asset name and the common-use tag never both appear: common
                        // addresses have an empty asset (see toUiState), so only the tag is shown
                        // for them.
                        if (!item.isCommon) {
                            Text(
                                text = item.asset,
                                color = AppTheme.colors.textPrimary,
                                style = TextStyleWeights.withMediumWeight(AppTheme.typography.body2),
                            )
                        }
                        AddressTag(
                            text = item.networkName,
                            backgroundColor = AppTheme.colors.tagBackground,
                            textColor = AppTheme.colors.textPrimary,
                        )
                        if (item.isCommon) {
                            AddressTag(
                                text = stringResource(R.string.common_use),
                                backgroundColor = AppTheme.colors.primary.copy(alpha = 0.08f),
                                textColor = AppTheme.colors.primary,
                            )
                        }
                    }
                    // Decorative only: it has no content description and no click handler of its
                    // own.
                    Icon(
                        modifier = Modifier.size(20.dp),
                        painter = painterResource(id = R.drawable.ic_uniform_stroke_more_s24),
                        contentDescription = null,
                        tint = AppTheme.colors.textPrimary,
                    )
                }

                // Joins the extra value to the address with a space and a full-width bar. For
                // example, address 0xabc with extraValue 42 gives "0xabc ｜42". A null or empty
                // extraValue shows the address alone.
                Text(
                    text = if (item.extraValue.orEmpty().isNotEmpty()) item.address + " ｜" + item.extraValue else item.address,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.textBody,
                    style = AppTheme.typography.body3,
                )

                if (!item.memo.isNullOrEmpty()) {
                    Text(
                        text = item.memo,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body3,
                    )
                }

                // The divider is drawn only when there is a remark, separating it from the address
                // details above.
                if (!item.remark.isNullOrEmpty()) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 0.5.dp,
                        color = AppTheme.colors.divider,
                    )
                    Text(
                        text = item.remark,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body3,
                    )
                }
            }
        }
    }
}

/**
 * Small rounded pill at least 16 dp tall, used for both the network tag and the common-use tag.
 */
@Composable
private fun AddressTag(
    text: String,
    backgroundColor: Color,
    textColor: Color,
) {
    Box(
        modifier = Modifier
            .heightIn(min = 16.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = textColor,
            style = AppTheme.typography.caption,
        )
    }
}
