/*
 * Draws a horizontal row of numbered progress steps with a dashed connector line behind them.
 * CpfStepIndicator stacks the connector from CpfStepIndicatorSingletons under a Row of equal-width
 * CpfStepItem cells. It works out whether each cell is completed or current from the 1-based
 * currentStep. Each CpfStepItem then picks its circle color, check icon or number, label style and
 * underline from those two flags.
 */
package com.quarenia.trade.modules.quickbuy.verify.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.play.R

/**
 * currentStep is 1-based. Steps before it count as completed, the one at its position as current,
 * and later ones as upcoming.
 */
@Composable
fun CpfStepIndicator(
    currentStep: Int,
    steps: List<String>,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // The connector is drawn first, so the step circles in the Row paint over it. Its 16dp
        // height matches the 16dp circles, and the centered content puts the line through the
        // circle centers.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp),
            contentAlignment = Alignment.Center,
            content = CpfStepIndicatorSingletons.indicatorLambda
        )
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            steps.forEachIndexed { index, step ->
                val isCompleted = index < currentStep - 1
                val isCurrent = index == currentStep - 1
                // Equal weights give every cell the same width, which the connector's inset
                // calculation relies on.
                CpfStepItem(
                    stepNumber = index + 1,
                    stepText = step,
                    isCompleted = isCompleted,
                    isCurrent = isCurrent,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
private fun CpfStepItem(
    stepNumber: Int,
    stepText: String,
    isCompleted: Boolean,
    isCurrent: Boolean,
    modifier: Modifier = Modifier
) {
    // The two flags are never both true, so the order here only picks one color per state.
    val indicatorColor = when {
        isCompleted -> AppTheme.colors.activeColor
        isCurrent -> AppTheme.colors.currentColor
        else -> AppTheme.colors.inactiveColor
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(16.dp)
                .clip(CircleShape)
                .background(indicatorColor),
            contentAlignment = Alignment.Center
        ) {
            // Completed steps replace their number with a check icon inside the circle.
            if (isCompleted) {
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_stroke_success_s24),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    tint = AppTheme.colors.successColor
                )
            } else {
                Text(
                    text = "$stepNumber",
                    fontSize = 10.sp,
                    color = AppTheme.colors.successColor,
                    style = AppTheme.typography.stepNumber
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stepText,
                color = if (isCurrent) AppTheme.colors.activeTextColor else AppTheme.colors.inactiveTextColor,
                style = if (isCurrent) withMediumWeight(AppTheme.typography.stepLabel) else AppTheme.typography.stepLabel,
                textAlign = TextAlign.Center
            )

            // The current step gets a 24dp underline in the current color.
            if (isCurrent) {
                Box(
                    modifier = Modifier
                        .width(24.dp)
                        .height(2.dp)
                        .background(AppTheme.colors.currentColor)
                )
            } else {
                // An uncolored box of the same size keeps every label column the same height, so
                // the labels stay aligned across steps.
                Box(
                    modifier = Modifier
                        .width(24.dp)
                        .height(2.dp)
                )
            }
        }
    }
}
