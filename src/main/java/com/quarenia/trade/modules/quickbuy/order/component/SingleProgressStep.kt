/*
 * Draws one step of a vertical progress list: a status row with an 18dp marker and a title
 * coloured by the step's status, then a row holding the caller's content below it. When
 * showConnector is set, a dashed vertical line sits left of the content column and takes that
 * column's measured height, which is written into remembered state after layout. Because of that
 * feedback, the line has zero height on the first frame and reaches its size on the next
 * recomposition. Without a connector, fixed spacers keep the content at a comparable left offset.
 * Callers supply the index shown on unfinished markers and choose per step whether the trailing
 * 40dp gap is added.
 */
package com.quarenia.trade.modules.quickbuy.order.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.play.R

@Composable
fun SingleProgressStep(
    step: ProgressStep,
    index: Int,
    showConnector: Boolean,
    showSpacer: Boolean = true,
    isHighlighted: Boolean = false,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Status row (icon + title)
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Status icon
            Box(
                modifier = Modifier.size(18.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Completed steps draw an icon whose tint depends on isHighlighted; the other two
                // states draw the index in a 16dp filled circle and differ only in background
                // colour.
                when (step.status) {
                    ProgressStatus.COMPLETED -> {
                        Icon(
                            painter = painterResource(R.drawable.ic_uniform_fill_success_s24),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = if (isHighlighted) AppTheme.colors.highlight
                            else AppTheme.colors.iconTint
                        )
                    }

                    ProgressStatus.IN_PROGRESS -> {
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .background(AppTheme.colors.activeBackground, CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The index is printed exactly as passed, with no offset added, so
                            // index 2 shows "2".
                            Text(
                                text = index.toString(),
                                style = AppTheme.textStyles.caption,
                                color = AppTheme.colors.textOnBadge
                            )
                        }
                    }

                    ProgressStatus.PENDING -> {
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .background(AppTheme.colors.highlight, CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = index.toString(),
                                style = AppTheme.textStyles.caption,
                                color = AppTheme.colors.textOnBadge
                            )
                        }
                    }
                }
            }

            // Title
            Text(
                text = step.title,
                style = AppTheme.textStyles.body.withMediumWeight(),
                color = when (step.status) {
                    // Title colour depends only on status; isHighlighted does not affect it.
                    ProgressStatus.COMPLETED -> AppTheme.colors.doneText
                    ProgressStatus.IN_PROGRESS -> AppTheme.colors.activeText
                    ProgressStatus.PENDING -> AppTheme.colors.pendingText
                },
                modifier = Modifier.weight(1f)
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // In the no-connector branch the horizontal spacers add up to 24dp (7.75 + 0.5 +
            // 15.75) before the content starts.
            Spacer(modifier = Modifier.width(8.dp - 0.25.dp))
            // Connector line
            if (showConnector) {
                // The height starts at 0dp, so the line draws nothing until the content column has
                // been laid out once and has reported its size.
                var connectorHeight by remember {
                    mutableStateOf(0.dp)
                }
                // Density is read here during composition because the onGloballyPositioned
                // callback is not composable and cannot read a composition local.
                val density = LocalDensity.current
                VerticalDashedLine(
                    modifier = Modifier
                        .height(connectorHeight)
                )
                Spacer(modifier = Modifier.width(16.dp - 0.25.dp))
                // The connector is as tall as the content column
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned {
                            // Converts the column's pixel height to dp; for example, 300px at
                            // density 2.0 gives 150dp. Writing the state triggers recomposition
                            // with the new height, which includes the 16dp top spacer and any 40dp
                            // gap.
                            connectorHeight = with(density) { it.size.height.toDp() }
                        }
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // Content area
                    content()
                    // The 40dp gap sits inside the measured column, so it also lengthens the
                    // connector line.
                    if (showSpacer) {
                        Spacer(modifier = Modifier.height(40.dp))
                    }
                }
            } else {
                // A fixed 0.5dp takes the place of the connector so the content's left offset
                // stays close to the connector branch.
                Spacer(modifier = Modifier.width(0.5.dp))
                Spacer(modifier = Modifier.width(16.dp - 0.25.dp))
                // Same layout as the connector branch but without measuring, since no line needs
                // its height.
                Column(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // Content area
                    content()
                    if (showSpacer) {
                        Spacer(modifier = Modifier.height(40.dp))
                    }
                }
            }
        }
    }
}
