/*
 * Renders one tappable staking market row as a rounded, bordered card, with the asset icon, name
 * and optional spot balance on the left and the income rate plus an end arrow on the right. A tap
 * sends two events through onEvent in a fixed order: ExitSearch first, then ClickMarket carrying
 * the whole row state, so the handler has left search mode before it acts on the market. All
 * colors and text styles come from AppTheme.
 */
package com.quarenia.trade.modules.staking.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.modules.staking.StakingMarketRowUiState
import com.quarenia.trade.modules.staking.StakingTopicEvent
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.assetIcon

@Composable
fun MarketRow(
    state: StakingMarketRowUiState,
    onEvent: (StakingTopicEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip and border use the same 12dp shape, so the content and the outline share one corner
    // radius. heightIn sets only a minimum, so the card can grow taller when the balance line is
    // shown.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clip(RoundedCornerShape(12.dp))
            .border(
                width = 0.5.dp,
                color = AppTheme.colors.line,
                shape = RoundedCornerShape(12.dp)
            )
            .clickableFastFilter {
                // Leave search mode before opening the market
                onEvent(StakingTopicEvent.ExitSearch)
                // The full row state is passed, not just an identifier, so the handler gets the
                // asset, name and rate without another lookup.
                onEvent(StakingTopicEvent.ClickMarket(state))
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this group whatever width the spacer and the unweighted rate group
            // leave over, so the rate keeps its natural width and a long name is limited to the
            // space that remains.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                assetIcon(
                    asset = state.asset,
                    iconSize = 32.dp
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        text = state.displayName,
                        color = AppTheme.colors.textPrimary,
                        style = TextStyleWeights.withMediumWeight(AppTheme.typography.body2)
                    )

                    // When there is no balance, only the name is shown and the row stays a single
                    // line inside the 56dp minimum height.
                    if (state.mySpotBalanceDisplay != null) {
                        Text(
                            text = stringResource(
                                R.string.my_assets_with_placeholder,
                                state.mySpotBalanceDisplay
                            ),
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.caption
                        )
                    }
                }
            }

            // Keeps an 8dp gap between the name and the rate even when the left group fills all of
            // its weighted width.
            Spacer(modifier = Modifier.width(8.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = state.incomeRate,
                    color = AppTheme.colors.textPrimary,
                    style = TextStyleWeights.withMediumWeight(AppTheme.typography.body2)
                )

                // The 4dp padding around the 12dp arrow makes this box 20dp square.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .padding(4.dp)
                ) {
                    // The arrow has no content description because it is decorative, and the tap
                    // on the whole card already carries the action.
                    Image(
                        painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
                    )
                }
            }
        }
    }
}
